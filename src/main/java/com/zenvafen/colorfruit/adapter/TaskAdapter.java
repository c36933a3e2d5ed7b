/*
 * Backs the task list. Each row shows the task name with its step and its activity reward, in grey
 * when the task is complete. A tap on an unfinished task is routed by its url string: it can open
 * the sign-in dialog, post a ClassHolder on EventBus naming CompetitionFragment, open a web page,
 * open the share dialog, open the friend invite screen, message the host handler, or open seed
 * exchange. The constructor registers the host context with the default EventBus.
 */
package com.zenvafen.colorfruit.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.TaskBean;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.dialog.ShareDialog;
import com.zenvafen.colorfruit.ui.dialog.SignInDialog;
import com.zenvafen.colorfruit.ui.exchange.SeedExchangeActivity;
import com.zenvafen.colorfruit.ui.fragment.CompetitionFragment;
import com.zenvafen.colorfruit.ui.myself.FriendInviteActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends BaseAdapter {

    private List<TaskBean> tasks = new ArrayList<TaskBean>();
    private LayoutInflater inflater = null;
    private Context context;
    /**
     * Supplied by the host; tapping a matching task sends message 0 to it.
     */
    Handler handler;
    TaskHolder holder;

    public TaskAdapter(Context context, List<TaskBean> tasks, Handler handler) {
        this.context = context;
        this.tasks = tasks;
        this.handler = handler;
        inflater = LayoutInflater.from(context);

        // The isRegistered check keeps a second adapter on the same context from registering it
        // again. Any exception from registration is caught and logged, so building the adapter
        // never fails here.
        try{
            if(!EventBus.getDefault().isRegistered(this.context)){
                EventBus.getDefault().register(this.context);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TaskBean task = tasks.get(position);
        // Recycling: the tag holder keeps a reused row's layout and two text views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_task_item, null);
            holder = new TaskHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.roleView = (TextView) convertView.findViewById(R.id.tv_role);

            convertView.setTag(holder);
        } else {
            holder = (TaskHolder) convertView.getTag();
        }

        // A task named "X" at step "2" giving 10 activity points shows "X (2)" and "+10活跃度". Both
        // branches below set the colour, because a recycled row may keep the previous task's
        // colour.
        holder.nameView.setText(task.getName() + " (" + task.getStep() + ")");
        holder.roleView.setText("+" + task.getActivity() + "活跃度");
        if(task.isComplete()){
            holder.nameView.setTextColor(context.getResources().getColor(R.color.grey_app));
            holder.roleView.setTextColor(context.getResources().getColor(R.color.grey_app));
        }else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
            holder.roleView.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completed tasks ignore taps.
                if(!task.isComplete()){
                    // Branches are tested in order and the first match wins; a url matching none
                    // does nothing. A null url throws on the first equals.
                    String url = tasks.get(position).getUrl();
                    if(url.equals("checkin")){
                        // The dialog is built with only the context; nothing here keeps a
                        // reference to it.
                        new SignInDialog(context);
                    }else if (url.contains("#/race")){
						// Posts on the default bus a ClassHolder whose targetClass is
						// CompetitionFragment; whatever subscribes to ClassHolder decides what to
						// do with it.
						ClassHolder classHolder = new ClassHolder();
						classHolder.targetClass = CompetitionFragment.class;
						EventBus.getDefault().post(classHolder);
                    }else if (url.equals("http://res2.app-host.example/event/fruit/index.html")){
                        // Opens WebLinkActivity with a fixed page address in the "url" extra, with
                        // an app parameter appended to the query.
                        Intent intentForAd = new Intent();
                        intentForAd.putExtra("url", "http://h5.app-host.example/page?src=http://res2.app-host.example/event/fruit/index.html?app=android");
                        intentForAd.setClass(context, WebLinkActivity.class);
                        context.startActivity(intentForAd);
                    }else if(url.equals("share")){
                        // Passes null as the second argument and uses the task share type.
                        new ShareDialog(context,null, ShareDialog.SHARE_TYPE_TASK);
                    }else if (url.equals("#/account/friendtotal")){
                        Intent toFriends = new Intent(context, FriendInviteActivity.class);
                        context.startActivity(toFriends);
                    }else if(url.contains("youmi")){
                        // Message 0 asks the task tab's handler to open the Youmi wall.
                        handler.sendEmptyMessage(0);
                    }else if (url.equals("http://res2.app-host.example/#/mall/fruittoseed")){
                        Intent intent = new Intent(context, SeedExchangeActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });

        return convertView;
    }

    private class TaskHolder {
        TextView nameView;
        TextView roleView;
        RelativeLayout layout;
    }
}
