/*
 * Reports whether certification is allowed and lists the business scenes that already have
 * certification info, through two getter and setter pairs.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class ScenesCertificListResModel {
    private boolean canCertify;//是否可以认证
    private List<ScenesCertificInfoResModel> scenesCertificInfoList;//有认证信息的业务场景

    /**
     * The getter for canCertify is named isCanCertify.
     */
    public boolean isCanCertify() {
        return canCertify;
    }

    public void setCanCertify(boolean canCertify) {
        this.canCertify = canCertify;
    }

    public List<ScenesCertificInfoResModel> getScenesCertificInfoList() {
        return scenesCertificInfoList;
    }

    public void setScenesCertificInfoList(List<ScenesCertificInfoResModel> scenesCertificInfoList) {
        this.scenesCertificInfoList = scenesCertificInfoList;
    }
}
