/*
 * Lists ways to earn fruit, each as a tappable row. The first row opens a web page in
 * WebLinkActivity. The second and fourth rows post a ClassHolder naming a fragment class on the
 * default EventBus and close this screen, leaving the switch to that fragment to a subscriber. The
 * third row opens a sign-in dialog unless the shared user data says the user already checked in
 * today.
 */
package com.zenvafen.colorfruit.ui.exchange;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.dialog.SignInDialog;
import com.zenvafen.colorfruit.ui.fragment.CompetitionFragment;
import com.zenvafen.colorfruit.ui.fragment.TaskFragment;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class GetAwardActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_getaward);
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("果实获得");
    }

    @OnClick({R.id.layout_type1, R.id.layout_type2, R.id.layout_type3, R.id.layout_type4})
    @Override
    public void onClick(View view) {
        // Returns early when isFastClick reports true, on top of the binder's debouncing.
        if (isFastClick()) return;
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_type1:
                // The page address travels under the "url" extra, which WebLinkActivity reads.
                intent = new Intent();
                intent.putExtra("url", "http://h5.host.example/page?src=http://res2.host.example/event/fruit/index.html?app=android");
                intent.setClass(this, WebLinkActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_type2:
                ClassHolder classHolder = new ClassHolder();
                classHolder.targetClass = CompetitionFragment.class;
                // finish follows the post so this screen closes once the event has been handed to
                // the bus for the competition fragment.
                EventBus.getDefault().post(classHolder);
                finish();
                break;
            case R.id.layout_type3:
                MyData userData = app.myData;
                //获取当前登录用户的签到状态
                boolean isPunch = userData.getCheckin_ischeckin().isCheckin();
                // The check-in state comes from app.myData and its check-in object, both used here
                // without a null check. Constructing SignInDialog is the whole action; no
                // reference to it is kept.
                if (!isPunch) {
                    new SignInDialog(this);
                } else {
                    ToastUtil.showToast(this, "今日已签到");
                }
                break;
            case R.id.layout_type4:
                ClassHolder taskHolder = new ClassHolder();
                taskHolder.targetClass = TaskFragment.class;
                EventBus.getDefault().post(taskHolder);
                finish();
                break;
        }
    }
}
