/*
 * Shows the signed-in member's profile page: name, member id, login time, region and avatar from
 * the shared app.myData. It also shows a single row of recently played games read from local
 * storage, plus honor tags in a flow layout. loadData copies app.myData into myData, fills the
 * header views, and then calls initGameList and addHonorTags, which both read myData. Tapping a
 * game icon opens WebGameActivity with that game's url, icon and name.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.RecentGameBean;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.databases.RecentGameBusiness;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.ui.views.XCFlowLayout;

import java.util.List;

/**
 * 个人主页界面
 */
public class MySelfDataActivity extends BaseActivity {
    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.flowlayout)
    XCFlowLayout flowlayout;

    @Bind(R.id.tv_game_null)
    TextView tv_game_null;

    @Bind(R.id.gridview_game)
    GridView gridViewGame;
    @Bind(R.id.layout_honor)
    LinearLayout layout_honor;

    @Bind(R.id.iv_head_portrait)
    RoundImageView ivHeadPortrait;
    @Bind(R.id.iv_head_name)
    TextView ivHeadName;
    @Bind(R.id.iv_head_id)
    TextView ivHeadId;

    @Bind(R.id.iv_head_location)
    TextView ivHeadLocation;

    @Bind(R.id.tv_date)
    TextView tvDate;

    /**
     * Recent games for this member. The same list object is handed to RecentGameAdapter.
     */
    List<RecentGameBean> list;
    MyData myData;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_myself_data);
    }

    @Override
    protected void loadData() {
        // Every line below dereferences myData and getMember_info() without a null check, so
        // app.myData must be set before this screen opens.
        myData = app.myData;

        ivHeadName.setText(myData.getMember_info().getName());
        ivHeadId.setText("彩果号:" + myData.getMember_info().getMember_id());
        tvDate.setText(myData.getMember_info().getLogin_time());

        // String concatenation turns a null province or city into the text "null" rather than
        // failing.
        ivHeadLocation.setText(myData.getMember_info().getProvince() + " " + myData.getMember_info().getCity());

        // icon_default is shown while the avatar loads and stays if the load fails.
        Glide.with(this).load(myData.getMember_info().getAvatar()).error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default).dontAnimate().centerCrop().into(ivHeadPortrait);

        initGameList();
        addHonorTags();

    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("个人主页");
    }

    /**
     * colorResIds and styleResIds are paired by index: one random pos picks both a tag's text
     * color and its background. The two arrays must stay the same length.
     */
    private int[] colorResIds = new int[]{R.color.red, R.color.green, R.color.blue};
    private int[] styleResIds = new int[]{R.drawable.label_style_red, R.drawable.label_style_green, R.drawable.label_style_blue};


    /**
     * 添加荣誉标签
     */
    private void addHonorTags() {
        flowlayout = (XCFlowLayout) findViewById(R.id.flowlayout);
        // One params object is shared by every tag. Its 5-unit margins, like the padding below,
        // are raw pixels, not dp.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        // An empty honor list adds no tags, so the delayed resize sets the honor area height to 0.
        for (int i = 0; i < myData.getMember_info().getHonor().size(); i++) {
            // pos is the random value times 3, truncated, so it is always 0, 1 or 2. For example,
            // 0.7 × 3 = 2.1 gives 2, the third color and style.
            int pos = (int) (Math.random() * colorResIds.length);
            TextView tv = new TextView(this);
            tv.setText(myData.getMember_info().getHonor().get(i));
            tv.setPadding(5, 2, 5, 2);
            tv.setTextColor(getResources().getColor(colorResIds[pos]));
            tv.setBackgroundDrawable(getResources().getDrawable(styleResIds[pos]));


            flowlayout.addView(tv, lp);
        }

        // 延迟到标签布局之后，按流式布局的行数设置荣誉区域的高度
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast requires layout_honor to sit inside a LinearLayout. Otherwise this
                // throws a ClassCastException when the runnable fires.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_honor.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Height is the size of getAllChildViews() times 35 dp. For example, 3 at density
                // 2.0 gives 3 × 70 = 210 px. The flow layout becomes visible only after this
                // resize.
                lp.height = flowlayout.getAllChildViews().size() * dpToPx(MySelfDataActivity.this, 35);
                layout_honor.setLayoutParams(lp);
                flowlayout.setVisibility(View.VISIBLE);
            }
        }, 100);


    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
     * example, 35 dp at density 1.5 gives 52.5 + 0.5 = 53.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * 按最近游戏数量动态计算 GridView 宽度，无数据时显示空提示
     */

    private void initGameList() {

        // The numeric member id is turned into a string by concatenation, because findByUser takes
        // the user key as text.
        list = RecentGameBusiness.getInstance(this).findByUser(myData.getMember_info().getMember_id() + "");

        int size = list.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Each game gets 44 dp of grid width against a 40 dp column. For example, 3 games at
        // density 2.0 give allWidth 264 px and itemWidth 80 px.
        int allWidth = (int) (44 * size * density);
        int itemWidth = (int) (40 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridViewGame.setLayoutParams(params);
        gridViewGame.setColumnWidth(itemWidth);
        gridViewGame.setStretchMode(GridView.NO_STRETCH);
        // One column per game keeps all games in a single row. NO_STRETCH stops the columns
        // growing past itemWidth.
        gridViewGame.setNumColumns(size);
        // A transparent selector hides the default press highlight on grid items.
        gridViewGame.setSelector(new ColorDrawable(Color.TRANSPARENT));
        if (size == 0) {
            tv_game_null.setVisibility(View.VISIBLE);
            gridViewGame.setVisibility(View.GONE);
        } else {
            gridViewGame.setVisibility(View.VISIBLE);
            tv_game_null.setVisibility(View.GONE);
            RecentGameAdapter adapter = new RecentGameAdapter(getApplicationContext(), list, 1);
            gridViewGame.setAdapter(adapter);
        }

    }

    /**
     * Non-static inner class, so its click handler can call the activity's openActivityWithExtras.
     */
    public class RecentGameAdapter extends BaseAdapter {

        List<RecentGameBean> lists;
        Context context;
        int displayMode;

        public RecentGameAdapter(Context context, List<RecentGameBean> list, int displayMode) {
            this.lists = list;
            this.context = context;
            this.displayMode = displayMode;
        }

        public int getCount() {
            return lists.size();
        }

        public Object getItem(int position) {
            return lists.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {


            // Each call inflates a fresh item view from activity_myself_data_item; convertView is
            // not used.
            final RecentGameBean game = lists.get(position);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View layout = inflater.inflate(R.layout.activity_myself_data_item, null);
            RoundImageView imageView = (RoundImageView) layout.findViewById(R.id.iv_game);
            Glide.with(this.context).load(game.getIcon()).error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default).dontAnimate().centerCrop().into(imageView);
            // game is captured per position, so each icon opens its own game.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", game.getUrl());
                    bundle.putString("icon", game.getIcon());
                    bundle.putString("name", game.getName());
                    openActivityWithExtras(WebGameActivity.class, bundle);
                }
            });
            return layout;
        }
    }
}
