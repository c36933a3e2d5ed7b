/*
 * Backs a ListView of seeds the user can exchange, with one row selected at a time.
 * selectedPosition is shared by every row: tapping a row's text sets it and redraws all rows. The
 * selected row is highlighted and writes its credit cost into the host's creditView. getView also
 * sets the host's exchange button listener each time, and a click sends the selected seed's id
 * through ApiClient. The host's refreshLayout shows a spinner while the request runs, and a prompt
 * dialog appears on success.
 */
package com.zenvafen.colorfruit.adapter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.SeedExchangeLists;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.ui.dialog.RecordDialog;
import com.zenvafen.colorfruit.ui.views.AnimationButton;
import com.zenvafen.colorfruit.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SeedExchangeListAdapter extends BaseAdapter {

	private Context context;
	private List<SeedExchangeLists> seeds = new ArrayList<SeedExchangeLists>();
	private LayoutInflater inflater = null;
	/**
	 * Starts at 0, so the first seed is selected before any tap. It must be below seeds.size()
	 * when the exchange button is clicked. With an empty list getView never runs, so the button
	 * gets no listener from this adapter.
	 */
	int selectedPosition = 0;

	/**
	 * creditView, exchangeButton and refreshLayout belong to the host screen; this adapter only
	 * writes to them or sets their listeners.
	 */
	TextView creditView;
	AnimationButton exchangeButton;
	SwipeRefreshLayout refreshLayout;
	
	public SeedExchangeListAdapter(Context context,
			List<SeedExchangeLists> seeds, TextView creditView,
			AnimationButton exchangeButton, SwipeRefreshLayout refreshLayout) {
		super();
		this.context = context;
		this.seeds = seeds;

		this.creditView = creditView;
		this.exchangeButton = exchangeButton;
		this.refreshLayout = refreshLayout;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return seeds.size();
	}

	@Override
	public Object getItem(int position) {
		return seeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SeedExchangeLists seed = seeds.get(position);
		SeedExchangeHolder holder;
		// Recycling: a new row is inflated once and its child views are stored in a tag holder, so
		// reused rows skip findViewById.
		if (convertView == null) {
			holder = new SeedExchangeHolder();
			convertView = inflater.inflate(R.layout.activity_seed_exchange_item,
					null);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
			holder.resultView = (TextView) convertView.findViewById(R.id.tv_result);
			convertView.setTag(holder);
		} else {
			holder = (SeedExchangeHolder) convertView.getTag();
		}

		holder.resultView.setText(seed.getName().toString());

		// Only the selected row writes to creditView, so the cost shown follows the selection once
		// that row is drawn. The other branch resets both colours, because a recycled view may
		// still carry the highlight.
		if (selectedPosition == position) {
			holder.layout.setBackgroundResource(R.drawable.shape_corner_stroke_red);
			holder.resultView.setTextColor(context.getResources().getColor(
					R.color.red));
			
			// The credit is turned into a string and passed through StringUtils.format before it
			// is wrapped in font tags; Html.fromHtml applies the tags as spans.
			String creditHtml = "<font color=\"-6710887\">需要</font>" + "<font color=\"49151\">"
					+ StringUtils.format("" + seed.getCredit()) + "果实</font>";
			creditView.setText(Html.fromHtml(creditHtml));
			
		} else {
			holder.layout
					.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.resultView.setTextColor(context.getResources().getColor(
					R.color.font_grey2));
		}
		

		// The listener is on the text view, not the whole layout, so only taps on the text change
		// the selection. notifyDataSetChanged then runs getView again for the visible rows.
		holder.resultView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedPosition = position;
				notifyDataSetChanged();
			}

		});
		
		// The same button is given a new listener for every row drawn. Each listener reads
		// selectedPosition only at click time, so whichever one is set last sends the same seed.
		exchangeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exchangeSeed("" + seeds.get(selectedPosition).getSeed_id());
			}
		});

		return convertView;
	}

	/**
	 * Turns the spinner on before the call and off in onFinish. The seed id travels as a string,
	 * built by concatenating with "" at the call site.
	 */
	private void exchangeSeed(String seedId) {
		refreshLayout.setRefreshing(true);
		ApiClient.getInstance().exchangeSeed(context, new EmptyCallback() {

			@Override
			public void onFinish() {
				refreshLayout.setRefreshing(false);
			}

			@Override
			public void onSuccess(String response) {
				new RecordDialog(context).showPrompt("兑换成功");
			}

		}, seedId);
	}
	
	/**
	 * Tag object caching one row's layout and text view.
	 */
	private class SeedExchangeHolder {
		RelativeLayout layout;
		TextView resultView;
	}
}
