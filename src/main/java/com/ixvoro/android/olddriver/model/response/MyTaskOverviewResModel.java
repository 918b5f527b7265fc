/*
 * Pairs two summaries, one for executing tasks and one for tasks ready to start, so a caller gets
 * both from one object. Each is null until its setter runs, and the setters store the given
 * references.
 */
package com.ixvoro.android.olddriver.model.response;

public class MyTaskOverviewResModel {
    private MyExecutingTaskInfoResModel myExecutingTaskInfo;
    private MyReadyTaskInfoResModel myReadyTaskInfo;

    public MyTaskOverviewResModel() {
    }

    public MyExecutingTaskInfoResModel getMyExecutingTaskInfo() {
        return myExecutingTaskInfo;
    }

    public MyReadyTaskInfoResModel getMyReadyTaskInfo() {
        return myReadyTaskInfo;
    }

    public void setMyExecutingTaskInfo(MyExecutingTaskInfoResModel myExecutingTaskInfo) {
        this.myExecutingTaskInfo = myExecutingTaskInfo;
    }

    public void setMyReadyTaskInfo(MyReadyTaskInfoResModel myReadyTaskInfo) {
        this.myReadyTaskInfo = myReadyTaskInfo;
    }
}
