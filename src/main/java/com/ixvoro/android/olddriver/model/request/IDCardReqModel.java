/*
 * Holds identity card details (name, address, number, nationality, sex, birth date, issuing place,
 * issue and expiry strings) with front and back photo uploads, a permanence flag and an org id.
 */
package com.ixvoro.android.olddriver.model.request;

public class IDCardReqModel {
    private String userName;
    private String addr;
    private String idCardNum;
    private String idCardIssue;
    private String idCardExpiry;
    /**
     * Two separate upload results, idCard for one side and idCardOthSide for the other, so both
     * images travel in the same request.
     */
    private UploadFileResultReqModel idCard;
    private UploadFileResultReqModel idCardOthSide;
    private String nations;
    private String sex;
    private String dateOfBirth;
    private String placeOfIssue;
    /**
     * A primitive boolean that stays false unless setIsIdCardPermanent(true) is called;
     * idCardExpiry is kept either way.
     */
    private boolean isIdCardPermanent;
    private String orgId;

    /**
     * Only the user name and the id card number have getters, so these are the only two values
     * callers can read back.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public void setIdCardIssue(String idCardIssue) {
        this.idCardIssue = idCardIssue;
    }

    public void setIdCardExpiry(String idCardExpiry) {
        this.idCardExpiry = idCardExpiry;
    }

    public void setIdCard(UploadFileResultReqModel idCard) {
        this.idCard = idCard;
    }

    public void setIdCardOthSide(UploadFileResultReqModel idCardOthSide) {
        this.idCardOthSide = idCardOthSide;
    }

    public void setNations(String nations) {
        this.nations = nations;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setPlaceOfIssue(String placeOfIssue) {
        this.placeOfIssue = placeOfIssue;
    }

    public void setIsIdCardPermanent(boolean isIdCardPermanent) {
        this.isIdCardPermanent = isIdCardPermanent;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
