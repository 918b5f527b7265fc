/*
 * Holds a date string and an isShowDate flag for one completed task entry.
 */
package com.ixvoro.android.olddriver.model.response;

public class CompletedTasksResModel {
    public boolean isShowDate;
    public String date;
}
