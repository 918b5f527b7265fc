/*
 * Read-only summary of one executing task: its two ids, the origin and destination names and a
 * nested planning-time model.
 */
package com.ixvoro.android.olddriver.model.response;

public class MyExecutingTaskSummeryResModel {
    private PlanningTimeInfoResModel planningTimeInfo;
    private String taskId;
    /**
     * A second identifier kept beside taskId; nothing here links the two strings.
     */
    private String outTaskId;
    private String originLocationName;
    private String destinationLocationName;

    public PlanningTimeInfoResModel getPlanningTimeInfo() {
        return planningTimeInfo;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getOutTaskId() {
        return outTaskId;
    }

    public String getOriginLocationName() {
        return originLocationName;
    }

    public String getDestinationLocationName() {
        return destinationLocationName;
    }
}
