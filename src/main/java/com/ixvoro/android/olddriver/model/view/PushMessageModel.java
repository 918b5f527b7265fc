/*
 * Plain data holder for a push message: body, custom, extra and display_type are public fields,
 * while imageUrl and extData go through getters and setters.
 */
package com.ixvoro.android.olddriver.model.view;

public class PushMessageModel {
    public String body;
    public String custom;
    public String extra;
    public String display_type;
    private String imageUrl;
    private String extData;

    public String getExtData() {
        return extData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
