/*
 * Holds the current password and the new one as plain strings, set through setters.
 */
package com.ixvoro.android.olddriver.model.request;

public class ChangePasswordReqModel {
    private String password;
    private String newPassword;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
