/* Stand-in for Tencent IM SDK (not on Maven Central): in-memory conversations and messages. */
package com.tencent;

import java.util.ArrayList;
import java.util.UUID;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private int level;
    private final ArrayList<TIMImage> images = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    /** The three images all point at the local file, as the stand-in has no upload. */
    public void setPath(String path) {
        this.path = path;
        images.clear();
        String uuid = UUID.randomUUID().toString();
        String url = path == null || path.isEmpty() ? "" : "file://" + path;
        for (TIMImageType t : TIMImageType.values()) {
            images.add(new TIMImage(t, uuid, url));
        }
    }

    public ArrayList<TIMImage> getImageList() {
        return images;
    }

    public int getImageFormat() {
        return 255;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
