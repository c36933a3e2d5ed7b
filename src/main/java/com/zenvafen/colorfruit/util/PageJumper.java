/*
 * Routes navigation requests to screens. jumpByType picks a target by a numeric code, and
 * jumpByUrl picks one by keywords found in a URL, falling back to an in-app web page. The
 * phone-bill screen reads its name and id from the static fields phoneBillName and phoneBillId in
 * AppConstants, so those must be set before either method opens that page.
 */
package com.zenvafen.colorfruit.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvafen.colorfruit.bean.ThousandPlayBean;
import com.zenvafen.colorfruit.constant.AppConstants;
import com.zenvafen.colorfruit.event.ClassHolder;
import com.zenvafen.colorfruit.ui.activity.PhoneBillActivity;
import com.zenvafen.colorfruit.ui.activity.ThounsandRuleActivity;
import com.zenvafen.colorfruit.ui.activity.WebLinkActivity;
import com.zenvafen.colorfruit.ui.fragment.HallFragment;
import com.zenvafen.colorfruit.ui.myself.PropsCardActivity;

import de.greenrobot.event.EventBus;

/**
 * 跳转活动工具类
 */
public class PageJumper {

    /**
     * 支持的跳转
     * @param context
     * @param type
     * @param url
     */
    public static void jumpByType(Context context, int type, String url) {
        Intent intent;
        ClassHolder classHolder;//发送EventBus用
         // Codes outside 0 to 3 do nothing.
         switch (type) {
             case 0://跳转h5
                 intent = new Intent();
                 intent.putExtra("url", url);
                 intent.setClass(context, WebLinkActivity.class);
                 context.startActivity(intent);
                 break;
             case 1://跳转大厅fragment界面
                 classHolder = new ClassHolder();
                 classHolder.targetClass = HallFragment.class;
                 // No activity is started here and context is unused. Reaching HallFragment
                 // depends on a subscriber for ClassHolder on the default EventBus.
                 EventBus.getDefault().post(classHolder);
                 break;
             case 2://跳转道具卡
                 // Starts PropsCardActivity with no extras.
                 context.startActivity(new Intent(context, PropsCardActivity.class));
                 break;
             case 3://跳转话费兑换
                 intent = new Intent(context, PhoneBillActivity.class);
                 // Same keys as the phonebill branch of jumpByUrl: phoneBillName under "name",
                 // phoneBillId under "id". Unlike there, empty values aren't checked.
                 Bundle bundle = new Bundle();
                 bundle.putString("name", AppConstants.phoneBillName);
                 bundle.putString("id", AppConstants.phoneBillId);
                 intent.putExtras(bundle);
                 context.startActivity(intent);
                 break;
            default:
             break;
         }

    }

    /**
     * 支持url和h5
     * @param context
     * @param url
     */
    public static void jumpByUrl(Context context, String url) {//h5从这里进入

        // A null or empty url opens nothing.
        if (!TextUtils.isEmpty(url)) {
            // The phonebill check runs first, so a url containing both "phonebill" and "qianyuan"
            // opens the phone-bill page.
            if (url.contains("phonebill")) {//话费兑换

                //如果phoneBillName,phoneBillId为空
                if (TextUtils.isEmpty(AppConstants.phoneBillName) || TextUtils.isEmpty(AppConstants.phoneBillId)) {
                    // Missing phone-bill info ends here silently, without opening any page.
                    return;
                }

                Intent intent = new Intent(context, PhoneBillActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", AppConstants.phoneBillName);
                bundle.putString("id", AppConstants.phoneBillId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (url.contains("qianyuan")) {//千元竞猜

                // A url containing "qianyuan" but not "phonebill" opens ThounsandRuleActivity.
                Intent intent = new Intent(context, ThounsandRuleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", new ThousandPlayBean());
                context.startActivity(intent);

            } else {
                // Every other url opens WebLinkActivity under the "url" extra, the same key
                // jumpByType uses for code 0.
                Intent intent = new Intent(context, WebLinkActivity.class);
                // app=android is added after "?", or after "&" when the url already has a query.
                intent.putExtra("url", url + (url.contains("?") ? "&" : "?") + "app=android");
                context.startActivity(intent);
            }
        }

    }

}
