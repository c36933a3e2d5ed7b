/*
 * Working replacement for the JsBridge library: a WebView whose pages call
 * window.WebViewJavascriptBridge.callHandler(name, data, callback) into the Java handler
 * registered here under that name, and whose callHandler(name, data, callback) calls the handler
 * the page registered with window.WebViewJavascriptBridge.registerHandler(name, fn).
 * The bridge script is put into each page when it finishes loading, by this view's own
 * WebViewClient (a caller that sets another WebViewClient, like WebFragment, gets no bridge).
 * The page reaches Java through the @JavascriptInterface methods of JavaEntry, added as the
 * JavaScript object "BridgeJavaEntry".
 */
package jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String BRIDGE_SCRIPT = "(function() {"
            + "if (window.WebViewJavascriptBridge) return;"
            + "var handlers = {}, callbacks = {}, seq = 0;"
            + "function str(d) { return typeof d === 'string' ? d : JSON.stringify(d); }"
            + "window.WebViewJavascriptBridge = {"
            + "registerHandler: function(name, fn) { handlers[name] = fn; },"
            + "callHandler: function(name, data, cb) {"
            + "  var id = 'js_cb_' + (++seq); callbacks[id] = cb;"
            + "  BridgeJavaEntry.callHandler(name, str(data), id); },"
            + "_callback: function(id, data) {"
            + "  var cb = callbacks[id]; delete callbacks[id]; if (cb) cb(data); },"
            + "_handleMessageFromJava: function(name, data, id) {"
            + "  var h = handlers[name];"
            + "  if (h) h(data, function(r) { BridgeJavaEntry.onPageResponse(id, str(r)); }); }"
            + "};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> pageCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final JavaEntry javaEntry = new JavaEntry();
    private int callSeq;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(javaEntry, "BridgeJavaEntry");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(BRIDGE_SCRIPT, null);
            }
        });
    }

    /** The handler that page calls to callHandler(name, ...) reach. */
    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** Calls the page's handler registered under name; its answer comes to callback. */
    public void callHandler(String name, String data, CallBackFunction callback) {
        // The call is sent at once, even before the page has loaded and the bridge script is in
        // it. Such a call is lost and its callback stays in pageCallbacks, while the library
        // queues such calls until the page has loaded.
        String id = "java_cb_" + (++callSeq);
        pageCallbacks.put(id, callback);
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + JSONObject.quote(name)
                + ", " + JSONObject.quote(data) + ", " + JSONObject.quote(id) + ")", null);
    }

    /**
     * What the page's bridge script calls. A WebView calls these on a background thread, so the
     * work is posted to the main thread.
     */
    public class JavaEntry {

        /** The page calls the Java handler name; its answer goes to the page's callback id. */
        @JavascriptInterface
        public void callHandler(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(name);
                    // A call to an unregistered name gets no answer, so the page's callback is
                    // never called, while the library passes such a call to a default handler.
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            evaluateJavascript("WebViewJavascriptBridge._callback(" + JSONObject.quote(callbackId)
                                    + ", " + JSONObject.quote(answer) + ")", null);
                        }
                    });
                }
            });
        }

        /** The page's handler answers a call made by BridgeWebView.callHandler. */
        @JavascriptInterface
        public void onPageResponse(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = pageCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
