/*
 * Full view of one work order: title, code, description, status and status name, contact number,
 * created, expiry and finish times, remark, message, a list of field components and a list of
 * extensions, plus save, submit and confirmation flags with a confirmation message. Every field is
 * private with a getter only, so other code can only read an instance, and its values come from
 * whatever populates it reflectively.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class WorkOrderDetailResModel {
    private List<WorkOrderFieldDetailResModel> components;
    /**
     * status and statusName are separate fields; nothing here keeps them in step.
     */
    private int status;
    private String contactTel;
    private List<WorkOrderExtensionDetailResModel> extensions;
    private String expiredTime;
    private String message;
    private String statusName;
    private String title;
    private String description;
    private String code;
    private String createdTime;
    private String remark;
    private String finishedTime;
    private boolean canSave;
    private boolean canSubmit;
    /**
     * confirmFlag and confirmMsg are independent; nothing here requires a message when the flag is
     * set.
     */
    private boolean confirmFlag;
    private String confirmMsg;

    public List<WorkOrderFieldDetailResModel> getComponents() {
        return components;
    }

    public int getStatus() {
        return status;
    }

    public String getContactTel() {
        return contactTel;
    }

    public List<WorkOrderExtensionDetailResModel> getExtensions() {
        return extensions;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public boolean isCanSave() {
        return canSave;
    }

    public boolean isCanSubmit() {
        return canSubmit;
    }

    public boolean isConfirmFlag() {
        return confirmFlag;
    }

    public String getConfirmMsg() {
        return confirmMsg;
    }
}
