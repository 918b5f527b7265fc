/*
 * Carries a single public record id string.
 */
package com.ixvoro.android.olddriver.model.request;

public class FeedBackRecordReqModel {
    public String recordId;
}
