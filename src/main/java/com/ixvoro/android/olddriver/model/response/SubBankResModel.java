/*
 * Branch name and code; toString returns the name, null if unset.
 */
package com.ixvoro.android.olddriver.model.response;

public class SubBankResModel {
    public String subBankName;
    public String branchBdcCode;

    @Override
    public String toString() {
        return subBankName;
    }
}
