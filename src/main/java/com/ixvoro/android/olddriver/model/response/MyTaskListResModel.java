/*
 * Describes one entry of a task list: route endpoints, driver and vehicle, planned and actual time
 * records, a check record, quantity, status, prompt, display tags and action buttons, plus flags
 * for auto-accept, pickup, delivery and printing. Each field has a plain getter and setter with no
 * validation or derived state. Defaults come from Java, except taskType, which starts at 99.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class MyTaskListResModel {
    private ActualTimeInfoResModel actualTimeInfo;
    /**
     * bossDriverAcceptStatus is the only boxed number here, so it can be null as well as any int.
     * Unboxing it into an int without a null check throws NullPointerException.
     */
    private Integer bossDriverAcceptStatus;
    private CheckInfoResModel checkInfo;
    private String destinationLocationName;
    private String driverName;
    private String driverPhone;
    private String licensePlate;
    /**
     * macAddress is kept as a plain string, and its format is not checked.
     */
    private String macAddress;
    private List<MyTaskListButtonResModel> myTaskListButtonList;
    private String originLocationName;
    private String outTaskId;
    /**
     * planningTimeInfo and actualTimeInfo are separate records, so planned and actual times are
     * read from different objects, and either may be null.
     */
    private PlanningTimeInfoResModel planningTimeInfo;
    private String prompt;
    private int promptType;
    /**
     * quantity and quantityDescription are stored separately. The description is not built from
     * the number, so the two can disagree.
     */
    private int quantity;
    private String quantityDescription;
    /**
     * status, promptType and supportApplication are bare ints with no constants here, and each
     * reads 0 until set.
     */
    private int status;
    private int supportApplication;
    /**
     * showTagList and tagsDescription are likewise independent, since nothing here joins the tags
     * into the description.
     */
    private List<String> showTagList;
    private String tagsDescription;
    private String taskId;
    /**
     * taskType starts at 99 instead of the int default 0, so a fresh instance reports 99 until
     * setTaskType runs. A reader cannot tell that starting value from an explicit 99.
     */
    private int taskType = 99;
    /**
     * autoAcceptTimePoint and canAutoAccept are separate flags with no link in this class, and
     * both start false.
     */
    private boolean autoAcceptTimePoint;
    private boolean canAutoAccept;
    /**
     * needPickUp and needDeliver are independent. Both can be true, both false, or one of each,
     * and nothing here enforces a combination.
     */
    private boolean needDeliver;
    private boolean needPickUp;
    /**
     * The field isPrint is exposed as isPrint()/setPrint(), so its bean property name is print
     * rather than the field name.
     */
    private boolean isPrint;

    public MyTaskListResModel() {
    }

    public ActualTimeInfoResModel getActualTimeInfo() {
        return actualTimeInfo;
    }

    public Integer getBossDriverAcceptStatus() {
        return bossDriverAcceptStatus;
    }

    public CheckInfoResModel getCheckInfo() {
        return checkInfo;
    }

    public String getDestinationLocationName() {
        return destinationLocationName;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Returns the stored list reference itself, so adding or removing buttons through it changes
     * this entry.
     */
    public List<MyTaskListButtonResModel> getMyTaskListButtonList() {
        return myTaskListButtonList;
    }

    public String getOriginLocationName() {
        return originLocationName;
    }

    public String getOutTaskId() {
        return outTaskId;
    }

    public PlanningTimeInfoResModel getPlanningTimeInfo() {
        return planningTimeInfo;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getPromptType() {
        return promptType;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getQuantityDescription() {
        return quantityDescription;
    }

    public List<String> getShowTagList() {
        return showTagList;
    }

    public int getStatus() {
        return status;
    }

    public int getSupportApplication() {
        return supportApplication;
    }

    public String getTagsDescription() {
        return tagsDescription;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public boolean isAutoAcceptTimePoint() {
        return autoAcceptTimePoint;
    }

    public boolean isCanAutoAccept() {
        return canAutoAccept;
    }

    public boolean isNeedDeliver() {
        return needDeliver;
    }

    public boolean isNeedPickUp() {
        return needPickUp;
    }

    public boolean isPrint() {
        return isPrint;
    }

    public void setActualTimeInfo(ActualTimeInfoResModel actualTimeInfo) {
        this.actualTimeInfo = actualTimeInfo;
    }

    public void setAutoAcceptTimePoint(boolean autoAcceptTimePoint) {
        this.autoAcceptTimePoint = autoAcceptTimePoint;
    }

    public void setBossDriverAcceptStatus(Integer bossDriverAcceptStatus) {
        this.bossDriverAcceptStatus = bossDriverAcceptStatus;
    }

    public void setCanAutoAccept(boolean canAutoAccept) {
        this.canAutoAccept = canAutoAccept;
    }

    public void setCheckInfo(CheckInfoResModel checkInfo) {
        this.checkInfo = checkInfo;
    }

    public void setDestinationLocationName(String destinationLocationName) {
        this.destinationLocationName = destinationLocationName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMyTaskListButtonList(List<MyTaskListButtonResModel> myTaskListButtonList) {
        this.myTaskListButtonList = myTaskListButtonList;
    }

    public void setNeedDeliver(boolean needDeliver) {
        this.needDeliver = needDeliver;
    }

    public void setNeedPickUp(boolean needPickUp) {
        this.needPickUp = needPickUp;
    }

    public void setOriginLocationName(String originLocationName) {
        this.originLocationName = originLocationName;
    }

    public void setOutTaskId(String outTaskId) {
        this.outTaskId = outTaskId;
    }

    public void setPlanningTimeInfo(PlanningTimeInfoResModel planningTimeInfo) {
        this.planningTimeInfo = planningTimeInfo;
    }

    public void setPrint(boolean print) {
        isPrint = print;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setPromptType(int promptType) {
        this.promptType = promptType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuantityDescription(String quantityDescription) {
        this.quantityDescription = quantityDescription;
    }

    public void setShowTagList(List<String> showTagList) {
        this.showTagList = showTagList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportApplication(int supportApplication) {
        this.supportApplication = supportApplication;
    }

    public void setTagsDescription(String tagsDescription) {
        this.tagsDescription = tagsDescription;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
