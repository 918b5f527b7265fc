/*
 * Summarises tasks waiting to start: a pending certification count, the list of certification
 * types and an overall task count, all stored without checks.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class MyReadyTaskInfoResModel {
    /**
     * 待认证任务数量
     */
    private int certifyTaskCount;
    /**
     * 认证类型列表
     */
    private List<String> certifyTypeList;
    /**
     * 任务数量
     */
    private int taskCount;

    /**
     * 无参构造
     */
    public MyReadyTaskInfoResModel() {
    }

    /**
     * Neither count is derived from certifyTypeList or from the other, so a caller must not assume
     * certifyTaskCount equals the list's size.
     */
    public int getCertifyTaskCount() {
        return certifyTaskCount;
    }

    public List<String> getCertifyTypeList() {
        return certifyTypeList;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setCertifyTaskCount(int certifyTaskCount) {
        this.certifyTaskCount = certifyTaskCount;
    }

    public void setCertifyTypeList(List<String> certifyTypeList) {
        this.certifyTypeList = certifyTypeList;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }
}
