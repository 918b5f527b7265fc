/*
 * Holds a driver's qualification data for showing back to the user: state and channel codes, city,
 * name and numbers, id card and driving licence dates as text, uploaded file references for the
 * card and licence images, a licence class with its options, and expiry flags. Dates stay as
 * strings and the expiry booleans are separate fields, so nothing here checks that an expired flag
 * agrees with its date. state and channelEdit are Integer wrappers and can be null.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.util.List;

/**
 * 司机认证  资质信息回显
 */
public class DriverCertifyInfoResModel {

    /**
     * state :认证级别  0已注册，1认证开始，2认证中 3认证通过  4审批驳回  1属于修改资料，2属于审批状态
     */
    public Integer state;
    /**
     * cityCode : 所属城市code
     */
    private String cityCode;
    /**
     * cityName : 所属城市名称
     */
    private String cityName;
    /**
     * 主叫号
     */
    private String channelNum;
    /**
     *
     *(0进行中，1已结束)
     */
    private Integer channelEdit;

    /**
     * 驾驶证签发日期
     */
    private String driverLicenseIssue;
    /**
     * Public with no accessors, unlike most neighbouring fields, so readers use these fields
     * directly.
     */
    public String userName;
    public String phoneNum;
    public String idCardNum;
    /**
     * 身份证有限期止
     */
    private String idCardExpiry;
    /**
     * 身份证签发日期
     */
    private String idCardIssue;

    /**
     * 身份证文件服务key
     */
    private UploadFileResultReqModel idCard;


    /**
     * 驾驶证正面文件服务
     */
    private UploadFileResultReqModel driverLicense;
    /**
     * 驾驶证正面发证地址
     */
    private String driverLicensePlaceOfIssue;

    /**
     * 准驾车型
     */
    private String quasiDrivingVehicle;
    /**
     * 准驾车型选项
     */
    private List<String> quasiDrivingVehicleOption;
    //个人信息认证结构类
    private IdCardInfoResModel idCardInfo;
    /**
     * 身份证国徽照文件服务
     */
    private UploadFileResultReqModel idCardOthSide;

    /**
     * 资质是否认证通过
     */
    private boolean hasCertified;
    /**
     * 身份证是否过期
     */
    private boolean isIdCardExpired;
    /**
     * 身份证永久有效期永久是true
     */
    private boolean isIdCardPermanent;
    /**
     * 驾驶证是否过期
     */
    private boolean isDriverLicenseExpired;
    /**
     * 驾驶证失效日期
     */
    private String driverLicenseExpiry;

    /**
     * Issue and expiry dates are strings in whatever format was stored, so compare them only after
     * parsing.
     */
    public String getDriverLicenseIssue() {
        return driverLicenseIssue;
    }

    public void setDriverLicenseIssue(String driverLicenseIssue) {
        this.driverLicenseIssue = driverLicenseIssue;
    }


    /**
     * Returns the stored list reference; the single choice in quasiDrivingVehicle is not checked
     * against these options.
     */
    public List<String> getQuasiDrivingVehicleOption() {
        return quasiDrivingVehicleOption;
    }

    public void setQuasiDrivingVehicleOption(List<String> quasiDrivingVehicleOption) {
        this.quasiDrivingVehicleOption = quasiDrivingVehicleOption;
    }

    public String getIdCardExpiry() {
        return idCardExpiry;
    }

    public void setIdCardExpiry(String idCardExpiry) {
        this.idCardExpiry = idCardExpiry;
    }

    public String getIdCardIssue() {
        return idCardIssue;
    }

    public void setIdCardIssue(String idCardIssue) {
        this.idCardIssue = idCardIssue;
    }

    /**
     * 身份证-正面照
     */
    public UploadFileResultReqModel getIdCard() {
        return idCard;
    }

    public void setIdCard(UploadFileResultReqModel idCard) {
        this.idCard = idCard;
    }

    //驾驶证正面
    public UploadFileResultReqModel getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(UploadFileResultReqModel driverLicense) {
        this.driverLicense = driverLicense;
    }

    public String getQuasiDrivingVehicle() {
        return quasiDrivingVehicle;
    }

    public void setQuasiDrivingVehicle(String quasiDrivingVehicle) {
        this.quasiDrivingVehicle = quasiDrivingVehicle;
    }

    /**
     * Independent of state: the class allows state to be 3 while hasCertified is false, so callers
     * must pick which one to rely on.
     */
    public boolean isHasCertified() {
        return hasCertified;
    }

    public void setHasCertified(boolean hasCertified) {
        this.hasCertified = hasCertified;
    }

    /**
     * Nested id card details held by reference and null until set.
     */
    public IdCardInfoResModel getIdCardInfo() {
        return idCardInfo;
    }

    public void setIdCardInfo(IdCardInfoResModel idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    public UploadFileResultReqModel getIdCardOthSide() {
        return idCardOthSide;
    }

    public void setIdCardOthSide(UploadFileResultReqModel idCardOthSide) {
        this.idCardOthSide = idCardOthSide;
    }

    /**
     * The accessors drop the field's is prefix, so under JavaBean naming the property is
     * idCardExpired. idCardPermanent and driverLicenseExpired follow the same pattern, and
     * anything that binds by property name must use those names.
     */
    public boolean isIdCardExpired() {
        return isIdCardExpired;
    }

    public void setIdCardExpired(boolean idCardExpired) {
        isIdCardExpired = idCardExpired;
    }

    /**
     * Not tied to idCardExpiry: a permanent flag and an expiry string can both be set, and this
     * class does not choose between them.
     */
    public boolean isIdCardPermanent() {
        return isIdCardPermanent;
    }

    public void setIdCardPermanent(boolean idCardPermanent) {
        isIdCardPermanent = idCardPermanent;
    }

    public boolean isDriverLicenseExpired() {
        return isDriverLicenseExpired;
    }

    public void setDriverLicenseExpired(boolean driverLicenseExpired) {
        isDriverLicenseExpired = driverLicenseExpired;
    }

    public String getDriverLicenseExpiry() {
        return driverLicenseExpiry;
    }

    public void setDriverLicenseExpiry(String driverLicenseExpiry) {
        this.driverLicenseExpiry = driverLicenseExpiry;
    }

    /**
     * Integer wrapper that is null when unset, so compare with Integer.valueOf(1).equals(...) or
     * check for null before unboxing.
     */
    public Integer getChannelEdit() {
        return channelEdit;
    }

    public void setChannelEdit(Integer channelEdit) {
        this.channelEdit = channelEdit;
    }

    public String getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    /**
     * cityCode and cityName are set separately, so nothing here keeps them matching.
     */
    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Text only; it is not linked to either city field above.
     */
    public String getDriverLicensePlaceOfIssue() {
        return driverLicensePlaceOfIssue;
    }

    public void setDriverLicensePlaceOfIssue(String driverLicensePlaceOfIssue) {
        this.driverLicensePlaceOfIssue = driverLicensePlaceOfIssue;
    }
}
