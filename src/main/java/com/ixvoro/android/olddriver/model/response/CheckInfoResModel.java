/*
 * Holds a sign-needed flag, driver and org state codes, an org id and an id card status code.
 * idCardStatus has a getter but no setter, so outside this class it can only be written by tools
 * that set fields directly.
 */
package com.ixvoro.android.olddriver.model.response;

public class CheckInfoResModel {

    /**
     * 是否需要总代理电子签约
     */
    private boolean needSignFlag;
    /**
     * 驾驶员的状态
     * checkFlag=true时，返回true此值为1
     * checkFlag=false此字段不存在
     */
    private int driverState;
    /**
     * 信用主体Id
     */
    private String orgId;
    /**
     *信用主体目前的状态(0表示未开驾培或未入驻；1表示已有驾培或入驻)
     */
    private int orgState;
    /**
     * 下拉框判断条件,0初始状态,1未知,2未认证,10正常,11需要补充身份证照片,12角度异常,13清晰度存在问题,14需要补充身份证照片，15照片涂改,16需要补充身份证信息,17 24小时内已经使用,18必须正脸照,19疑似翻拍或打印
     */
    private int idCardStatus;

    public boolean isNeedSignFlag() {
        return needSignFlag;
    }

    public int getDriverState() {
        return driverState;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getOrgState() {
        return orgState;
    }

    public void setNeedSignFlag(boolean needSignFlag) {
        this.needSignFlag = needSignFlag;
    }

    public void setDriverState(int driverState) {
        this.driverState = driverState;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgState(int orgState) {
        this.orgState = orgState;
    }

    /**
     * Starts at 0, the listed initial state, so an unfilled object reports that state rather than
     * an error.
     */
    public int getIdCardStatus() {
        return idCardStatus;
    }
}
