/*
 * Shows a web page named by the launching intent inside a WebView, under a head bar whose back
 * arrow finishes the activity. setContentLayout binds the two views that the other overrides use,
 * so it has to run before them. initHeader styles the bar from the intent's colour extras, and
 * loadData configures the WebView, follows the page title and loads the page.
 */
package com.zenvafen.colorfruit.ui.exchange;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;

/**
 * The credit-mall page opened from the mall list: the "url" extra shown in a WebView, titled by
 * the page. The "navColor" extra colours the head bar and "titleColor" its title.
 */
public class CreditActivity extends BaseActivity {

    HeadBar headbar;
    WebView webView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_credit);
        headbar = (HeadBar) findViewById(R.id.headbar);
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Left empty until the page reports its own title through onReceivedTitle.
        headbar.initTitle("");
        // Child 0 of the head bar is treated as its background strip. Color.parseColor accepts
        // forms such as #RRGGBB and throws IllegalArgumentException for any other string.
        headbar.getChildAt(0).setBackgroundColor(Color.parseColor(getIntent().getStringExtra("navColor")));
        ((TextView) headbar.findViewById(R.id.tvTitle)).setTextColor(Color.parseColor(getIntent().getStringExtra("titleColor")));
    }

    @Override
    protected void loadData() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on so that the page's scripts and its local
        // storage work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // links open inside this page instead of an outside browser
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                headbar.initTitle(title);
                super.onReceivedTitle(view, title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the activity itself is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
