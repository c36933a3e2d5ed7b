/*
 * Robolectric tests cover the exchange tab and the screens it opens: the mall's exchange form, the
 * credit mall web page, the ways to get fruit, seed exchange and the exchange records. exchangeTab
 * checks the tab through its radio button and waits for the user data. mallRow returns the first
 * row of one category's list, and find with tapText searches a dialog's view tree for a text to
 * press. Each test sets backend answers first, then checks the queries the screens send, the
 * toasts and dialogs they show and the activities they start.
 */
package com.zenvafen.colorfruit.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvafen.colorfruit.AppTest;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.mydata.MallListsItem;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.dialog.SignInDialog;
import com.zenvafen.colorfruit.ui.exchange.CreditActivity;
import com.zenvafen.colorfruit.ui.exchange.ExchangeActivity;
import com.zenvafen.colorfruit.ui.exchange.GetAwardActivity;
import com.zenvafen.colorfruit.ui.exchange.SeedExchangeActivity;
import com.zenvafen.colorfruit.ui.fragment.ExchangeFragment;
import com.zenvafen.colorfruit.ui.fragment.TaskFragment;
import com.zenvafen.colorfruit.ui.myself.MyFruitActivity;
import com.zenvafen.colorfruit.ui.myself.MySeedActivity;
import com.zenvafen.colorfruit.ui.myself.RecordExchangeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32 to J37: the exchange tab, the mall, the credit mall, getting fruit, seed exchange and the records. */
public class ExchangeTest extends AppTest {

    /** Logs in (unless the main screen runs), checks the 兑换 tab as the user does and waits for its data. */
    private View exchangeTab() {
        View tab = openTab(R.id.radioButton4, ExchangeFragment.class);
        // The name from the user data appearing among the tab's texts marks that the data has been
        // drawn.
        waitFor(() -> texts(tab).contains("小彩"));
        return tab;
    }

    /** The row of the given category's first item. */
    private View mallRow(View tab, int category) {
        ViewGroup content = (ViewGroup) tab.findViewById(R.id.layout_content);
        // Each child of layout_content is one category with its own ListView.
        ListView list = (ListView) content.getChildAt(category).findViewById(R.id.listview);
        // This is the first laid-out row, or null before the list has laid out.
        return list.getChildAt(0);
    }

