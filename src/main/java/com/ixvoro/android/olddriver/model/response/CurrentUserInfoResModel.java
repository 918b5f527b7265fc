/*
 * Holds a snapshot of the current user: certification and signing states, unread markers, counts,
 * menu choices, the current org and a nested notice object. Some fields are public and read
 * directly, while the rest sit behind plain accessors that just read or overwrite one field. Each
 * int code starts at 0 when unset, and for several codes 0 is itself a listed state, so an
 * unfilled object looks like a real starting state.
 */
package com.ixvoro.android.olddriver.model.response;

public class CurrentUserInfoResModel {
    /**
     * 授权签约状态： 0- 无权限  1-签约中 2-审核中 3-审核驳回 4-已完成
     */
    private int applyForOrgCaStatus;

    /**
     * 身份证认证状况(1表示未认证或认证不通过；2表示认证通过)
     */
    private int idCardStatus;
    /**
     * appBoss和appWeb提供的driverState字段
     * driverState==1时为已合约;
     * driverState==2时为未合约;
     * driverState==3时为未绑定。
     * 如果驾驶员选择车辆时有权限可以取运费标准，则driverState==4.
     */
    public int driverState;
    /**
     * Public with no accessor and no listed codes, unlike applyForOrgCaStatus, so the reading code
     * decides what its values mean.
     */
    public int caState;
    /**
     * 司机和委托方是否非法解约
     */
    public boolean needSignFlag;
    /**
     * 是否需要人脸识别
     */
    private boolean needFaceFlag;
    public String contractId;

    private String creditRemind;
    private String headImgUrl;
    /**
     * 车辆信息是否完善(0未完善,1已完善待审核，2审核失败，7完成待发布，8已发布)
     */
    public int vehicleState;
    private int bossDriverMenuType;
    /**
     * Nested notice object held by reference and null until set, so check it before reading its
     * members.
     */
    private NotifyForAppIndexResModel notifyForAppIndexDto;

    public NotifyForAppIndexResModel getNotifyForAppIndexDto() {
        return notifyForAppIndexDto;
    }

    public void setNotifyForAppIndexDto(NotifyForAppIndexResModel notifyForAppIndexDto) {
        this.notifyForAppIndexDto = notifyForAppIndexDto;
    }

    /**
     * 解约倒计时秒数
     */
    private long disableCountdown;
    /**
     * 是否展示驾培
     */
    private boolean showFuelMenu;

    /**
     * 0：started 1：inAudit 2：passed 3：approved
     * 驾驶员资质认证状态
     */
    private int certifyLevel;

    /**
     * 消息模块：0：未读1：有未读
     */
    private int numberOfUnread;
    private String headImgOriginalUrl;
    /**
     * 工单消息：0：未读1：有未读
     */
    private int workOrderUnread;

    /**
     * The two line counts are independent: nothing here keeps subscribedLineCount at or below
     * maxLineCount. A limit check, such as treating 5 of 5 as full, must be done by the caller.
     */
    private int subscribedLineCount;

    private int maxLineCount;
    private boolean cardExpired;
    public boolean hasCertified;
    private OrgInfoModel currentOrgInfo;
    private boolean hasPassword;
    private boolean hasWithdrawPassword;
    private boolean privacyPolicyNotice;
    private boolean hasBindWeixin;
    public boolean hasOilCard;
    public boolean bindBankFlag;
    /**
     * 1:普通司机  2:组织内管理员(boss)  3:组织内非管理员(boss)
     */
    private int userType;
    /**
     * A boolean, unlike the int unread markers numberOfUnread and workOrderUnread, so it is tested
     * directly rather than compared with 1.
     */
    public boolean feedBackUnRead;
    public String phone;
    /**
     * carCount and driverCount are stored numbers, not counted from any list in this class.
     */
    private int carCount;
    public String idCardNum;
    public String userName;
    private int driverCount;

    public OrgInfoModel getCurrentOrgInfo() {
        return currentOrgInfo;
    }

