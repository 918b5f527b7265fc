/*
 * Holds a user's token, identifiers, phone, name, ID card, certification state and account
 * settings. The token, identity and certification fields are public and are read or written
 * directly. Scene, current organisation, subscription, menu type, user type and password state are
 * private and go through getters and setters.
 */
package com.ixvoro.android.olddriver.model;

import com.ixvoro.android.olddriver.model.response.OrgInfoModel;

public class UserModel {

    /**
     * The int fields start at 0 and hasPassword at false until set. No setter checks the value it
     * receives.
     */
    private int userType;
    private boolean hasPassword;
    private String sceneId;
    /**
     * Null until setCurrentOrgInfo is called, so callers of getCurrentOrgInfo must handle null.
     */
    private OrgInfoModel currentOrgInfo;
    private int subscribeState;
    private int bossDriverMenuType;
    public String token;
    public String uuid;
    public String uid;
    public String phone;
    public String userName;
    public String idCard;
    public boolean hasCertified;

    public int getBossDriverMenuType() {
        return bossDriverMenuType;
    }

    public OrgInfoModel getCurrentOrgInfo() {
        return currentOrgInfo;
    }

    public String getSceneId() {
        return sceneId;
    }

    public int getSubscribeState() {
        return subscribeState;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setBossDriverMenuType(int bossDriverMenuType) {
        this.bossDriverMenuType = bossDriverMenuType;
    }

    public void setCurrentOrgInfo(OrgInfoModel currentOrgInfo) {
        this.currentOrgInfo = currentOrgInfo;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSubscribeState(int subscribeState) {
        this.subscribeState = subscribeState;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