    private static void tapText(Dialog dialog, String text) {
        // find returns null when no view in the dialog shows the text.
        press(find(dialog.getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        // The search is depth-first in child order, so the first match in the tree wins; buttons
        // match too, since they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void exchangeTabShowsBalancesAndMallAndOpensItsScreens() throws Exception {
        View tab = exchangeTab();
        List<String> shown = texts(tab);
        // Every one of these texts comes from the default answers: the balances, the user id, the
        // category and item names.
        assertTrue(shown.containsAll(List.of("1280", "36", "彩果ID:10086", "话费充值", "果实兑换话费", "10元话费", "积分商城", "活动专区")));

        // 25000 should show as 2.5万 after the pull: 25000 / 10000 = 2.5.
        backend.put("credit_my", "{\"credit\":\"25000\"}");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab.findViewById(R.id.swiperefreshlayout);
        pull(swipe);
        waitFor(() -> {
            pass(100);   // the home data redraw comes 1 s after the answer
            // The fragment's view is looked up again on each try instead of reusing the captured
            // one.
            return texts(tab(ExchangeFragment.class).getView()).contains("2.5万");
        });
        assertFalse(swipe.isRefreshing());

        tab.findViewById(R.id.layout_fruit_number).performClick();
        assertEquals(MyFruitActivity.class.getName(), opened(main));
        // Later taps go through tap instead of performClick, because clicks in quick succession
        // are debounced.
        tap(tab.findViewById(R.id.layout_seed_number));
        assertEquals(MySeedActivity.class.getName(), opened(main));
        tap(tab.findViewById(R.id.layout_exchange_about));
        assertEquals(GetAwardActivity.class.getName(), opened(main));
        tap(tab.findViewById(R.id.iv_banner));   // mall_banner_type 1: the hall tab
        waitFor(() -> ((RadioButton) main.findViewById(R.id.radioButton1)).isChecked());
    }

    @Test
    public void categoriesPastTheSixIconsShowWithTheDefaultIcon() {
        // Seven categories, one more than the six icons, each with an empty item list; the seventh
        // must still show its name.
        backend.put("mall_lists", "[" + joined(7, i -> "{\"cate_id\":2,\"name\":\"分类" + i + "\",\"desc\":\"\",\"item\":[]}") + "]");
        assertTrue(texts(exchangeTab()).contains("分类7"));
    }

    @Test
    public void theBannerWaitsForTheUserData() {
        // The user data is not yet loaded here, so a banner tap must start nothing and leave the
        // exchange tab checked.
        homeBeforeData();
        tap(openTab(R.id.radioButton4, ExchangeFragment.class).findViewById(R.id.iv_banner));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(((RadioButton) main.findViewById(R.id.radioButton4)).isChecked());
    }

    @Test
    public void aReloadWhileTheTabIsOffScreenIsLeftToItsReturn() {
        exchangeTab();
        openTab(R.id.radioButton2, TaskFragment.class);
        endTabScroll();   // the pager drops the views of tabs two or more away
        EventBus.getDefault().post("");   // as MainActivity does after each home-data load
        // No event delivery to ExchangeFragment may fail while its view is dropped.
        assertEquals(List.of(), failedEvents(ExchangeFragment.class));
    }

    @Test
    public void phoneBillIsExchangedForFruitAndTheRecordsOpen() {
        // Category 0's first item is the phone-bill item, which opens ExchangeActivity.
        mallRow(exchangeTab(), 0).performClick();
        Activity exchange = follow(main);
        assertTrue(exchange instanceof ExchangeActivity);
        List<String> shown = texts(exchange.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("话费充值", "10元话费", "1000果实兑换", "0种子兑换")));
        // tv_type1 chooses to pay by fruit, which is why the query carries type credit.
        exchange.findViewById(R.id.tv_type1).performClick();
        ((EditText) exchange.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) exchange.findViewById(R.id.et_phone_again)).setText("13800138000");
        // Both phone fields match and hold a valid number, so the exchange is sent.
        press(exchange.findViewById(R.id.bt_yes));
        Dialog done = shown(RecordDialog.class);
        Map<String, String> q = backend.lastQuery("mall_exchange");
        assertEquals("11", q.get("good_id"));
        assertEquals("credit", q.get("type"));
        assertEquals("13800138000", q.get("mobile"));
        assertTrue(texts(done.getWindow().getDecorView()).containsAll(List.of("兑换成功", "继续兑换", "查看详情")));
        // 查看详情 opens the records screen and closes the dialog.
        tapText(done, "查看详情");
        assertEquals(RecordExchangeActivity.class.getName(), opened(exchange));
        assertFalse(done.isShowing());
    }

    private ExchangeActivity exchangeScreen(int cateId, int credit) {
        // The tab is loaded first for the user data, and then the exchange screen is started
        // directly with a hand-built item whose fruit price is credit and whose seed price is 30.
        exchangeTab();
        MallListsItem item = new MallListsItem();
        item.setId(21);
        item.setName("5元微信红包");
        item.setCredit(credit);
        item.setSeed(30);
        return start(ExchangeActivity.class, new Intent().putExtra("title", "微信红包")
                .putExtra("cateId", cateId).putExtra("item", item));
    }

