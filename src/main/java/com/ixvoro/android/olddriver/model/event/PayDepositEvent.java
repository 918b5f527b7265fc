/*
 * Deposit payment event that carries only an int type.
 */
package com.ixvoro.android.olddriver.model.event;

public class PayDepositEvent {
    public int type;
}
