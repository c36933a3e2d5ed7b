/*
 * Stand-in for the WeChat SDK (no WeChat app or service here): the message of a share, holding
 * what is shared (e.g. a WXWebpageObject), a title, a description and a thumbnail.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** Keeps the thumbnail as PNG bytes in thumbData. */
    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Nothing is checked here, while the SDK refuses shares whose thumbData exceeds 32 KB.
        thumbData = out.toByteArray();
    }

    /** What a message shares. */
    public interface IMediaObject {
    }
}