    @Test
    public void exchangeRefusesShortBalancesAndBadPhones() {
        // A price of 2000 fruit makes the fruit option show the shortfall notice.
        ExchangeActivity exchange = exchangeScreen(2, 2000);
        exchange.findViewById(R.id.tv_type1).performClick();
        assertTrue(texts(exchange.getWindow().getDecorView()).contains("您的果实余额不足"));
        press(exchange.findViewById(R.id.bt_yes));
        // With the balance short, submitting shows no toast and sends nothing.
        assertNull(lastToast());
        // tv_type2 switches to paying by seed, so submitting reaches the phone checks.
        tap(exchange.findViewById(R.id.tv_type2));

        ((EditText) exchange.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) exchange.findViewById(R.id.et_phone_again)).setText("13800138001");
        press(exchange.findViewById(R.id.bt_yes));
        // Numbers that differ are caught before the format check.
        assertEquals("两次手机号码不一样", lastToast());
        ((EditText) exchange.findViewById(R.id.et_phone)).setText("1380013");
        ((EditText) exchange.findViewById(R.id.et_phone_again)).setText("1380013");
        press(exchange.findViewById(R.id.bt_yes));
        // Seven digits fail the format check.
        assertEquals("手机号码不正确", lastToast());
        // None of the refused attempts reached the exchange request.
        assertNull(backend.lastQuery("mall_exchange"));
    }

    @Test
    public void weChatItemPaysByFruitThroughWeipay() {
        // In category 6 the seed option is hidden and payment goes through mall_weipay instead of
        // mall_exchange.
        ExchangeActivity exchange = exchangeScreen(6, 500);
        assertEquals(View.GONE, exchange.findViewById(R.id.tv_type2).getVisibility());
        press(exchange.findViewById(R.id.bt_yes));
        Dialog done = shown(RecordDialog.class);
        assertEquals("21", backend.lastQuery("mall_weipay").get("good_id"));
        assertTrue(texts(done.getWindow().getDecorView()).contains("兑换成功"));
    }

    @Test
    public void creditMallOpensTheReturnedPageAndLinksOpenTheirPage() {
        View tab = exchangeTab();
        // Category 1 asks the backend for the credit mall's page before it starts CreditActivity,
        // so the test waits for that start.
        mallRow(tab, 1).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The tab's spinner must be off once that request has answered.
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.swiperefreshlayout)).isRefreshing());
        Activity credit = follow(main);
        assertTrue(credit instanceof CreditActivity);
        assertEquals("http://h5.service.example/credit/index.html",
                shadowOf((WebView) credit.findViewById(R.id.webView)).getLastLoadedUrl());
        View bar = ((ViewGroup) credit.findViewById(R.id.headbar)).getChildAt(0);
        // This screen's head bar gets a dark background and a white title.
        assertEquals(0xff242424, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(0xffffffff, ((TextView) bar.findViewById(R.id.tvTitle)).getCurrentTextColor());

        // Category 2's item is a link and opens WebLinkActivity with its url.
        mallRow(tab, 2).performClick();
        Intent link = started(main);
        assertEquals(WebLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://res2.service.example/event/index.html", link.getStringExtra("url"));
    }

    private GetAwardActivity getAward() {
        tap(exchangeTab().findViewById(R.id.layout_exchange_about));
        return (GetAwardActivity) follow(main);
    }

    @Test
    public void getFruitOffersItsFourWays() {
        GetAwardActivity award = getAward();
        assertTrue(texts(award.getWindow().getDecorView()).contains("果实获得"));
        // layout_type1 opens a web page.
        award.findViewById(R.id.layout_type1).performClick();
        assertEquals(WebLinkActivity.class.getName(), opened(award));
        tap(award.findViewById(R.id.layout_type3));
        // layout_type3 shows the sign-in dialog when today's check-in is not done.
        assertTrue(lastDialog(SignInDialog.class).isShowing());
        lastDialog(SignInDialog.class).dismiss();
        // layout_type4 switches the main screen to tab 2 and finishes this screen; layout_type2,
        // on a fresh screen, switches to tab 3.
        tap(award.findViewById(R.id.layout_type4));
        waitFor(() -> ((RadioButton) main.findViewById(R.id.radioButton2)).isChecked());
        assertTrue(award.isFinishing());

        award = getAward();
        award.findViewById(R.id.layout_type2).performClick();
        waitFor(() -> ((RadioButton) main.findViewById(R.id.radioButton3)).isChecked());
        assertTrue(award.isFinishing());
    }

    @Test
    public void checkInIsNotOfferedTwiceADay() {
        // checkin true means today's check-in is done, so the tap gives a toast instead of the
        // dialog.
        backend.put("checkin_ischeckin", "{\"checkin\":true,\"days\":4}");
        GetAwardActivity award = getAward();
        award.findViewById(R.id.layout_type3).performClick();
        assertEquals("今日已签到", lastToast());
        assertNull(lastDialog(SignInDialog.class));
    }

    @Test
    public void seedExchangeShowsTheSeedsAndExchangesTheChosenOne() {
        // The tab is loaded first so that the user data is in place.
        exchangeTab();
        SeedExchangeActivity seeds = start(SeedExchangeActivity.class);
        GridView grid = (GridView) seeds.findViewById(R.id.grid);
        // The default answer has three seed packs.
        waitFor(() -> grid.getChildCount() == 3);
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) seeds.findViewById(R.id.swiperefreshlayout);
        assertFalse(spinner.isRefreshing());
        assertTrue(texts(grid).containsAll(List.of("10种子", "50种子", "100种子")));
        // The first pack is chosen when the screen starts, priced at 100 fruit.
        assertTrue(texts(seeds.getWindow().getDecorView()).contains("需要100果实"));

        grid.getChildAt(1).findViewById(R.id.tv_result).performClick();
        // Choosing the second pack changes the price; the idle lets that redraw run.
        ShadowLooper.idleMainLooper();
        assertTrue(texts(seeds.getWindow().getDecorView()).contains("需要480果实"));
        press(seeds.findViewById(R.id.bt_yes));
        Dialog done = shown(RecordDialog.class);
        assertEquals("2", backend.lastQuery("seed_exchange").get("seed_id"));
        assertTrue(texts(done.getWindow().getDecorView()).contains("兑换成功"));
        // After the exchange the spinner must be off as well.
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void exchangeRecordsShowDialogsByStatusAndCancelACard() {
        // saveToken logs in without the main screen.
        saveToken("t");
        RecordExchangeActivity records = start(RecordExchangeActivity.class);
        RecyclerView list = list(records);
        waitFor(() -> texts(list).contains("已发放"));
        assertEquals("1", backend.lastQuery("mall_exchangeLists").get("page"));
        List<String> shown = texts(list);
        // Each status shows its own label and action, and the time splits into a date and a clock.
        assertTrue(shown.containsAll(List.of("10元话费", "处理中 取消兑换 >", "2026-12-15", "10:00:00", "已发放", "兑换失败 查看原因 >")));

        // Row 1 is an issued card, whose dialog shows the card number and password.
        list.getChildAt(1).performClick();
        assertTrue(texts(lastDialog(RecordDialog.class).getWindow().getDecorView()).containsAll(List.of("卡号: 8800123456", "密码: 654321")));
        lastDialog(RecordDialog.class).dismiss();

        // Row 0 is still being processed, so tapping it asks whether to cancel.
        list.getChildAt(0).performClick();
        Dialog confirm = lastDialog(RecordDialog.class);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定取消兑换吗?"));
        // The requests are counted before confirming, so exactly two new ones can be waited for.
        int before = backend.requests().size();
        tapText(confirm, "确定");
        waitFor(() -> "取消成功".equals(lastToast()));
        assertEquals("20261215100001", backend.lastQuery("mall_refusecard").get("order_num"));
        assertFalse(confirm.isShowing());
        waitFor(() -> backend.requests().size() == before + 2);   // the refusal, then the list again
        assertTrue(backend.requests().get(before + 1).toString().contains("resource=mall_exchangeLists"));
    }

    @Test
    public void issuedPhoneBillRecordShowsItsOrderNumber() {
        // An issued record of type 2 shows its order number and phone, not card details.
        backend.put("mall_exchangeLists", "[{\"good_name\":\"10元话费\",\"mobile\":\"13800138000\",\"status\":2,\"type\":2,"
                + "\"dt_add\":1481767200,\"time\":\"2026-12-15 10:00:00\",\"order_num\":\"20261215100001\"}]");
        saveToken("t");
        RecyclerView list = list(start(RecordExchangeActivity.class));
        waitFor(() -> texts(list).contains("已发放"));
        list.getChildAt(0).performClick();
        assertTrue(texts(lastDialog(RecordDialog.class).getWindow().getDecorView())
                .containsAll(List.of("订单号: 20261215100001", "手机号: 13800138000")));
    }

    @Test
    public void recordsAskTheNextPageAfterAFullOne() {
        // Ten records make a full page, so scrolling to the end must ask for page 2.
        backend.put("mall_exchangeLists", "[" + joined(10, i -> "{\"good_name\":\"话费" + (i - 1)
                + "\",\"status\":2,\"type\":2,\"time\":\"2026-12-15 10:00:00\"}") + "]");
        saveToken("t");
        RecordExchangeActivity records = start(RecordExchangeActivity.class);
        RecyclerView list = list(records);
        waitFor(() -> texts(list).contains("话费0"));
        list.scrollBy(0, 5000);
        waitFor(() -> "2".equals(backend.lastQuery("mall_exchangeLists").get("page")));
    }
}
