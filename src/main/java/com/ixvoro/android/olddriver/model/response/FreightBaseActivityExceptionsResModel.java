/*
 * Describes a freight node for an outsourced task together with its exception list, plus three
 * certification flags kept private behind accessors.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * 外协取派送节点基本信息（签收、无法签收、已到达返回model）
 */
public class FreightBaseActivityExceptionsResModel {
    public String outTaskId;//外协任务id
    public String locationId;//网点id
    public String locationName;//网点名字
    public String businessSystemCode;//来源系统编码
    public String taskId;//任务id
    public boolean isFinished;//是否完成

    private boolean isRegisteredCA;//外协司机是否进行专车通道认证
    private boolean isCertify;
    /**
     * 专车通道认证标识    true:必须专车通道认证,false:不需要专车通道认证
     */
    private boolean needCertificate;

    /**
     * The accessors drop the is prefix of the field: isCertify is read by isCertify() but written
     * by setCertify(), and isRegisteredCA is written by setRegisteredCA() in the same way.
     */
    public boolean isCertify() {
        return isCertify;
    }

    public boolean isNeedCertificate() {
        return needCertificate;
    }

    public boolean isRegisteredCA() {
        return isRegisteredCA;
    }

    public void setCertify(boolean certify) {
        isCertify = certify;
    }

    public void setNeedCertificate(boolean needCertificate) {
        this.needCertificate = needCertificate;
    }

    public void setRegisteredCA(boolean registeredCA) {
        isRegisteredCA = registeredCA;
    }

    /**
     * Stays null until assigned, so having no list and having an empty list are different states.
     */
    public List<FreightExceptionResModel> freightExceptionList;//异常信息
}
