/*
 * Describes a bound driver by status, state description, phone, name and a flag that marks the
 * current user; userID, activityType, driverId, license and select can also be set after loading.
 */
package com.ixvoro.android.olddriver.model.response;

public class BoundDriverInfoResModel {
    private int status;
    private String userID;
    private String stateDes;
    private int activityType;
    private String phone;
    private String name;
    private String driverId;
    private String license;
    /**
     * Selection state kept on the model itself; it is false until setSelect is called.
     */
    private boolean select;
    /**
     * Comes only from loaded data, since the class gives it a getter and no setter.
     */
    private boolean contentCurrentUser;

    public int getStatus() {
        return status;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getStateDes() {
        return stateDes;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isContentCurrentUser() {
        return contentCurrentUser;
    }
}