    public void setCurrentOrgInfo(OrgInfoModel currentOrgInfo) {
        this.currentOrgInfo = currentOrgInfo;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * The default 0 lies outside the listed values 1 and 2, so 0 means the status was never
     * filled.
     */
    public int getIdCardStatus() {
        return idCardStatus;
    }

    public void setIdCardStatus(int idCardStatus) {
        this.idCardStatus = idCardStatus;
    }

    public boolean isNeedFaceFlag() {
        return needFaceFlag;
    }

    public void setNeedFaceFlag(boolean needFaceFlag) {
        this.needFaceFlag = needFaceFlag;
    }

    /**
     * A snapshot in seconds; for example, 90 is a minute and a half. Nothing here counts it down,
     * so a live display has to subtract the time elapsed since the value was read.
     */
    public long getDisableCountdown() {
        return disableCountdown;
    }

    public void setDisableCountdown(long disableCountdown) {
        this.disableCountdown = disableCountdown;
    }

    public boolean isShowFuelMenu() {
        return showFuelMenu;
    }

    public void setShowFuelMenu(boolean showFuelMenu) {
        this.showFuelMenu = showFuelMenu;
    }

    /**
     * 0 is both the default and the first listed level, so an unfilled object reports the starting
     * level.
     */
    public int getCertifyLevel() {
        return certifyLevel;
    }

    public void setCertifyLevel(int certifyLevel) {
        this.certifyLevel = certifyLevel;
    }

    /**
     * Despite the name, the listed values are 0 and 1, so treat it as a flag and test for 1 rather
     * than using it as a count.
     */
    public int getNumberOfUnread() {
        return numberOfUnread;
    }

    public void setNumberOfUnread(int numberOfUnread) {
        this.numberOfUnread = numberOfUnread;
    }

    public int getWorkOrderUnread() {
        return workOrderUnread;
    }

    public void setWorkOrderUnread(int workOrderUnread) {
        this.workOrderUnread = workOrderUnread;
    }

    public int getSubscribedLineCount() {
        return subscribedLineCount;
    }

    public void setSubscribedLineCount(int subscribedLineCount) {
        this.subscribedLineCount = subscribedLineCount;
    }

    public int getMaxLineCount() {
        return maxLineCount;
    }

    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    public boolean isCardExpired() {
        return cardExpired;
    }

    public void setCardExpired(boolean cardExpired) {
        this.cardExpired = cardExpired;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public boolean isHasWithdrawPassword() {
        return hasWithdrawPassword;
    }

    public void setHasWithdrawPassword(boolean hasWithdrawPassword) {
        this.hasWithdrawPassword = hasWithdrawPassword;
    }

    /**
     * The default 0 is outside the listed codes 1 to 3, so it marks an unfilled value.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public int getDriverCount() {
        return driverCount;
    }

    public void setDriverCount(int driverCount) {
        this.driverCount = driverCount;
    }

    public String getHeadImgOriginalUrl() {
        return headImgOriginalUrl;
    }

    public void setHeadImgOriginalUrl(String headImgOriginalUrl) {
        this.headImgOriginalUrl = headImgOriginalUrl;
    }

    public String getCreditRemind() {
        return creditRemind;
    }

    public void setCreditRemind(String creditRemind) {
        this.creditRemind = creditRemind;
    }

    public boolean isPrivacyPolicyNotice() {
        return privacyPolicyNotice;
    }

    public void setPrivacyPolicyNotice(boolean privacyPolicyNotice) {
        this.privacyPolicyNotice = privacyPolicyNotice;
    }

    public boolean isHasBindWeixin() {
        return hasBindWeixin;
    }

    public void setHasBindWeixin(boolean hasBindWeixin) {
        this.hasBindWeixin = hasBindWeixin;
    }

    public void setApplyForOrgCaStatus(int applyForOrgCaStatus) {
        this.applyForOrgCaStatus = applyForOrgCaStatus;
    }

    public void setBossDriverMenuType(int bossDriverMenuType) {
        this.bossDriverMenuType = bossDriverMenuType;
    }

    /**
     * 0 is both the default and the no-permission code, so an unfilled object reads as having no
     * permission.
     */
    public int getApplyForOrgCaStatus() {
        return applyForOrgCaStatus;
    }

    public int getBossDriverMenuType() {
        return bossDriverMenuType;
    }

}
