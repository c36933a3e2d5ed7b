/*
 * Fetches the current competitions and rebuilds llRoot's cards from the response. loadGames
 * brackets the request with Toggle events. On success, renderGames parses the now-game and phone
 * bill lists and copies each phone bill's raw "rank" object into its bean. It then clears the old
 * cards and calls addGameItem once per card. addGameItem fills one shared card layout from
 * whichever of its three beans is non-null, and each card's links and tvLook button open other
 * activities with extras built from that bean. buildRankText formats the rank line used by all
 * three card kinds.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.NowGameBean;
import com.zenvafen.colorfruit.bean.PhoneBillBean;
import com.zenvafen.colorfruit.bean.ThousandPlayBean;
import com.zenvafen.colorfruit.bean.TopUserBean;
import com.zenvafen.colorfruit.event.Toggle;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.ui.SimpleFragment;
import com.zenvafen.colorfruit.ui.activity.GameHistoryActivity;
import com.zenvafen.colorfruit.ui.activity.GameRankActivity;
import com.zenvafen.colorfruit.ui.activity.PhoneBillActivity;
import com.zenvafen.colorfruit.ui.activity.ThounsandRuleActivity;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.ClickableLinkSpan;
import com.zenvafen.colorfruit.util.GameUrlBuilder;
import com.zenvafen.colorfruit.util.JsonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current competitions as cards in llRoot, in a fixed order: one phone bill card (none
 * for an empty list), then every thousand-play entry held by the application, then each game
 * from the now-game response.
 */
public class CompetitionListFragment extends SimpleFragment {


    /**
     * Container for the cards; the generated ViewBinder sets it on bind and nulls it on unbind,
     * which the success callback checks before rendering.
     */
    @Bind(R.id.llRoot)
    LinearLayout llRoot;

