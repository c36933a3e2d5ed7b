/*
 * Singleton downloader: createTask builds a task, setPath chooses the target file, and start
 * enqueues the request and returns a new id. Each running Call is kept in calls under its id until
 * it finishes or fails, so stop can cancel it by id; once the call has been removed, stop with
 * that id does nothing. All events pass through EventCallback, which builds a new DownloadModel
 * for each one.
 */
package com.zenvafen.colorfruit.okhttp.download;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.zenvafen.colorfruit.okhttp.DownloadModel;
import com.zenvafen.colorfruit.okhttp.FileDownloadCallback;

import de.greenrobot.event.EventBus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads a URL into a file on OkHttp's worker thread and posts its state as DownloadModel on
 * EventBus.getDefault(): status 0 with progress (only when the percent changes), then 1 (done) or
 * -1 (failed). A stopped task posts nothing more.
 */
public class FileDownloader {

    private static FileDownloader ourInstance = new FileDownloader();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Ids start at 1 and are taken atomically, so concurrent starts never share an id within one
     * process run.
     */
    private final AtomicInteger nextId = new AtomicInteger(1);
    /**
     * A ConcurrentHashMap because start, stop and OkHttp's worker threads add and remove entries
     * from different threads.
     */
    private final Map<Integer, Call> calls = new ConcurrentHashMap<>();

    public static FileDownloader getInstance() {
        return ourInstance;
    }

    private FileDownloader() {
    }

    public DownloadTask createTask(String url) {
        return new DownloadTask(url);
    }

    public void stop(int id) {
        // remove rather than get, so a second stop for the same id finds nothing and does nothing.
        Call call = calls.remove(id);
        if (call != null) {
            call.cancel();
        }
    }

    public class DownloadTask {
        private final String url;
        private String path;

        DownloadTask(String url) {
            this.url = url;
        }

        public DownloadTask setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * Returns the id at once; the transfer itself continues on OkHttp's worker thread.
         */
        public int start() {
            final int id = nextId.getAndIncrement();
            final FileDownloadCallback listener = new EventCallback(id, url, path);
            final Call call = client.newCall(new Request.Builder().url(url).build());
            // Registered before enqueue, so a stop issued right after start already finds the
            // call.
            calls.put(id, call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    calls.remove(id);
                    // A cancelled call also ends up in onFailure; checking isCanceled keeps a
                    // stopped task from posting status -1.
                    if (!call.isCanceled()) {
                        listener.onFailure();
                    }
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    try {
                        if (!response.isSuccessful()) {
                            // A non-success status becomes an IOException, so it takes the same
                            // failure path as a network error.
                            throw new IOException("HTTP " + response.code());
                        }
                        save(response.body(), listener);
                        // Reached only after save returns normally, so status 1 is posted only
                        // when the whole body has been written.
                        listener.onDone(path);
                    } catch (IOException e) {
                        if (!call.isCanceled()) {
                            listener.onFailure();
                        }
                    } finally {
                        // Removed in finally, so the map never keeps a finished call, whether it
                        // succeeded or failed.
                        calls.remove(id);
                    }
                }
            });
            return id;
        }

        private void save(ResponseBody body, FileDownloadCallback listener) throws IOException {
            // contentLength is -1 when the server sends no length; the total > 0 test below then
            // skips every progress event.
            long total = body.contentLength();
            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(path);
            try {
                byte[] buffer = new byte[8192];
                long written = 0;
                int lastPercent = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    written += len;
                    if (total > 0) {
                        // Whole percent of bytes written, computed in long to avoid overflow on
                        // large files; for example, 4096 of 10000 bytes gives 409600 / 10000 = 40.
                        int percent = (int) (written * 100 / total);
                        // Only a change in whole percent posts an event, so at most 100 progress
                        // events reach the bus; lastPercent starts at 0, so 0% itself is never
                        // posted.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent, 0, written);
                        }
                    }
                }
            } finally {
                // Closed in finally, so the file handle and the response body are released even
                // when a read or write throws.
                out.close();
                body.close();
            }
        }
    }

    /**
     * Turns the task's callbacks into DownloadModel events.
     */
    private static class EventCallback extends FileDownloadCallback {
        private final int id;
        private final String url;
        private final String path;

        EventCallback(int id, String url, String path) {
            this.id = id;
            this.url = url;
            this.path = path;
        }

        @Override
        public void onProgress(int progress, long networkSpeed, long written) {
            // networkSpeed and written are dropped; only the percent is posted, with status 0.
            post(0, progress);
        }

        @Override
        public void onFailure() {
            post(-1, 0);
        }

        @Override
        public void onDone(String apkFilePath) {
            // apkFilePath is ignored; the event carries the path captured at construction, with
            // progress fixed at 100.
            post(1, 100);
        }

        private void post(int status, int progress) {
            // A new model for every event, so a subscriber can keep a posted model without it
            // changing later.
            DownloadModel model = new DownloadModel();
            model.setId(id);
            model.setUrl(url);
            model.setPath(path);
            model.setProgress(progress);
            model.setStatus(status);
            EventBus.getDefault().post(model);
        }
    }
}
