/*
 * Shows the about screen. Tapping the text opens a rules page in WebLinkActivity, and a long press
 * on the background image shows the app name, version name and channel. The back image in the
 * header closes the screen.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.util.ApkInstaller;

/**
 * 系统设置关于
 */
public class AboutActivity extends BaseActivity {
    @Bind(R.id.headbar)
    HeadBar headbar;

    @Bind(R.id.tv_about)
    TextView tv_about;

    @Bind(R.id.iv_bg)
    ImageView iv_bg;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void loadData() {
        // The page address goes to WebLinkActivity as the "url" extra, which is the key that
        // activity has to read.
        tv_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("url", "http://res.example/apppages/rule.html");
                intent.setClass(AboutActivity.this, WebLinkActivity.class);
                startActivity(intent);
            }
        });

        iv_bg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Shows the three values on separate lines, in the order name, version, channel.
                showToast(ApkInstaller.getAppName(AboutActivity.this)+"\n"+ApkInstaller.getVersionName(AboutActivity.this)+"\n"+ApkInstaller.getChannel(AboutActivity.this));
                // Returning false leaves the long press unconsumed, so the view's own long-click
                // handling still runs after the toast.
                return false;
            }
        });
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });
        headbar.initTitle("关于彩果");
    }


}
