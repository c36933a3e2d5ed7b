/*
 * Hosts the app's main screen: a pager of five fragments kept in step with a radio group, a head
 * bar whose title and left button follow the selected tab and bus events, a retry text shown when
 * home data cannot be loaded, a one-time guide, and a delayed advert dialog. Home data is fetched
 * on every resume, on a retry tap and on an EmptyModel event. The parsed result is stored on
 * app.myData, and onUserDataLoaded then starts offer-wall SDK setup on a background thread and
 * decides whether the guide is shown. EventBus registration made in setContentLayout is removed in
 * onDestroy.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.caiguoyou.DevInit;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.event.BaseModel;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.event.EmptyModel;
import com.zenvafen.colorfruit.event.ItemModel;
import com.zenvafen.colorfruit.event.Switch;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.AdvDialog;
import com.zenvafen.colorfruit.ui.fragment.CompetitionFragment;
import com.zenvafen.colorfruit.ui.fragment.ExchangeFragment;
import com.zenvafen.colorfruit.ui.fragment.FragmentListPagerAdapter;
import com.zenvafen.colorfruit.ui.fragment.HallFragment;
import com.zenvafen.colorfruit.ui.fragment.MyselfFragment;
import com.zenvafen.colorfruit.ui.fragment.TaskFragment;
import com.zenvafen.colorfruit.ui.myself.PerfectUserDataActivity;
import com.zenvafen.colorfruit.ui.views.CustomViewPager;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.ActivityStackManager;
import com.zenvafen.colorfruit.util.DelayedTaskHandler;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.LogUtil;
import com.zenvafen.colorfruit.util.PreferenceUtils;
import com.zenvafen.colorfruit.util.StringUtils;
import com.yql.dr.sdk.DRSdk;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;

public class MainActivity extends BaseActivity {


    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.viewpager)
    CustomViewPager vViewPager;
    @Bind(R.id.radioGroup)
    RadioGroup vRadioGroup;
    @Bind(R.id.tv_data_null)
    TextView tv_data_null;
    @Bind(R.id.viewStubGuide)
    ViewStub mViewStub;
    /**
     * These indexes must match both the order in which setupViewPager adds the fragments and the
     * order of the radio buttons in the group, because pager positions and getChildAt indexes are
     * used interchangeably.
     */
    private final int TAB_HALL = 0;
    private final int TAB_TASK = 1;
    private final int TAB_COMPETITION = 2;
    private final int TAB_EXCHANGE = 3;
    private final int TAB_MYSELF = 4;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Index 2 is the competition tab, which matches the title set in initHeader.
     */
    int defaultTabIndex = TAB_COMPETITION;
    /**
     * Set by Switch events and by the left button's click. tabCheckListener reads it so the left
     * button comes back when the task tab is selected again.
     */
    Boolean leftButtonShown = false;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.actitivy_main);
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // Only the pager is built here; setupViewPager itself starts the data, advert and config
        // requests.
        setupViewPager();
    }

    @Override
    protected void initHeader() {
        headbar.initTitle("比赛", Gravity.CENTER);
    }

    private void setupViewPager() {


        List<Fragment> list = new ArrayList<>();
        list.add(new HallFragment());
        list.add(new TaskFragment());
        list.add(new CompetitionFragment());
        list.add(new ExchangeFragment());
        list.add(new MyselfFragment());
        // With a limit of 1, only one page on each side of the current one is kept alive. Pages
        // further away may be destroyed and recreated when the user returns to them.
        vViewPager.setOffscreenPageLimit(1);
        vViewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), list));
        ((RadioButton) vRadioGroup.getChildAt(defaultTabIndex)).setChecked(true);
        vViewPager.setCurrentItem(defaultTabIndex);
        // The two listeners feed each other: a swipe checks the matching button, and that button's
        // listener then sets the pager to the same page and updates the title.
        vViewPager.addOnPageChangeListener(pageChangeListener);
        vRadioGroup.setOnCheckedChangeListener(tabCheckListener);
        tv_data_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the progress is posted to the head bar's queue rather than called
                // directly. The reload then runs and the retry text is hidden until a result
                // decides its visibility again.
                headbar.post(new Runnable() {
                    @Override
                    public void run() {
                        headbar.showProgress();
                    }
                });
                loadUserData();
                tv_data_null.setVisibility(View.INVISIBLE);
            }
        });

        loadUserData();
        loadAdvert();
        loadAppConfig();
    }

    private void loadAppConfig() {
        // No callback method is overridden here, so this screen does nothing with the response.
        ApiClient.getInstance().loginAccount(this, new EmptyCallback() {});
    }

    /**
     * Runs only while the "hasFirstLogin" flag in the "config" preferences is unset. The flag is
     * written right after the pages are wired, not when the guide ends, so the guide appears at
     * most once even if the user leaves it early. That also keeps the stub from being inflated a
     * second time.
     */
    private void showGuideOnce() {
        if (!PreferenceUtils.getBoolean(this, "config", "hasFirstLogin")) {
            mViewStub.inflate();
            final ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
            final int childCount = viewFlipper.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final int index = i;
                // Each page's tap advances to the next page, and a tap on the last page clears and
                // hides the flipper and opens PerfectUserDataActivity. For example, with three
                // pages, taps on pages 0 and 1 show pages 1 and 2, and a tap on page 2 ends the
                // guide.
                viewFlipper.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == childCount - 1) {
                            viewFlipper.removeAllViews();
                            viewFlipper.setVisibility(View.GONE);

                            openActivity(PerfectUserDataActivity.class);
                        } else {
                            viewFlipper.setDisplayedChild(index + 1);
                        }
                    }
                });
            }
            PreferenceUtils.putBoolean(this, "config", "hasFirstLogin", true);
        }
    }


    /**
     * Becomes true only after every SDK call in ScoreWallInitTask has returned. Until then, each
     * onUserDataLoaded call starts another init thread.
     */
    boolean scoreWallReady = false;

    // Initializes the offer wall SDKs with the current member id
    public class ScoreWallInitTask implements Runnable {

        @Override
        public void run() {
            // Runs on its own thread and reads app.myData when it runs. Every SDK receives the
            // member id converted to a string through "" + id. Any exception is logged and leaves
            // scoreWallReady false, so the next data load tries again.
            try {
                LogUtil.log("积分墙初始化开始");
                // 参数：appId, appSecret
                AdManager.getInstance(MainActivity.this).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET");
                // 调用Offer接口
                OffersManager.getInstance(MainActivity.this).onAppLaunch();
                OffersManager.getInstance(MainActivity.this).setCustomUserId("" + app.myData.getMember_info().getMember_id());
                OffersManager.getInstance(MainActivity.this).setUsingServerCallBack(true);


                DevInit.setCurrentUserID(MainActivity.this, "" + app.myData.getMember_info().getMember_id());
                DevInit.initGoogleContext(MainActivity.this, "YOUR_DEVINIT_APP_ID");


                DRSdk.initialize(app, false, "" + app.myData.getMember_info().getMember_id());
                DRSdk.setUserId("" + app.myData.getMember_info().getMember_id());


                LogUtil.log("积分墙初始化成功");
                scoreWallReady = true;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.log("积分墙初始化异常:" + e.toString());
            }

        }
    }

    /**
     * Returns at once when no data was parsed. After that it acts only while scoreWallReady is
     * false, so once SDK setup has succeeded, later loads skip both the init thread and the
     * new-user check.
     */
    private void onUserDataLoaded() {
        if (app.myData == null) return;
        if (!scoreWallReady) {
            new Thread(new ScoreWallInitTask()).start();
            // A mobile value other than the literal "false" counts as an existing user, and the
            // guide flag is set without showing it. "false" sends the user through showGuideOnce.
            if (!app.myData.getMember_isComplete().getMobile().equals("false")) {
                LogUtil.log("老用户");
                PreferenceUtils.putBoolean(this, "config", "hasFirstLogin", true);
            } else {
                LogUtil.log("新用户");
                showGuideOnce();
            }
        }
    }

    private void loadAdvert() {
        // The response is read as item.ad_info, taking its "img" URL and its "link".
        // "?app=android" is appended to the link before it is given to the dialog. "4" is passed
        // to getAdInfo as-is.
        ApiClient.getInstance().getAdInfo(this, new EmptyCallback() {
            @Override
            public void onSuccess(String string) {
                JSONObject json = JSONObject.parseObject(string);
                JSONObject item = json.getJSONObject("item");
                JSONObject ad_info = item.getJSONObject("ad_info");
                String img = ad_info.getString("img");
                final String url = ad_info.getString("link") + "?app=android";
                showAdvert(url, img);

            }
        }, "4");
    }

    private void showAdvert(final String url, final String imageUrl) {
        // Glide decodes the image as a bitmap and hands it to this SimpleTarget. The dialog
        // receives both the bitmap and the link.
        Glide.with(this).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // The dialog opens 1500 ms after the image is ready, and only if the bitmap is not
                // recycled and this screen is not finishing by then.
                if (!bitmap.isRecycled()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            AdvDialog dialog = new AdvDialog(MainActivity.this);
                            dialog.setUrl(url);
                            dialog.setBitmap(bitmap);
                            dialog.show();
                        }
                    }, 1500);


                }
            }
        });
    }

    /**
     * Used by loadUserData's onFinish to cancel the head bar progress after a delay.
     */
    DelayedTaskHandler delayedTaskRunner = new DelayedTaskHandler();

    /**
     * Runs on the main thread for bus events of type BaseModel. A ClassHolder naming a fragment
     * class checks that tab's radio button, and tabCheckListener then moves the pager and sets the
     * title. A ClassHolder naming ItemModel hides the left button instead. EmptyModel reloads home
     * data. Switch shows or hides the left button. Other event types are ignored.
     */
    public void onEventMainThread(BaseModel event) {
        if (event instanceof ClassHolder) {
            if (((ClassHolder) event).targetClass == CompetitionFragment.class) {
                // Button ids map to pager indexes in order: radioButton1 is hall (0), radioButton2
                // task (1), radioButton3 competition (2), radioButton4 exchange (3) and
                // radioButton5 myself (4).
                vRadioGroup.check(R.id.radioButton3);
            } else if (((ClassHolder) event).targetClass == ExchangeFragment.class) {
                vRadioGroup.check(R.id.radioButton4);
            } else if (((ClassHolder) event).targetClass == MyselfFragment.class) {
                vRadioGroup.check(R.id.radioButton5);
            } else if (((ClassHolder) event).targetClass == TaskFragment.class) {
                vRadioGroup.check(R.id.radioButton2);
            } else if (((ClassHolder) event).targetClass == HallFragment.class) {
                vRadioGroup.check(R.id.radioButton1);
            } else if (((ClassHolder) event).targetClass == ItemModel.class) {
                leftButtonShown = false;
                headbar.initLeftImage(null);
            }
        } else if (event instanceof EmptyModel) {
            loadUserData();
        } else if (event instanceof Switch) {
            if (((Switch) event).isOn()) {
                leftButtonShown = true;
                // The button's click clears the flag, posts a plain Boolean false on the bus for
                // any Boolean subscriber, and removes the button.
                headbar.initLeftImage(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leftButtonShown = false;
                        EventBus.getDefault().post(false);
                        headbar.initLeftImage(null);
                    }
                });
            } else {
                leftButtonShown = false;
                headbar.initLeftImage(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the registration here is paired with setContentLayout. Without it the bus would
        // keep delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    private void loadUserData() {
        // On success, the response's "item" object is parsed into MyData and stored on app.myData.
        // The pager or the retry text is then shown depending on whether parsing gave a result,
        // and onUserDataLoaded follows. On failure, the progress is cancelled and the retry text
        // is shown.
        ApiClient.getInstance().getHomeData(MainActivity.this, new EmptyCallback() {
            @Override
            public void onSuccess(String string) {
                JSONObject json = JSONObject.parseObject(string);
                JSONObject jsonObject = json.getJSONObject("item");
                if (!StringUtils.isEmpty(jsonObject.toString())) {
                    app.myData = JsonUtil.parseObject(jsonObject.toJSONString(), MyData.class);

                    if (app.myData == null) {
                        vViewPager.setVisibility(View.GONE);
                        tv_data_null.setVisibility(View.VISIBLE);
                    } else {
                        vViewPager.setVisibility(View.VISIBLE);
                        tv_data_null.setVisibility(View.GONE);
                    }

                    onUserDataLoaded();

                }
            }

            @Override
            public void onFailure(String msg) {
                headbar.cancelProgress();
                vViewPager.setVisibility(View.GONE);
                tv_data_null.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // One second after the request finishes, the progress is cancelled and an empty
                // String is posted on the bus for subscribers of String events.
                delayedTaskRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        headbar.cancelProgress();
                        EventBus.getDefault().post("");
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits the app. For example, a press at 10000 ms shows the
        // toast and stores 10000. A press at 11500 (1500 ms later) exits, while a press at 12500
        // (2500 ms later) shows the toast again. Exiting first calls the analytics kill-process
        // hook, then exitApp(0).
        if ((System.currentTimeMillis() - lastBackPressTime > 2000)) {
            showToast("再按一次退出彩果");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            com.umeng.analytics.MobclickAgent.onKillProcess(this);
            ActivityStackManager.getInstance().exitApp(0);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            ((RadioButton) vRadioGroup.getChildAt(position)).setChecked(true);
        }
    };


    private RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The left button is cleared for every selection, so only the task tab can bring it
            // back, and only while leftButtonShown is true. An unmatched id just leaves the button
            // cleared.
            headbar.initLeftImage(null);
            switch (checkedId) {
                case R.id.radioButton1:
                    vViewPager.setCurrentItem(TAB_HALL);
                    headbar.initTitle("大厅");
                    break;
                case R.id.radioButton2:
                    vViewPager.setCurrentItem(TAB_TASK);
                    headbar.initTitle("活动");
                    if (leftButtonShown) {
                        // This click handler does the same as the one installed for a Switch-on
                        // event: it clears the flag, posts false on the bus and hides the button.
                        headbar.initLeftImage(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                leftButtonShown = false;
                                EventBus.getDefault().post(false);
                                headbar.initLeftImage(null);
                            }
                        });
                    } else {
                        headbar.initLeftImage(null);
                    }
                    break;
                case R.id.radioButton3:
                    vViewPager.setCurrentItem(TAB_COMPETITION);
                    headbar.initTitle("比赛");
                    break;
                case R.id.radioButton4:
                    vViewPager.setCurrentItem(TAB_EXCHANGE);
                    headbar.initTitle("兑换");
                    break;
                case R.id.radioButton5:
                    vViewPager.setCurrentItem(TAB_MYSELF);
                    headbar.initTitle("我");
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        // The progress is posted to the head bar's queue. Home data is then reloaded on every
        // resume, including the first one after creation. super.onResume is called after these
        // steps.
        headbar.post(new Runnable() {
            @Override
            public void run() {
                headbar.showProgress();
            }
        });

        loadUserData();

        super.onResume();
    }
}
