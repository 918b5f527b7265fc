/*
 * Describes a device by address and name, plus two independent flags, select and isDefault, each
 * with its own getter and setter.
 */
package com.ixvoro.android.olddriver.model.response;

public class DeviceModel {
    private String address;
    private boolean select;
    private String name;
    private boolean isDefault;

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The parameter has the same name as the field and hides it, so the assignment must use
     * this.isDefault.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
