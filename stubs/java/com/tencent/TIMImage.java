/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import java.io.File;
import java.nio.file.Files;

/** An image of a sent image element: its url is the local file it was sent from. */
public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String url;

    public TIMImage(TIMImageType type, String uuid, String url) {
        this.type = type;
        this.uuid = uuid;
        this.url = url;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    /** 0: the size is not known without decoding the file. */
    public long getWidth() {
        return 0;
    }

    public long getHeight() {
        return 0;
    }

    /** Reads the bytes of the image file; no server to download from. */
    public void getImage(TIMValueCallBack<byte[]> cb) {
        try {
            cb.onSuccess(Files.readAllBytes(new File(url.startsWith("file://") ? url.substring(7) : url).toPath()));
        } catch (Exception e) {
            cb.onError(6004, String.valueOf(e.getMessage()));
        }
    }
}
