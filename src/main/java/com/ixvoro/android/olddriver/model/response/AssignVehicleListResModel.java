/*
 * Lists one vehicle with its license, user id and id from the response, plus a select flag, the
 * only field that can be changed.
 */
package com.ixvoro.android.olddriver.model.response;

public class AssignVehicleListResModel {
    private String license;
    private String userID;
    private String id;
    /**
     * Local selection state; it is false until setSelect is called.
     */
    private boolean select;

    public String getLicense() {
        return license;
    }

    public String getUserID() {
        return userID;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
