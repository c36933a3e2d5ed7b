/*
 * Sets up process-wide state. onCreate installs LeakCanary, creates the Volley queue held in the
 * static requestQueue, and touches the activity-stack, recent-game and download-helper singletons
 * before any screen opens. The public fields myData, thousandPlayList and appInitialized are
 * shared state that activities read through getApplication.
 */
package com.zenvafen.colorfruit.ui;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenvafen.colorfruit.bean.ThousandPlayBean;
import com.zenvafen.colorfruit.bean.mydata.MyData;
import com.zenvafen.colorfruit.databases.RecentGameBusiness;
import com.zenvafen.colorfruit.okhttp.download.FileDownloadHelper;
import com.zenvafen.colorfruit.util.ActivityStackManager;

import java.util.List;

public class BaseApplication extends Application{
    /**
     * Static so activities and fragments can cancel requests on it without a context. It is null
     * until onCreate has run.
     */
    public static RequestQueue requestQueue;
    private com.squareup.leakcanary.RefWatcher refWatcher ;
    public MyData myData;
    public List<ThousandPlayBean> thousandPlayList;
    /**
     * Starts false in every new process. BaseActivity relaunches from the launcher when saved
     * state arrives while this is still false.
     */
    public boolean appInitialized = false;
    @Override
    public void onCreate() {
        super.onCreate();
        refWatcher = com.squareup.leakcanary.LeakCanary.install(this);
        initRequestQueue();
        ActivityStackManager.getInstance();
        RecentGameBusiness.getInstance(this);
        FileDownloadHelper.initAppContext(this);
        if (enabled) {
        }
    }

    private boolean enabled = true;

    private void initRequestQueue() {
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.start();
    }


}
