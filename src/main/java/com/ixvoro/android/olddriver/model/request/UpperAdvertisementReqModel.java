/*
 * Requests advertisements for one integer position.
 */
package com.ixvoro.android.olddriver.model.request;

public class UpperAdvertisementReqModel {
    public int position;
}
