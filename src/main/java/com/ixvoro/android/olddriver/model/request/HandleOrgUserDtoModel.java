/*
 * Public int operation type and user id string, assigned directly.
 */
package com.ixvoro.android.olddriver.model.request;

public class HandleOrgUserDtoModel {
    public int operationType;
    public String userId;
}
