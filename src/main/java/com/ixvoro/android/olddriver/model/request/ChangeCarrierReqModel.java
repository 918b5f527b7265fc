/*
 * Describes a carrier change for a task: the driver id and phone, the license plate and the task
 * id.
 */
package com.ixvoro.android.olddriver.model.request;

public class ChangeCarrierReqModel {
    private String driverId;
    private String licensePlate;
    private String taskId;
    private String driverPhone;

    /**
     * The driver id is the only field with a getter, so it alone can be read back after it is set.
     */
    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }
}
