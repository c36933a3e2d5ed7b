/*
 * Exposes downloads to bound clients through an AIDL interface. Each binder takes its manager from
 * DownloadManager.getInstance when it is created, and passes startDownload and stopDownload
 * straight to it. The service keeps no state of its own, and its lifecycle overrides only call the
 * superclass.
 */
package com.zenvafen.colorfruit.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.zenvafen.colorfruit.IDownloadAidlInterface;
import com.zenvafen.colorfruit.okhttp.DownloadModel;
import com.zenvafen.colorfruit.okhttp.download.DownloadManager;

public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is built for each onBind call, but the system normally calls onBind once
        // per distinct intent and hands later clients the cached binder.
        return createBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private Binder createBinder() {
        return new DownloadServiceBinder();
    }

    private class DownloadServiceBinder extends IDownloadAidlInterface.Stub {

        /**
         * Every binder reads the manager through getInstance, so starting and stopping a download
         * go through the same lookup.
         */
        private DownloadManager downloadManager =
                DownloadManager.getInstance();

        @Override
        public void startDownload(DownloadModel model) throws RemoteException {
            downloadManager.startDownload(model);
        }

        @Override
        public void stopDownload(int id) throws RemoteException {
            // The id is the task id that startDownload set on the model.
            downloadManager.stopDownload(id);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
