/*
 * Public int type, task id, location id and a list of activity ids.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class LawSuitContractReqModel {
    public int type;
    public String taskId;
    public String locationId;
    public List<String> activityIds;
}
