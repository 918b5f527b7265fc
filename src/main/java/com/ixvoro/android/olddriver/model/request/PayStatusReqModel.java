/*
 * Public list of activity ids plus a pay number and a record id.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class PayStatusReqModel {
    public List<String> activityIds;
    public String payNo;
    public String recordID;
}
