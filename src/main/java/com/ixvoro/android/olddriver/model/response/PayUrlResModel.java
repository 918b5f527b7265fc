/*
 * Public fields for a picture URL, a pay number and a record id.
 */
package com.ixvoro.android.olddriver.model.response;

public class PayUrlResModel {
    public String picUrl;
    public String payNo;
    public String recordID;
}
