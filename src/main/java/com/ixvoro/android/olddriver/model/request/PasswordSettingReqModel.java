/*
 * Holds password, key, new password and old password strings; each can only be written through its
 * setter, and any that is not set stays null.
 */
package com.ixvoro.android.olddriver.model.request;

public class PasswordSettingReqModel {
    private String password;
    private String key;
    private String newPassword;
    private String oldPassword;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
