/*
 * Holds one scene id string as its only field, readable and writable through a getter and a
 * setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class ScenesCertificInfoReqModel {
    private String sceneId;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
