/*
 * Returns one config item: a code, an integer valueType and its values as a list of untyped Object
 * entries, which callers must cast before use.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class ConfigItemResModel {
    private List<Object> value;
    private String code;
    private int valueType;

    public List<Object> getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public int getValueType() {
        return valueType;
    }
}
