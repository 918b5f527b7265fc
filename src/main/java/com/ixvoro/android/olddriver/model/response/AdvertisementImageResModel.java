/*
 * Nests the image's originalFile string inside an image object that may be null.
 */
package com.ixvoro.android.olddriver.model.response;

public class AdvertisementImageResModel {
    public ImageBean image;

    public static class ImageBean {
        public String originalFile;
    }
}
