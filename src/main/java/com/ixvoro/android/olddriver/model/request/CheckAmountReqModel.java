/*
 * Holds an amount and a united code for an amount check, in fields named with capitals.
 */
package com.ixvoro.android.olddriver.model.request;

public class CheckAmountReqModel {

    /**
     * Stored as a double, so a decimal value such as 0.1 is held only approximately.
     */
    private double Amount;

    private String UnitedCode;

    public double getAmount() {
        return Amount;
    }

    public String getUnitedCode() {
        return UnitedCode;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setUnitedCode(String unitedCode) {
        UnitedCode = unitedCode;
    }
}
