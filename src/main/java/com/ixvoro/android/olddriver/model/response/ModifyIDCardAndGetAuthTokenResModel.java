/*
 * Carries the face-verification setup reply: an auth token string, null until set, and a flag,
 * false until set, telling whether face login should be turned on.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * 刷脸认证相关配置
 */
public class ModifyIDCardAndGetAuthTokenResModel {
    /**
     * 人脸识别
     */
    private String authToken;

    /**
     * 是否需要开启人脸登录
     */
    private boolean needOpenFaceID;

    public ModifyIDCardAndGetAuthTokenResModel() {
    }

    public String getAuthToken() {
        return authToken;
    }

    public boolean isNeedOpenFaceID() {
        return needOpenFaceID;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setNeedOpenFaceID(boolean needOpenFaceID) {
        this.needOpenFaceID = needOpenFaceID;
    }
}
