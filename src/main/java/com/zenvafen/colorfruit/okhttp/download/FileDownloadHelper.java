/*
 * Holds one static Context, set by initAppContext and returned by getAppContext. It is null until
 * initAppContext runs.
 */
package com.zenvafen.colorfruit.okhttp.download;

import android.content.Context;

public class FileDownloadHelper {

    private static Context APP_CONTEXT;

    public static void initAppContext(Context context) {
        APP_CONTEXT = context;
    }

    public static Context getAppContext() {
        return APP_CONTEXT;
    }
}
