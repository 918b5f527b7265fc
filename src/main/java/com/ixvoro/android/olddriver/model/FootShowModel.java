/*
 * A label/value pair, read through getters; nothing in this class sets either field.
 */
package com.ixvoro.android.olddriver.model;

public class FootShowModel {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
