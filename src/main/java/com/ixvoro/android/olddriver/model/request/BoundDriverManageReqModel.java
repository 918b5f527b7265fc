/*
 * Filters for a bound-driver query: an int status, a current-user flag and one combined
 * name-or-phone search string.
 */
package com.ixvoro.android.olddriver.model.request;

public class BoundDriverManageReqModel {
    private int status;
    /**
     * A primitive boolean, so an unset flag reads false rather than null.
     */
    private boolean contentCurrentUser;
    private String nameOrPhone;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setContentCurrentUser(boolean contentCurrentUser) {
        this.contentCurrentUser = contentCurrentUser;
    }

    public void setNameOrPhone(String nameOrPhone) {
        this.nameOrPhone = nameOrPhone;
    }
}
