/*
 * Carries one public business type string.
 */
package com.ixvoro.android.olddriver.model.request;

public class NetworkCityReqModel {
    public String businessType;
}
