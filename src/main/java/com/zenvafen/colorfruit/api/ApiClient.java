/*
 * Builds the app's HTTP GET calls to its backend and queues them. Each endpoint method fixes a
 * target address and fills a parameter map, usually starting from commonParams so the stored token
 * and format=json go along, then hands both to send. send adds from=client and flattens everything
 * into a query string with buildUrl. It then wraps that in an ApiRequest whose overrides add
 * toasts for failures, errors and timeouts, tags it with the calling context's simple class name,
 * and adds it to the shared Volley queue held by BaseApplication. Results reach the caller only
 * through the ApiCallback passed in.
 */
package com.zenvafen.colorfruit.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.util.ApkInstaller;
import com.zenvafen.colorfruit.util.LogUtil;
import com.zenvafen.colorfruit.util.PreferenceUtils;
import com.zenvafen.colorfruit.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ApiClient {

    private static ApiClient instance;

    private ApiClient() {

    }

    public static ApiClient getInstance() {
        return null == instance ? new ApiClient() : instance;
    }

    /**
     * Keeps the text after the last dot, so "com.a.MainActivity" gives "MainActivity". With no
     * dot, lastIndexOf returns -1, the start index becomes 0 and the whole string is kept; a
     * nested class "a.Outer$Inner" yields "Outer$Inner".
     */
    public static String simpleNameOf(String className) {
        // Interned: Volley's cancelAll matches a tag by identity, so the cancelling side must pass
        // the same instance that send set.
        return className.substring(className.lastIndexOf(".") + 1).intern();
    }

    /**
     * Builds a fresh mutable map on every call, holding format=json and the token read from the
     * "config" preferences under "token". Callers add endpoint keys to it and send adds more, so
     * it must stay mutable and must not be shared between calls.
     */
    public static Map<String, String> commonParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        String token = PreferenceUtils.getString(context, "config", "token");
        params.put("format", "json");
        params.put("token", token);
        return params;
    }

    public static String buildUrl(String target, Map<String, String> params) {
        if (!target.contains("?")) {
            target += "?";
        } else {
            if (!(target.endsWith("&") || target.endsWith("?"))) {
                target += "&";
            }
        }
        StringBuffer sb = new StringBuffer(target);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey() + "=" + Uri.encode(entry.getValue()) + "&");
        }
        return sb.toString();
    }

    /**
     * Changes the caller's map by adding from=client before the URL is built, so a map reused
     * across calls keeps that entry. The request is a GET with no Volley error listener. All
     * reporting goes through the ApiCallback attached by setListener, and the overrides below add
     * user-facing toasts on top of the base notifications.
     */
    public void send(final Context context, String target,
                     Map<String, String> params, ApiCallback callback) {

        params.put("from", "client");
        String url = buildUrl(target, params);

        // the parameters carry the token and login codes, so only the base address is logged
        LogUtil.log("Url:" + target);

        ApiRequest request = new ApiRequest(Request.Method.GET, url, null) {

            // Runs the base behaviour first, so the listener gets onFinish and onFailure before
            // any toast. The body is then parsed again only to read "msg", and a toast appears
            // only when that message is non-empty.
            @Override
            public void notifyFailure(String data) {
                super.notifyFailure(data);
                JSONObject jsonObject = JSONObject.parseObject(data);
                String msg = jsonObject.getString("msg");

                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(context, msg);
                }
            }

            // Runs for non-timeout Volley errors. After the listener gets onFinish and onError, it
            // shows a fixed "server connection error, please try again later" toast.
            @Override
            public void notifyError(VolleyError error) {
                super.notifyError(error);
                ToastUtil.showToast(context, "服务器连接异常，请稍后重试");
            }

            // Timeouts get their own fixed "network timeout, please try again later" toast, shown
            // after the listener's onTimeout.
            @Override
            public void notifyTimeout() {
                super.notifyTimeout();
                ToastUtil.showToast(context, "网络连接超时，请稍后重试");
            }

            // Empty or unparseable responses only reach the listener; no toast is shown for them.
            @Override
            public void notifyEmpty() {
                super.notifyEmpty();
            }
        };
        request.setListener(callback);
        // Every request started from one screen class shares this tag, so cancelAll with the same
        // interned string drops them all together. Two instances of the same class also share it.
        request.setTag(simpleNameOf(context.getClass().getName()));
        BaseApplication.requestQueue.add(request);
    }

    /**
     * Adds client=app on top of the common token and format parameters.
     */
    public void getGameCurTime(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=game_curtime";
        Map<String, String> params = commonParams(context);
        params.put("client", "app");
        send(context, target, params, callback);
    }

    /**
     * Asks for two resources in one request, listed comma-separated in the resource value, and
     * adds no extra parameters.
     */
    public void getBannerNotice(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=banner_lists,notice_lists";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * Starts from an empty map instead of commonParams, so no token is sent. The login code and
     * the install channel from ApkInstaller go with format=json, and send adds from=client. The
     * target has no "?", so buildUrl appends one.
     */
    public void loginByCode(Context context, EmptyCallback callback, String code) {
        String target = "http://api2.service.example/login";
        Map<String, String> params = new HashMap<>();
        String channel = ApkInstaller.getChannel(context);
        params.put("login", "app_login");
        params.put("format", "json");
        params.put("code", code);
        params.put("channel", channel);
        send(context, target, params, callback);
    }

    /**
     * Also skips commonParams and the channel. The password is sent under the key "code" and the
     * login name under "mobile", next to login=app_accountLogin.
     */
    public void accountLogin(Context context, EmptyCallback callback, String loginName,
                             String passwd) {
        String target = "http://api2.service.example/login";
        Map<String, String> params = new HashMap<>();
        params.put("login", "app_accountLogin");
        params.put("format", "json");
        params.put("code", passwd);
        params.put("mobile", loginName);
        send(context, target, params, callback);
    }

    /**
     * Unlike the other two login calls, this one starts from commonParams, so the stored token
     * goes along with tpl=1 and the mobile number.
     */
    public void sendSmsLogin(Context context, EmptyCallback callback, String mobile) {
        String target = "http://api2.service.example/login";
        Map<String, String> params = commonParams(context);
        params.put("login", "sms_send");
        params.put("tpl", "1");
        params.put("mobile", mobile);
        send(context, target, params, callback);

    }

    /**
     * Paged list: the int page becomes its decimal text, so page 3 sends page=3. No page-size
     * parameter is sent.
     */
    public void getCreditList(Context context, EmptyCallback callback, int page) {
        String target = "http://api2.service.example/?resource=credit_lists";
        Map<String, String> params = commonParams(context);
        params.put("page", page + "");
        send(context, target, params, callback);
    }

    /**
     * Chooses the resource from type once the base parameters are set. "qianyuan" gives
     * qianyuan_rank with id, "phonebill" gives phonebill_rank with id, and any other type, null
     * included, gives game_rank with num_id. For example, type "phonebill", gameId "7" and page 2
     * request resource=phonebill_rank with id=7 and page=2. Concatenating gameId with "" turns a
     * null id into the text "null".
     */
    public void getGameRank(Context context, EmptyCallback callback, String type,
                            String gameId, int page) {
        String target = "http://api2.service.example/?resource=";
        Map<String, String> params = commonParams(context);

        String resource = "game_rank";
        params.put("page", page + "");

        if ("qianyuan".equals(type)) {
            resource = "qianyuan_rank";
            params.put("id", gameId + "");
        } else if ("phonebill".equals(type)) {
            resource = "phonebill_rank";
            params.put("id", gameId + "");
        } else {
            params.put("num_id", gameId + "");
        }
        // The target ends in "resource=", so appending the name completes that parameter before
        // buildUrl adds "&".
        target += resource;
        send(context, target, params, callback);
    }

    /**
     * Fetches ad details for one placement, sent as place_id.
     */
    public void getAdInfo(Context context, EmptyCallback callback, String placeId) {
        String target = "http://api2.service.example/?resource=ad_info";
        Map<String, String> params = commonParams(context);
        params.put("place_id", placeId);
        send(context, target, params, callback);
    }

    /**
     * Paged the same way as getCreditList: only page is added to the common parameters.
     */
    public void getSeedReceiveList(Context context, EmptyCallback callback, int page) {
        String target = "http://api2.service.example/?resource=seed_receiveList";
        Map<String, String> params = commonParams(context);
        params.put("page", page + "");
        send(context, target, params, callback);
    }

    /**
     * Also paged, with page as the only extra key.
     */
    public void getPropCardList(Context context, EmptyCallback callback, int page) {
        String target = "http://api2.service.example/?resource=propcard_myCard";
        Map<String, String> params = commonParams(context);
        params.put("page", page + "");
        send(context, target, params, callback);
    }

    /**
     * Adds both page and the lobby type, which is sent under the key "type".
     */
    public void getGamesLobby(Context context, EmptyCallback callback, int page,
                              String gameType) {
        String target = "http://api2.service.example/?resource=game_gamesLobby";
        Map<String, String> params = commonParams(context);
        params.put("page", page + "");
        params.put("type", gameType);
        send(context, target, params, callback);
    }

    /**
     * Requests two resources together, comma-separated in one resource value.
     */
    public void getNowGame(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=schedule_nowGame,phonebill_listnow";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * One call fetches five resources at once, named comma-separated in the resource value.
     */
    public void getPhonebillList(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=phonebill_listnow,qianyuan_qianyuan,schedule_nowGame,activity_ltcActivityList,activity_drcActivityList";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    public void getQianyuanList(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=qianyuan_qianyuan";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * Sends the period value qishu as id, together with client=app. The same call also asks for
     * game_curtime.
     */
    public void getPhonebillInfo(Context context, EmptyCallback callback, String qishu) {
        String target = "http://api2.service.example/?resource=phonebill_info,game_curtime";
        Map<String, String> params = commonParams(context);
        params.put("id", qishu);
        params.put("client", "app");
        send(context, target, params, callback);
    }

    /**
     * Requests three resources together and adds no extra keys.
     */
    public void getOverGames(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=schedule_overGame,qianyuan_qianyuan,phonebill_history";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    public void getPreviewGame(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=schedule_previewGame";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * Sends dareId as activity_id and qishu under its own key. Appending "" leaves a non-null
     * String unchanged.
     */
    public void joinLottery(Context context, EmptyCallback callback, String dareId, String qishu) {
        String target = "http://api2.service.example/?resource=activity_joinLei";
        Map<String, String> params = commonParams(context);
        params.put("activity_id", dareId + "");
        params.put("qishu", qishu);
        send(context, target, params, callback);
    }

    /**
     * Uses the same activity_id as joinLottery, adds a fixed flag=leitai, and asks for five
     * resources in one call.
     */
    public void getLeiInfo(Context context, EmptyCallback callback, String dareId) {
        String target = "http://api2.service.example/?resource=checkin_ischeckin,member_isComplete,activity_activityInfo,activity_qishuHistoryList,activity_leiZhuInfo";
        Map<String, String> params = commonParams(context);
        params.put("activity_id", dareId + "");
        params.put("flag", "leitai");
        send(context, target, params, callback);
    }

    /**
     * Sends only activity_id, for the activity's table list.
     */
    public void getDrcTableList(Context context, EmptyCallback callback,
                                String dareId) {
        String target = "http://api2.service.example/?resource=activity_drcTableList";
        Map<String, String> params = commonParams(context);
        params.put("activity_id", dareId + "");
        send(context, target, params, callback);
    }

    /**
     * Sends the activity as activity_id and the chosen table as table.
     */
    public void switchArena(Context context, EmptyCallback callback, String dareId,
                            String table) {
        String target = "http://api2.service.example/?resource=activity_switchingArena";
        Map<String, String> params = commonParams(context);
        params.put("activity_id", dareId + "");
        params.put("table", table + "");
        send(context, target, params, callback);
    }

    /**
     * Sends activityId as activity_id and tableId as table, and requests four resources together.
     */
    public void getActivityInfo(Context context, EmptyCallback callback, String activityId,
                                String tableId) {
        String target = "http://api2.service.example/?resource=activity_activityInfo,activity_qishuHistoryList,checkin_ischeckin,member_isComplete";
        Map<String, String> params = commonParams(context);
        params.put("activity_id", activityId + "");
        params.put("table", tableId);
        send(context, target, params, callback);
    }

    /**
     * Uses the same two keys as getActivityInfo, but for a single resource.
     */
    public void nowDare(Context context, EmptyCallback callback, String dareId, String tableId) {
        String target = "http://api2.service.example/?resource=activity_nowDare";
        Map<String, String> params = commonParams(context);
        params.put("activity_id", dareId + "");
        params.put("table", tableId);
        send(context, target, params, callback);
    }

    /**
     * Sends only the common parameters.
     */
    public void getCheckinList(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=checkin_checkinlist";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * Sends only the common parameters; the token identifies who checks in.
     */
    public void checkin(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=checkin_checkin";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * Sends only the common parameters.
     */
    public void getJobList(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=job_jobList";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * Puts the share URL in the query as shareUrl. buildUrl percent-encodes it, so its own "?" and
     * "&" do not split the outer query.
     */
    public void shareFriend(Context context, EmptyCallback callback, String shareUrl) {
        String target = "http://api2.service.example/?resource=weixin_sendFriend";
        Map<String, String> params = commonParams(context);
        params.put("shareUrl", shareUrl);
        send(context, target, params, callback);
    }

    /**
     * Here dareId is sent under num_id, not activity_id.
     */
    public void showCredit(Context context, EmptyCallback callback, String dareId) {
        String target = "http://api2.service.example/?resource=credit_showCredit";
        Map<String, String> params = commonParams(context);
        params.put("num_id", dareId);
        send(context, target, params, callback);
    }

    /**
     * Sends the share kind under the key "type".
     */
    public void shareWeixin(Context context, EmptyCallback callback, String shareType) {
        String target = "http://api2.service.example/?resource=weixin_share";
        Map<String, String> params = commonParams(context);
        params.put("type", shareType);
        send(context, target, params, callback);
    }

    /**
     * Differs from the rest: the target points to another host and already carries a query.
     * buildUrl therefore sees a "?" not followed by "&" and inserts "&" before the common
     * parameters.
     */
    public void payAlipay(Context context, EmptyCallback callback) {
        String target = "http://api.service.example/api/db_applogin?token=YOUR_TOKEN&goods=alipay";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * Requests two prop-card resources together.
     */
    public void getMyPropCards(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=propcard_my,propcard_lists";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * Sends the card kind under "type".
     */
    public void receiveProp(Context context, EmptyCallback callback, String type) {
        String target = "http://api2.service.example/?resource=propcard_receive";
        Map<String, String> params = commonParams(context);
        params.put("type", type);
        send(context, target, params, callback);
    }

    /**
     * Sends the chosen reward as reward_id.
     */
    public void receiveCredit(Context context, EmptyCallback callback, String rewardId) {
        String target = "http://api2.service.example/?resource=credit_receive";
        Map<String, String> params = commonParams(context);
        params.put("reward_id", rewardId);
        send(context, target, params, callback);
    }

    /**
     * Sends only the common parameters.
     */
    public void receiveActiveValue(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=activevalue_receive";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * Sends only the common parameters; no reward id is passed.
     */
    public void receiveAllCredit(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=credit_receiveAll";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * The target already ends with a query parameter, so buildUrl joins with "&". num and page are
     * both converted to decimal text.
     */
    public void getFriends(Context context, EmptyCallback callback, int num, int page) {
        String target = "http://api2.service.example/?resource=relationship_friends&format=json";
        Map<String, String> params = commonParams(context);
        params.put("num", "" + num);
        params.put("page", "" + page);
        send(context, target, params, callback);
    }

    public void getFriendRewards(Context context, EmptyCallback callback, int level, int page) {
        String target = "http://api2.service.example/?resource=relationship_friendReward&level=1&page=1&pagesize=10&app_key=YOUR_APP_KEY&_=1450767379391&format=json";
        Map<String, String> params = commonParams(context);
        params.put("level", "" + level);
        params.put("page", "" + page);
        send(context, target, params, callback);
    }

    /**
     * Sends the mobile number, the verification code as code, and the password and its repeat as
     * passwd and repeat_pwd. No match check is done here; both values go out as given.
     */
    public void completeInfo(Context context, EmptyCallback callback, String mobileNum, String mvCode,
                             String passwd, String repeatPasswd) {
        String target = "http://api2.service.example/?resource=member_completeInfo";
        Map<String, String> params = commonParams(context);
        params.put("mobile", mobileNum);
        params.put("code", mvCode);
        params.put("passwd", passwd);
        params.put("repeat_pwd", repeatPasswd);
        send(context, target, params, callback);
    }

    /**
     * Maps the six form values onto server keys: goodRadio as type, alipayName as real_name,
     * alipayNum as alipay, repeatAlipay as repeat_alipay and alipayPhone as mobile. No field is
     * checked here.
     */
    public void exchange(Context context, EmptyCallback callback, String goodId, String goodRadio,
                         String alipayName, String alipayNum, String repeatAlipay, String alipayPhone) {
        String target = "http://api2.service.example/?resource=mall_exchange";
        Map<String, String> params = commonParams(context);
        params.put("good_id", goodId);
        params.put("type", goodRadio);
        params.put("real_name", alipayName);
        params.put("alipay", alipayNum);
        params.put("repeat_alipay", repeatAlipay);
        params.put("mobile", alipayPhone);
        send(context, target, params, callback);
    }

    /**
     * Sends the chosen good as good_id.
     */
    public void weipay(Context context, EmptyCallback callback, String goodId) {
        String target = "http://api2.service.example/?resource=mall_weipay";
        Map<String, String> params = commonParams(context);
        params.put("good_id", goodId);
        send(context, target, params, callback);
    }

    /**
     * Uses the same tpl=1 and mobile keys as sendSmsLogin, but on the sms_send resource instead of
     * the login address.
     */
    public void sendSms(Context context, EmptyCallback callback, String mobile) {
        String target = "http://api2.service.example/?resource=sms_send";
        Map<String, String> params = commonParams(context);
        params.put("tpl", "1");
        params.put("mobile", mobile);
        send(context, target, params, callback);
    }

    /**
     * Paged like the other lists, but also adds client=app.
     */
    public void getMallExchangeList(Context context, EmptyCallback callback, int page) {
        String target = "http://api2.service.example/?resource=mall_exchangeLists";
        Map<String, String> params = commonParams(context);
        params.put("page", "" + page);
        params.put("client", "app");
        send(context, target, params, callback);
    }

    /**
     * Sends the order as order_num.
     */
    public void refuseCard(Context context, EmptyCallback callback, String orderNum) {
        String target = "http://api2.service.example/?resource=mall_refusecard";
        Map<String, String> params = commonParams(context);
        params.put("order_num", orderNum);
        send(context, target, params, callback);
    }

    /**
     * Paged list with page as the only extra key.
     */
    public void getCardOrders(Context context, EmptyCallback callback, int page) {
        String target = "http://api2.service.example/?resource=propcard_cardorder";
        Map<String, String> params = commonParams(context);
        params.put("page", "" + page);
        send(context, target, params, callback);
    }

    /**
     * Paged list with page as the only extra key.
     */
    public void getMsgList(Context context, EmptyCallback callback, int page) {
        String target = "http://api2.service.example/?resource=msg_lists";
        Map<String, String> params = commonParams(context);
        params.put("page", "" + page);
        send(context, target, params, callback);
    }

    public void getSeedLists(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=seed_lists";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * Sends the chosen seed as seed_id.
     */
    public void exchangeSeed(Context context, EmptyCallback callback, String seedId) {
        String target = "http://api2.service.example/?resource=seed_exchange";
        Map<String, String> params = commonParams(context);
        params.put("seed_id", "" + seedId);
        send(context, target, params, callback);
    }

    /**
     * Requests alone the same two resources that getLeiInfo and getActivityInfo also fetch.
     */
    public void checkinStatus(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=checkin_ischeckin,member_isComplete";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * Reports the install channel from ApkInstaller and appfrom=android along with the token.
     */
    public void checkChannel(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=checkchannel_check";
        Map<String, String> params = commonParams(context);
        params.put("channel", ApkInstaller.getChannel(context));
        params.put("appfrom", "android");
        send(context, target, params, callback);
    }

    /**
     * One request names fifteen resources comma-separated. The long value is carried in the
     * target, so only the common parameters follow it.
     */
    public void getHomeData(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=activevalue_get,checkin_ischeckin,credit_my,seed_my,mall_lists,novice_isReceive,job_jobInfo,propcard_noreceive,credit_noreceive,seed_noreceive,relationship_info,member_isComplete,member_info,member_createQrcode,ad_bannerurl";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }

    /**
     * Relies on the token that commonParams adds, not on credentials, on the login_login resource.
     */
    public void loginAccount(Context context, EmptyCallback callback) {
        String target = "http://api2.service.example/?resource=login_login";
        Map<String, String> params = commonParams(context);
        send(context, target, params, callback);
    }
}
