/*
 * Public mutable fields with no accessors or checks: the same fields as ExceptionModel except the
 * freight list info, plus a hasException flag.
 */
package com.ixvoro.android.olddriver.model.request;

import com.ixvoro.android.olddriver.model.response.ActivitySummeryResModel;

import java.util.List;

public class AbnormalActivityModel {
    public int singleType;
    public String businessSystemCode;
    public boolean hasException;
    public String locationId;
    public List<String> activityIds;
    public double longitude;
    public double latitude;
    public int type;
    public ActivitySummeryResModel activitySummeryResModel;
}
