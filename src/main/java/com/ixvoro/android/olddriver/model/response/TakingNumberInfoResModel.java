/*
 * Queue number info: index, bayonet number, activity, place, serial number, taken flag.
 */
package com.ixvoro.android.olddriver.model.response;

public class TakingNumberInfoResModel {
    public int queueIndex;
    public String bayonetNumber;
    public String activityId;
    public String place;
    public String serialNumber;
    public boolean isTaken;
}
