/*
 * Backs a list of share targets. Tapping a row maps its ShareBean type to a WeChat scene, and
 * shareTo builds a webpage message from the bean's url, title and result text. The thumbnail is
 * either the bundled share logo or the bean's icon loaded by Glide, with the logo used if the load
 * fails. The request then goes out through an IWXAPI created and registered in the constructor.
 * Types other than WX and WXCIRCLE do nothing, and taps closer than 500 ms are ignored across all
 * rows.
 */
package com.zenvafen.colorfruit.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.bean.ShareBean;
import com.zenvafen.colorfruit.ui.views.AnimationLinearLayout;
import com.zenvafen.colorfruit.util.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseAdapter {

    private List<ShareBean> shareItems = new ArrayList<ShareBean>();
    private LayoutInflater inflater = null;
    private Context context;
    /**
     * One timestamp shared by every row, so the debounce applies across rows and not per row. It
     * starts at 0.
     */
    private long lastClickTime;

    /**
     * Created and registered once per adapter and used for every share from it.
     */
    private IWXAPI wxApi;

    public ShareAdapter(Context context, List<ShareBean> shareItems) {
        this.context = context;
        this.shareItems = shareItems;

        inflater = LayoutInflater.from(context);

        wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public int getCount() {
        return shareItems.size();
    }

    @Override
    public Object getItem(int position) {
        return shareItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ShareBean bean = shareItems.get(position);

        ShareHolder holder;

        // Recycling: the tag holder keeps the child views of a reused row.
        if (convertView == null) {
            holder = new ShareHolder();
            convertView = inflater.inflate(R.layout.dialog_share_item, null);
            holder.layout = (AnimationLinearLayout) convertView.findViewById(R.id.layout);
            holder.iconView = (ImageView) convertView.findViewById(R.id.items_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.items_tv);
            convertView.setTag(holder);
        } else {
            holder = (ShareHolder) convertView.getTag();
        }

        holder.iconView.setImageResource(bean.getResId());
        holder.nameView.setText(bean.getName().toString());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = System.currentTimeMillis();
                long timeD = time - lastClickTime;
                // Debounce: with a click at 1000 ms and another at 1300 ms, the gap is 300 and the
                // second returns early without updating lastClickTime, so a click at 1600 ms (gap
                // 600) goes through. A gap of 0 or less also goes through.
                if (0 < timeD && timeD < 500) {
                    return;
                }
                lastClickTime = time;

                switch (bean.getType()) {
                    case WX:
                        shareTo(SendMessageToWX.Req.WXSceneSession, bean);
                        break;
                    case WXCIRCLE:
                        shareTo(SendMessageToWX.Req.WXSceneTimeline, bean);
                        break;
                    default:
                        break;
                }
            }
        });

        return convertView;
    }

    private void shareTo(final int scene, final ShareBean bean) {

        // Stops with a toast when the WeChat client is not installed, so no message is built.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showToast(context, "您还未安装微信客户端");
            return;
        }
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = bean.getUrl();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = bean.getTitle();
        msg.description = bean.getResult();

        // An empty icon means the bundled logo is used and the request is sent at once. Otherwise
        // the send waits for the image load.
        if(TextUtils.isEmpty(bean.getIcon())){
            msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.share_logo));

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag comes from the Activity's toString, so context must be an
            // Activity or this cast throws ClassCastException.
            req.transaction = ((Activity)context).toString();
            req.message = msg;
            // Any scene other than the session scene is sent as the timeline scene.
            req.scene = scene == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }else {
			// The load runs asynchronously; both the ready callback and the failure callback send
			// the request, so a failed icon still shares, just with the logo.
			Glide.with(context).load(bean.getIcon()).asBitmap().into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					msg.setThumbImage(resource);

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = ((Activity)context).toString();
					req.message = msg;
					req.scene = scene == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
					wxApi.sendReq(req);
				}
				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					super.onLoadFailed(e, errorDrawable);

					Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo);
					msg.setThumbImage(thumb);

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = ((Activity)context).toString();
					req.message = msg;
					req.scene = scene == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
					wxApi.sendReq(req);
				}
			});
        }
    }


    /**
     * Tag object caching one row's clickable layout, icon and label.
     */
    private class ShareHolder {
        AnimationLinearLayout layout;
        ImageView iconView;
        TextView nameView;
    }
}
