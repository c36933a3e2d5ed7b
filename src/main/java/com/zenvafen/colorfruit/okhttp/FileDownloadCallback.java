/*
 * No-op base callback for download start, progress, failure and completion, so subclasses override
 * only what they need.
 */
package com.zenvafen.colorfruit.okhttp;

public class FileDownloadCallback {

    public void onStart() { }

    public void onProgress(int progress, long networkSpeed, long written) {

    }

    public void onFailure() { }

    public void onDone(String apkFilePath) {

    }

}
