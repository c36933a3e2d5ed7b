/*
 * Shows lobby games under a leading row at position 0, so game i is bound at position i+1. Each
 * row shows icon, name, type with player count, and an online mark for games whose source is
 * "online". Tapping the open view builds a launch URL from the game and starts WebGameActivity
 * with that URL, name, icon and type. The URL route is chosen first by isCode, then by source,
 * with some non-online games keeping their own link unchanged.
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

import com.bumptech.glide.Glide;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.bean.GameLobbyBean;
import com.zenvafen.colorfruit.okhttp.OkHttpService;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.StringUtils;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 大厅游戏
 */
public class GameLobbyAdapter extends UltimateViewAdapter {
	private LayoutInflater inflater;
	/**
	 * Starts empty so the count is 0 until setGames is called.
	 */
	private List<GameLobbyBean> games = new ArrayList<GameLobbyBean>();
	Context context;

	public GameLobbyAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Replaces the reference without notifying; the caller refreshes the list.
	 */
	public void setGames(List<GameLobbyBean> games) {
		this.games = games;
	}

	public CommonViewHolder newViewHolder(View view) {
		// getViewHolder wraps a given view in GameViewHolder, while onCreateViewHolder inflates
		// item_hall_game into a GameItemHolder.
		return new GameViewHolder(view, this);
	}

	@Override
	public RecyclerView.ViewHolder getViewHolder(View view) {
		return newViewHolder(view);
	}

	public CommonViewHolder inflateHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_hall_game, parent, false);
		return new GameItemHolder(view, this);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return inflateHolder(parent);
	}

	@Override
	public int getAdapterItemCount() {
		return games.size();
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
		bindGame((CommonViewHolder) viewHolder, position);
	}

	public void bindGame(CommonViewHolder holder, final int position) {
		// Position 0 is the leading row and carries no game, so it is left unbound.
		if (position == 0) {
			return;
		}


		// Keeps the index in range: with 3 games, positions 1 to 3 read indices 0 to 2 and
		// position 4 is skipped.
		if (position <= 0 || position > games.size()) {
			return;
		}
		final GameLobbyBean game = games.get(position - 1);
		String num = game.getNum();
		RoundImageView iconView = holder.findView(R.id.ivAvatar);
		ImageView statusMark = holder.findView(R.id.ivOnlineMark);
		TextView nameView = holder.findView(R.id.tvName);
		TextView typeView = holder.findView(R.id.tvDescribe);
		TextView openView = holder.findView(R.id.tvOpen);
		// Hiding the mark for other sources keeps a recycled online row from showing it.
		if ("online".equals(game.getSource())) {
			statusMark.setVisibility(View.VISIBLE);
		} else {
			statusMark.setVisibility(View.GONE);
		}
		openView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The game's own link is the default, kept as is when no branch replaces it, e.g.
				// a non-online game whose source is not "third" and whose source or num_id is
				// non-empty.
				String url = game.getLink();
				// Every route starts with app=android; the branches add more keys.
				HashMap params = new HashMap<>();
				params.put("app", "android");
				// Code games are checked before any source test, so isCode wins even for online
				// games.
				if (game.isCode()) {
					params.put("gameid", game.getId() + "");
					params.put("gamelink", game.getLink());
					url = OkHttpService.getFullUrl("http://h5.app.example/#/games/inner", params,true);
				} else if (!"online".equals(game.getSource())) {
					// buildUrl URL-encodes each value.
					params.put("type", game.getType());
					params.put("name", game.getName());
					params.put("file", game.getFile());
					params.put("gameid", game.getId() + "");
					params.put("icon", game.getIcon());
					params.put("tag", game.getSource());
					params.put("numid", game.getNum_id());
					// Needs the application's myData.member_info loaded by the time the user taps.
					params.put("userid", ((BaseApplication) context.getApplicationContext()).myData.member_info.getMember_id()+"");

					// "third" games pass their file again as src through the proxy iframe page;
					// games with both source and num_id empty load index.html from a folder named
					// by their file.
					if("third".equals(game.getSource())){
						params.put("src",game.getFile());
						url = ApiClient.buildUrl("http://h5.app.example/proxy?redirect=http://res2.app.example/games/gamesiframe.html?", params);
					}else if(StringUtils.isEmpty(game.getSource()) && StringUtils.isEmpty(game.getNum_id())){
						url = ApiClient.buildUrl("http://h5.app.example/proxy?redirect=http://res2.app.example/games/" + game.getFile() + "/index.html?", params);
					}
				} else {
					// Online games keep their own link and only gain the app parameter.
					url = ApiClient.buildUrl(url, params);
				}
				bundle.putString("url",url);
				bundle.putString("name",game.getName());
				bundle.putString("icon",game.getIcon());
				bundle.putString("type",game.getType());
				Intent intent = new Intent(context, WebGameActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		// The default icon shows until the image loads; centerCrop fills the round view.
		Glide.with(context).load(game.getIcon())
			.placeholder(R.mipmap.icon_default)
			.centerCrop()
			.into(iconView);
		nameView.setText(game.getName());
		// Type "puzzle" and num "120" give "puzzle | 120人在玩".
		typeView.setText(game.getType() + " | " + num + "人在玩");
	}

	private class GameItemHolder extends CommonViewHolder {




		public GameItemHolder(View view, RecyclerView.Adapter adapter) {
			super(view, adapter);

		}
	}

	/**
	 * Used only on the getViewHolder path; it adds nothing to CommonViewHolder.
	 */
	private class GameViewHolder extends CommonViewHolder {




		public GameViewHolder(View view, RecyclerView.Adapter adapter) {
			super(view, adapter);

		}
	}
}
