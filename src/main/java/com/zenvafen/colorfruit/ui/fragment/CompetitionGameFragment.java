/*
 * Loads one competition response from the API and builds a vertical list of game sections inside
 * llRoot: thousand-yuan, phone bill, speed, normal, arena and multiplayer. loadData calls
 * loadCompetitionList, which posts a Toggle event, requests the data and hands the response's
 * "item" object to renderGameList. renderGameList parses each JSON array into beans, finds or
 * inflates a container per section, adds one row per bean, and wires each row's button to open a
 * detail activity. The speed, normal and arena sections get a countdown, and each of the three
 * timer fields holds that section's current GameCountdownTimer. onDestroyView cancels all three,
 * and updateRowVisibility filters sections by a checked radio id.
 */
package com.zenvafen.colorfruit.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.constant.AppConstants;
import com.zenvafen.colorfruit.bean.LeiTaiBean;
import com.zenvafen.colorfruit.bean.MultiPlayerBean;
import com.zenvafen.colorfruit.bean.NowGameBean;
import com.zenvafen.colorfruit.bean.PhoneBillBean;
import com.zenvafen.colorfruit.bean.ThousandPlayBean;
import com.zenvafen.colorfruit.bean.TopUserBean;
import com.zenvafen.colorfruit.event.Toggle;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.ui.SimpleFragment;
import com.zenvafen.colorfruit.ui.activity.LeiTaiJoinActivity;
import com.zenvafen.colorfruit.ui.activity.MultiPlayerSelectActivity;
import com.zenvafen.colorfruit.ui.activity.PhoneBillActivity;
import com.zenvafen.colorfruit.ui.activity.ThounsandRuleActivity;
import com.zenvafen.colorfruit.ui.activity.WebGameActivity;
import com.zenvafen.colorfruit.ui.views.RoundImageView;
import com.zenvafen.colorfruit.util.DateUtil;
import com.zenvafen.colorfruit.util.DensityUtils;
import com.zenvafen.colorfruit.util.GameUrlBuilder;
import com.zenvafen.colorfruit.util.GlideUtil;
import com.zenvafen.colorfruit.util.JsonUtil;
import com.zenvafen.colorfruit.util.SpanUtil;
import com.zenvafen.colorfruit.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CompetitionGameFragment extends SimpleFragment{
	private String[] titles = new String[]{"千元场","极速场","普通场","多人场","擂台场"};
	private String[] subtitles = new String[]{"千元场!","快节奏!","高奖励!","拔头筹!","跪求虐!"};
	private CompetitionGameFragment.GameCountdownTimer normalTimer;
	private CompetitionGameFragment.GameCountdownTimer speedTimer;
	private CompetitionGameFragment.GameCountdownTimer ltTimer;
	@Bind(R.id.llRoot)
	LinearLayout llRoot;

	@Override protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gameplay, container, false);
	}

	@Override protected void loadData() {
		loadCompetitionList();
	}

	/**
	 * Every child is first made visible and then hidden unless its id matches the section picked
	 * by checkedId: rbType2 keeps layout_dr, rbType3 keeps layout_lt, rbType4 keeps layout_speed
	 * and rbType5 keeps layout_normal. Any other checkedId leaves all children visible. For
	 * example, rbType3 hides everything except the arena container. Phone bill containers never
	 * get one of these ids, so any of the four filters hides them.
	 */
	public void updateRowVisibility(int checkedId) {
		for (int i = 0; i < llRoot.getChildCount(); i++) {
			int id = llRoot.getChildAt(i).getId();
			llRoot.getChildAt(i).setVisibility(View.VISIBLE);
			if (id != R.id.layout_dr && checkedId == R.id.rbType2) {
				llRoot.getChildAt(i).setVisibility(View.GONE);
			}
			if (id != R.id.layout_lt && checkedId == R.id.rbType3) {
				llRoot.getChildAt(i).setVisibility(View.GONE);
			}
			if (id != R.id.layout_speed && checkedId == R.id.rbType4) {
				llRoot.getChildAt(i).setVisibility(View.GONE);
			}
			if (id != R.id.layout_normal && checkedId == R.id.rbType5) {
				llRoot.getChildAt(i).setVisibility(View.GONE);
			}
		}
	}

	public void loadCompetitionList() {
		// Toggle(true) is posted before the request starts and Toggle(false) in onStart, so
		// listeners get a pair of events around the call.
		de.greenrobot.event.EventBus.getDefault().post(new Toggle(true));
		ApiClient.getInstance().getPhonebillList(activity, new EmptyCallback() {
			@Override public void onSuccess(String result) {
				if (llRoot == null) return;   // views already unbound
				JSONObject jsonObject = JSONObject.parseObject(result);
				// Only the nested "item" object is passed on; renderGameList reads the five
				// section arrays from it by key.
				jsonObject = jsonObject.getJSONObject("item");

				renderGameList(jsonObject);
			}

			@Override public void onStart() {
				de.greenrobot.event.EventBus.getDefault().post(new Toggle(false));
			}
		});
	}

	// 比赛项
	private void renderGameList(JSONObject jsonObject) {
		// The list is rebuilt from scratch on every load, so repeated loads do not stack duplicate
		// rows.
		llRoot.removeAllViews();
		List<NowGameBean> nowGames = new ArrayList<>();
		List<PhoneBillBean> phoneBills = new ArrayList<>();
		List<ThousandPlayBean> thousandPlays = new ArrayList<>();
		List<LeiTaiBean> leiTais = new ArrayList<>();
		List<MultiPlayerBean> multiPlayers = new ArrayList<>();
		JSONArray thousandArray = jsonObject.getJSONArray("qianyuan_qianyuan");
		JSONArray phoneBillArray = jsonObject.getJSONArray("phonebill_listnow");
		JSONArray nowGameArray = jsonObject.getJSONArray("schedule_nowGame");
		JSONArray leiTaiArray = jsonObject.getJSONArray("activity_ltcActivityList");
		JSONArray multiPlayerArray = jsonObject.getJSONArray("activity_drcActivityList");
		LinearLayout layout_thousand = (LinearLayout) llRoot.findViewById(R.id.layout_thousand);
		LinearLayout layout_speed = (LinearLayout) llRoot.findViewById(R.id.layout_speed);
		LinearLayout layout_normal = (LinearLayout) llRoot.findViewById(R.id.layout_normal);
		LinearLayout layout_dr = (LinearLayout) llRoot.findViewById(R.id.layout_dr);
		LinearLayout layout_lt = (LinearLayout) llRoot.findViewById(R.id.layout_lt);
		// getJSONArray gives null for a missing key. A missing or empty array leaves its bean list
		// empty, and that section then gets no rows and no container.
		if (phoneBillArray != null && phoneBillArray.size() >= 0) {
			phoneBills.addAll(JsonUtil.parseList(phoneBillArray.toJSONString(), PhoneBillBean.class));
		}
		if (nowGameArray != null && nowGameArray.size() > 0) {
			nowGames.addAll(JsonUtil.parseList(nowGameArray.toJSONString(), NowGameBean.class));
		}
		if (thousandArray != null && thousandArray.size() > 0) {
			thousandPlays.addAll(JsonUtil.parseList(thousandArray.toJSONString(), ThousandPlayBean.class));
		}
		if (leiTaiArray != null && leiTaiArray.size() > 0) {
			leiTais.addAll(JsonUtil.parseList(leiTaiArray.toJSONString(), LeiTaiBean.class));
		}
		if (multiPlayerArray != null && multiPlayerArray.size() > 0) {
			multiPlayers.addAll(JsonUtil.parseList(multiPlayerArray.toJSONString(), MultiPlayerBean.class));
		}

		// Rank data is read from the raw array at the same index as the parsed bean. This relies
		// on thousandPlays holding one bean per array element, in the same order. An entry whose
		// rank or data is missing or empty gets no rank info.
		for (int i = 0; i < thousandPlays.size(); i++) {
			if (thousandArray.getJSONObject(i).getJSONObject("rank") == null || thousandArray.getJSONObject(i).getJSONObject("rank").isEmpty()) {
				continue;
			}
			JSONObject data = thousandArray.getJSONObject(i).getJSONObject("rank").getJSONObject("data");
			if (data == null || data.isEmpty()) {
				continue;
			}
			// "info" holds the current user's rank and "item" the list of top users; both are
			// parsed into TopUserBean.
			JSONObject myRank = data.getJSONObject("info");
			JSONArray topArr = data.getJSONArray("item");
			thousandPlays.get(i).setMyRank(JsonUtil.parseObject(myRank.toString(), TopUserBean.class));
			thousandPlays.get(i).setRankMember(JsonUtil.parseList(topArr.toString(), TopUserBean.class));
		}

		// Removes children from the front until at most five remain; with five or fewer children
		// diff is zero or negative and the loop does not run.
		int diff = llRoot.getChildCount() - 5;
		for (int i = 0; i < diff; i++) {
			llRoot.removeViewAt(0);
		}
		// All thousand-yuan beans add rows to the one layout_thousand container, which is inflated
		// and appended on first need. The header labels are set again on each pass to the same
		// values.
		for (int i = 0; i < thousandPlays.size(); i++) {
			final ThousandPlayBean bean = thousandPlays.get(i);
			View view = activity.getLayoutInflater().inflate(R.layout.fragment_competition_item, llRoot, false);
			if (layout_thousand == null) {
				layout_thousand = (LinearLayout) activity.getLayoutInflater()
						.inflate(R.layout.include_game_container, llRoot, false);
				llRoot.addView(layout_thousand);
			}
			// The id is set on the container so updateRowVisibility can recognise this section
			// among llRoot's children.
			layout_thousand.setId(R.id.layout_thousand);
			layout_thousand.addView(view);
			TextView tvType1 = (TextView) layout_thousand.findViewById(R.id.tv_type1);
			TextView tvType2 = (TextView) layout_thousand.findViewById(R.id.tv_type2);
			TextView tv_item_name = (TextView) layout_thousand.findViewById(R.id.tv_item_name);
			tv_item_name.setText("千元场");
			tvType2.setVisibility(View.GONE);
			tvType1.setText("果实奖励!");
			tvType1.setBackgroundResource(R.drawable.shape_corner_stroke_seed);
			tvType1.setTextColor(getResources().getColor(R.color.seed_color));
			RoundImageView ivIcon = (RoundImageView) view.findViewById(R.id.iv_icon);
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
			Button btnAction = (Button) view.findViewById(R.id.btnAction);

			GlideUtil.loadImage(activity, bean.getIcon(), ivIcon, 0);
			tvName.setText(bean.getName());
			// The row subtitle is the start and end times, each formatted by DateUtil and joined
			// with " - ".
			tvMsg.setText(DateUtil.formatMonthDayTime(bean.getDt_start())+" - "+DateUtil.formatMonthDayTime(bean.getDt_end()));

			btnAction.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					Bundle bun = new Bundle();
					// The whole bean, including any rank data attached above, is passed as a
					// Parcelable to the rule screen.
					bun.putParcelable("bean", bean);
					openActivityWithExtras(ThounsandRuleActivity.class, bun);
				}
			});
			btnAction.setBackgroundResource(R.drawable.rectangle_all_pink2);
		}

		for (int i = 0; i < phoneBills.size(); i++) {
			final PhoneBillBean bean = phoneBills.get(i);

			// These AppConstants fields are overwritten for each bean. After the loop they hold
			// the last phone bill's name and id, and with no phone bills they keep whatever they
			// held before.
			String telid = bean.getId()+"";
			AppConstants.phoneBillName = bean.getName();
			AppConstants.phoneBillId = telid;

			// Unlike the other sections, each phone bill gets its own new container, and no
			// section id is set on it.
			LinearLayout container = (LinearLayout) activity.getLayoutInflater()
					.inflate(R.layout.include_game_container, llRoot, false);
			View view = activity.getLayoutInflater().inflate(R.layout.fragment_competition_item, llRoot, false);
			container.addView(view);
			llRoot.addView(container);
			String type = bean.getType();
			TextView tvType1 = (TextView) container.findViewById(R.id.tv_type1);
			TextView tvType2 = (TextView) container.findViewById(R.id.tv_type2);
			TextView tv_item_name = (TextView) container.findViewById(R.id.tv_item_name);
			tvType2.setVisibility(View.GONE);
			// The type string picks the labels: "huafei" and "Qbi" give a fruit reward tag, and
			// "zhongzi" a seed tag. Any other type leaves both labels as the layout defines them.
			if ("huafei".equals(type)) {
				tvType1.setText("果实奖励!");
				tv_item_name.setText("话费场");
			} else if ("Qbi".equals(type)) {
				tvType1.setText("果实奖励!");
				tv_item_name.setText("Q币场");
			} else if ("zhongzi".equals(type)) {
				tvType1.setText("种子奖励!");
				tv_item_name.setText("种子场");
			}
			tvType1.setBackgroundResource(R.drawable.shape_corner_stroke_seed);
			tvType1.setTextColor(getResources().getColor(R.color.seed_color));
			RoundImageView ivIcon = (RoundImageView) view.findViewById(R.id.iv_icon);
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
			Button btnAction = (Button) view.findViewById(R.id.btnAction);

			GlideUtil.loadImage(activity, bean.getIcon(), ivIcon, 0);
			tvName.setText(bean.getName());
			tvMsg.setText(DateUtil.formatMonthDayTime(bean.getDt_start()) + " - "+ DateUtil.formatMonthDayTime(bean.getDt_end()));
			btnAction.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					Bundle bun = new Bundle();
					bun.putString("name", bean.getName());
					bun.putString("id", bean.getId()+"");
					openActivityWithExtras(PhoneBillActivity.class, bun);
				}
			});

			btnAction.setBackgroundResource(R.drawable.rectangle_all_pink2);
		}
		((BaseApplication)activity.getApplication()).thousandPlayList = thousandPlays;
		for (int i = 0; i < nowGames.size(); i++) {
			final NowGameBean bean = nowGames.get(i);
			String gameName = bean.getType();
			// Countdown length in milliseconds, computed by DateUtil from the bean's cur_time and
			// dt_end.
			long shengyuTime = DateUtil.getDurationMillis(bean.getCur_time(), bean.getDt_end());

			View view = activity.getLayoutInflater().inflate(R.layout.fragment_competition_item, llRoot, false);
			// A type of "极速场" puts the game in the speed section; any other type goes to the
			// normal section.
			if ("极速场".equals(gameName)) {
				if (layout_speed == null) {
					layout_speed = (LinearLayout) activity.getLayoutInflater()
							.inflate(R.layout.include_game_container, llRoot, false);
					llRoot.addView(layout_speed);
				}
				// The id must be set before startCountdown, which picks the timer field by the
				// container's id. Each call replaces the section's previous timer, so when several
				// beans share a section, the last bean's remaining time drives its countdown.
				layout_speed.setId(R.id.layout_speed);
				layout_speed.addView(view);

				TextView tvType1 = (TextView) layout_speed.findViewById(R.id.tv_type1);
				TextView tvType2 = (TextView) layout_speed.findViewById(R.id.tv_type2);
				TextView tv_item_name = (TextView) layout_speed.findViewById(R.id.tv_item_name);
				tv_item_name.setText("极速场");
				tvType1.setText("快节奏!");
				tvType2.setText("果实奖励!");
				// 倒计时
				startCountdown(layout_speed, shengyuTime);
			} else {
				if (layout_normal == null) {
					layout_normal = (LinearLayout) activity.getLayoutInflater()
							.inflate(R.layout.include_game_container, llRoot, false);
					// The normal container gets 5 dp of bottom padding, and only when it is first
					// created.
					layout_normal.setPadding(0, 0, 0, DensityUtils.dipToPx(activity, 5f));
					llRoot.addView(layout_normal);
				}
				layout_normal.setId(R.id.layout_normal);
				layout_normal.addView(view);

				TextView tvType1 = (TextView) layout_normal.findViewById(R.id.tv_type1);
				TextView tvType2 = (TextView) layout_normal.findViewById(R.id.tv_type2);
				TextView tv_item_name = (TextView) layout_normal.findViewById(R.id.tv_item_name);
				tv_item_name.setText("普通场");
				tvType1.setText("高奖励!");
				tvType2.setText("果实奖励!");
				// 倒计时
				startCountdown(layout_normal, shengyuTime);
			}

			int rank = bean.getRank();
			RoundImageView ivIcon = (RoundImageView) view.findViewById(R.id.iv_icon);
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
			Button btnAction = (Button) view.findViewById(R.id.btnAction);
			if (rank > 0) { // 已报名，游戏中
				int yjGuoshi = bean.getCredit();
				int yjZhongzi = bean.getSeed();

				// Seed wins over fruit when both are non-zero. For example, credit 30 and seed 5
				// give "5种子", credit 30 and seed 0 give "30果实", and both zero give "无".
				String result = "无";
				if (yjGuoshi != 0) {
					result = yjGuoshi + "果实";
				}
				if (yjZhongzi != 0) {
					result = yjZhongzi + "种子";
				}
				TextView tvRank = (TextView) view.findViewById(R.id.tvRank);
				tvRank.setVisibility(View.VISIBLE);
				tvRank.setText("当前排名：" + rank + "名  预计奖励：" + result);
				btnAction.setBackgroundResource(R.drawable.shape_circle_green);
				btnAction.setText("继续");
			}

			GlideUtil.loadImage(activity, bean.getIcon(), ivIcon, 0);
			tvName.setText(bean.getGame_name());
			tvMsg.setText(bean.getNum() + "人正在参赛");

			// The web game opens only when tag is empty and num_id is not; in every other case the
			// click does nothing.
			btnAction.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					String tag = bean.getTag();
					String num_id = bean.getNum_id();
					if (StringUtils.isEmpty(tag) && !StringUtils.isEmpty(num_id)) {
						String url = GameUrlBuilder.buildGameUrl(bean);

						Bundle bun = new Bundle();
						bun.putString("url", url);
						bun.putString("name", bean.getGame_name());
						bun.putString("icon", bean.getIcon());
						openActivityWithExtras(WebGameActivity.class, bun);
					}
				}
			});
		}

		for (int i = 0; i < leiTais.size(); i++) {
			final LeiTaiBean bean = leiTais.get(i);

			View view = activity.getLayoutInflater().inflate(R.layout.fragment_leitai_item, llRoot, false);
			if (layout_lt == null) {
				layout_lt = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.include_game_container, llRoot, false);
				llRoot.addView(layout_lt);
			}
			layout_lt.setId(R.id.layout_lt);
			layout_lt.addView(view);
			TextView tvType1 = (TextView) layout_lt.findViewById(R.id.tv_type1);
			TextView tvType2 = (TextView) layout_lt.findViewById(R.id.tv_type2);
			TextView tv_item_name = (TextView) layout_lt.findViewById(R.id.tv_item_name);
			tv_item_name.setText("擂台场");
			tvType1.setText("跪求虐!");
			tvType2.setText("种子奖励!");
			tvType1.setBackgroundResource(R.drawable.shape_corner_stroke_seed);
			tvType2.setBackgroundResource(R.drawable.shape_corner_stroke_seed);
			tvType1.setTextColor(getResources().getColor(R.color.seed_color));
			tvType2.setTextColor(getResources().getColor(R.color.seed_color));
			RoundImageView ivIcon = (RoundImageView) view.findViewById(R.id.iv_icon);
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			TextView tvLeizhu = (TextView) view.findViewById(R.id.tvLeizhu);
			TextView tvReward = (TextView) view.findViewById(R.id.tvReward);
			Button btnAction = (Button) view.findViewById(R.id.btnAction);

			GlideUtil.loadImage(activity, bean.getIcon(), ivIcon, 0);
			// The title joins game_name, name and the issue number, for example game_name "A",
			// name "B" and qishu 3 give "AB(3期)".
			tvName.setText(bean.getGame_name() + bean.getName() + "(" + bean.getQishu() + "期)");
			if (!StringUtils.isEmpty(bean.getNick_name())) {
				tvLeizhu.setText("当前擂主：" + bean.getNick_name());
			}
			// The prefix "当前擂主：" is five characters, so colouring from index 5 to the end
			// highlights just the nickname. With nickname "Ann" the span covers indices 5 to 8.
			// The reward line below uses the same five-character offset.
			SpanUtil.applyColor(tvLeizhu, 5, tvLeizhu.getText().length(), 0xFFFF5092);
			tvReward.setText("当前奖励：" + bean.getAward() + "种子");
			SpanUtil.applyColor(tvReward, 5, tvReward.getText().length(), 0xFFFF5092);

			long shengyuTime = DateUtil.getDurationMillis(bean.getCur_time(), bean.getEnd());
			// As with the speed and normal sections, each arena bean restarts ltTimer, so the last
			// bean's remaining time is the one shown.
			startCountdown(layout_lt, shengyuTime);

			btnAction.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					Bundle bun = new Bundle();
					bun.putString("id", bean.getId() + "");
					bun.putString("qishu", bean.getQishu() + "");
					openActivityWithExtras(LeiTaiJoinActivity.class, bun);
				}
			});
			btnAction.setBackgroundResource(R.drawable.rectangle_all_pink2);
		}

		// Multiplayer rows get no countdown and no rank line, only a name, a reward line and a
		// button.
		for (int i = 0; i < multiPlayers.size(); i++) {
			final MultiPlayerBean bean = multiPlayers.get(i);

			View view = activity.getLayoutInflater().inflate(R.layout.fragment_competition_item, llRoot, false);
			if (layout_dr == null) {
				layout_dr = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.include_game_container, llRoot, false);
				llRoot.addView(layout_dr);
			}
			layout_dr.setId(R.id.layout_dr);
			layout_dr.addView(view);
			TextView tvType1 = (TextView) layout_dr.findViewById(R.id.tv_type1);
			TextView tvType2 = (TextView) layout_dr.findViewById(R.id.tv_type2);
			TextView tv_item_name = (TextView) layout_dr.findViewById(R.id.tv_item_name);
			tv_item_name.setText("多人场");
			tvType1.setText("拔头筹!");
			tvType2.setText("种子奖励!");
			tvType1.setBackgroundResource(R.drawable.shape_corner_stroke_seed);
			tvType2.setBackgroundResource(R.drawable.shape_corner_stroke_seed);
			tvType1.setTextColor(getResources().getColor(R.color.seed_color));
			tvType2.setTextColor(getResources().getColor(R.color.seed_color));
			RoundImageView ivIcon = (RoundImageView) view.findViewById(R.id.iv_icon);
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
			Button btnAction = (Button) view.findViewById(R.id.btnAction);

			GlideUtil.loadImage(activity, bean.getIcon(), ivIcon, 0);
			tvName.setText(bean.getGame_name() + bean.getName());
			tvMsg.setText("获胜奖励：" + bean.getReward() + "种子");

			btnAction.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					Bundle bun = new Bundle();
					bun.putString("name", bean.getGame_name() + bean.getName());
					bun.putString("id", bean.getId() + "");
					openActivityWithExtras(MultiPlayerSelectActivity.class, bun);
				}
			});

			btnAction.setBackgroundResource(R.drawable.rectangle_all_pink2);
		}
	}

	// 开始倒计时
	private void startCountdown(LinearLayout container, long times) {
		// The container must hold a layout_item_time view, which is made visible here. Only
		// containers with the speed, normal or arena id get a timer; any other container shows the
		// time row with no timer behind it.
		LinearLayout layout_item_time = (LinearLayout) container.findViewById(R.id.layout_item_time);
		layout_item_time.setVisibility(View.VISIBLE);
		int id = container.getId();
		if (R.id.layout_speed == id) {
			if (speedTimer != null) {
				speedTimer.cancel();
			}
			// Any earlier timer for this section is cancelled first, so at most one timer per
			// field updates the container, ticking every 1000 ms.
			speedTimer = new CompetitionGameFragment.GameCountdownTimer(times, 1000, container);
			speedTimer.start();
		} else if (R.id.layout_normal == id){
			if (normalTimer != null) {
				normalTimer.cancel();
			}
			normalTimer = new CompetitionGameFragment.GameCountdownTimer(times, 1000, container);
			normalTimer.start();
		} else if (R.id.layout_lt == id){
			if (ltTimer != null) {
				ltTimer.cancel();
			}
			ltTimer = new CompetitionGameFragment.GameCountdownTimer(times, 1000, container);
			ltTimer.start();
		}
	}


	/**
	 * Cancelling here stops ticks and onFinish from running against the destroyed view tree.
	 * Nulling the fields lets a later render start fresh.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (normalTimer != null) {
			normalTimer.cancel();
			normalTimer = null;
		}
		if (speedTimer != null) {
			speedTimer.cancel();
			speedTimer = null;
		}
		if (ltTimer != null) {
			ltTimer.cancel();
			ltTimer = null;
		}
	}

	/**
	 * The class is static and holds the container only through a WeakReference, so a running timer
	 * keeps neither the fragment nor the views reachable. Once the container is collected, ticks
	 * and onFinish do nothing to the UI.
	 */
	static class GameCountdownTimer extends CountDownTimer {
		private WeakReference<LinearLayout> layoutRef;
		public GameCountdownTimer(long millisInFuture, long countDownInterval, LinearLayout container) {
			super(millisInFuture, countDownInterval);
			this.layoutRef = new WeakReference<>(container);
		}

		// 倒计时
		@Override public void onTick(long millisUntilFinished) {
			LinearLayout container = layoutRef.get();
			if (container != null) {
				// The settlement label is hidden on every tick so that only the running clock
				// shows while time remains.
				container.findViewById(R.id.tvJieSuan).setVisibility(View.GONE);
				TextView tvHour = (TextView) container.findViewById(R.id.tvHour);
				TextView tvMin = (TextView) container.findViewById(R.id.tvMin);
				TextView tvSec = (TextView) container.findViewById(R.id.tvSec);

				// The remaining time is split into hours, minutes and seconds by integer division.
				// For example, 3,725,000 ms gives hour 1, min 2 and sec 5, shown as "01", "02",
				// "05". Hours are not capped, so 36 hours show as "36".
				long hour = millisUntilFinished / (1000 * 60 * 60);
				long min = (millisUntilFinished - hour * 60 * 60 * 1000) / (60 * 1000);
				long sec = (millisUntilFinished - hour * 60 * 60 * 1000 - min * 60 * 1000) / (1000);
				String h = hour + "";
				String m = min + "";
				String s = sec + "";
				// Values from 1 to 9 get a leading zero, zero becomes "00", and larger values are
				// shown as they are.
				if (hour < 10 && hour > 0) {
					h = "0"+hour;
				}
				if (hour == 0) {
					h = "00";
				}
				if (min < 10 && min > 0) {
					m = "0"+min;
				}
				if (min == 0) {
					m = "00";
				}
				if (sec < 10 && sec > 0) {
					s = "0"+sec;
				}
				if (sec == 0) {
					s = "00";
				}
				tvHour.setText(h);
				tvMin.setText(m);
				tvSec.setText(s);
			}
		}

		// 倒计时结束
		@Override public void onFinish() {
			LinearLayout container = layoutRef.get();
			if (container != null) {
				int childCount = container.getChildCount();
				// The loop starts at child 2, so the container's first two children are left
				// untouched. Every later child is treated as an item row: it is greyed out, and
				// its btnAction, which must exist, becomes a disabled "结算中" button.
				for (int i = 2; i < childCount; i++) {
					container.getChildAt(i).setBackgroundColor(0xFFD9D9D9);
					Button btnAction = (Button) container.getChildAt(i).findViewById(R.id.btnAction);
					btnAction.setText("结算中");
					btnAction.setEnabled(false);
				}
				// A Toggle with selected set to true is posted once per finished section, after
				// its rows are disabled.
				Toggle toggle = new Toggle(true);
				toggle.selected = true;
				de.greenrobot.event.EventBus.getDefault().post(toggle);
			}

			if (container != null) {
				// The clock row is swapped for the settlement label, the reverse of what
				// startCountdown and onTick show.
				View layout_item_time = container.findViewById(R.id.layout_item_time);
				View tvJieSuan = container.findViewById(R.id.tvJieSuan);
				layout_item_time.setVisibility(View.GONE);
				tvJieSuan.setVisibility(View.VISIBLE);
			}
		}
	}
}
