/*
 * Collects a user's overall certification picture: the real-name certification level, the basic
 * identity fields, one state entry per document, an index-page notification object, and flags for
 * face verification and the fuel menu. Each value is stored and returned through a private field
 * with plain accessors, with no checks between fields.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * des:用户证件状态
 */
public class UserCertificateStateVoModel {
    /**
     * certifyLevel defaults to 0, which means not yet real-name certified, so a response that
     * omits it reads as uncertified.
     */
    private int certifyLevel;//0是未实名认证 1实名认证中 2实名认证失败 3实名认证成功
    private boolean hasCertified;//提交一次认证给true
    private String name;
    private String idCard;
    private String phone;
    private String headImgUrl;
    /**
     * Each element describes one document through its category type and status code, and this
     * class does not enforce one entry per category.
     */
    private List<UserCertificateStateResModel> certificateStatusList;
    /**
     * This is a nested notification object for the app's index page; it is null when it is not
     * supplied.
     */
    private NotifyForAppIndexResModel notifyForAppIndexDto;
    /**
     * When unset, this is false, which selects the lighter perception check rather than the
     * mandatory face verification.
     */
    private boolean needFaceFlag; //true需要人脸强验，false=需要感知验证
    private boolean showFuelMenu;    //是否显示加油服务

    public int getCertifyLevel() {
        return certifyLevel;
    }

    public void setCertifyLevel(int certifyLevel) {
        this.certifyLevel = certifyLevel;
    }

    public boolean isHasCertified() {
        return hasCertified;
    }

    public void setHasCertified(boolean hasCertified) {
        this.hasCertified = hasCertified;
    }

    public List<UserCertificateStateResModel> getCertificateStatusList() {
        return certificateStatusList;
    }

    public void setCertificateStatusList(List<UserCertificateStateResModel> certificateStatusList) {
        this.certificateStatusList = certificateStatusList;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public NotifyForAppIndexResModel getNotifyForAppIndexDto() {
        return notifyForAppIndexDto;
    }

    public void setNotifyForAppIndexDto(NotifyForAppIndexResModel notifyForAppIndexDto) {
        this.notifyForAppIndexDto = notifyForAppIndexDto;
    }

    public boolean isNeedFaceFlag() {
        return needFaceFlag;
    }

    public void setNeedFaceFlag(boolean needFaceFlag) {
        this.needFaceFlag = needFaceFlag;
    }

    public boolean isShowFuelMenu() {
        return showFuelMenu;
    }

    public void setShowFuelMenu(boolean showFuelMenu) {
        this.showFuelMenu = showFuelMenu;
    }

}
