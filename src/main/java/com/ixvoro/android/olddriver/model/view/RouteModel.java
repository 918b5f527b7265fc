/*
 * A route entry pairing a name with an integer type, both mutable; neither value is checked when
 * set.
 */
package com.ixvoro.android.olddriver.model.view;

public class RouteModel {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
