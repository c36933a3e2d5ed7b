/*
 * Working replacement for the Android Styled Dialogs library (com.avast.android.dialogs): a
 * DialogFragment showing an AlertDialog with a title, a message and positive and negative
 * buttons, which call the host activity's ISimpleDialogListener. Only the builder calls the app
 * makes.
 */
package com.avast.android.dialogs.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.avast.android.dialogs.iface.ISimpleDialogListener;

public class SimpleDialogFragment extends DialogFragment {

    public static final String TAG = "simple_dialog";

    // No request code is set by the app's builder calls, so the listener gets this one.
    private static final int REQUEST_CODE = 0;

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ISimpleDialogListener) getActivity()).onPositiveButtonClicked(REQUEST_CODE);
                    }
                })
                .setNegativeButton(args.getString("negative"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ISimpleDialogListener) getActivity()).onNegativeButtonClicked(REQUEST_CODE);
                    }
                })
                .create();
    }

    /**
     * Unlike the library's builder, this one sets no neutral button, so onNeutralButtonClicked is
     * never called.
     */
    public static class SimpleDialogBuilder {

        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();

        SimpleDialogBuilder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public SimpleDialogBuilder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public SimpleDialogBuilder setMessage(String message) {
            args.putString("message", message);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(String text) {
            args.putString("positive", text);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(String text) {
            args.putString("negative", text);
            return this;
        }

        /** Adds the dialog to the fragment manager under TAG. */
        public SimpleDialogFragment show() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            fragment.setArguments(args);
            fragment.show(fragmentManager, TAG);
            return fragment;
        }
    }
}
