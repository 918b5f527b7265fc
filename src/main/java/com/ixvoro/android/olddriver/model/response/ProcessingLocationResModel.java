/*
 * Holds one location node of a running task as it is nested under the task list with its map
 * position: coordinates and address parts, planned and actual times, pickup and deliver counts,
 * contacts, and the button lists that decide which actions the node offers. Most fields are public
 * and are read or written directly. The refresh flag, the deliver and pick-up button lists, the
 * location diagram, the departure and arrival place, the task time and the task-list button list
 * are private and reached through getter and setter pairs. No method does more than store or
 * return a field, so calls need no order.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.util.List;

/**
 * 正在运行操作任务列表下嵌套地图定位的model
 */
public class ProcessingLocationResModel {

    /**
     * Read through isUpdate() and set through setUpdate(); Java lets a method and a field share a
     * name, so isUpdate() returns this field.
     */
    private boolean isUpdate;//是否需要刷新
    public boolean isCertify;//是否可以接货认证
    public boolean isRegisteredCA;//是否已签约认证服务
    public List<ActivitySummeryResModel> activities;//接单按钮列表
    public String addr;
    public String city;
    public List<ContactResModel> contacts;//联系人列表
    private List<ActivitySummeryResModel> deliverButtonList;//卸货按钮列表
    private List<ActivitySummeryResModel> pickUpButtonList;//装货按钮列表
    public String district;
    public String endPlace;
    public String startPlace;
    public String locationActivityId;
    public String locationActivityName;
    public String takingNumberPlace;
    private String locationDiagram;
    private String departurePlace;
    private String arrivalPlace;
    public String createdTime;
    public String taskId;
    public String outTaskId;
    public String province;
    public double latitude;
    public double longitude;
    public int status;
    public int isNearest;//0正常，1最近
    /**
     * An int rather than a boolean: 1 means supported, so callers compare against 1 instead of
     * testing a flag.
     */
    public int supportApplication;//	是否支持程序打单（parseInt(1) == true）
    /**
     * Starts false, so a new instance is not display-only until something sets it.
     */
    public boolean isShow = false;//仅供展示
    public String departureTime;
    public String arrivalTime;
    public double pickupCount;
    public String licensePlate;
    public boolean isLast;//是不是最后一个节点（true）
    /**
     * Starts true, so buttons show unless something sets this to false.
     */
    public boolean isBtnShow = true;//按钮是否显示
    public List<UploadFileResultReqModel> shipUnitPic;//完成装货上传的货物图片
    private List<MyTaskListButtonResModel> myTaskListButtonList;
    public boolean bindPickupCode;//收货码
    public boolean needCertificate;//是否需要联系人识别
    public String serialNumber;//承运商取货号
    public int undoneType;//与承运商取货号同时存在才可以点击修改承运商取货号(UndoneTypeEnum)
    public String businessSystemCode;//底部筛选
    /**
     * A separate field from businessSystemCode above despite the one-letter difference; each holds
     * its own value.
     */
    public String bussinessSystemCode;//电子面单预览（BusinessSystemCodeEnum）
    public String macAddress;//蓝牙打印机的MAC地址
    public boolean canTransfer;
    /**
     * Boxed Double, so it is null when no freight is set, while the primitive counts default to 0;
     * unboxing a null throws NullPointerException.
     */
    public Double estimatedCost;//运费
    public double deliverCount;//最新数据  卸货
   public String date;//最新数据 日期
    public boolean canAutoAccept;//是否可以自动接货
    public String autoAcceptTimePoint;//自动接货时间
    public String remark;//备注
    public String bayonetNumber;//卡口编号
    public String planedDepartureDate;//计划出发
    public String planedArrivalDate;//计划到达
    public String actualDepartureDate;//实际出发
    public String actualArrivalDate;//实际到达
    public boolean canExceptionReport;
    public String acceptConfirmMessage;
    public boolean canReject;
    public boolean acceptConfirmRequired;
    /**
     * Returns the stored list itself, so edits made by the caller change this object's list.
     */
    public List<ActivitySummeryResModel> getDeliverButtonList() {
        return deliverButtonList;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void setDeliverButtonList(List<ActivitySummeryResModel> deliverButtonList) {
        this.deliverButtonList = deliverButtonList;
    }

    public List<ActivitySummeryResModel> getPickUpButtonList() {
        return pickUpButtonList;
    }

    public void setPickUpButtonList(List<ActivitySummeryResModel> pickUpButtonList) {
        this.pickUpButtonList = pickUpButtonList;
    }

    public String getLocationDiagram() {
        return locationDiagram;
    }

    public void setLocationDiagram(String locationDiagram) {
        this.locationDiagram = locationDiagram;
    }

    public String getDeparturePlace() {
        return departurePlace;
    }

    public void setDeparturePlace(String departurePlace) {
        this.departurePlace = departurePlace;
    }

    public String getArrivalPlace() {
        return arrivalPlace;
    }

    public void setArrivalPlace(String arrivalPlace) {
        this.arrivalPlace = arrivalPlace;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    /**
     * Declared after its accessors; Java lets methods use a field declared later in the class.
     */
    private String taskTime;

    public List<MyTaskListButtonResModel> getMyTaskListButtonList() {
        return myTaskListButtonList;
    }

    public void setMyTaskListButtonList(List<MyTaskListButtonResModel> myTaskListButtonList) {
        this.myTaskListButtonList = myTaskListButtonList;
    }
}
