/*
 * Builds the launch URL for a game from its bean, passing the game's fields as query parameters to
 * ApiClient.buildUrl.
 */
package com.zenvafen.colorfruit.util;

import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.bean.NowGameBean;

import java.util.HashMap;
import java.util.Map;

public class GameUrlBuilder {

    public static String buildGameUrl(NowGameBean nowGameBean) {

        String url = "";
        String tag = nowGameBean.getTag();
        String numid = nowGameBean.getNum_id();
        // A URL is built only when tag is empty and num_id is not; any other game, e.g. one with a
        // non-empty tag, gets "".
        if (StringUtils.isEmpty(tag) && !StringUtils.isEmpty(numid)) {
            String gameUrl = "http://h5.gamehub.example/proxy?redirect=http://res2.gamehub.example/games/" + nowGameBean.getGame_link() + "/index.html?";
            Map<String, String> paramsMap = new HashMap<>();
            // buildUrl URL-encodes each value.
            try {
                paramsMap.put("type", nowGameBean.getType());
                paramsMap.put("app", "android");
                paramsMap.put("name", nowGameBean.getGame_name());
                // game_link goes in unencoded in the path above.
                paramsMap.put("file", nowGameBean.getGame_link());

                // Concatenating "" turns the game id into its string form.
                paramsMap.put("gameid", nowGameBean.getGame_id() + "");

                paramsMap.put("icon", nowGameBean.getIcon());
                // Given the check above, tag is empty here.
                paramsMap.put("tag", nowGameBean.getTag());
                paramsMap.put("numid", nowGameBean.getNum_id());
            } catch (Exception e) {
            }

            // An exception while filling the map is swallowed, so buildUrl still runs with
            // whatever entries were added before it.
            url = ApiClient.buildUrl(gameUrl, paramsMap);
        }

        return url;
    }


}
