/*
 * Holds one city name, used as an entry in an area's subCanton list.
 */
package com.ixvoro.android.olddriver.model.response;

public class BucCityInfoResModel {
    public String name;
}
