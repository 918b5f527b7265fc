/*
 * Province entry with an id, a name and a checked flag.
 */
package com.ixvoro.android.olddriver.model.response;

public class SubscribedLineProvinceResModel {
    public int id;
    public boolean isChecked;
    public String name;
}
