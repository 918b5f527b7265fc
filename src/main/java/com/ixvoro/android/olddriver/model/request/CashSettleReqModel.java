/*
 * Public fields: an int type and a list of activity id strings.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class CashSettleReqModel {
    public int type;
    public List<String> activityIds;
}
