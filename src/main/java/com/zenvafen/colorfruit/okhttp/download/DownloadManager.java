/*
 * Singleton that passes start and stop requests on to FileDownloader.
 */
package com.zenvafen.colorfruit.okhttp.download;

import com.zenvafen.colorfruit.okhttp.DownloadModel;

/**
 * Runs DownloadService's requests through FileDownloader. The model keeps the task id, which is
 * the id of its DownloadModel events and the one stopDownload takes.
 */
public class DownloadManager {

    private static DownloadManager ourInstance = new DownloadManager();

    public static DownloadManager getInstance() {
        return ourInstance;
    }

    private DownloadManager() {
    }

    public void startDownload(DownloadModel model) {
        int id = FileDownloader.getInstance().createTask(model.getUrl()).setPath(model.getPath()).start();
        // Writes the new task id back into the caller's model, so getId on that same object gives
        // the id that stopDownload takes.
        model.setId(id);
    }

    public void stopDownload(int id) {
        FileDownloader.getInstance().stop(id);
    }
}
