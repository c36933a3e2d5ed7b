/*
 * List adapter for the items in one mall category, reusing rows through a holder stored as the
 * row's tag. A tap on a row branches on the category's cate_id. One branch asks ApiClient for a
 * URL while the refresh spinner shows, then opens CreditActivity with that URL. The other branches
 * open WebLinkActivity or ExchangeActivity directly, using data from the item and the category.
 * The category and the item list are fixed at construction.
 */
package com.zenvafen.colorfruit.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.api.ApiClient;
import com.zenvafen.colorfruit.api.EmptyCallback;
import com.zenvafen.colorfruit.bean.mydata.MallLists;
import com.zenvafen.colorfruit.bean.mydata.MallListsItem;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.exchange.CreditActivity;
import com.zenvafen.colorfruit.ui.exchange.ExchangeActivity;

import java.util.List;

public class MallAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Context context;
	/**
	 * Category whose cate_id, name and icon apply to every row.
	 */
	private MallLists mallLists;
	private List<MallListsItem> items;
	/**
	 * Shows progress while the credit URL request runs.
	 */
	SwipeRefreshLayout refreshLayout;
	
	public MallAdapter(Context context,SwipeRefreshLayout refreshLayout, MallLists mallLists, List<MallListsItem> items) {
		this.refreshLayout = refreshLayout;
		this.mallLists = mallLists;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MallItemHolder holder = null;
		final MallListsItem item = items.get(position);

		// A recycled row already carries its holder as its tag, so inflation and findViewById run
		// only for new rows.
		if (convertView == null) {
			// Inflated with no parent, so no parent layout params are applied to the row.
			convertView = inflater.inflate(R.layout.fragment_exchange_child_item, null);
			holder = new MallItemHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.layoutView = (RelativeLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (MallItemHolder) convertView.getTag();
		}
		// The listener is set again on every bind, replacing the one left from the item the row
		// showed before.
		holder.nameView.setText(item.getName());
		holder.layoutView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int cateId = mallLists.getCate_id();
				Intent intent = new Intent();
				// category 0 opens a web link, 1 the credit mall, others the exchange page
				switch (cateId) {
					case 1:
						loadLink();
						break;
					case 0:
						intent.putExtra("url", item.getLink());
						intent.setClass(context, WebLinkActivity.class);
						context.startActivity(intent);
						break;
					default:
						intent.putExtra("title", mallLists.getName());
						intent.putExtra("icon", mallLists.getIcon());
						intent.putExtra("cateId", mallLists.getCate_id());
						// The whole item goes into the intent, so MallListsItem has to be
						// Parcelable or Serializable for this putExtra call.
						intent.putExtra("item", item);
						intent.setClass(context, ExchangeActivity.class);
						context.startActivity(intent);
						break;
				}
			}
		});
		
		return convertView;
	}
	
	private void loadLink() {
		// The spinner is turned on before the request and turned off in onFinish.
		refreshLayout.setRefreshing(true);
		ApiClient.getInstance().payAlipay(context, new EmptyCallback() {
			@Override
			public void onSuccess(String response) {
				// The response is parsed as a JSON object and its url field opens the credit page;
				// if that field is absent, null is passed on.
				String url = JSONObject.parseObject(response.toString()).getString("url");
				openCreditPage(url);
			}
			
			@Override
			public void onFinish() {
				refreshLayout.setRefreshing(false);
				// Hides the spinner before the base callback's own finish handling.
				super.onFinish();
			}
		});
	}
	
	private void openCreditPage(String url) {
		Intent intent = new Intent();
		intent.setClass(context, CreditActivity.class);
		// Colour strings for the credit page's bar and title travel as extras alongside the URL.
		intent.putExtra("navColor", "#242424");
		intent.putExtra("titleColor", "#ffffff");
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	
	private class MallItemHolder {
		TextView nameView;
		RelativeLayout layoutView;
	}
}
