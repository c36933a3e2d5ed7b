/*
 * Parses JSON into an object or a list with fastjson, swallowing parse errors.
 */
package com.zenvafen.colorfruit.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    public static <T> T parseObject(String jsonString, Class<T> cls) {
        // Returns null when parsing fails; the error goes through LogUtil, which prints only when
        // its enabled flag is on.
        T t = null;
        try {
            t = JSON.parseObject(jsonString, cls);
        } catch (Exception e) {
            LogUtil.log("序列化异常:" + e.toString());
            e.printStackTrace();
        }
        return t;
    }

    public static <T> List<T> parseList(String jsonString, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            // On an exception the empty list created above is returned.
            list = JSON.parseArray(jsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


}
