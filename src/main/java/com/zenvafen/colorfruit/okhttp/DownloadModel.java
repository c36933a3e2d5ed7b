/*
 * Mutable bean for a download's state that can be passed between Android components as a
 * Parcelable. FileDownloader creates a fresh one for each event, so a model shows one moment of a
 * task rather than tracking it live. writeToParcel and the Parcel constructor handle the same five
 * fields in the same order.
 */
package com.zenvafen.colorfruit.okhttp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download and its state: status 0 running, 1 done, -1 failed; progress 0-100.
 */
public class DownloadModel implements Parcelable {

    /**
     * FileDownloader hands out task ids starting at 1, so the default 0 is never the id of a real
     * task.
     */
    private int id;
    private String url;
    private String path;
    private int progress;
    /**
     * The progress event posts 0, done posts 1 with progress 100, and failure posts -1 with
     * progress 0.
     */
    private int status;

    public DownloadModel() {
    }

    /**
     * Reads in write order: id, url, path, progress, status. Reordering one side without the other
     * misreads every later field.
     */
    protected DownloadModel(Parcel in) {
        id = in.readInt();
        url = in.readString();
        path = in.readString();
        progress = in.readInt();
        status = in.readInt();
    }

    /**
     * Android uses this to rebuild models from a parcel and to allocate arrays of them.
     */
    public static final Creator<DownloadModel> CREATOR = new Creator<DownloadModel>() {
        @Override
        public DownloadModel createFromParcel(Parcel in) {
            return new DownloadModel(in);
        }

        @Override
        public DownloadModel[] newArray(int size) {
            return new DownloadModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(path);
        dest.writeInt(progress);
        dest.writeInt(status);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
