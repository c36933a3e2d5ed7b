/*
 * Shows message rows, picking one of six layouts from each message's type string. getItemViewType
 * maps "game", "activity", "exchange", "recharge" and "job" to view types 1 to 5 and anything
 * else, or an empty list, to 0, and inflateHolder inflates the matching layout. When
 * customHeaderView is set, row positions shift down by one. bindMessage fills title and date for
 * every message and adds keyword text for job and exchange messages. A click on a job message
 * posts a ClassHolder naming TaskFragment on the EventBus and finishes the hosting Activity.
 */
package com.zenvafen.colorfruit.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.adapter.recycler.CommonViewHolder;
import com.zenvafen.colorfruit.bean.mydata.MessageBean;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.ui.fragment.TaskFragment;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 消息列表
 */
public class MessageAdapter extends UltimateViewAdapter {
	private LayoutInflater inflater;
	/**
	 * Starts empty so getItemViewType returns 0 and the count is 0 before setMessages.
	 */
	private ArrayList<MessageBean> messages = new ArrayList<MessageBean>();
	Context context;

	public MessageAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Notifies right away, so the new list shows without a separate refresh call.
	 */
	public void setMessages(ArrayList<MessageBean> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	public CommonViewHolder newViewHolder(View view) {
		return new MessageViewHolder(view, this);
	}

	@Override
	public RecyclerView.ViewHolder getViewHolder(View view) {
		return newViewHolder(view);
	}

	/**
	 * View types arrive from getItemViewType, which returns only 0 to 5, each matched by one case
	 * here.
	 */
	public CommonViewHolder inflateHolder(ViewGroup parent, int viewType) {
		View view = null;
		switch (viewType) {
			case 0:
				view = inflater.inflate(R.layout.item_message_null, parent, false);
				break;
			case 1:
				view = inflater.inflate(R.layout.item_message_game, parent, false);
				break;
			case 2:
				view = inflater.inflate(R.layout.item_message_event, parent, false);
				break;
			case 3:
				view = inflater.inflate(R.layout.item_message_exchange, parent, false);
				break;
			case 4:
				view = inflater.inflate(R.layout.item_message_recharge, parent, false);
				break;
			case 5:
				view = inflater.inflate(R.layout.item_message_task, parent, false);
				break;
		}

		return new MessageItemHolder(view, this);
	}

	@Override
	public int getItemViewType(int position) {
		// An empty list maps to type 0, the layout for having no messages.
		if (messages.size() == 0) {
			return 0;
		}
		// The empty default reaches no case below, so a failed lookup yields type 0.
		String type = "";
		try {
			// customHeaderView comes from UltimateViewAdapter; with it set, position 0 is the
			// header and position 3 reads index 2. An out-of-range index is caught and leaves type
			// empty.
			type = messages.get(customHeaderView != null ? position - 1 : position).getType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (type) {
			case "game":
				return 1;
			case "activity":
				return 2;
			case "exchange":
				return 3;
			case "recharge":
				return 4;
			case "job":
				return 5;
		}
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		// Delegates to createEmptyHolder, which returns null; rows are built by the view-type
		// overload above.
		return createEmptyHolder(parent);
	}

	public CommonViewHolder createEmptyHolder(ViewGroup parent) {
		return null;
	}

	@Override
	public int getAdapterItemCount() {
		return messages.size();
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
		bindMessage((CommonViewHolder) viewHolder, position);
	}

	public void bindMessage(CommonViewHolder holder, final int position) {
		// With a header, position 0 and positions above the list size are skipped; without one,
		// positions at or past the size are. E.g. 2 messages plus a header bind positions 1 and 2
		// to indices 0 and 1.
		if (position >= getItemCount()) {
			return;
		}
		if (customHeaderView != null && position > messages.size()) {
			return;
		}
		if (customHeaderView == null && position >= messages.size()) {
			return;
		}
		if (customHeaderView != null && position <= 0) {
			return;
		}
		MessageBean message = messages.get(customHeaderView != null ? position - 1 : position);
		// Declared final so the click listener below can read it.
		final String type = message.getType();


		((MessageItemHolder) holder).titleName.setText(message.getName());
		((MessageItemHolder) holder).timeView.setText(message.getDate());
		// Only job and exchange add text; job expects at least two keywords (label and reward),
		// exchange at least one.
		switch (type) {

			case "job": {
				((MessageItemHolder) holder).nameView.setText(message.getKeyword().get(0).toString());
				String task_msg = "";
				// Font tags let Html.fromHtml color the reward label and its value separately.
				task_msg += ("<font color=\"-11645362\">奖励:</font><font color=\"16711680\">" + message.getKeyword().get(1).toString() + "</font>");
				((MessageItemHolder) holder).msgView.setText(Html.fromHtml(task_msg));
			}
			break;
			case "exchange": {
				String task_msg = "";
				// Keyword 0, the exchanged item, sits in its own colored span between fixed text.
				task_msg += ("<font color=\"-6710887\">么么哒,您兑换的 </font><font color=\"49151\">"
					+ message.getKeyword().get(0).toString()
					+ "</font>");
				task_msg += ("<font color=\"-6710887\"> 已发放!</font>");
				((MessageItemHolder) holder).nameView.setText(Html.fromHtml(task_msg));
			}
			break;
		}
		// Set again on each bind so the click acts on this row's type rather than a recycled
		// row's.
		holder.setOnItemClickListener(new CommonViewHolder.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				switch (type) {

					case "job":
						// Posts which fragment to show, then finishes this screen; the cast needs
						// the adapter's context to be an Activity.
						ClassHolder classHolder = new ClassHolder();
						classHolder.targetClass = TaskFragment.class;
						EventBus.getDefault().post(classHolder);
						((Activity) context).finish();
						break;
					// Game, activity, exchange and recharge messages do nothing on click.
					case "game":
						break;
					case "activity":
						break;
					case "exchange":
						break;
					case "recharge":
						break;
				}
			}
		});

	}


	/**
	 * Has no view fields, while bindMessage casts every holder to MessageItemHolder, so bound rows
	 * must come from inflateHolder.
	 */
	private class MessageViewHolder extends CommonViewHolder {

		public MessageViewHolder(View view, RecyclerView.Adapter adapter) {
			super(view, adapter);
		}
	}

	private class MessageItemHolder extends CommonViewHolder {

		ImageView iconView; //头像
		TextView nameView;
		TextView msgView;   //内容
		TextView timeView;  //时间
		ImageView titleIcon;
		TextView titleName;
		TextView titleMsg;

		/**
		 * Looks views up once; ids missing from a given layout leave their field null.
		 */
		public MessageItemHolder(View view, RecyclerView.Adapter adapter) {
			super(view, adapter);
			iconView = (ImageView) view.findViewById(R.id.iv_icon);
			nameView = (TextView) view.findViewById(R.id.tv_name);
			msgView = (TextView) view.findViewById(R.id.tv_msg);
			timeView = (TextView) view.findViewById(R.id.tv_time);

			titleIcon = (ImageView)view.findViewById(R.id.iv_title_icon);
			titleName = (TextView)view.findViewById(R.id.tv_title_name);
			titleMsg = (TextView)view.findViewById(R.id.tv_title_msg);
		}
	}
}
