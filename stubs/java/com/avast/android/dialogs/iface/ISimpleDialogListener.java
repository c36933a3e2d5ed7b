/*
 * Working replacement for the Android Styled Dialogs library (com.avast.android.dialogs): what
 * the host activity of a SimpleDialogFragment implements to hear its buttons.
 */
package com.avast.android.dialogs.iface;

public interface ISimpleDialogListener {

    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
