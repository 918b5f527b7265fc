/*
 * Describes a bound boss by type, name, phone, status and user id, all read through getters;
 * bossType and date also have setters, so callers can change them after loading.
 */
package com.ixvoro.android.olddriver.model.response;

public class BoundBossInfoResModel {
    private int bossType;
    private String name;
    private String phone;
    private int status;
    private String userID;
    private long date;

    public int getBossType() {
        return bossType;
    }

    public void setBossType(int bossType) {
        this.bossType = bossType;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getUserID() {
        return userID;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
