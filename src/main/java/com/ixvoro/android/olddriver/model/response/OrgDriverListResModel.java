/*
 * One driver row in an organisation list: name, user id, license, a plain and a masked phone, a
 * caFlag boolean and integer states for the driver, ID card and driver license. Only tabType can
 * be set after construction.
 */
package com.ixvoro.android.olddriver.model.response;

public class OrgDriverListResModel {
    /**
     * The only field with a setter, so each row can be tagged with a tab after it is received.
     */
    private int tabType;
    private String license;
    private String maskingPhone;
    private String phone;
    private String name;
    private String userId;
    private boolean caFlag;
    private int state;
    private int idCardState;
    private int driverLicenseState;

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getLicense() {
        return license;
    }

    public String getMaskingPhone() {
        return maskingPhone;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isCaFlag() {
        return caFlag;
    }

    public int getState() {
        return state;
    }

    public int getIdCardState() {
        return idCardState;
    }

    public int getDriverLicenseState() {
        return driverLicenseState;
    }
}
