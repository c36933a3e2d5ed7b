/*
 * Drives the main screen through the shared test base. Each test starts it with home() or start(),
 * sets canned replies with backend.put, and lets queued work run with pass and waitFor before it
 * reads views, dialogs, toasts and started activities. The helpers read the title, the pager and
 * the index of the checked tab. advDialog polls until the start-up ad is the latest dialog, and
 * animate advances the clock so the ad's animations can finish.
 */
package com.zenvafen.colorfruit.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.caiguoyou.DevInit;
import com.nineoldandroids.animation.ValueAnimator;
import com.yql.dr.sdk.DRSdk;
import com.zenvafen.colorfruit.AppTest;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.event.EmptyModel;
import com.zenvafen.colorfruit.event.Switch;
import com.zenvafen.colorfruit.ui.activity.MainActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.dialog.AdvDialog;
import com.zenvafen.colorfruit.ui.fragment.ExchangeFragment;
import com.zenvafen.colorfruit.ui.fragment.TaskFragment;
import com.zenvafen.colorfruit.ui.myself.PerfectUserDataActivity;

import net.youmi.android.offers.OffersManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J07 to J10: the main screen's tabs and home data, the new-user guide, the start-up ad and the offer walls. */
public class MainScreenTest extends AppTest {

    /**
     * The ad dialog recycles its picture, which Glide would otherwise hand the next test from its
     * cache; and an animation left running by an earlier test stops nineoldandroids from
     * scheduling frames for new ones.
     */
    @Before
    public void forgetEarlierTests() {
        Glide.get(context()).clearMemory();
        ValueAnimator.clearAllAnimations();
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.tvTitle)).getText().toString();
    }

    private ViewPager pager() {
        return (ViewPager) main.findViewById(R.id.viewpager);
    }

    private int checkedTab() {
        RadioGroup group = (RadioGroup) main.findViewById(R.id.radioGroup);
        // getCheckedRadioButtonId gives a view id, so the button is looked up and its child
        // position is taken; comparing that position with the pager item only holds while the
        // buttons are the group's only children, in tab order.
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    private static void putMember(int id, String name) {
        // Replaces the canned member_info reply; the name goes into the JSON unescaped, so it must
        // hold no double quote or backslash.
        backend.put("member_info", "{\"member_id\":" + id + ",\"name\":\"" + name + "\",\"avatar\":\"http://img.service.example/pic.png\","
                + "\"province\":\"广东\",\"city\":\"深圳\",\"login_time\":\"2026-12-15 08:00\",\"mobile\":\"13800138000\",\"honor\":[]}");
    }

    /** The start-up ad, once its picture has loaded and its delay has passed. */
    private AdvDialog advDialog() {
        waitFor(() -> {
            // The clock moves 100 ms before each check, because the dialog appears only once its
            // picture has loaded and its delay has passed.
            pass(100);
            return ShadowDialog.getLatestDialog() instanceof AdvDialog;
        });
        return (AdvDialog) ShadowDialog.getLatestDialog();
    }

    /** Lets the dialog's animations run, frame after frame. */
    private static void animate() {
        // Five steps of 100 ms give 500 ms of animation time, and the scale and alpha checks
        // expect the animations to end within it.
        for (int i = 0; i < 5; i++) {
            pass(100);
        }
    }

    @Test
    public void tabsPagerAndTitleStayInStep() {
        home();
        // Home opens on tab index 2, and the checked button and the title match it.
        assertEquals(2, pager().getCurrentItem());
        assertEquals(2, checkedTab());
        assertEquals("比赛", title());
        // Exactly one login is awaited here, so the last check shows that switching tabs sends no
        // new login.
        waitFor(() -> requestsFor("login_login") == 1);

        ((RadioButton) main.findViewById(R.id.radioButton4)).performClick();
        assertEquals(3, pager().getCurrentItem());
        assertEquals("兑换", title());
        assertTrue(texts(tab(ExchangeFragment.class).getView()).contains("彩果ID:10086"));
        // The pager is moved directly, not by a click, so the sync must also run from pager to
        // radio group and title.
        pager().setCurrentItem(0);
        assertEquals(0, checkedTab());
        assertEquals("大厅", title());
        assertEquals(1, requestsFor("login_login"));
    }

    @Test
    public void newUserSeesTheGuideAndItsLastPageOpensPerfectUserData() {
        backend.put("member_isComplete", "{\"mobile\":\"false\"}");
        home();
        waitFor(() -> main.findViewById(R.id.viewFlipper) != null);
        ViewFlipper guide = (ViewFlipper) main.findViewById(R.id.viewFlipper);
        assertEquals("新手引导 1", texts(guide.getCurrentView()).get(0));
        // Each tap on the current page advances the flipper; the second tap reaches the last page
        // without starting a screen, and only the third hides the guide and opens the form.
        guide.getCurrentView().performClick();
        assertEquals("新手引导 2", texts(guide.getCurrentView()).get(0));
        guide.getCurrentView().performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        guide.getCurrentView().performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(PerfectUserDataActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startUpAdShowsThePictureScaledInAndItsTapOpensTheLink() {
        home();
        // The ad request with place_id 4 is checked before its dialog shows.
        assertEquals("4", backend.lastQuery("ad_info").get("place_id"));
        AdvDialog dialog = advDialog();
        assertTrue(dialog.isShowing());
        ImageView picture = (ImageView) dialog.findViewById(R.id.imageView);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        View frame = dialog.findViewById(R.id.rlBg);
        animate();
        // After the scale-in the frame is back at full size, within 0.01.
        assertEquals(1f, frame.getScaleX(), 0.01f);

        picture.performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), link.getComponent().getClassName());
        // Only the prefix is checked, because more query text follows it.
        assertTrue(link.getStringExtra("url").startsWith("http://res2.service.example/apppages/ad.html?app=android"));
    }

    /** A main screen that finishes before its start-up ad's delay is over shows no ad; the one still open does. */
    @Test
    public void startUpAdSkipsAFinishedScreen() {
        home();
        // The first screen finishes at once, so only the second screen's delayed ad may show.
        main.finish();
        home();
        advDialog();
        // The extra 1600 ms gives a late ad from the finished screen time to appear before the
        // count.
        pass(1600);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AdvDialog).count());
    }

    @Test
    public void offerWallsGetTheMemberIdAfterHomeData() {
        putMember(4321, "小彩");
        home();
        // DRSdk's id is polled because the ids are set only after home data arrives; once it has
        // the id, the other two offer walls must have it as well.
        waitFor(() -> "4321".equals(DRSdk.userId));
        assertEquals("4321", DevInit.currentUserId);
        assertEquals("4321", OffersManager.getInstance(main).customUserId);
    }

    @Test
    public void theCloseButtonFadesTheAdOut() {
        home();
        Dialog dialog = advDialog();
        animate();
        // The close tap starts a fade instead of dismissing, so the dialog stays shown and its
        // bitmap is not recycled until the animation ends.
        dialog.findViewById(R.id.ivCancel).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.imageView)).getDrawable()).getBitmap().isRecycled());
        animate();
        assertEquals(0f, dialog.findViewById(R.id.rlBg).getAlpha(), 0.01f);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedHomeDataShowsTheRetryTextWhoseTapReloads() {
        // A status 40001 reply makes the home-data load fail, and its msg becomes the toast.
        backend.put("member_isComplete", "{\"status\":40001,\"msg\":\"登录已过期\"}");
        saveToken("t");
        // Started directly after a token is saved, so this screen's first load meets the failing
        // reply.
        main = start(MainActivity.class);
        TextView retry = (TextView) main.findViewById(R.id.tv_data_null);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pager().getVisibility());
        assertEquals("登录已过期", lastToast());

        // The next reply succeeds, and the retry tap must load it and restore the pager.
        backend.put("member_isComplete", "{\"mobile\":\"13800138000\"}");
        retry.performClick();
        waitFor(() -> ((BaseApplication) context()).myData != null);
        assertEquals(View.VISIBLE, pager().getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        home();
        main.onBackPressed();
        assertEquals("再按一次退出彩果", lastToast());
        assertFalse(main.isFinishing());
        // After 2.1 s the first press has expired, so the next press counts as a first press again
        // and only the press right after it exits.
        sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void guideShowsOnlyOnce() {
        backend.put("member_isComplete", "{\"mobile\":\"false\"}");
        home();
        waitFor(() -> main.findViewById(R.id.viewFlipper) != null);
        // A second main screen must not show the guide again.
        home();
        assertNull(main.findViewById(R.id.viewFlipper));
    }

    @Test
    public void eventsSwitchTabsToggleTheLeftButtonAndReloadHomeDataThatTheTabsRedraw() {
        home();
        View left = main.findViewById(R.id.ivLeft);
        ClassHolder toTask = new ClassHolder();
        toTask.targetClass = TaskFragment.class;
        // The ClassHolder event names a fragment class, and the tab holding TaskFragment, index 1,
        // is selected.
        EventBus.getDefault().post(toTask);
        assertEquals(1, pager().getCurrentItem());
        assertEquals("活动", title());

        Switch on = new Switch();
        on.setOn(true);
        EventBus.getDefault().post(on);
        assertEquals(View.VISIBLE, left.getVisibility());
        ((RadioButton) main.findViewById(R.id.radioButton3)).performClick();
        assertEquals(View.INVISIBLE, left.getVisibility());
        ((RadioButton) main.findViewById(R.id.radioButton2)).performClick();
        assertEquals(View.VISIBLE, left.getVisibility());
        EventBus.getDefault().post(new Switch());
        assertEquals(View.INVISIBLE, left.getVisibility());

        ((RadioButton) main.findViewById(R.id.radioButton4)).performClick();
        putMember(10086, "小果");
        // An EmptyModel event reloads the home data; the exchange tab still shows the old name
        // after myData changes and shows the new one only after about a second.
        EventBus.getDefault().post(new EmptyModel());
        waitFor(() -> "小果".equals(((BaseApplication) context()).myData.getMember_info().getName()));
        assertTrue(texts(tab(ExchangeFragment.class).getView()).contains("小彩"));
        pass(1000);
        assertTrue(texts(tab(ExchangeFragment.class).getView()).contains("小果"));
    }
}
