/*
 * Shows the competition rules: two tables of rank and reward rows, plus a join panel whose sign-in
 * and account buttons follow the server's check-in status. loadData starts the status request and
 * then fills both tables. fillRewardTables hides the join panel, and the status reply shows it
 * again if check-in or the phone number is still pending. Each reward string is restyled so its
 * amount is coloured and its unit word is drawn as an icon.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.event.Toggle;
import com.zenvafen.colorfruit.ui.SimpleFragment;
import com.zenvafen.colorfruit.ui.dialog.SignInDialog;
import com.zenvafen.colorfruit.ui.myself.PerfectUserDataActivity;
import com.zenvafen.colorfruit.ui.views.VerticalImageSpan;

import de.greenrobot.event.EventBus;

/** 规则说明Fragment */
public class CompetitionRuleFragment extends SimpleFragment {
	@Bind(R.id.tbSpeed) TableLayout tbSpeed;
	@Bind(R.id.tbNormal) TableLayout tbNormal;
	@Bind(R.id.llJoinContainer) LinearLayout llJoinContainer;
	@Bind(R.id.tvSign) TextView tvSign;
	@Bind(R.id.tvAccount) TextView tvAccount;
	@Bind(R.id.tv_check_msg) TextView tv_check_msg;
    @Bind(R.id.tv_check_msg0)TextView tv_check_msg0;

	/**
	 * Entry i is shown with speedRewards[i], so speedRewards needs at least as many entries as
	 * this array.
	 */
	private String rankLabels[] = {
			"第1名：",
			"第2-10名：",
			"第11-100名（排名尾号6）：",
			"第101-200名（排名尾号6）："
	};
	/**
	 * Paired by index with normalRewards in the same way.
	 */
	private String normalRankLabels[] = {
			"第1名：",
			"第2名：",
			"第3名：",
			"第4-10名：",
			"第11-50名：",
			"第51-300名（排名尾号6）：",
			"第301-1000名（排名尾号6）："
	};

	/**
	 * highlightRewardText relies on each string having 励 before the amount and 果实 or 种子 right
	 * after it.
	 */
	private String[] speedRewards = {
			"奖励10000果实（价值￥10）",
			"奖励2000果实（价值￥2）",
			"奖励1000种子（价值￥1）",
			"奖励500种子（价值￥0.5）"
	};

	private String[] normalRewards = {
			"奖励50000果实（价值￥50）",
			"奖励30000果实（价值￥30）",
			"奖励20000果实（价值￥20）",
			"奖励10000果实（价值￥10）",
			"奖励2000果实（价值￥2）",
			"奖励5000种子（价值￥5）",
			"奖励2000种子（价值￥2）"
	};

