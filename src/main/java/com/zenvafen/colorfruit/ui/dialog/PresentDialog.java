/*
 * Shows a code with its area label in a full-screen DialogFragment with no title, taking both
 * values from the arguments Bundle that newInstance builds. A long press on the text copies only
 * the code to the clipboard, and a tap on the layout view closes the fragment. Views are bound in
 * onCreateView and unbound in onDestroyView, so mTvCode holds a view only between those two calls.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zenvafen.colorfruit.R;

public class PresentDialog extends DialogFragment {
    @Bind(R.id.tvCode)
    TextView mTvCode;

    /**
     * code and area are kept in the arguments Bundle so they survive fragment re-creation. The
     * keys must match the ones read in onCreateView and onLongClick.
     */
    public static PresentDialog newInstance(String code, String area) {
        PresentDialog presentDialog = new PresentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("presentCode", code);
        bundle.putString("aera", area);
        presentDialog.setArguments(bundle);
        return presentDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_present, container);
        // requestWindowFeature must run before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = this.getDialog().getWindow().getAttributes();
        // Width and height are both MATCH_PARENT, so the window fills the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getDialog().getWindow().setAttributes(lp);
        ButterKnife.bind(this, view);
        String code = getArguments().getString("presentCode");
        String area = getArguments().getString("aera");
        // The text is the area, a full-width colon, then the code: area "A" and code "123" give
        // "A：123". A missing key shows the word null in its place.
        mTvCode.setText(area + "：" + code);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed leaves mTvCode null.
        ButterKnife.unbind(this);
    }

    @OnLongClick(R.id.tvCode)
    public boolean onLongClick() {
        // Only the code is copied, not the area label; the clip is labelled "code".
        String code = getArguments().getString("presentCode");
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("code", code));
        Toast.makeText(getActivity(), "已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @OnClick(R.id.layout)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout:
                // Closes the fragment, so its onDestroyView then unbinds the view.
                dismiss();
                break;
        }
    }
}
