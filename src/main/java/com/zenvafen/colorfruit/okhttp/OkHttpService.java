/*
 * Builds GET URLs for the app's web API and hands them to the shared OkHttpManager. Each request
 * is tagged with the key from the calling context, so cancelRequest can later cancel it by that
 * tag. Every request starts from the common parameters (json format plus the stored token), adds
 * its own, and is flattened into a query string by getFullUrl.
 */
package com.zenvafen.colorfruit.okhttp;

import android.content.Context;

import com.zenvafen.colorfruit.util.ApkInstaller;
import com.zenvafen.colorfruit.util.PreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class OkHttpService {

    private static OkHttpService ourInstance = new OkHttpService();
    private final OkHttpManager manager = OkHttpManager.getInstance();

    public static OkHttpService getInstance() {
        return ourInstance;
    }

    private OkHttpService() {
    }

    public static HashMap<String, String> generateCommonParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        String token = PreferenceUtils.getString(context, "config", "token");
        params.put("format","json");
        params.put("token", token);
        return params;
    }

    // 新版本检测
    public void checkVersion(Context context, OkHttpCallback callback) {
        // The context must implement HttpCycleContext, or this cast throws ClassCastException.
        String httpTaskKey = ((HttpCycleContext)context).getHttpTaskKey();
        int versionCode = ApkInstaller.getVersionCode(context);

        HashMap<String, String> params = generateCommonParams(context);
        params.put("resource", "version_update");
        params.put("app", "android");
        params.put("version", "" + versionCode);
        // This overwrites the identical format value already set by generateCommonParams.
        params.put("format", "json");

        String url = getFullUrl("http://api2.service.example/", params, true);
        manager.getAsyn(httpTaskKey, url, callback);

    }


    public void cancelRequest(String httpTaskKey) {
        this.manager.cancelCallByTag(httpTaskKey);
    }

    public static String getFullUrl(String baseUrl, HashMap<String, String> params, boolean encode) {
        StringBuffer url = new StringBuffer();

        url.append(baseUrl);

        // "?" is added only when the base URL has none and there are parameters. Otherwise "&"
        // joins them onto an existing query unless the base already ends in "&" or "?".
        if (url.indexOf("?", 0) < 0 && params.size() > 0) {
            url.append("?");
        } else {
            if (!baseUrl.endsWith("&") && !baseUrl.endsWith("?")) {
                url.append("&");
            }
        }

        int index = 0;
        // Pair order follows HashMap iteration, so it is unspecified.
        for (Map.Entry<String, String> item : params.entrySet()) {

            String key = item.getKey();
            String val = item.getValue();
            // URLEncoder uses form encoding: a space becomes "+", and "&" or "=" inside a value
            // become %26 and %3D. With encode false, the text is appended raw.
            if (encode) {
                try {
                    key = URLEncoder.encode(key, "UTF-8");
                    val = URLEncoder.encode(val, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            url.append(key).append("=").append(val);

            index++;
            // index counts the pairs written, so "&" goes between pairs but not after the last.
            // For example, three pairs give a=1&b=2&c=3.
            if (index != params.size()) {
                url.append("&");
            }
        }

        return url.toString();
    }
}
