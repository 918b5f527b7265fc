/*
 * Holds one top-of-screen advertisement: its code and name, a position, a jump target given as a
 * URL and a type code, a detail URL and its list of images. Some fields are public and the rest
 * sit behind accessors.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * des:顶部广告
 */
public class UpperAdvertisementResModel {

    private String adCode;
    private String adName;
    public int position;
    private String jumpUrl;
    private Integer jumpTypeCode;
    /**
     * The image list is public and has no accessor; it is null until it is assigned, so callers
     * must check it before iterating.
     */
    public List<AdvertisementImageResModel> imageList;

    public String detailUrl; // 详情地址

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public Integer getJumpTypeCode() {
        return jumpTypeCode;
    }

    public void setJumpTypeCode(Integer jumpTypeCode) {
        this.jumpTypeCode = jumpTypeCode;
    }
}
