/*
 * Holds a bank name, which toString returns for display.
 */
package com.ixvoro.android.olddriver.model.response;

public class BankResModel {
    public String bankName;

    @Override
    public String toString() {
        return bankName;
    }
}
