/*
 * Pairs a certification flow code with its scene certification content, which is typed as a
 * request model, through two getter and setter pairs.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.ScenesCertificInfoReqModel;

public class SceneModel {
    private String bizCode;//认证流程标识
    private ScenesCertificInfoReqModel data;//具体内容 scenesCertificInfo

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public ScenesCertificInfoReqModel getData() {
        return data;
    }

    public void setData(ScenesCertificInfoReqModel data) {
        this.data = data;
    }
}
