/*
 * Holds one location node of an outsourced task: identifiers, address parts, coordinates, counts,
 * prompt text, certification flags, contacts and plate. Public fields are used directly, while
 * exception count, contacts, plate, total count and two certification flags are private with plain
 * accessors.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * 外协取派送节点信息
 */
public class FreightLocationInfoResModel {
    public boolean canFreight;//判断是否可以取消或无法外协取派交接
    public String locationActivityId;//节点id
    public String locationActivityName;//节点名称
    public boolean isFinished;//是否完成
    public String addr;//地址
    public String outTaskId;//外协任务ID
    public String taskId;//运输任务ID
    public String prompt;//弹框文案
    public String city;//城市
    public String businessSystemCode;//来源系统编码
    public String date;//实时
    /**
     * pickupCount and deliverCount are boxed Double and may be null when unset, so unboxing them
     * to double throws NullPointerException. allCount is a primitive double and reads 0.0 instead.
     */
    public Double pickupCount;//取件总量
    public Double deliverCount;//送件总量
    public double latitude;//纬度
    public double longitude;//经度
    public String district;//区域
    public String province;//省份

    /**
     * isRegisteredCA and isCertify are separate flags that are set independently, and neither is
     * derived from the public needCertificate.
     */
    private boolean isRegisteredCA;//外协司机是否进行专车通道认证
    private boolean isCertify;//外协司机是否进行专车通道认证，区别于专车通道认证标识
    /**
     * 专车通道认证标识    true:必须专车通道认证,false:不需要专车通道认证
     */
    public boolean needCertificate;
    private int exceptionCount;
    private List<ContactResModel> contacts;
    private String licensePlate;//车牌号
    private double allCount;

    public double getAllCount() {
        return allCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<ContactResModel> getContacts() {
        return contacts;
    }

    public int getExceptionCount() {
        return exceptionCount;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public boolean isCertify() {
        return isCertify;
    }

    public boolean isRegisteredCA() {
        return isRegisteredCA;
    }

    public void setAllCount(double allCount) {
        this.allCount = allCount;
    }

    public void setCertify(boolean certify) {
        isCertify = certify;
    }

    public void setContacts(List<ContactResModel> contacts) {
        this.contacts = contacts;
    }

    public void setExceptionCount(int exceptionCount) {
        this.exceptionCount = exceptionCount;
    }

    public void setRegisteredCA(boolean registeredCA) {
        isRegisteredCA = registeredCA;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }
}
