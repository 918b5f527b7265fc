/*
 * Holds the fields read from an ID card: issue and expiry dates, a permanent flag, address,
 * nation, sex, date of birth, place of issue, name and number, all read-only through getters.
 */
package com.ixvoro.android.olddriver.model.response;

public class IdCardInfoResModel {
    private String idCardIssue;
    /**
     * Kept as a string in whatever format it arrives; nothing here parses it.
     */
    private String idCardExpiry;
    /**
     * A primitive flag, so it reads false unless the loaded data sets it.
     */
    private boolean idCardPermanent;
    private String addr;
    private String nations;
    private String sex;
    private String dateOfBirth;
    private String placeOfIssue;
    private String userName;
    private String idCardNum;

    public String getIdCardIssue() {
        return idCardIssue;
    }

    public String getIdCardExpiry() {
        return idCardExpiry;
    }

    public boolean isIdCardPermanent() {
        return idCardPermanent;
    }

    public String getAddr() {
        return addr;
    }

    public String getNations() {
        return nations;
    }

    public String getSex() {
        return sex;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getPlaceOfIssue() {
        return placeOfIssue;
    }

    public String getUserName() {
        return userName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }
}
