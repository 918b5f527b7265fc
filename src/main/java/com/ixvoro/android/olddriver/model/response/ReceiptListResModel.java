/*
 * One receipt row whose amount is a string, unlike the double in ReceiptDetailsResModel.
 */
package com.ixvoro.android.olddriver.model.response;

public class ReceiptListResModel {
    public boolean isShowDate;
    public String date;
    public int status;
    public String payNo;
    public String createdTime;
    public String amount;
    public String recordId;
    public int type;
}
