/*
 * Shows the invite-friends screen: a list of friends from the server, under a header built from
 * the cached profile in app.myData. loadData builds the list, then the header, then posts the
 * first loadFriends call. Pull-to-refresh calls loadFriends again. The header areas open other
 * screens or dialogs: three open FriendDataActivity on its first tab, one opens FriendActivity,
 * the award text opens FriendsRewardActivity, and the share and QR areas open dialogs. Each load
 * replaces the whole friends list; there is no paging.
 */
package com.zenvafen.colorfruit.ui.myself;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.RelationshipFriendAdapter;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.RelationshipFriends;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.ui.BaseActivity;
import com.zenvafen.colorfruit.ui.dialog.QuickMarkDialog;
import com.zenvafen.colorfruit.ui.dialog.ShareDialog;
import com.zenvafen.colorfruit.ui.views.HeadBar;
import com.zenvafen.colorfruit.ui.views.MyLinerLayoutManager;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.PageJumper;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FriendInviteActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.ultimaterecyclerview)
    UltimateRecyclerView ultimateRecyclerView;
    RelationshipFriendAdapter adapter;
    /**
     * Holds the rows shown in the list. Each successful load clears it and fills it again.
     */
    ArrayList<RelationshipFriends> friends = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_myself_invite);
    }

    @Override
    protected void loadData() {
        setupRecyclerView();
        addHeaderView();
        // The first load is posted, so it runs after loadData has finished installing the adapter
        // and the header.
        ultimateRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadFriends();
            }
        });
    }

    @Override
    protected void initHeader() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendInviteActivity.this.finish();
            }
        });
        headbar.initTitle("邀请好友");
    }

    private void setupRecyclerView() {
        ultimateRecyclerView.setHasFixedSize(true);
        MyLinerLayoutManager layoutManager = new MyLinerLayoutManager(this, ultimateRecyclerView);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ultimateRecyclerView.setLayoutManager(layoutManager);
        adapter = new RelationshipFriendAdapter(this);
        ultimateRecyclerView.setAdapter(adapter);
        // A refresh repeats the same single request. There is no page state to reset here.
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFriends();
            }
        });
    }

    /**
     * Inflates the header against the inner RecyclerView without attaching it, and installs it as
     * the list header. Everything after that depends on app.myData. When it is null, the header
     * keeps its layout defaults and none of its click listeners are set.
     */
    private void addHeaderView() {
        View header = LayoutInflater.from(this)
                .inflate(R.layout.activity_myself_invite_head,
                        ultimateRecyclerView.mRecyclerView, false);
        ultimateRecyclerView.setNormalHeader(header);
        // Declared final so the banner listener can read the banner type and URL from it when the
        // banner is tapped.
        final MyData myData = app.myData;
        if (myData != null) {
            header.findViewById(R.id.layout_friend_data).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(FriendActivity.class);
                }
            });
            TextView fruitNumberText = (TextView) header.findViewById(R.id.tv_fruit_number);
            fruitNumberText.setText(StringUtils.nullToEmpty(myData.getRelationship_info().getIncome() + ""));
            TextView seedNumberText = (TextView) header.findViewById(R.id.tv_seed_number);
            seedNumberText.setText(StringUtils.nullToEmpty(myData.getRelationship_info().getIncome_seed() + ""));
            ImageView bannerImage = (ImageView) header.findViewById(R.id.iv_banner);
            RoundImageView headPortrait = (RoundImageView) header.findViewById(R.id.iv_head_portrait);
            TextView headName = (TextView) header.findViewById(R.id.iv_head_name);
            TextView headId = (TextView) header.findViewById(R.id.iv_head_id);
            // The banner shows a placeholder while it loads and is cropped to fill its view. A tap
            // lets PageJumper pick the destination from the banner's type and URL.
            Glide.with(this).load(myData.getAd_bannerurl().getFriend_banner_img()).placeholder(R.mipmap.bg_banner).centerCrop().into(bannerImage);
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageJumper.jumpByType(FriendInviteActivity.this, myData.getAd_bannerurl().getFriend_banner_type(), myData.getAd_bannerurl().getFriend_banner_url());
                }
            });
            headName.setText(myData.getMember_info().getName());
            headId.setText("星光ID:"+myData.getMember_info().getMember_id());
            // The avatar shows the default icon both while it loads and when loading fails.
            // dontAnimate turns off Glide's transition.
            Glide.with(this).load(
                    myData.getMember_info().getAvatar())
                    .error(R.mipmap.icon_default)
                    .placeholder(R.mipmap.icon_default)
                    .dontAnimate().centerCrop().into(headPortrait);
            // This area and the two income areas below all open FriendDataActivity with "current"
            // 0, which that screen reads as the first friend level.
            header.findViewById(R.id.layout_personal_data).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(FriendInviteActivity.this, FriendDataActivity.class);
                    intent.putExtra("current",0);
                    startActivity(intent);
                }
            });
            header.findViewById(R.id.tv_award).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(FriendInviteActivity.this, FriendsRewardActivity.class));
                }
            });
            header.findViewById(R.id.layout_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes no content object, only the SHARE_TYPE_2 mode.
                    new ShareDialog(FriendInviteActivity.this, null, ShareDialog.SHARE_TYPE_2);

                }
            });
            header.findViewById(R.id.layout_quick_mark).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads app.myData again when tapped instead of using the captured copy, and
                    // skips the QR dialog if the profile is now null.
                    MyData myData = app.myData;
                    if (myData != null) {
                        new QuickMarkDialog(FriendInviteActivity.this, myData.getMember_createQrcode().getQrcode());
                    }
                }
            });
            header.findViewById(R.id.layout_fruit_number).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(FriendInviteActivity.this, FriendDataActivity.class);
                    intent.putExtra("current",0);
                    startActivity(intent);
                }
            });
            header.findViewById(R.id.layout_seed_number).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(FriendInviteActivity.this, FriendDataActivity.class);
                    intent.putExtra("current",0);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows the refresh indicator, then asks ApiClient.getFriends with the fixed arguments 5 and
     * 1.
     */
    private void loadFriends() {
        ultimateRecyclerView.setRefreshing(true);
        ApiClient.getInstance().getFriends(this, new EmptyCallback() {
            @Override
            public void onStart() {
                // The indicator is switched off as soon as the request starts, not when it
                // completes.
                ultimateRecyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result.toString());
                JSONObject data = jsonObject.getJSONObject("item");
                JSONArray array = data.getJSONArray("relationship_friends");
                // For a non-empty array the rows are replaced instead of appended, so repeated
                // refreshes do not stack rows.
                if (!StringUtils.isEmpty(array.toString())) {
                    List<RelationshipFriends> tmpFriends = JsonUtil.parseList(array.toJSONString(), RelationshipFriends.class);
                    friends.clear();
                    friends.addAll(tmpFriends);
                    adapter.setFriends(friends);
                }
            }
        }, 5, 1);
    }
}
