/*
 * Holds user detail values as private fields with getters and setters: several int codes, an id, a
 * scene id, two flags and a list of OrgCertificateResModel entries taken from the response
 * package. Ints start at 0, booleans at false and the rest at null.
 */
package com.ixvoro.android.olddriver.model.request;

import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel;

import java.util.List;

public class UserDetailModel {
    private int bossType;
    private int certificateShowType;
    private String id;
    /**
     * The flag fields keep an is prefix, but their accessors are named isNeedHigh/setNeedHigh and
     * isQuick/setQuick, so each getter shares its field's name.
     */
    private boolean isNeedHigh;

    private boolean isQuick;

    /**
     * This list is stored and returned by reference, so the list a caller sets is the same object
     * later read back.
     */
    private List<OrgCertificateResModel> otherDocumentsInfo;

    private String sceneId;
    private int type;

    public int getBossType() {
        return bossType;
    }

    public int getCertificateShowType() {
        return certificateShowType;
    }

    public String getId() {
        return id;
    }

    public List<OrgCertificateResModel> getOtherDocumentsInfo() {
        return otherDocumentsInfo;
    }

    public String getSceneId() {
        return sceneId;
    }

    public int getType() {
        return type;
    }

    public boolean isNeedHigh() {
        return isNeedHigh;
    }

    public boolean isQuick() {
        return isQuick;
    }

    public void setBossType(int bossType) {
        this.bossType = bossType;
    }

    public void setCertificateShowType(int certificateShowType) {
        this.certificateShowType = certificateShowType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNeedHigh(boolean needHigh) {
        isNeedHigh = needHigh;
    }

    public void setOtherDocumentsInfo(List<OrgCertificateResModel> otherDocumentsInfo) {
        this.otherDocumentsInfo = otherDocumentsInfo;
    }

    public void setQuick(boolean quick) {
        isQuick = quick;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
