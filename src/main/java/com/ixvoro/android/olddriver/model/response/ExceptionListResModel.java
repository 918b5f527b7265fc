/*
 * Describes one exception list row: the departure and arrival places, task ids, the exception
 * count, a date and an isShowDate flag.
 */
package com.ixvoro.android.olddriver.model.response;

public class ExceptionListResModel {
    public boolean isShowDate;
    public String date;
    public String departurePlace;
    public String arrivalPlace;
    public String taskId;
    public String outTaskId;
    public int exceptionCount;
}
