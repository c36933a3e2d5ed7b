/*
 * Shows a new-user gift page of six option rows, each filled with a title from string resources
 * and a fixed action label. Tapping any row closes the page. Rows 4 to 6 first post a ClassHolder
 * naming a fragment class on the default EventBus, where subscribers to that event type receive
 * it.
 */
package com.zenvafen.colorfruit.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.fragment.CompetitionFragment;
import com.zenvafen.colorfruit.ui.fragment.ExchangeFragment;
import com.zenvafen.colorfruit.ui.fragment.MyselfFragment;
import com.zenvafen.colorfruit.ui.views.HeadBar;

import de.greenrobot.event.EventBus;

public class RookiePresentActivity extends BaseActivity{
    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.includeOpt1)
    LinearLayout includeOpt1;
    @Bind(R.id.includeOpt2)
    LinearLayout includeOpt2;
    @Bind(R.id.includeOpt3)
    LinearLayout includeOpt3;
    @Bind(R.id.includeOpt4)
    LinearLayout includeOpt4;
    @Bind(R.id.includeOpt5)
    LinearLayout includeOpt5;
    @Bind(R.id.includeOpt6)
    LinearLayout includeOpt6;

    @Override
    protected void setContentLayout() {
        // The layout must hold the headbar and all six includeOpt rows, since the binder requires
        // each of them.
        setContentView(R.layout.actitivy_rookie);
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("新人礼包");
    }

    @Override
    protected void loadData() {
        initOptions();
    }

    /**
     * 初始化每个选项的内容
     */
    private void initOptions(){
        // The three arrays are parallel: index i of the titles and labels belongs to row i, so
        // each needs six entries in the same order as the rows.
        LinearLayout[] optionlayouts = new LinearLayout[]{includeOpt1,includeOpt2,includeOpt3,includeOpt4,includeOpt5,includeOpt6};
        String[] optionstitle = new String[]{getString(R.string.rookieOpt1),getString(R.string.rookieOpt2),getString(R.string.rookieOpt3)
            ,getString(R.string.rookieOpt4),getString(R.string.rookieOpt5),getString(R.string.rookieOpt6)};
        // The third label is fixed progress text and is not computed from any data.
        String[] optionbtntxt = new String[]{"立即完成","立即签到","已完成1/30","立即参与","立即邀请","立即兑换"};
        for (int i=0;i<optionlayouts.length;i++){
            // Each included row must contain a tvName and a tvDo view; a row without them ends in
            // a null pointer here.
            TextView tvName = (TextView) optionlayouts[i].findViewById(R.id.tvName);
            tvName.setText(optionstitle[i]);
            TextView tvDo = (TextView) optionlayouts[i].findViewById(R.id.tvDo);
            tvDo.setText(optionbtntxt[i]);
        }
    }

    @OnClick({R.id.includeOpt1,R.id.includeOpt2,R.id.includeOpt3,R.id.includeOpt4,R.id.includeOpt5,R.id.includeOpt6})
    @Override
    public void onClick(View view) {
        // Options 1 to 3 set nothing and only close the activity. Options 4 to 6 set targetClass
        // before the holder is passed on.
        ClassHolder holder = new ClassHolder();
        switch (view.getId()){
            case R.id.includeOpt1:
                break;
            case R.id.includeOpt2:
                break;
            case R.id.includeOpt3:
                break;
            case R.id.includeOpt4:
                holder.targetClass = CompetitionFragment.class;
                EventBus.getDefault().post(holder);
                break;
            case R.id.includeOpt5:
                holder.targetClass = MyselfFragment.class;
                EventBus.getDefault().post(holder);
                break;
            case R.id.includeOpt6:
                holder.targetClass = ExchangeFragment.class;
                EventBus.getDefault().post(holder);
                break;
        }
        // finish runs for every option and comes after any post, so the event is sent before the
        // page closes.
        finish();
    }
}
