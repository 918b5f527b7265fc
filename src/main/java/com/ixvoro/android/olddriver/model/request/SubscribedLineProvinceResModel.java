/*
 * Holds a single public name string.
 */
package com.ixvoro.android.olddriver.model.request;

public class SubscribedLineProvinceResModel {
    public String name;
}
