/*
 * Describes one vehicle: an identifier, plate and commonly-used flag as public fields, and
 * operating-licence and driving-licence pictures as private fields with accessors. The picture
 * fields reuse the UploadFileResultReqModel type from the request package.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

public class MyVehicleResModel {
    /**
     * 车辆唯一码
     */
    public String gid;
    /**
     * 车牌号
     */
    public String licensePlate;
    /**
     * 是否常用车辆
     */
    public boolean isCommonlyUsed;
    /**
     * 经营证照片
     */
    private UploadFileResultReqModel operationLicensePic;
    /**
     * 行驶证照片
     */
    private UploadFileResultReqModel vehicleLicensePic;

    /**
     * Returns null when no picture was set.
     */
    public UploadFileResultReqModel getOperationLicensePic() {
        return operationLicensePic;
    }

    public UploadFileResultReqModel getVehicleLicensePic() {
        return vehicleLicensePic;
    }

    public void setOperationLicensePic(UploadFileResultReqModel operationLicensePic) {
        this.operationLicensePic = operationLicensePic;
    }

    public void setVehicleLicensePic(UploadFileResultReqModel vehicleLicensePic) {
        this.vehicleLicensePic = vehicleLicensePic;
    }
}
