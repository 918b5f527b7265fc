package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * The executing part of the task overview: how many tasks run, and their summaries.
 */
public class MyExecutingTaskInfoResModel {
    private int taskCount;
    private List<MyExecutingTaskSummeryResModel> taskList;

    public int getTaskCount() {
        return taskCount;
    }

    public List<MyExecutingTaskSummeryResModel> getTaskList() {
        return taskList;
    }
}
