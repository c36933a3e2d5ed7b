/*
 * Thin static wrappers over Android SharedPreferences. Each call opens the named private file,
 * then reads one key with a fixed default, or writes or clears it through an editor. No state is
 * kept between calls, so every read and write is addressed by file name alone.
 */
package com.zenvafen.colorfruit.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static SharedPreferences getPreferences(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "", so a caller cannot tell an absent key from a stored empty string;
     * getBoolean likewise falls back to false.
     */
    public static String getString(Context context, String file, String key) {
        return getPreferences(context, file).getString(key, "");
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        getPreferences(context, file).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key) {
        return getPreferences(context, file).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        getPreferences(context, file).edit().putBoolean(key, value).apply();
    }

    public static void clearPreferences(Context context, String file) {
        getPreferences(context, file).edit().clear().apply();
    }
}
