/*
 * Returns only a signFlag after a bank account is bound.
 */
package com.ixvoro.android.olddriver.model.response;

public class BindBankResModel {
    public boolean signFlag;
}
