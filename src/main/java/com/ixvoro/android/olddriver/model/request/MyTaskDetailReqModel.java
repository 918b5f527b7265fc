/*
 * Looks up one task by id with an int type, optional coordinates and a keyword, all set through
 * setters.
 */
package com.ixvoro.android.olddriver.model.request;

public class MyTaskDetailReqModel {
    private int type;
    private String taskId;
    private Double latitude;
    private Double longitude;
    private String keyword;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The task id is the only field with a getter, so it alone can be read back.
     */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
