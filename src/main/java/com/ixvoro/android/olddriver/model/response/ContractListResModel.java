/*
 * Describes one contract by code, integer status, name, type and sign date, plus a needShortMsg
 * flag.
 */
package com.ixvoro.android.olddriver.model.response;

public class ContractListResModel {
    public String contractCode;
    public int status;
    public boolean needShortMsg;
    public String signDate;
    public String contractName;
    public String type;
}
