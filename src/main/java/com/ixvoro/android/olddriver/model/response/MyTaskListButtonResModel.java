/*
 * Describes one action button attached to a task: its type and description, an optional acceptance
 * confirmation message with a flag saying whether confirmation is required, the task and driver it
 * belongs to, and certification and CA flags. Values are only stored and returned.
 */
package com.ixvoro.android.olddriver.model.response;

public class MyTaskListButtonResModel {
    /**
     * acceptConfirmMessage and acceptConfirmRequired are independent. The class does not require a
     * message when the flag is true, so a caller showing the confirmation must handle a null
     * message.
     */
    private String acceptConfirmMessage;
    private boolean acceptConfirmRequired;
    /**
     * 按钮类型
     */
    private int buttonType;
    /**
     * 提示内容
     */
    private String description;
    private String driverPhone;
    /**
     * isCertify and isRegisteredCA are exposed as isCertify()/setCertify() and
     * isRegisteredCA()/setRegisteredCA(), so their bean property names drop the is prefix and
     * differ from the field names.
     */
    private boolean isCertify;
    private boolean isRegisteredCA;
    private boolean needCertificate;
    /**
     * 外部任务ID
     */
    private String outTaskId;
    /**
     * 任务ID
     */
    private String taskId;

    /**
     * 无参构造
     */
    public MyTaskListButtonResModel() {
    }

    public String getAcceptConfirmMessage() {
        return acceptConfirmMessage;
    }

    /**
     * buttonType is a bare int, so 0 is returned both for that value and when it was never set.
     */
    public int getButtonType() {
        return buttonType;
    }

    public String getDescription() {
        return description;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getOutTaskId() {
        return outTaskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isAcceptConfirmRequired() {
        return acceptConfirmRequired;
    }

    public boolean isCertify() {
        return isCertify;
    }

    public boolean isNeedCertificate() {
        return needCertificate;
    }

    public boolean isRegisteredCA() {
        return isRegisteredCA;
    }

    public void setAcceptConfirmMessage(String acceptConfirmMessage) {
        this.acceptConfirmMessage = acceptConfirmMessage;
    }

    public void setAcceptConfirmRequired(boolean acceptConfirmRequired) {
        this.acceptConfirmRequired = acceptConfirmRequired;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setCertify(boolean certify) {
        isCertify = certify;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setNeedCertificate(boolean needCertificate) {
        this.needCertificate = needCertificate;
    }

    public void setOutTaskId(String outTaskId) {
        this.outTaskId = outTaskId;
    }

    public void setRegisteredCA(boolean registeredCA) {
        isRegisteredCA = registeredCA;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
