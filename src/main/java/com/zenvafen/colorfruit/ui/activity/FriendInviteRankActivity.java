/*
 * Friend-invite ranking screen. It sets its layout and header only: the left image finishes the
 * activity and the title is set, while loadData does nothing.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;

import butterknife.Bind;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;

public class FriendInviteRankActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.actitivy_friendinvitetop);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initHeader(){
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("好友邀请排名");
    }
}
