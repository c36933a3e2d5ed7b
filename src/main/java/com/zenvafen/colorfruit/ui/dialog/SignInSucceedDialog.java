/*
 * Inflates the check-in result layout into a full-width dialog, fills in the two reward counts and
 * shows itself at once, so constructing it is enough to display it.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;

/**
 * Shown after a successful check-in with the fruit (credit) and seeds it earned. Like GetDialog it
 * shows itself from the constructor and closes via bt_yes.
 */
public class SignInSucceedDialog extends Dialog {

    public SignInSucceedDialog(Context context, String credit, String seed) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_signin_succeed);
        setCanceledOnTouchOutside(false);
        // The back key still closes it, even though a touch outside does not.
        setCancelable(true);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        // Widens the window to the screen width. The attributes are read, changed and written
        // back, because the change only takes effect once they are set on the window again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        ((TextView) findViewById(R.id.tv_credit)).setText("+" + credit + "果实");
        ((TextView) findViewById(R.id.tv_seed)).setText("+" + seed + "种子");
        findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }
}
