/*
 * Pairs a business system name and code; the constructor sets both, but they stay public and can
 * still be changed.
 */
package com.ixvoro.android.olddriver.model.response;

public class FeedBackBusinessRedModel {
    public String businessSystemName;
    public String businessSystemCode;

    public FeedBackBusinessRedModel(String businessSystemName, String businessSystemCode) {
        this.businessSystemName = businessSystemName;
        this.businessSystemCode = businessSystemCode;
    }
}
