/*
 * Lists competition tables from a list of DrcTableBean, one inflated item per table with no header
 * offset. Each row shows icon, name with joined and total seats, and the reward, plus an action
 * button that opens MultiPlayerJoinActivity with the table's name, table and id. The button's
 * background and label follow the table's fullness and status.
 */
package com.zenvafen.colorfruit.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.bean.DrcTableBean;
import com.zenvafen.colorfruit.ui.activity.MultiPlayerJoinActivity;
import com.zenvafen.colorfruit.util.GlideUtil;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

/**
 * 比赛
 */
public class CompetitionAdapter extends UltimateViewAdapter {
	private LayoutInflater inflater;
	/**
	 * Starts empty so the count is 0 before setItems is called.
	 */
	private ArrayList<DrcTableBean> items = new ArrayList<>();
	Context context;

	public CompetitionAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Swaps the list reference without notifying, so the caller refreshes the RecyclerView
	 * afterwards.
	 */
	public void setItems(ArrayList<DrcTableBean> items) {
		this.items = items;
	}

	public CommonViewHolder newViewHolder(View view) {
		return null;
	}

	@Override
	public RecyclerView.ViewHolder getViewHolder(View view) {
		return newViewHolder(view);
	}

	public CommonViewHolder inflateHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.fragment_competition_item, parent, false);
		return new CompetitionItemHolder(view, this);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return inflateHolder(parent);
	}

	@Override
	public int getAdapterItemCount() {
		return items.size();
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
		bindCompetition((CommonViewHolder) viewHolder, position);
	}

	public void bindCompetition(CommonViewHolder holder, int position) {
		// Positions map straight onto list indices: position 2 binds items.get(2).
		final DrcTableBean competition = items.get(position);
		int status = competition.getStatus();
		TextView btn = holder.findView(R.id.btnAction);
		ImageView iconView = holder.findView(R.id.iv_icon);
		TextView nameView = holder.findView(R.id.tv_name);
		TextView msgView = holder.findView(R.id.tv_msg);
		GlideUtil.loadImage(context, competition.getIcon(), iconView, 0);
		nameView.setText(competition.getName() + "(" + competition.getJoin_person() + "/" + competition.getPeople() + "人)");
		msgView.setText("获胜奖励：" + competition.getReward() + "种子");

		// Pink is the default that later checks overwrite; setting it on every bind stops a
		// recycled row keeping a previous table's disabled look.
		btn.setBackgroundResource(R.drawable.rectangle_all_pink2);
		// The listener is attached for every status; only the button's look and label change
		// below.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("name", competition.getName());
				bundle.putString("table", competition.getTable());
				bundle.putString("id", competition.getId() + "");

				Intent intent = new Intent(context, MultiPlayerJoinActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		// Full when the joined count equals capacity, e.g. 4 of 4; the label is still chosen by
		// status below.
		if (competition.getPeople() == competition.getJoin_person()) {
			btn.setBackgroundResource(R.drawable.circle_disable);
		}
		// Status 1 shows the join label; statuses 2 and 3 also switch to the disabled background;
		// any other status sets no label here.
		if (status == 1) {
			btn.setText("参赛");
		} else if (status == 2) {
			btn.setBackgroundResource(R.drawable.circle_disable);
			btn.setText("比赛中");
		} else if (status == 3) {
			btn.setBackgroundResource(R.drawable.circle_disable);
			btn.setText("结算中");
		}
	}


	/**
	 * Has no fields; bindCompetition looks views up through findView on each bind.
	 */
	private class CompetitionItemHolder extends CommonViewHolder {




		public CompetitionItemHolder(View view, RecyclerView.Adapter adapter) {
			super(view, adapter);

		}
	}
}
