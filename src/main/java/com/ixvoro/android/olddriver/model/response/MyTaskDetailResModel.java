/*
 * Carries the detail of one task: identifiers, company, driver and plate, a prompt with its type,
 * the list of action buttons, and the loading and unloading locations. Several boolean flags
 * (exception reporting, certification, CA registration, certification need, search) travel
 * alongside, each with its own accessor pair. The class only stores values and validates or
 * derives nothing, so strings and lists are null and ints 0 until set.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class MyTaskDetailResModel {

    /**
     * 业务系统代码
     */
    private String businessSystemCode;
    /**
     * 是否可以异常上报
     */
    private boolean canExceptionReport;
    /**
     * 公司
     */
    private String company;
    /**
     * 司机
     */
    private String driverName;
    /**
     * 是否已认证
     */
    private boolean isCertify;
    /**
     * 是否已注册CA
     */
    private boolean isRegisteredCA;
    /**
     * 车牌
     */
    private String licensePlate;
    /**
     * 运单按钮集合
     */
    private List<MyTaskListButtonResModel> myTaskListButtonList;
    /**
     * 是否需要认证
     */
    private boolean needCertificate;
    /**
     * 外部任务ID
     */
    private String outTaskId;
    /**
     * 运单条码
     */
    private String trackingNumber;
    /**
     * 类型
     */
    private int type;
    /**
     * 装卸货地点
     */
    private List<ProcessingLocationResModel> processingLocationList;
    /**
     * 查询条件flag
     */
    private boolean searchFlag;
    /**
     * promptType has no range check and defaults to 0. It is stored separately from prompt, so the
     * object can hold a type with a null prompt, or a prompt with no type.
     */
    private int promptType;
    /**
     * 提示信息
     */
    private String prompt;
    /**
     * 任务ID
     */
    private String taskId;
    /**
     * 任务时间
     */
    private String taskTime;

    /**
     * 无参构造
     */
    public MyTaskDetailResModel() {
    }

    public String getBusinessSystemCode() {
        return businessSystemCode;
    }

    public String getCompany() {
        return company;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    /**
     * Returns the list reference held by the object, not a copy, so changes made through it affect
     * this detail. Returns null when no list was set.
     */
    public List<MyTaskListButtonResModel> getMyTaskListButtonList() {
        return myTaskListButtonList;
    }

    public String getOutTaskId() {
        return outTaskId;
    }

    /**
     * Null if the location list was never set. An empty list and a missing one are different
     * states here, and callers should handle each.
     */
    public List<ProcessingLocationResModel> getProcessingLocationList() {
        return processingLocationList;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getPromptType() {
        return promptType;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    /**
     * type is a bare int with no constants or checks in this class, so 0 means either that value
     * or a field never set.
     */
    public int getType() {
        return type;
    }

    public boolean isCanExceptionReport() {
        return canExceptionReport;
    }

    /**
     * The field is named isCertify, but its accessors are isCertify() and setCertify(), which
     * under JavaBeans naming describe a property called certify. Code that maps by field name and
     * code that maps by accessor therefore see different keys. isRegisteredCA follows the same
     * pattern.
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

    public boolean isSearchFlag() {
        return searchFlag;
    }

    public void setBusinessSystemCode(String businessSystemCode) {
        this.businessSystemCode = businessSystemCode;
    }

    public void setCanExceptionReport(boolean canExceptionReport) {
        this.canExceptionReport = canExceptionReport;
    }

    public void setCertify(boolean certify) {
        isCertify = certify;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setMyTaskListButtonList(List<MyTaskListButtonResModel> myTaskListButtonList) {
        this.myTaskListButtonList = myTaskListButtonList;
    }

    public void setNeedCertificate(boolean needCertificate) {
        this.needCertificate = needCertificate;
    }

    public void setOutTaskId(String outTaskId) {
        this.outTaskId = outTaskId;
    }

    public void setProcessingLocationList(List<ProcessingLocationResModel> processingLocationList) {
        this.processingLocationList = processingLocationList;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setPromptType(int promptType) {
        this.promptType = promptType;
    }

    public void setRegisteredCA(boolean registeredCA) {
        isRegisteredCA = registeredCA;
    }

    public void setSearchFlag(boolean searchFlag) {
        this.searchFlag = searchFlag;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setType(int type) {
        this.type = type;
    }
}
