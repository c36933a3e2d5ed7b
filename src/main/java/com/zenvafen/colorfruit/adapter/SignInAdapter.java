/*
 * Fills sign-in dialog rows from maps keyed "checkin", "day", "credit" and "seed". Each row picks
 * its fruit image and sign-in mark from "checkin", then shows the day number and the credit and
 * seed rewards as text.
 */
package com.zenvafen.colorfruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.colorfruit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SignInAdapter extends BaseAdapter {

    /**
     * Every map must hold all four keys: a missing one returns null, and the toString call on it
     * throws.
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    private LayoutInflater inflater = null;
    private Context context;
    /**
     * A single field reused by every getView call; it only holds the holder of the row being
     * drawn.
     */
    private SignInHolder holder;


    public SignInAdapter(Context context,
               ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;

        inflater = LayoutInflater.from(context);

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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap<String, String> item = items.get(position);
        // Recycling: the tag holder keeps a reused row's five child views.
        if (convertView == null) {
            holder = new SignInHolder();
            convertView = inflater.inflate(R.layout.dialog_signin_item, null);
            holder.signInIcon = (ImageView) convertView.findViewById(R.id.iv_signin);
            holder.fruitIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.dayView = (TextView) convertView.findViewById(R.id.tv_day);
            holder.fruitNumberView = (TextView) convertView.findViewById(R.id.tv_fruit_number);
            holder.seedNumberView = (TextView) convertView.findViewById(R.id.tv_seed_number);
            convertView.setTag(holder);
        } else {
            holder = (SignInHolder) convertView.getTag();
        }

        // "1" marks a signed-in day and shows the sign-in mark; any other value hides it. "0" and
        // "2" also pick the fruit image.
        holder.signInIcon.setVisibility(View.INVISIBLE);
        switch (item.get("checkin").toString()) {
            case "0":
                holder.fruitIcon.setImageResource(R.mipmap.signin_fruit3);
                break;
            case "1":
                holder.fruitIcon.setImageResource(R.mipmap.signin_fruit1);
                holder.signInIcon.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.fruitIcon.setImageResource(R.mipmap.signin_fruit1);
                break;

            default:
                holder.signInIcon.setVisibility(View.INVISIBLE);
                break;
        }

        // Day "3" shows as "第3天". Credit "5" and seed "2" show as "+5" and "+2".
        holder.dayView.setText("第" + item.get("day").toString()+ "天");
        holder.fruitNumberView.setText("+"+item.get("credit").toString());
        holder.seedNumberView.setText("+"+item.get("seed").toString());
        return convertView;
    }

    private class SignInHolder {
        ImageView fruitIcon;
        ImageView signInIcon;
        TextView dayView;
        TextView fruitNumberView;// 果实
        TextView seedNumberView;// 种子
    }
}
