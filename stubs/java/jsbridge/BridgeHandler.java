/*
 * Working replacement for the JsBridge library: a Java handler that a page calls through
 * window.WebViewJavascriptBridge.callHandler(name, data, callback); see BridgeWebView.
 */
package jsbridge;

public interface BridgeHandler {

    /** Runs on the main thread; function sends the answer to the page's callback. */
    void handler(String data, CallBackFunction function);
}