	@Override
	protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_game_rule, container, false);
	}

	/**
	 * The status request is only started here; fillRewardTables runs right after it, without
	 * waiting for the reply.
	 */
	@Override protected void loadData() {
         loadSignStatus();
		fillRewardTables();

	}

	@Override
	@OnClick({R.id.tvSign, R.id.tvAccount})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvSign:
				new SignInDialog(activity).show();
				break;
			case R.id.tvAccount:
				openActivity(PerfectUserDataActivity.class);
				break;
		}
	}

	private void fillRewardTables() {
		llJoinContainer.setVisibility(View.GONE);

		for(int i=0;i<rankLabels.length;i++){
			// The table only supplies layout params, since attachToRoot is false; the row is
			// attached by addView below.
			TableRow tbRow = (TableRow) getLayoutInflater(null).inflate(R.layout.include_thousand_ruleitem, tbSpeed, false);
			TextView tvRank = (TextView) tbRow.findViewById(R.id.tvRank);
			TextView tvReward = (TextView) tbRow.findViewById(R.id.tvReward);
			tvRank.setText(rankLabels[i]);
			tvReward.setText(speedRewards[i]);
			highlightRewardText(tvReward);
			tbSpeed.addView(tbRow);
		}

		for(int i=0;i<normalRankLabels.length;i++){
			// tbSpeed again supplies the layout params here, though the row is added to tbNormal.
			TableRow tbRow = (TableRow) getLayoutInflater(null).inflate(R.layout.include_thousand_ruleitem, tbSpeed, false);
			TextView tvRank = (TextView) tbRow.findViewById(R.id.tvRank);
			TextView tvReward = (TextView) tbRow.findViewById(R.id.tvReward);
			tvRank.setText(normalRankLabels[i]);
			tvReward.setText(normalRewards[i]);
			highlightRewardText(tvReward);
			tbNormal.addView(tbRow);
		}
	}

	//通过设置SpannableString高亮部分地方
	private void highlightRewardText(TextView view){
		String s = view.getText().toString();
		SpannableStringBuilder ssb = new SpannableStringBuilder(view.getText());
		Drawable drawableFruit = view.getResources().getDrawable(R.mipmap.icon_fruit_red);
		Drawable drawableSeed = view.getResources().getDrawable(R.mipmap.icon_seed_red);
		drawableFruit.setBounds(0,0,drawableFruit.getIntrinsicWidth(),drawableFruit.getIntrinsicHeight());
		drawableSeed.setBounds(0,0,drawableSeed.getIntrinsicWidth(),drawableSeed.getIntrinsicHeight());
		VerticalImageSpan imageSpanFruit = new VerticalImageSpan(drawableFruit);
		VerticalImageSpan imageSpanSeed = new VerticalImageSpan(drawableSeed);
		// Worked example: for 奖励10000果实（价值￥10） the last 励 is at 1, so beginIndex is 2 and
		// fruitIndex is 7. The text 10000 at [2,7) is coloured, and 果实 at [7,9) becomes the fruit
		// icon. Without a 励, beginIndex becomes 0 and colouring starts at the first character.
		int fruitIndex = s.lastIndexOf("果");
		int seedIndex = s.lastIndexOf("种");
		int beginIndex = s.lastIndexOf("励") + 1;

		if(fruitIndex != -1){
			//高亮
			ssb.setSpan(new ForegroundColorSpan(0xfff66b21),beginIndex,fruitIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//替换
			ssb.setSpan(imageSpanFruit,fruitIndex,fruitIndex+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// For 奖励1000种子（价值￥1）, seedIndex is 6, so 1000 is coloured and 种子 is replaced by the seed
		// icon; each current reward names only one unit, so just one branch runs.
		if(seedIndex != -1){
			//高亮
			ssb.setSpan(new ForegroundColorSpan(0xfffc5994),beginIndex,seedIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//替换
			ssb.setSpan(imageSpanSeed,seedIndex,seedIndex+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		view.setText(ssb);
	}



    /**
     * Posts Toggle(true) before the request and Toggle(false) when the callback's onStart runs.
     */
    public void loadSignStatus() {
		EventBus.getDefault().post(new Toggle(true));
		ApiClient.getInstance().checkinStatus(activity,new EmptyCallback() {
			@Override
			public void onSuccess(String data) {
				if (tvSign == null) return;   // views already unbound
				// A missing member or checkin object leaves its flag as an empty string, which is
				// treated like any value other than "false".
				JSONObject checkJson = JSONObject.parseObject(data).getJSONObject("item");
				JSONObject member=checkJson.getJSONObject("member_isComplete");
                JSONObject checkin=checkJson.getJSONObject("checkin_ischeckin");
				String check="";
				String mobile="";
				// Both buttons start disabled so that only the steps reported as "false" end up
				// clickable.
				tvSign.setEnabled(false);
				tvAccount.setEnabled(false);
				if(checkin!=null){
					check=checkin.getString("checkin");
				}
				if(member!=null){
                     mobile=member.getString("mobile");
				}
				// Example: checkin "false" and mobile "true" make the panel visible with only
				// tvSign enabled, and the block at the end is skipped.
				if(check.equals("false")){
                   llJoinContainer.setVisibility(View.VISIBLE);
					tvSign.setEnabled(true);
				}
				if(mobile.equals("false")){
					llJoinContainer.setVisibility(View.VISIBLE);
					tvAccount.setEnabled(true);
				}

				// Only when neither flag is "false" are the panel and both check messages hidden.
				if(!check.equals("false")&&!mobile.equals("false")){
                    llJoinContainer.setVisibility(View.GONE);
					tv_check_msg.setVisibility(View.GONE);
					tv_check_msg0.setVisibility(View.GONE);

				}

			}
			@Override
			public void onStart() {
				EventBus.getDefault().post(new Toggle(false));
			}


		});
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, v);
		return v;
	}

	/**
	 * After unbind the fields are null, which is why onSuccess returns early when tvSign is null.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
