/*
 * Describes one certificate or licence record: its identity fields, review state, display hints
 * and counters, each behind a plain getter and setter. Three fields hold further
 * LicenseInfoResModel instances, so one record can carry nested driving, road-transport business
 * and transport licence records of the same shape. Nothing is validated or derived. Strings and
 * nested records start as null, ints at 0 and booleans at false.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * 多证信息
 */
public class LicenseInfoResModel {
    /**
     * canCertify, hasCertified and fastCertify are independent flags. No code here keeps them
     * consistent with each other or with status, so a caller reading one must not infer the
     * others.
     */
    private boolean canCertify;
    private String certifyType;
    /**
     * 车主审核类型
     */
    private int certifyBossType;
    /**
     * drivingCount is stored on its own and is not computed from drivingLicenseInfo, which holds a
     * single nested record rather than a collection.
     */
    private int drivingCount;
    private String failReason;
    private String gid;
    private boolean hasCertified;
    private String id;
    private String licensePlate;
    private String name;
    private String number;
    /**
     * These three fields make the type recursive. Each nested record is a full LicenseInfoResModel
     * whose own nested fields may be set or left null, so code walking them must stop on null.
     */
    private LicenseInfoResModel drivingLicenseInfo;
    private LicenseInfoResModel roadTransportBusinessInfo;
    private LicenseInfoResModel transportLicenseInfo;
    private String phone;
    /**
     * position and status are bare ints with no range check here, so a value of 0 cannot be told
     * apart from a field that was never set.
     */
    private int position;
    private int status;
    private boolean fastCertify;
    private String tipStr;
    private String belongingType;

    /**
     * 无参构造
     */
    public LicenseInfoResModel() {
    }

    public String getBelongingType() {
        return belongingType;
    }

    public int getCertifyBossType() {
        return certifyBossType;
    }

    public String getCertifyType() {
        return certifyType;
    }

    public int getDrivingCount() {
        return drivingCount;
    }

    public LicenseInfoResModel getDrivingLicenseInfo() {
        return drivingLicenseInfo;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getGid() {
        return gid;
    }

    public String getId() {
        return id;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    public int getPosition() {
        return position;
    }

    public LicenseInfoResModel getRoadTransportBusinessInfo() {
        return roadTransportBusinessInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getTipStr() {
        return tipStr;
    }

    public LicenseInfoResModel getTransportLicenseInfo() {
        return transportLicenseInfo;
    }

    public boolean isCanCertify() {
        return canCertify;
    }

    public boolean isFastCertify() {
        return fastCertify;
    }

    public boolean isHasCertified() {
        return hasCertified;
    }

    public void setBelongingType(String belongingType) {
        this.belongingType = belongingType;
    }

    public void setCanCertify(boolean canCertify) {
        this.canCertify = canCertify;
    }

    public void setCertifyBossType(int certifyBossType) {
        this.certifyBossType = certifyBossType;
    }

    public void setCertifyType(String certifyType) {
        this.certifyType = certifyType;
    }

    public void setDrivingCount(int drivingCount) {
        this.drivingCount = drivingCount;
    }

    /**
     * Stores the given reference as is, so a later change to that object shows through this
     * record. The other two nested-record setters behave the same way.
     */
    public void setDrivingLicenseInfo(LicenseInfoResModel drivingLicenseInfo) {
        this.drivingLicenseInfo = drivingLicenseInfo;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setFastCertify(boolean fastCertify) {
        this.fastCertify = fastCertify;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setHasCertified(boolean hasCertified) {
        this.hasCertified = hasCertified;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoadTransportBusinessInfo(LicenseInfoResModel roadTransportBusinessInfo) {
        this.roadTransportBusinessInfo = roadTransportBusinessInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTipStr(String tipStr) {
        this.tipStr = tipStr;
    }

    public void setTransportLicenseInfo(LicenseInfoResModel transportLicenseInfo) {
        this.transportLicenseInfo = transportLicenseInfo;
    }
}
