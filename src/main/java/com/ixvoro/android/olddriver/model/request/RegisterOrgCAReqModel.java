/*
 * Collects the fields of one organisation registration request, mostly strings plus one nested
 * upload result in la, each with a getter and setter. Nothing is checked or derived: setters store
 * each value as given, and every field stays null until set.
 */
package com.ixvoro.android.olddriver.model.request;

/**
 * 注册客商CA
 */
public class RegisterOrgCAReqModel {
    /**
     * UserPin and pin are separate fields with their own accessors, so setting one leaves the
     * other unchanged.
     */
    private String UserPin;
    private String linkIdCode;
    private String linkMan;
    private String name;
    private String orgId;
    private String pin;
    private String unitedCode;
    private String portraitData;
    /**
     * This holds the UploadFileResultReqModel reference itself, so later edits to that object's
     * public fields show in this request too.
     */
    private UploadFileResultReqModel la;
    private String BankName;
    private String CreditCardNum;

    public String getBankName() {
        return BankName;
    }

    public String getCreditCardNum() {
        return CreditCardNum;
    }

    public UploadFileResultReqModel getLa() {
        return la;
    }

    public String getLinkIdCode() {
        return linkIdCode;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPin() {
        return pin;
    }

    public String getPortraitData() {
        return portraitData;
    }

    public String getUnitedCode() {
        return unitedCode;
    }

    public String getUserPin() {
        return UserPin;
    }

    /**
     * BankName, CreditCardNum and UserPin start with a capital letter while the setter parameters
     * do not, so the bare assignment reaches the field without needing this.
     */
    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setCreditCardNum(String creditCardNum) {
        CreditCardNum = creditCardNum;
    }

    public void setLa(UploadFileResultReqModel la) {
        this.la = la;
    }

    public void setLinkIdCode(String linkIdCode) {
        this.linkIdCode = linkIdCode;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPortraitData(String portraitData) {
        this.portraitData = portraitData;
    }

    public void setUnitedCode(String unitedCode) {
        this.unitedCode = unitedCode;
    }

    public void setUserPin(String userPin) {
        UserPin = userPin;
    }
}
