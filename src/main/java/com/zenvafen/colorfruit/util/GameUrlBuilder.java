package com.zenvafen.colorfruit.util;

import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.bean.NowGameBean;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GameUrlBuilder {

    public static String buildGameUrl(NowGameBean nowGameBean) {

        // Stays empty unless tag is empty and numid is set.
        String url = "";
        String tag = nowGameBean.getTag();
        String numid = nowGameBean.getNum_id();
        if (StringUtils.isEmpty(tag) && !StringUtils.isEmpty(numid)) {
            String gameUrl = "http://h5.gamehub.example/proxy?redirect=http://res2.gamehub.example/games/" + nowGameBean.getGame_link() + "/index.html?";
            // HashMap gives no fixed parameter order.
            Map<String, String> paramsMap = new HashMap<>();
            // An encode failure, including a null field, skips the remaining puts; the URL is
            // still built from whatever was added.
            try {
                paramsMap.put("type", URLEncoder.encode(nowGameBean.getType(), "UTF-8"));
                paramsMap.put("app", "android");
                paramsMap.put("name", URLEncoder.encode(nowGameBean.getGame_name(), "UTF-8"));
                // game_link goes in unencoded, here and in the path above.
                paramsMap.put("file", nowGameBean.getGame_link());

                paramsMap.put("gameid", nowGameBean.getGame_id() + "");

                paramsMap.put("icon", URLEncoder.encode(nowGameBean.getIcon(), "UTF-8"));
                paramsMap.put("tag", nowGameBean.getTag());
                paramsMap.put("numid", nowGameBean.getNum_id());
            } catch (Exception e) {
            }

            url = ApiClient.buildUrl(gameUrl, paramsMap);
        }

        return url;
    }


}