    private List<PhoneBillBean> phoneBillList = new ArrayList<>();

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; the view is returned, not attached
        // here.
        return inflater.inflate(R.layout.fragment_game_list, container, false);
    }


    @Override
    protected void loadData() {
        loadGames();
    }

    public void loadGames() {
        // Toggle(true) goes out before the request, and the callback's onFinish posts the matching
        // Toggle(false).
        EventBus.getDefault().post(new Toggle(true));
        ApiClient.getInstance().getNowGame(activity, new EmptyCallback() {
            @Override
            public void onSuccess(String response) {
                if (llRoot == null) return;   // views already unbound
                renderGames(JSONObject.parseObject(response));
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new Toggle(false));
            }
        });
    }


    /**
     * Receives the tvHistory click forwarded by the ViewBinder's debounced listener; any other id
     * falls through the switch and does nothing.
     */
    @Override
    @OnClick(R.id.tvHistory)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvHistory:
                openActivity(GameHistoryActivity.class);
                break;
        }
    }

    /**
     * Expects an "item" object holding the "schedule_nowGame" and "phonebill_listnow" arrays. Both
     * are parsed into beans before any view is touched, so a parse failure leaves the old cards in
     * place.
     */
    private void renderGames(JSONObject json) {
        json = json.getJSONObject("item");
        JSONArray nowGameJArr = json.getJSONArray("schedule_nowGame");
        // The raw array is kept next to the parsed beans so each entry's "rank" object can be read.
        JSONArray phoneBillJArr = json.getJSONArray("phonebill_listnow");
        List<NowGameBean> nowGameList = JsonUtil.parseList(nowGameJArr.toJSONString(), NowGameBean.class);
        List<PhoneBillBean> phoneBills = JsonUtil.parseList(phoneBillJArr.toJSONString(), PhoneBillBean.class);
        // The raw array and the parsed list share the index i, which pairs them as long as
        // parseList keeps element order. For an entry whose "rank" holds data {item: [...], info:
        // {...}}, item becomes the bean's rank list and info its own rank object. Entries without
        // "rank" keep whatever the parse gave them.
        for (int i = 0; i < phoneBills.size(); i++) {
            JSONObject rank = phoneBillJArr.getJSONObject(i).getJSONObject("rank");
            if (rank != null) {
                JSONObject data = rank.getJSONObject("data");
                List<TopUserBean> userList = JsonUtil.parseList(data.getJSONArray("item").toString(), TopUserBean.class);
                phoneBills.get(i).setRankList(userList);
                phoneBills.get(i).setMyrankObj(data.getJSONObject("info"));
            }
        }
        // keep only the first child
        for (int i = llRoot.getChildCount() - 1; i >= 1; i--) {
            llRoot.removeViewAt(i);
        }
        // Only the first phone bill entry becomes a card. An empty list gives no phone bill card.
        if (!phoneBills.isEmpty())
            addGameItem(null, phoneBills.get(0), null);
        // Thousand-play entries do not come from this response. They come from the list held on
        // BaseApplication, so these cards show whatever that shared list holds at render time, and
        // an empty list adds none.
        List<ThousandPlayBean> thousandPlayList = ((BaseApplication) activity.getApplication()).thousandPlayList;
        for (ThousandPlayBean item : thousandPlayList) {
            addGameItem(null, null, item);
        }
        for (final NowGameBean item : nowGameList) {
            addGameItem(item, null, null);
        }
    }


    /**
     * Every call here passes exactly one non-null bean, and only that branch fills the freshly
     * inflated card. All three branches write the same views: icon, status line, up to three
     * ranked users, name and the tvLook handler. If more than one bean were given, later branches
     * would overwrite earlier ones.
     */
    private void addGameItem(final NowGameBean bean, final PhoneBillBean phoneBill, final ThousandPlayBean thousandPlay) {
        // Inflated against llRoot for layout parameters, but attached only at the end, after every
        // view is filled.
        View itemView = getLayoutInflater(null).inflate(R.layout.item_competition_list, llRoot, false);
        TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
        TextView tvLook = (TextView) itemView.findViewById(R.id.tvLook);
        TextView tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        TextView tvNumber = (TextView) itemView.findViewById(R.id.tvNumber);
        // Slots for the top three users; each branch below fills them in list order, starting at
        // index 0.
        TextView[] tvNames = new TextView[]{
                (TextView) itemView.findViewById(R.id.tvName1),
                (TextView) itemView.findViewById(R.id.tvName2),
                (TextView) itemView.findViewById(R.id.tvName3)
        };
        TextView[] tvScores = new TextView[]{
                (TextView) itemView.findViewById(R.id.tvScore1),
                (TextView) itemView.findViewById(R.id.tvScore2),
                (TextView) itemView.findViewById(R.id.tvScore3)
        };
        RoundImageView ivAvatar = (RoundImageView) itemView.findViewById(R.id.ivAvatar);
        RoundImageView[] srcAvatars = new RoundImageView[]{
                (RoundImageView) itemView.findViewById(R.id.ivAvatar1),
                (RoundImageView) itemView.findViewById(R.id.ivAvatar2),
                (RoundImageView) itemView.findViewById(R.id.ivAvatar3)
        };
        if (bean != null) {
            Glide.with(activity).load(bean.getIcon()).centerCrop().error(R.mipmap.icon_default)
                    .placeholder(R.mipmap.icon_default).into(ivAvatar);
            // A positive rank shows rank and expected reward; zero or below shows the join prompt
            // with a clickable link instead.
            int rank = bean.getRank();
            if (rank > 0) {
                tvStatus.setText(buildRankText(rank, bean.getCredit(), bean.getSeed()));
            } else {
                final SpannableStringBuilder sp =
                        new SpannableStringBuilder("您还未参与该游戏，立即参与 > ");
                ClickableLinkSpan spannable = new ClickableLinkSpan(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String url = GameUrlBuilder.buildGameUrl(bean);
                        Bundle extras = new Bundle();
                        extras.putString("url", url);
                        extras.putString("name", bean.getGame_name());
                        extras.putString("icon", bean.getIcon());
                        openActivityWithExtras(WebGameActivity.class, extras);
                    }
                });
                // Offsets 9 to 14 cover the five characters after the full-width comma, so only
                // that part of the prompt is blue and clickable; changing the prompt text means
                // moving these offsets too.
                sp.setSpan(spannable, 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStatus.setText(sp);
                // LinkMovementMethod routes taps inside the text to the clickable span; without it
                // the link would not respond.
                tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // i counts filled slots across the game's ranked users; a null list leaves all three
            // slots at the layout defaults.
            int i = 0;
            if (bean.getItem() != null) {
                for (TopUserBean item : bean.getItem()) {
                    tvNames[i].setText(item.getName());
                    tvScores[i].setText(item.getScore() + "分");
                    Glide.with(activity).load(item.getHeadimgurl())
                            .error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default)
                            .centerCrop().into(srcAvatars[i]);
                    i++;
                }
            }
            tvName.setText(bean.getGame_name());
            tvNumber.setText(bean.getNum() + "人正在参赛");
            // tvLook opens GameRankActivity with the game's num_id, the same game URL the join
            // link builds, and its reward type.
            tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getNum_id());
                    bundle.putString("url", GameUrlBuilder.buildGameUrl(bean));
                    bundle.putString("rewardtype", bean.getType());
                    openActivityWithExtras(GameRankActivity.class, bundle);
                }
            });
        }
        if (thousandPlay != null) {
            Glide.with(activity).load(thousandPlay.getIcon()).error(R.mipmap.icon_default)
                    .placeholder(R.mipmap.icon_default).centerCrop().into(ivAvatar);
            // A missing own-rank object counts as rank 0 and shows the join prompt, so the
            // getMyRank() calls in the rank branch run only when it is non-null.
            int rank = thousandPlay.getMyRank() == null ? 0 : thousandPlay.getMyRank().getRank();
            if (rank > 0) {
                tvStatus.setText(buildRankText(rank, thousandPlay.getMyRank().getCredit(), thousandPlay.getMyRank().getSeed()));
            } else {
                final SpannableStringBuilder sp =
                        new SpannableStringBuilder("您还未参与该游戏，立即参与 > ");
                ClickableLinkSpan spannable = new ClickableLinkSpan(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Bundle extras = new Bundle();
                        extras.putParcelable("bean", thousandPlay);
                        // The whole bean is passed as a Parcelable, so the rule screen receives
                        // all of its fields rather than selected strings.
                        openActivityWithExtras(ThounsandRuleActivity.class, extras);
                    }
                });
                sp.setSpan(spannable, 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStatus.setText(sp);
                tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (thousandPlay.getRankMember() != null) {
                for (int i = 0; i < thousandPlay.getRankMember().size(); i++) {
                    TopUserBean item = thousandPlay.getRankMember().get(i);
                    tvNames[i].setText(item.getName());
                    tvScores[i].setText(item.getScore() + "分");
                    Glide.with(activity).load(item.getHeadimgurl()).error(R.mipmap.icon_default)
                            .placeholder(R.mipmap.icon_default).centerCrop().into(srcAvatars[i]);
                }
            }
            tvName.setText(thousandPlay.getName());
            // Unlike the now-game card, this one tags the rank screen with type "qianyuan" and
            // passes id, start and end dates, icon and name instead of a URL.
            tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", thousandPlay.getId() + "");
                    bundle.putString("type", "qianyuan");
                    bundle.putString("dtStart", thousandPlay.getDt_start());
                    bundle.putString("endDate", thousandPlay.getDt_end());
                    bundle.putString("icon", thousandPlay.getIcon());
                    bundle.putString("name", thousandPlay.getName());
                    openActivityWithExtras(GameRankActivity.class, bundle);
                }
            });
        }
        if (phoneBill != null) {
            // Phone bill cards hide the participant count, and their icon and ranked-user avatars
            // load without the default placeholder or error image.
            tvNumber.setVisibility(View.GONE);
            Glide.with(activity)
                    .load(phoneBill.getIcon())
                    .centerCrop()
                    .into(ivAvatar);
            JSONObject myrankObj = phoneBill.getMyrankObj();
            // myrankObj is the "info" object copied in renderGames; null gives rank 0 and the join
            // prompt. Example: info {rank: 2, credit: 0, seed: 30} yields "当前排名：2  预计奖励：30种子".
            int rank = myrankObj == null ? 0 : myrankObj.getInteger("rank");
            if (rank > 0) {
                tvStatus.setText(buildRankText(rank, myrankObj.getInteger("credit"), myrankObj.getInteger("seed")));
            } else {
                final SpannableStringBuilder sp =
                        new SpannableStringBuilder("您还未参与该游戏，立即参与>");
                ClickableLinkSpan spannable = new ClickableLinkSpan(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", phoneBill.getName());
                        bundle.putString("id", phoneBill.getId() + "");
                        openActivityWithExtras(PhoneBillActivity.class, bundle);
                    }
                });
                sp.setSpan(spannable, 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStatus.setText(sp);
                tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (phoneBill.getRankList() != null) {
                for (int i = 0; i < phoneBill.getRankList().size(); i++) {
                    TopUserBean item = phoneBill.getRankList().get(i);
                    tvNames[i].setText(item.getName());
                    tvScores[i].setText(item.getScore() + "分");
                    Glide.with(activity).load(item.getHeadimgurl())
                            .centerCrop().into(srcAvatars[i]);
                }
            }
            tvName.setText(phoneBill.getName());
            tvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", phoneBill.getId() + "");
                    bundle.putString("type", "phonebill");
                    openActivityWithExtras(GameRankActivity.class, bundle);
                }
            });
        }
        // Each card is appended after the existing children, so the order of the calls in
        // renderGames fixes the card order.
        llRoot.addView(itemView);
    }

    /**
     * Builds "当前排名：<rank>  预计奖励：<reward>". The reward is 无 when credit and seed are both 0, the
     * credit with 果实 when credit is positive, and otherwise the seed with 种子. Example: rank 3,
     * credit 50, seed 10 gives "当前排名：3  预计奖励：50果实", because credit wins; rank 3, credit 0, seed 10
     * ends in "10种子".
     */
    private String buildRankText(int rank, int credit, int seed) {
        StringBuilder sb = new StringBuilder();
        sb.append("当前排名：" + rank + "  ");
        sb.append("预计奖励：");
        if (credit == 0 && seed == 0) {
            sb.append("无");
        } else if (credit > 0) {
            sb.append(credit + "果实");
        } else {
            sb.append(seed + "种子");
        }
        return sb.toString();
    }

}
