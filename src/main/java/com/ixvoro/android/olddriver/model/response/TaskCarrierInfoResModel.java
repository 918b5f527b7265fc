/*
 * A task's carrier: license plate, driver id and phone, and separate certification lists for the
 * vehicle and the driver, both of the same element type.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class TaskCarrierInfoResModel {
    private String licensePlate;
    private String driverId;
    /**
     * Either list may be null if absent; the getters return the stored reference as is.
     */
    private List<CarrierCertifyInfoResModel> vehicleCertifyInfoList;
    private List<CarrierCertifyInfoResModel> driverCertifyInfoList;
    private String driverPhone;

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getDriverId() {
        return driverId;
    }

    public List<CarrierCertifyInfoResModel> getVehicleCertifyInfoList() {
        return vehicleCertifyInfoList;
    }

    public List<CarrierCertifyInfoResModel> getDriverCertifyInfoList() {
        return driverCertifyInfoList;
    }

    public String getDriverPhone() {
        return driverPhone;
    }
}
