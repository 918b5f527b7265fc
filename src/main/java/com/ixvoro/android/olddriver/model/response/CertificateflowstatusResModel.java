/*
 * Describes one step of a certification flow through a status code, a category type and name, two
 * flags, an untyped payload and a last-step marker, each with a plain getter and setter.
 */
package com.ixvoro.android.olddriver.model.response;

public class CertificateflowstatusResModel {

    /**
     * 0：未开始，1：进行中，2：已结束
     */
    private int status = 0;

    /**
     * 车辆资质：5/驾驶员资质：6/企业资质：7
     */
    private int docCategoryType;

    /**
     * 车辆资质：车辆资质/驾驶员资质:驾驶员资质/企业资质：企业资质
     */
    private String docCategoryName;

    /**
     * 是否在切换流程中显示价格为临时价格
     */
    private boolean weightTipsFlag;

    /**
     * Typed as Object, so readers must check its runtime type before casting; the class puts no
     * limit on what is stored.
     */
    private Object categoryData;

    /**
     * 是否需要认证
     */
    private boolean needCertify;
    private boolean isLast;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDocCategoryType() {
        return docCategoryType;
    }

    public void setDocCategoryType(int docCategoryType) {
        this.docCategoryType = docCategoryType;
    }

    public String getDocCategoryName() {
        return docCategoryName;
    }

    public void setDocCategoryName(String docCategoryName) {
        this.docCategoryName = docCategoryName;
    }

    public boolean isWeightTipsFlag() {
        return weightTipsFlag;
    }

    public void setWeightTipsFlag(boolean weightTipsFlag) {
        this.weightTipsFlag = weightTipsFlag;
    }

    public Object getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(Object categoryData) {
        this.categoryData = categoryData;
    }


    public boolean isNeedCertify() {
        return needCertify;
    }

    public void setNeedCertify(boolean needCertify) {
        this.needCertify = needCertify;
    }

    /**
     * Paired with setLast, so by JavaBean naming the property is last rather than isLast; anything
     * that binds by property name needs that name.
     */
    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
