/*
 * Describes a driver's organization binding: the bind time and state, the organization's name, id
 * and integer type, and a caFlag; type is the only field with a setter.
 */
package com.ixvoro.android.olddriver.model.response;

public class DriverOrgInfoResModel {
    private String bindTime;
    private int bindState;
    private String name;
    private int type;
    private boolean caFlag;
    private String orgId;

    public String getBindTime() {
        return bindTime;
    }

    public int getBindState() {
        return bindState;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCaFlag() {
        return caFlag;
    }

    public String getOrgId() {
        return orgId;
    }
}
