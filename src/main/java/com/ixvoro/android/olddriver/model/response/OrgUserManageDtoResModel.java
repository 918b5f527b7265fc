/*
 * Holds one user entry for a list: identity strings, admin and ca flags, an int state and type, a
 * selection flag, and an itemType with a header text. Each is readable and writable through its
 * own accessors.
 */
package com.ixvoro.android.olddriver.model.response;

public class OrgUserManageDtoResModel {
    private boolean adminFlag;
    private boolean caFlag;
    /**
     * headText is independent of itemType; nothing in the class sets one from the other.
     */
    private String headText;
    /**
     * itemType starts at 1 rather than Java's default 0, so a new instance reports getItemType()
     * == 1 until setItemType is called. For example, setItemType(0) makes it return 0.
     */
    private int itemType = 1;
    private boolean isCheck;//是否选择
    private String name;
    private String phone;
    private int state;
    private int type;
    private String userId;

    public String getHeadText() {
        return headText;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isAdminFlag() {
        return adminFlag;
    }

    public boolean isCaFlag() {
        return caFlag;
    }

    /**
     * The getter for the isCheck field is isCheck(), and the setter is setCheck, which drops the
     * prefix.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setAdminFlag(boolean adminFlag) {
        this.adminFlag = adminFlag;
    }

    public void setCaFlag(boolean caFlag) {
        this.caFlag = caFlag;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setHeadText(String headText) {
        this.headText = headText;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
