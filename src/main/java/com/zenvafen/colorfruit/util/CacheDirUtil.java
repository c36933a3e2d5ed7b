/*
 * Picks a directory for app files in three steps. First it tries a named folder under the app's
 * external Android/data area, when storage is mounted and write permission is granted. Otherwise
 * it uses the app's internal cache directory, and last a path built under /data/data for the
 * package. getCacheDirectory and getDirectory both reach resolveDirectory with preferExternal set
 * to true.
 */
package com.zenvafen.colorfruit.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("deprecation")
public final class CacheDirUtil {

    public static File getCacheDirectory(Context context) {
        return getDirectory(context, true, "cache");
    }

    public static File getDirectory(Context context, boolean allowSdCard, String name) {
        return resolveDirectory(context, true, allowSdCard, name);
    }

    public static File resolveDirectory(Context context, boolean preferExternal, boolean allowSdCard,
                                        String name) {
        String state = "";
        // A NullPointerException or IncompatibleClassChangeError leaves state as "", so the
        // external branch is skipped.
        try {
            state = Environment.getExternalStorageState();
        } catch (final NullPointerException | IncompatibleClassChangeError e) {
        }
        File appCacheDir = null;
        if (preferExternal && "mounted".equals(state) && hasStoragePermission(context)) {
            appCacheDir = getExternalDirectory(context, allowSdCard, name);
        }
        if (appCacheDir == null) {
            // The name argument shapes only the external and last-resort paths; this step returns
            // the plain cache directory.
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            final String cacheDirPath = "/data/data/" + context.getPackageName() + '/'
                    + name + '/';
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    private static File getExternalDirectory(Context context, boolean allowSdCard, String name) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), name);
        // .nomedia is written only when the directory is newly created. A failed mkdirs returns
        // null, so the caller falls back to internal storage.
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
            }
        }
        return appCacheDir;
    }

    private static boolean hasStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }
}
