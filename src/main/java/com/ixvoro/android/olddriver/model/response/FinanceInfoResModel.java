/*
 * Holds one bank card record: city, bank, branch, holder and account number as public fields, plus
 * a carrier id and a face certification flag behind accessors. It is final and Serializable, so it
 * cannot be subclassed, and every field it holds is a primitive or a String.
 */
package com.ixvoro.android.olddriver.model.response;

import java.io.Serializable;

/**
 * 银行卡信息
 */

public final class FinanceInfoResModel implements Serializable{

    public int cityId;//城市编号
    public String city;//城市
    public String bank;//银行,就是银行名称,中国银行
    public String accountHolder;//开户人姓名
    public String creditCardNum;//银行账号
    public String subBank;//银行分行
    public String branchBdcCode;//分行
    private int carrierId;

    private boolean bankCardFaceCertified;

    public int getCarrierId() {
        return carrierId;
    }

    public boolean isBankCardFaceCertified() {
        return bankCardFaceCertified;
    }

    public void setBankCardFaceCertified(boolean bankCardFaceCertified) {
        this.bankCardFaceCertified = bankCardFaceCertified;
    }

    public void setCarrierId(int carrierId) {
        this.carrierId = carrierId;
    }
}
