/*
 * Holds a sort option's name and code with a select flag; select is public but also has a getter
 * and a setter, so both routes change the same field.
 */
package com.ixvoro.android.olddriver.model.response;

public class DriverSortModel {
    private String name;
    private String code;
    public boolean select;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
