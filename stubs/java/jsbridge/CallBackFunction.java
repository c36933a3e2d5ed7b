/*
 * Working replacement for the JsBridge library: the answer channel of a bridge call, from Java to
 * the page's callback or from the page's handler back to Java; see BridgeWebView.
 */
package jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
