/*
 * Public mutable fields for an exception context: location, activity ids, freight list info,
 * coordinates, type codes and an activity summary; SelectPickDeliverEvent carries one of these.
 */
package com.ixvoro.android.olddriver.model.request;

import com.ixvoro.android.olddriver.model.response.ActivitySummeryResModel;
import com.ixvoro.android.olddriver.model.response.FreightListInfoResModel;

import java.util.List;

public class ExceptionModel {

    public int singleType;
    public String businessSystemCode;
    public String locationId;
    /**
     * Defaults to null, not an empty list.
     */
    public List<String> activityIds;
    public FreightListInfoResModel freightListInfoResModel;
    public double longitude;
    public double latitude;
    public int type;
    public ActivitySummeryResModel activitySummeryResModel;
}
