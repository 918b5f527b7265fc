/*
 * Public fields for one sign-in or sign-out at an activity form, with coordinates.
 */
package com.ixvoro.android.olddriver.model.request;

public class AttendanceReqModel {

    /**
     * signType should hold one of these constants; nothing enforces it, and it defaults to 0.
     */
    public static final int SIGN_IN = 1;
    public static final int SIGN_OUT = 2;
    /**
     * 活动ID
     */
    public String activityId;
    /**
     * 表单ID
     */
    public String formId;
    public double latitude;
    public double longitude;
    /**
     * 打卡类型：1为签入 2为签出
     */
    public int signType;
}
