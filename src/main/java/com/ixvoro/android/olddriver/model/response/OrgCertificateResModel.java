/*
 * Mutable holder for one certificate or document entry: string identifiers and texts, int docType
 * and state, and five boolean flags, each private with a matching getter and setter. The boolean
 * fields are read through is-prefixed getters. isSelected is the only boolean whose setter name
 * drops the field's own prefix. No method reads more than one field, so this class enforces no
 * rule that combines the flags.
 */
package com.ixvoro.android.olddriver.model.response;

public class OrgCertificateResModel {
    private boolean caFlag;
    private boolean canCertify;
    private String creditCode;
    private boolean currentFlag;
    private String docDes;
    private String docName;
    /**
     * docType and state are ints that default to 0, and no range is checked here.
     */
    private int docType;
    private boolean laFlag;
    private String name;
    private String orgId;
    private int state;
    /**
     * isSelected is false on construction; setSelected(true) changes it, and isSelected() then
     * returns true.
     */
    private boolean isSelected;

    public String getCreditCode() {
        return creditCode;
    }

    public String getDocDes() {
        return docDes;
    }

    public String getDocName() {
        return docName;
    }

    public int getDocType() {
        return docType;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getState() {
        return state;
    }

    public boolean isCaFlag() {
        return caFlag;
    }

    public boolean isCanCertify() {
        return canCertify;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public boolean isLaFlag() {
        return laFlag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCaFlag(boolean caFlag) {
        this.caFlag = caFlag;
    }

    public void setCanCertify(boolean canCertify) {
        this.canCertify = canCertify;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public void setDocDes(String docDes) {
        this.docDes = docDes;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setLaFlag(boolean laFlag) {
        this.laFlag = laFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setState(int state) {
        this.state = state;
    }
}
