/*
 * Shows a game leaderboard from one RankInfoBean: position 0 is an info row for the current game
 * and user i sits at position i+1. The info row shows icon, name, start and end, date and, when
 * the viewer has a rank, a summary from formatRank; in two modes it also shows a button that opens
 * WebGameActivity with the game's name, icon and the URL from setUrl. User rows show avatar, name,
 * score, seed and credit rewards formatted by mode, and crowns for the top three. Mode and rank
 * info are read at bind time, so they are set before the list is bound.
 */
package com.zenvafen.colorfruit.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.bean.RankInfoBean;
import com.zenvafen.colorfruit.bean.TopUserBean;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.GlideUtil;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

/**
 * 排行榜
 */
public class RankAdapter extends UltimateViewAdapter {
	private LayoutInflater inflater;
	/**
	 * Null until setRankInfo; both count methods return 0 while it is null.
	 */
	private RankInfoBean rankInfo;
	private String mode;
	private Context context;
	/**
	 * Read only when the action button is clicked, so setUrl may come after binding.
	 */
	private String url;     //游戏链接
	public RankAdapter(Context context){
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * mode picks the row variant. "极速场" and "普通场" show the action button on the info row.
	 * "zhongzi", "huafei" and "Qbi" change how a user's credit reward is shown.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * Stores the bean without notifying; the caller refreshes the list.
	 */
	public void setRankInfo(RankInfoBean info){
		this.rankInfo = info;
	}

	public CommonViewHolder newViewHolder(View view) {

		return new RankViewHolder(view, this);
	}

	@Override
	public RecyclerView.ViewHolder getViewHolder(View view) {
		return newViewHolder(view);
	}

	public CommonViewHolder inflateHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_game_rank, parent, false);
		return new RankItemHolder(view, this);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return inflateHolder(parent);
	}

	@Override
	public int getItemCount() {
		// Returns 0 instead of the base total while rankInfo is null, so no row binds, since
		// bindRankItem reads rankInfo without a null check.
		if (rankInfo == null) {
			return 0;
		}
		return super.getItemCount();
	}

	@Override
	public int getAdapterItemCount() {
		if (rankInfo == null) {
			return 0;
		}
		return rankInfo.getRankUser().size();
	}

	@Override
	public long generateHeaderId(int position) {
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		return null;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindRankItem((CommonViewHolder) viewHolder, position);
	}

	private class RankItemHolder extends CommonViewHolder {




		public RankItemHolder(View view, RecyclerView.Adapter adapter) {
			super(view, adapter);

		}
	}

	public void bindRankItem(CommonViewHolder holder, final int position) {
		//当前游戏信息
		if (position == 0) {
			final RoundImageView icon = holder.findView(R.id.iv_icon);
			TextView nameView = holder.findView(R.id.tv_name);
			Button actionButton = holder.findView(R.id.btnAction);

			TextView msgView = holder.findView(R.id.tv_msg);
			TextView timeView = holder.findView(R.id.tvTime);
			GlideUtil.loadImage(context,rankInfo.getIcon(),icon,0);
			nameView.setText(rankInfo.getGame_name());
			msgView.setText(rankInfo.getStart() + " - " + rankInfo.getEnd());
			timeView.setText(rankInfo.getDate());
			// A rank of 0 or below leaves tvRank as the layout defines it.
			if(rankInfo.getRank() > 0){
				String text = formatRank(rankInfo.getRank(),rankInfo.getCredit(),rankInfo.getSeed());
				TextView tvRank = holder.findView(R.id.tvRank);
				tvRank.setVisibility(View.VISIBLE);
				tvRank.setText(text);
			}

			if ("极速场".equals(mode) || "普通场".equals(mode)) {
				actionButton.setVisibility(View.VISIBLE);
				// E.g. rank 5 turns the button green with the continue label; otherwise it keeps
				// its layout background and text.
				if(rankInfo.getRank() > 0){
					actionButton.setBackgroundResource(R.drawable.shape_circle_green);
					actionButton.setText("继续");
				}
				actionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("name", rankInfo.getGame_name());
						bundle.putString("icon", rankInfo.getIcon());
						bundle.putString("url", url);
						Intent intent = new Intent();
						intent.setClass(context, WebGameActivity.class);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				});
				// The date is hidden whenever the button is shown.
				timeView.setVisibility(View.GONE);
			} else {
				actionButton.setVisibility(View.GONE);
			}

			return;
		}
		// With 10 users, positions 1 to 10 read indices 0 to 9; anything else is skipped.
		if (rankInfo.getRankUser() == null || position <= 0 || position > rankInfo.getRankUser().size()) {
			return;
		}
		TopUserBean user = rankInfo.getRankUser().get(position - 1);


		final RoundImageView icon = holder.findView(R.id.iv_icon);
		ImageView crownView = holder.findView(R.id.ivCrown);
		TextView nameView = holder.findView(R.id.tv_name);
		TextView msgView = holder.findView(R.id.tv_msg);
		TextView rewardView = holder.findView(R.id.tvFruitReward);
		TextView seedRewardView = holder.findView(R.id.tvSeedReward);
		// Made visible on every bind so a recycled row from rank 4 or below shows its crown again
		// at ranks 1 to 3.
		crownView.setVisibility(View.VISIBLE);

		// Uses headimgurl when non-empty, otherwise getHeadingurl; failures and loading both show
		// the default icon.
		Glide.with(context)
			.load(StringUtils.isEmpty(user.getHeadimgurl())?user.getHeadingurl():user.getHeadimgurl())
			.error(R.mipmap.icon_default)
			.placeholder(R.mipmap.icon_default)
			.dontAnimate()
			.centerCrop()
			.into(icon);
		nameView.setText(user.getName());
		msgView.setText("游戏成绩：" + user.getScore());
		if(user.getSeed() > 0){
			seedRewardView.setText("+"+user.getSeed());
			seedRewardView.setVisibility(View.VISIBLE);
		}else{
			seedRewardView.setVisibility(View.GONE);
		}
		// In "zhongzi" mode the credit overwrites the seed view, so seed 3 with credit 5 shows +5
		// there; "huafei" and "Qbi" remove the reward view's drawables and add a unit; other modes
		// show the bare number.
		if(user.getCredit() >0){
			if("zhongzi".equals(mode)){
				rewardView.setVisibility(View.GONE);
				seedRewardView.setText("+" +user.getCredit());
				seedRewardView.setVisibility(View.VISIBLE);
			}else if("huafei".equals(mode)){
				rewardView.setVisibility(View.VISIBLE);
				rewardView.setCompoundDrawables(null,null,null,null);
				rewardView.setText("+" + user.getCredit() +"话费");
			}else if("Qbi".equals(mode)){
				rewardView.setVisibility(View.VISIBLE);
				rewardView.setCompoundDrawables(null,null,null,null);
				rewardView.setText("+" + user.getCredit() +"Q币");
			}else{
				rewardView.setText("+"+user.getCredit());
				rewardView.setVisibility(View.VISIBLE);

			}
		}else{
			rewardView.setVisibility(View.GONE);
		}

		// INVISIBLE keeps the crown's space below rank 3, so rows stay aligned.
		if (position == 1) {
			crownView.setImageResource(R.mipmap.icon_crown1);
		} else if (position == 2) {
			crownView.setImageResource(R.mipmap.icon_crown2);
		} else if (position == 3) {
			crownView.setImageResource(R.mipmap.icon_crown3);
		} else {
			crownView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Credit wins over seed: credit 30 and seed 10 give the 30 fruit text, credit 0 and seed 10
	 * give the 10 seed text, and both zero give the none text.
	 */
	private String formatRank(int rank,int credit,int seed) {
		StringBuilder sb = new StringBuilder();
		sb. append("当前排名："+rank+"  比赛奖励：");
		if(credit == 0 && seed == 0){
			sb.append("无");
		}else if(credit > 0){
			sb.append(credit+"果实");
		}else {
			sb.append(seed+"种子");
		}
		return sb.toString();
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Built only by newViewHolder on the getViewHolder path; it adds nothing to CommonViewHolder.
	 */
	private class RankViewHolder extends CommonViewHolder {



		public RankViewHolder(View view, RecyclerView.Adapter adapter) {
			super(view, adapter);

		}
	}


}
