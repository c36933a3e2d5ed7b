/*
 * Shows a general web page in a bridge-enabled WebView, with a loading bar and the page title in
 * the header. loadData turns on scripting and DOM storage and replaces all cookies with a user
 * cookie. It then loads the intent's URL, attaches the progress and title client, blocks long
 * presses and registers the submitFromWeb handler. That handler sends the page's requests to
 * native screens, dialogs or tab switches, like the game screen but without alert or share-credit
 * handling.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.ShareBean;
import com.zenvafen.colorfruit.bean.ShareEnum;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.ShareDialog;
import com.zenvafen.colorfruit.ui.dialog.SignInDialog;
import com.zenvafen.colorfruit.ui.exchange.SeedExchangeActivity;
import com.zenvafen.colorfruit.ui.fragment.CompetitionFragment;
import com.zenvafen.colorfruit.ui.fragment.ExchangeFragment;
import com.zenvafen.colorfruit.ui.fragment.HallFragment;
import com.zenvafen.colorfruit.ui.fragment.MyselfFragment;
import com.zenvafen.colorfruit.ui.fragment.TaskFragment;
import com.zenvafen.colorfruit.ui.myself.FriendInviteActivity;
import com.zenvafen.colorfruit.ui.myself.MyFruitActivity;
import com.zenvafen.colorfruit.ui.myself.PerfectUserDataActivity;
import com.zenvafen.colorfruit.ui.myself.PropsCardActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import jsbridge.BridgeHandler;
import jsbridge.BridgeWebView;
import jsbridge.CallBackFunction;

public class WebLinkActivity extends BaseActivity {

    @Bind(R.id.webView)
    BridgeWebView webView;
    /**
     * Page address taken from the intent's "url" extra each time loadData runs.
     */
    String url;
    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.layout)
    RelativeLayout rootLayout;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_weblink);
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts with an empty title; onReceivedTitle replaces it once the page reports one.
        headbar.initTitle("");
    }

    @Override
    protected void loadData() {
        url = getIntent().getStringExtra("url");
        LogUtil.log("webURL:" + url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With wide viewport and overview mode off, the page is laid out at the WebView's own
        // width and is not zoomed out to fit.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用或禁用H5本地存储，默认值为false
        webSettings.setDomStorageEnabled(true);
        // The cookie is set before loadUrl so that the first request already carries it.
        syncCookie(url);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown on every progress step. At 100 the hide is posted with a 700 ms
                // delay, so the full bar stays in view briefly before it goes.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    }, 700);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                headbar.initTitle(title);
                super.onReceivedTitle(view, title);
            }
        });
        //不可被长按
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press
                // handling, such as text selection, never starts.
                return true;
            }
        });
        registerJsHandler();
    }

    /**
     * 为URL设置额外的cookie，
     */
    private void syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Every stored cookie is dropped first, including those set by other screens, so the page
        // sees only the user cookie built below.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.getCookie(url);
        StringBuilder sb = new StringBuilder();
        sb.append("user={");
        sb.append("\"id\":");
        sb.append("\"" + app.myData.member_info.getMember_id() + "\"");
        sb.append("}");
        sb.append(";domain=.webgame.example");//用于指定能够读取该cookie的主机名
        sb.append(";path=/");
        sb.append(";max-age=86400");// a day from now; it is set anew on each page load
        cookieManager.setCookie(url, sb.toString());
        String newCookie = cookieManager.getCookie(url);
        LogUtil.log("Cookie:" + sb.toString() + "\n" + "newCookie:" + newCookie);
    }

    private void registerJsHandler() {
        // The page calls submitFromWeb with a JSON string whose "param" picks the action. Exact
        // routes are tested before the contains check, so "#/mall/fruittoseed" reaches
        // SeedExchangeActivity and not the exchange tab. A param that matches nothing leaves the
        // page open and still gets the callback.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.log("submitFromWeb:" + data);
                JSONObject jsonObject = JSONObject.parseObject(data);
                String param = jsonObject.getString("param");
                if (param.equals("#/account/friendtotal")) {
                    openActivity(FriendInviteActivity.class);
                } else if (param.equals("signin")) {
                    new SignInDialog(WebLinkActivity.this);
                } else if (param.equals("share")) {
                    JSONObject json = JSONObject.parseObject(data);
                    ArrayList<ShareBean> list = new ArrayList<ShareBean>();
                    try {
                        // The URL-decoded title is used as both title and description of the two
                        // share entries, which differ only in channel, label and icon.
                        String title = URLDecoder.decode(json.getString("title"), "UTF-8");
                        ShareBean wx = new ShareBean(ShareEnum.WX, "微信好友", title, title, json.getString("link"), R.mipmap.dl_wx, json.getString("icon"));
                        list.add(wx);
                        ShareBean pyq = new ShareBean(ShareEnum.WXCIRCLE, "微信朋友圈", title, title, json.getString("link"), R.mipmap.dl_pyq, json.getString("icon"));
                        list.add(pyq);
                        new ShareDialog(WebLinkActivity.this, list, ShareDialog.SHARE_TYPE_PRESET);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (param.equals("#/account/privilege")) {
                    openActivity(PropsCardActivity.class);
                } else if (param.equals("#/account/myfruit")) {
                    openActivity(MyFruitActivity.class);
                } else if (param.equals("#/account/finishinfo")) {
                    openActivity(PerfectUserDataActivity.class);
                } else if (param.equals("#/race")) {
                    // Tab routes post a ClassHolder with the fragment class on the EventBus and
                    // finish this screen, so the one beneath is shown.
                    ClassHolder holder = new ClassHolder();
                    holder.targetClass = CompetitionFragment.class;
                    EventBus.getDefault().post(holder);
                    finish();
                } else if (param.equals("#/mall")) {
                    ClassHolder holder = new ClassHolder();
                    holder.targetClass = ExchangeFragment.class;
                    EventBus.getDefault().post(holder);
                    finish();
                } else if (param.equals("#/games")) {
                    ClassHolder holder = new ClassHolder();
                    holder.targetClass = HallFragment.class;
                    EventBus.getDefault().post(holder);
                    finish();
                } else if (param.equals("#/account")) {
                    ClassHolder holder = new ClassHolder();
                    holder.targetClass = MyselfFragment.class;
                    EventBus.getDefault().post(holder);
                    finish();
                } else if (param.equals("#/task")) {
                    ClassHolder holder = new ClassHolder();
                    holder.targetClass = TaskFragment.class;
                    EventBus.getDefault().post(holder);
                    finish();
                } else if (param.contains("#/mall/fruittoseed")) {
                    openActivity(SeedExchangeActivity.class);
                }

                // 调用JS的handler函数  
                function.onCallBack("submitFromWeb exe, response data from Java" + data);
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detached before destroy() so that the WebView is no longer in the view tree when it is
        // torn down.
        rootLayout.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
