/*
 * Hosts a web game inside a bridge-enabled WebView and passes the page's requests on to native
 * screens. initActivity binds the views, registers on the EventBus and runs loadData. loadData
 * configures the WebView, sets a user cookie, loads the intent's URL, registers the submitFromWeb
 * bridge handler and records the game as recent. Messages from the page open activities, dialogs
 * or tab switches. numId comes from the intent, a share request or messageHandler, and it ties a
 * later PageInfo share result to the credit request in share(). onDestroy detaches and destroys
 * the WebView and unregisters from the EventBus.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.RecentGameBean;
import com.zenvafen.colorfruit.bean.ShareBean;
import com.zenvafen.colorfruit.bean.ShareEnum;
import com.zenvafen.colorfruit.databases.RecentGameBusiness;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.event.PageInfo;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.ui.dialog.GameDialog;
import com.zenvafen.colorfruit.ui.dialog.PresentDialog;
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
import com.zenvafen.colorfruit.util.ActivityStackManager;
import com.zenvafen.colorfruit.util.LogUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.zenvafen.colorfruit.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import jsbridge.BridgeHandler;
import jsbridge.BridgeWebView;
import jsbridge.CallBackFunction;

public class WebGameActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initActivity; every method below that touches webView, headbar
     * or rootLayout depends on that bind having run first.
     */
    @Bind(R.id.webView)
    BridgeWebView webView;
    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.layout)
    RelativeLayout rootLayout;
    /**
     * Address of the game page, read from the intent's "url" extra in loadData and written into
     * the saved instance state under "url".
     */
    private String url;
    //游戏名称
    private String gameName;
    //分享编号id
    private String numId;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_weblink);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // Must run before loadData and initHeader, because both of them dereference the bound
        // views.
        ButterKnife.bind(this);
        // Lets onEventMainThread receive PageInfo share results; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        // app has to be set before loadData, because syncCookie and saveRecentGame read the member
        // id from app.myData.
        app = (BaseApplication) this.getApplication();
        // Saved values are read back only when a bundle exists and the application reports that it
        // is not yet initialized.
        if (savedInstanceState != null && !app.appInitialized) {
            url = savedInstanceState.getString("url");
            gameName = savedInstanceState.getString("name");
        }
        // Runs before initHeader, so the page load has already started by the time the header
        // decides where its title comes from.
        loadData();//初始化数据
        initHeader();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上（包括沉浸式状态栏）
            setStatusBarColor();          // 设置状态栏颜色
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上版本(支持沉浸式状态栏)
            Window window = getWindow();
            // Translucent status bar  
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Translucent navigation bar (底部虚拟按键栏)  
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // On 4.4 the translucent flags leave the status bar area see-through;
            // SystemBarTintManager places a view there and paints it with the theme color.
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(getThemeColor()));
        }
        // 加入界面栈
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gameName = getIntent().getStringExtra("name");
        // numId starts from the intent and can later be replaced by a share request from the page
        // or by message 3 on messageHandler.
        numId = getIntent().getStringExtra("numid");
        // A non-empty "name" extra becomes the fixed title; otherwise a WebChromeClient copies
        // each title the page reports into the header.
        if (!StringUtils.isEmpty(gameName)) {
            headbar.initTitle(gameName);
        } else {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    headbar.initTitle(title);
                    super.onReceivedTitle(view, title);
                }
            });
        }
    }

    @Override
    protected void loadData() {
        url = getIntent().getStringExtra("url");

        LogUtil.log("GameURL" + url);
        // Settings and the cookie are applied before loadUrl so that the first request already
        // carries them; the bridge handler is registered right after the load starts.
        configWebSettings();
        syncCookie(url);

        webView.loadUrl(url);
        // 注册Js处理函数
        registerJsHandler();
        saveRecentGame();
    }

    //配置WebView
    private void configWebSettings() {
        WebSettings webSettings = webView.getSettings();
        // Applied only on releases newer than Jelly Bean; earlier releases keep their default for
        // these two settings.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            //不允许从JAVASCRIPT访问存储在文件系统中的不同源内容。
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        webSettings.setAllowFileAccess(true);//启用或禁用WebView中的文件访问。默认为true
        webSettings.setDefaultTextEncodingName("GB2312");//设置标准文本编码
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//使用普通的布局算法。
        // Form input typed into the game is not remembered by the WebView.
        webSettings.setSaveFormData(false);
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 允许JavaScript自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.supportZoom();
        webSettings.setBuiltInZoomControls(false);//不使用内置缩放机制
        // Zoom is switched off, and with wide viewport off the page is laid out at the WebView's
        // own width.
        webSettings.setSupportZoom(false); //不支持放大缩小
        webSettings.setUseWideViewPort(false);
        // App cache, database and DOM storage are enabled so that the game's web storage APIs work
        // and can keep data.
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);  //启用数据库存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            webSettings.setDomStorageEnabled(true);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setGeolocationEnabled(true);
        // Focus is requested so that the page can receive key input without a tap first.
        webView.requestFocus();
        webView.setClickable(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys "url" and "name" must match the ones read back in initActivity.
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("name", gameName);
    }

    /**
     * Writes a recent-game record only when the intent carries a non-empty "type" extra. The
     * record holds the intent's url, icon and name, the current member id as user, and the current
     * time in milliseconds, and it is handed to createOrUpdate.
     */
    private void saveRecentGame() {
        String type = this.getIntent().getStringExtra("type");
        if (!StringUtils.isEmpty(type)) {
            String url = this.getIntent().getStringExtra("url");
            String icon = this.getIntent().getStringExtra("icon");
            String name = this.getIntent().getStringExtra("name");
            RecentGameBusiness gameDao = RecentGameBusiness.getInstance(this);
            RecentGameBean bean = new RecentGameBean();
            // Appending an empty string turns the member id into text; an id of 42 gives the user
            // key "42".
            bean.setUser(app.myData.getMember_info().getMember_id() + "");
            bean.setUrl(url);
            bean.setIcon(icon);
            bean.setName(name);
            bean.setType(type);
            bean.setTimeMills(System.currentTimeMillis());
            gameDao.createOrUpdate(bean);
            gameDao.findByUrlAndUser(url, bean.getUser());
        }
    }

    /**
     * 为URL设置额外的cookie
     */
    private void syncCookie(String url) {
        // Builds one cookie whose value is a JSON object holding the member id; for member 42 it
        // starts user={"id":"42"}. The domain attribute and path=/ make every page under that
        // domain send it. With no expiry attribute it lasts for the session only.
        CookieManager cookieManager = CookieManager.getInstance();
        // Turns on cookie storage and sending for the WebView as a whole, which this cookie needs.
        cookieManager.setAcceptCookie(true);
        StringBuilder sb = new StringBuilder();
        sb.append("user={");
        sb.append("\"id\":");
        sb.append("\"" + app.myData.member_info.getMember_id() + "\"");
        sb.append("}");
        sb.append(";domain=.webgame.example");//用于指定能够读取该cookie的主机名
        sb.append(";path=/");
        cookieManager.setCookie(url, sb.toString());
        // Logs what the cookie store now returns for the URL, which shows whether the cookie was
        // taken.
        LogUtil.log(cookieManager.getCookie(url));
    }

    /**
     * The page calls submitFromWeb with a JSON string, and its "param" field picks the action.
     * Exact matches are tested before the contains checks, so "#/mall" opens the exchange tab
     * while "#/mall/fruittoseed" falls through to the seed exchange screen.
     */
    private void registerJsHandler() {
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {

                    // The decoded text is only for the log; the parsing below uses the raw data.
                    LogUtil.log("submitFromWeb:" + URLDecoder.decode(data, "UTF-8"));
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    String param = jsonObject.getString("param");
                    if ("#/account/friendtotal".equals(param)) {
                        openActivity(FriendInviteActivity.class);
                    } else if ("signin".equals(param)) {
                        new SignInDialog(WebGameActivity.this);
                    } else if ("share".equals(param)) {
                        // numid is kept in numId so that the share result, which arrives later as
                        // a PageInfo event, can claim credit for this share.
                        JSONObject json = JSONObject.parseObject(data);
                        ArrayList<ShareBean> list = new ArrayList<ShareBean>();
                        try {
                            numId = json.getString("numid");
                            String title = URLDecoder.decode(json.getString("title"), "UTF-8");
                            // Both entries use the decoded title as title and description and
                            // share the same link and icon; they differ only in channel, label and
                            // local icon.
                            ShareBean wx = new ShareBean(ShareEnum.WX, "微信好友", title, title, json.getString("link"), R.mipmap.dl_wx, json.getString("icon"));
                            list.add(wx);
                            ShareBean pyq = new ShareBean(ShareEnum.WXCIRCLE, "微信朋友圈", title, title, json.getString("link"), R.mipmap.dl_pyq, json.getString("icon"));
                            list.add(pyq);
                            new ShareDialog(WebGameActivity.this, list, ShareDialog.SHARE_TYPE_PRESET);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if ("#/account/privilege".equals(param)) {
                        openActivity(PropsCardActivity.class);
                    } else if ("#/account/myfruit".equals(param)) {
                        openActivity(MyFruitActivity.class);
                    } else if ("#/account/finishinfo".equals(param)) {
                        openActivity(PerfectUserDataActivity.class);
                    } else if ("#/race".equals(param)) {
                        // Tab routes post a ClassHolder carrying the fragment class on the
                        // EventBus and then finish this activity, so the screen beneath takes
                        // over.
                        ClassHolder holder = new ClassHolder();
                        holder.targetClass = CompetitionFragment.class;
                        EventBus.getDefault().post(holder);
                        finish();
                    } else if ("#/mall".equals(param)) {
                        ClassHolder holder = new ClassHolder();
                        holder.targetClass = ExchangeFragment.class;
                        EventBus.getDefault().post(holder);
                        finish();
                    } else if ("#/games".equals(param)) {
                        ClassHolder holder = new ClassHolder();
                        holder.targetClass = HallFragment.class;
                        EventBus.getDefault().post(holder);
                        finish();
                    } else if ("#/account".equals(param)) {
                        ClassHolder holder = new ClassHolder();
                        holder.targetClass = MyselfFragment.class;
                        EventBus.getDefault().post(holder);
                        finish();
                    } else if ("#/task".equals(param)) {
                        ClassHolder holder = new ClassHolder();
                        holder.targetClass = TaskFragment.class;
                        EventBus.getDefault().post(holder);
                        finish();
                    } else if (param.contains("#/mall/fruittoseed")) {
                        openActivity(SeedExchangeActivity.class);
                    } else if (param.contains("alert")) {
                        JSONArray codes = jsonObject.getJSONArray("codes");
                        if (codes != null && codes.size() > 0) {
                            JSONObject code = codes.getJSONObject(0);
                            String txt = code.getString("code");
                            String area = URLDecoder.decode(code.getString("area"), "UTF-8");
                            PresentDialog presentDialog = PresentDialog.newInstance(txt,area);
                            presentDialog.show(getSupportFragmentManager(), "dialog");
                            return;
                        } else {
                            new GameDialog(WebGameActivity.this, messageHandler, data);
                        }
                    } else {
                        // Any other param closes the game; the callback below still runs, because
                        // finish() only schedules the close.
                        finish();
                    }

                    // 调用JS的handler函数  
                    function.onCallBack("submitFromWeb exe, response data from Java" + data);

                } catch (UnsupportedEncodingException e) {
                    // A decoding failure skips the rest of the handler, including the callback to
                    // the page.
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of its parent before destroy(), so it is no longer in the view
        // tree when it is torn down. Unregistering stops PageInfo delivery to this finished
        // activity.
        rootLayout.removeView(webView);
        webView.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 接收分享结果
    public void onEventMainThread(PageInfo pageInfo) {
        // EventBus delivers PageInfo here on the main thread. Results are ignored when no share
        // number is known, and only those whose transaction names this activity count. errCode 0
        // claims the share credit; any other code shows a failure toast.
        if (TextUtils.isEmpty(numId))
            return;
        if (pageInfo.transaction.contains("WebGameActivity")) {
            switch (pageInfo.errCode) {
                case 0:
                    share();
                    break;
                default:
                    ToastUtil.showToast(WebGameActivity.this, "分享失败");
                    break;
            }
        }
    }

    /**
     * Reports the share for the current numId through ApiClient.showCredit and shows a success
     * toast when the request succeeds. It is reached from a successful PageInfo result or from
     * message 2.
     */
    private void share() {
        ApiClient.getInstance().showCredit(WebGameActivity.this, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast(WebGameActivity.this, "分享成功");
                super.onSuccess(response);
            }
        }, numId);
    }

    /**
     * Handler passed to GameDialog. Code 0 calls the page's playagain bridge handler and ignores
     * the reply, 1 closes the activity, 2 requests share credit and 3 stores msg.obj as the new
     * numId. Other codes do nothing.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    webView.callHandler("playagain", "playagain", new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
                    break;
                case 1:
                    finish();
                    break;
                case 2:
                    share();
                    break;
                case 3:
                    // msg.obj has to be a String for this cast to succeed.
                    numId = (String) msg.obj;
                    break;
            }

            super.handleMessage(msg);
        }
    };

}
