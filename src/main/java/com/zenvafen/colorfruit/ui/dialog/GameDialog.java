/*
 * Shows a full-screen end-of-game dialog whose text rows and buttons come from a URL-encoded JSON
 * string. The constructor sets the layout and binds the views through setupWindow, lets
 * fillContent decode the JSON into up to three rows and one or two buttons, then shows the dialog.
 * Each button passes its own JSON object to handleButtonAction, which uses callback and url to
 * open a share dialog, start an activity, post a message to the caller's Handler, or just dismiss.
 * numId is read in fillContent and later sent with the share message.
 */
package com.zenvafen.colorfruit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.ShareBean;
import com.zenvafen.colorfruit.bean.ShareEnum;
import com.zenvafen.colorfruit.ui.myself.MyFruitActivity;
import com.zenvafen.colorfruit.ui.myself.PerfectUserDataActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

/*
 * description:   游戏完成界面的通用界面
 */
public class GameDialog extends Dialog {
    /**
     * These fields are set by ButterKnife.bind in setupWindow and nulled again by
     * ButterKnife.unbind in dismiss. After dismiss they read as null.
     */
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_content1)
    TextView tvContent1;
    @Bind(R.id.iv_content1_icon)
    ImageView ivContent1Icon;
    @Bind(R.id.layout_content1)
    LinearLayout layoutContent1;
    @Bind(R.id.tv_content2)
    TextView tvContent2;
    @Bind(R.id.iv_content2_icon)
    ImageView ivContent2Icon;
    @Bind(R.id.layout_content2)
    LinearLayout layoutContent2;
    @Bind(R.id.tv_content3)
    TextView tvContent3;
    @Bind(R.id.layout_content3)
    LinearLayout layoutContent3;
    @Bind(R.id.bt_1)
    Button bt1;
    @Bind(R.id.bt_2)
    Button bt2;
    @Bind(R.id.bt_3)
    Button bt3;
    /**
     * 上一次按钮点击的时间
     */
    protected long lastClickTime;

    ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Used in handleButtonAction to start activities and to build the share dialog.
     */
    Context context;
    /**
     * The raw URL-encoded JSON text; fillContent decodes it once.
     */
    String json;
    Handler handler; //操作消息
    /**
     * Set from the numid key in fillContent. If that key is missing it is null, and message 3 then
     * carries null.
     */
    String numId;


    /**
     * Builds, fills and shows the dialog straight away. The handler gets message 0 for "play
     * again", message 1 for close, leitai and duoren, and message 3 with the numid on share.
     */
    public GameDialog(Context context, Handler handler, String json) {
        super(context, R.style.custom_dialog_style);
        this.context = context;
        this.json = json;
        this.handler = handler;
        // The layout must be set before setupWindow, because ButterKnife.bind looks up the views
        // in it.
        setContentView(R.layout.dialog_game);
        // A touch outside does not close the dialog, but the back key does. Closing by back key
        // sends no handler message, since dismiss posts nothing.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        //设置窗口宽高
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);

        // Binding has to happen before fillContent, which writes to the bound views.
        setupWindow(context);//设置窗口类
        fillContent();
        // The dialog shows itself, so callers only need to construct it.
        show();
    }

    /**
     * 填充内容
     */
    private void fillContent() {
        try {

            // The text is URL-decoded as UTF-8 before parsing, so for example %7B becomes {. Only
            // UnsupportedEncodingException is caught here. A parse error, or a missing buttons
            // array, propagates out of the constructor.
            JSONObject object = JSONObject.parseObject(URLDecoder.decode(json.toString(), "UTF-8"));
            final JSONArray buttons = object.getJSONArray("buttons");
            // One button goes in the middle slot bt2, and two buttons go in the outer slots bt1
            // and bt3. Any other count leaves all three buttons as the layout sets them.
            if (buttons.size() == 1) {
                bt2.setVisibility(View.VISIBLE);
                bt2.setText(buttons.getJSONObject(0).get("name").toString());
                bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // buttons is final, so each listener reads its own element when it is
                        // clicked.
                        handleButtonAction(buttons.getJSONObject(0));

                    }
                });
            } else if (buttons.size() == 2) {
                bt1.setVisibility(View.VISIBLE);
                bt1.setText(buttons.getJSONObject(0).get("name").toString());
                bt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleButtonAction(buttons.getJSONObject(0));

                    }
                });

                bt3.setVisibility(View.VISIBLE);
                bt3.setText(buttons.getJSONObject(1).get("name").toString());
                bt3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleButtonAction(buttons.getJSONObject(1));

                    }
                });
            }

            Boolean isBest=false;
            String info = object.getString("info");
            String leiScore=object.getString("lei_score");
            numId=object.getString("numid");
            String score = object.getString("score");
            String rank = object.getString("rank");
            String credit = object.getString("credit");
            // getBooleanValue gives false when isbest is absent.
            isBest = object.getBooleanValue("isbest");

            // Row 1 prefers rank over info: rank "3" with info "done" shows "3". If both are
            // empty, row 1 keeps its layout visibility.
            if (!TextUtils.isEmpty(rank)) {
                layoutContent1.setVisibility(View.VISIBLE);
                tvContent1.setText(rank);
            } else if (!TextUtils.isEmpty(info)) {
                layoutContent1.setVisibility(View.VISIBLE);
                tvContent1.setText(info);
            }

            if (!TextUtils.isEmpty(score)) {
                layoutContent2.setVisibility(View.VISIBLE);
                tvContent2.setText(score);
                // The seal image goes on the row 1 icon. It is set only when isbest is true and
                // the score row is shown.
                if (isBest) {
                    ivContent1Icon.setImageResource(R.mipmap.dl_game_iv_seal);
                }
            }


            // Row 3 prefers credit over lei_score, in the same pattern as row 1.
            if (!TextUtils.isEmpty(credit)) {
                layoutContent3.setVisibility(View.VISIBLE);
                tvContent3.setText(credit);
            } else if (!TextUtils.isEmpty(leiScore)) {
                layoutContent3.setVisibility(View.VISIBLE);
                tvContent3.setText(leiScore);
            }
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not reached with
            // the UTF-8 name used above.
            e.printStackTrace();
        }
    }

    /**
     * Checks callback by substring in the order share, again, goto; a callback with none of them
     * just dismisses. Both url and callback keys must be present, because toString is called on
     * each value.
     */
    private void handleButtonAction(JSONObject object) {


        String url = object.get("url").toString();
        String callback = object.get("callback").toString();

        // The test is contains, not equals, so a callback such as "shareagain" is handled as
        // share, because share is tested first.
        if (callback.contains("share")) {
            ArrayList<ShareBean> shareBeans = new ArrayList<ShareBean>();
            try {
                // Only the title is URL-decoded; link and icon reach ShareBean as they are. Both
                // entries use the same title as title and text.
                String title = URLDecoder.decode(object.getString("title"), "UTF-8");
                shareBeans.add(new ShareBean(ShareEnum.WX, "微信好友", title, title, object.getString("link"), R.mipmap.dl_wx, object.getString("icon")));
                shareBeans.add(new ShareBean(ShareEnum.WXCIRCLE, "微信朋友圈", title, title, object.getString("link"), R.mipmap.dl_pyq, object.getString("icon")));
                // This dialog is not dismissed when sharing, so it stays open under the share
                // dialog.
                new ShareDialog(context, shareBeans, ShareDialog.SHARE_TYPE_PRESET);
                // hands the game's numid to the screen, which asks the share credit for it
                handler.obtainMessage(3, numId).sendToTarget();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (callback.contains("again")) {
            //在来一次方法中调用再玩一次方法
            handler.sendEmptyMessage(0);
            // Unlike share, the again branch posts message 0 and then closes this dialog.
            dismiss();
        } else if (callback.contains("goto")) {
            //再控制跳转方式

            if (url.equals("#/account/finishinfo")) {
                // The two account screens are matched exactly, and starting either one leaves this
                // dialog open. startActivity without FLAG_ACTIVITY_NEW_TASK needs context to be an
                // Activity.
                context.startActivity(new Intent(context, PerfectUserDataActivity.class));
            } else if (url.equals("#/account/myfruit")) {
                context.startActivity(new Intent(context, MyFruitActivity.class));
            } else if (url.equals("#/race")) {
                // #/race only closes the dialog and posts no message.
                dismiss();
            } else if (url.contains("leitai")) {
                //调用擂台比赛的方法
                handler.sendEmptyMessage(1);
                // leitai and duoren are matched anywhere in url. Both send message 1, the same
                // message as the close icon, so the handler cannot tell these three apart. A goto
                // url that matches none of the cases leaves the dialog open.
                dismiss();
            } else if (url.contains("duoren")) {
                //调用多人比赛的方法
                handler.sendEmptyMessage(1);
                dismiss();

            }


        } else {
            // Any callback without share, again or goto closes the dialog and posts nothing.
            dismiss();
        }

    }


    private void setupWindow(Context context) {
        // Binding comes first, so any code that reads the bound fields must run after it. The
        // method then sets the animation and applies the same full-screen size and zero padding as
        // the constructor.
        ButterKnife.bind(this);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口宽高
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_close})
    public void onClick(View v) {
        // A second tap within 500 ms of the last accepted one is dropped.
        if (isDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.iv_close:
                // dismiss runs first and unbinds the views. Message 1 then tells the caller the
                // dialog was closed.
                dismiss();
                handler.sendEmptyMessage(1);
                break;
        }
    }

    /**
     * Unbinding happens on every dismiss call, including a back-key cancel, before the isShowing
     * check. The check stops super.dismiss from running when the dialog is not showing.
     */
    @Override
    public void dismiss() {
        ButterKnife.unbind(this);
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 检查是否为快速点击
     */
    public boolean isDoubleClick() {
        // Returns true only when the last accepted click was 1 to 499 ms ago. Example: clicks at
        // 1000 and 1300 ms give a gap of 300, so the second is dropped and lastClickTime stays
        // 1000. A click at 1600 gives a gap of 600 and is accepted. A gap of 0, or a clock that
        // moved backwards, counts as a new click.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }
}
