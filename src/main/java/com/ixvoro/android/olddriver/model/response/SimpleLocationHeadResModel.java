/*
 * Light location header of a task node: address parts, coordinates, activity id and name, outer
 * task id, pickup and deliver counts, date and contacts.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class SimpleLocationHeadResModel {
    public String addr;
    public String city;
    public double deliverCount;
    public String district;
    public double latitude;
    public double longitude;
    public String locationActivityId;
    public String locationActivityName;
    public String outTaskId;
    public String province;
    public String date;
    public double pickupCount;
    private List<ContactResModel> contacts;
}
