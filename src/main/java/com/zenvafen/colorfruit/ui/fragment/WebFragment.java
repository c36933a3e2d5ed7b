/*
 * Shows a web page whose address arrives as an EventBus event rather than through arguments.
 * loadData registers the fragment for events. onEventMainThread then takes the name of each
 * NameHolder event as a URL, sets up the web view and loads that URL. ButterKnife binds the views,
 * and onDestroyView unbinds them, while the bus registration lasts until onDestroy. Events and
 * progress callbacks can therefore arrive after the views are gone, which is why each of them
 * checks for null first. The progress bar follows page loading and hides 700 ms after reaching
 * 100.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.event.NameHolder;
import com.zenvafen.colorfruit.event.BaseModel;
import com.zenvafen.colorfruit.ui.BaseFragment;

import de.greenrobot.event.EventBus;

import jsbridge.BridgeWebView;

public class WebFragment extends BaseFragment {

    @Bind(R.id.webView)
    BridgeWebView webView;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;


    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    protected void loadData() {
        try {
            // EventBus rejects a second registration of the same subscriber, so this check lets
            // loadData run again without harm. If register fails anyway, the exception is only
            // printed, and the fragment then receives no URLs.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. Events that
     * are not NameHolder instances are ignored.
     */
    public void onEventMainThread(BaseModel baseModel) {
        if (webView == null) return;   // views already unbound
        if (baseModel instanceof NameHolder) {
            String url = ((NameHolder) baseModel).getName();
            setupWebView(url);
        }
    }

    /**
     * Each call applies the settings again, starts loading the URL and installs fresh client
     * objects, which replace those from any earlier event.
     */
    private void setupWebView(String url) {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode fits the page to the screen width. Built-in
        // zoom with its controls hidden leaves pinch zoom on and no zoom buttons.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loaded here, so true keeps the web view from loading it a second time.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load rather than going on with it.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error, loading stops and a bundled asset page is shown instead of the
                // failing URL.
                view.stopLoading();
                view.loadUrl("file:///android_asset/error404.html");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar == null) return;   // views already unbound
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                // At 100 the bar stays visible for 700 ms before it hides. The delayed task checks
                // the field again because the views may be unbound during the wait.
                if (newProgress == 100) {
                    progressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar == null) return;   // views already unbound
                            progressBar.setVisibility(View.GONE);
                        }
                    }, 700);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens here, after onDestroyView. An event between those two steps
        // reaches onEventMainThread with a null webView and returns.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets webView and progressBar to null through the generated binder.
        ButterKnife.unbind(this);
    }
}
