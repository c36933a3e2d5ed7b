/*
 * Shows short centred toasts through one shared Toast, so a new message replaces the text of the
 * current one instead of queueing another.
 */
package com.zenvafen.colorfruit.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast == null) {
            // The Toast is built with the first context passed; later calls only change its text
            // and duration.
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);/*屏幕居中 */
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
