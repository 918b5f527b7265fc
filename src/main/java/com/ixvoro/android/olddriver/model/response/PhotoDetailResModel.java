/*
 * Holds one photo card's values. Public fields hold the codes, ids, a picture list and a position.
 * The private businessId, photoTitle, needPhotos and upLoadList are reached through getters and
 * setters.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.util.List;

/**
 * 拍照实体类
 */

public class PhotoDetailResModel {

    //     拍照卡片
    public String businessCode;//业务代码
    public String businessCodeDescription;//显示名称
    public String photoDetailId;
    /**
     * isShowPicSelect and needPhotos are separate booleans, both false by default, and nothing
     * here derives one from the other.
     */
    public boolean isShowPicSelect;//是否显示上传照片按钮
    public String requment;
    /**
     * picList and upLoadList share the element type UploadFileResultReqModel but are separate
     * references. Setting one never changes the other, and both start null.
     */
    public List<UploadFileResultReqModel> picList;
    public int position;

    private String businessId;
    private String photoTitle;//照片title
    private boolean needPhotos;
    private List<UploadFileResultReqModel> upLoadList;//上传需要的集合

    public String getBusinessId() {
        return businessId;
    }

    public String getPhotoTitle() {
        return photoTitle;
    }

    public List<UploadFileResultReqModel> getUpLoadList() {
        return upLoadList;
    }

    public boolean isNeedPhotos() {
        return needPhotos;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setNeedPhotos(boolean needPhotos) {
        this.needPhotos = needPhotos;
    }

    public void setPhotoTitle(String photoTitle) {
        this.photoTitle = photoTitle;
    }


    public void setUpLoadList(List<UploadFileResultReqModel> upLoadList) {
        this.upLoadList = upLoadList;
    }
}
