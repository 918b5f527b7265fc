/*
 * Public-field request body for saving a batch of freight exceptions: location, exception and
 * parent exception ids, names and gids, a description, attached pictures and per-ship-unit
 * amounts.
 */
package com.ixvoro.android.olddriver.model.request;

import com.ixvoro.android.olddriver.model.response.ExceptionShipUnitAmountResModel;
import java.util.List;

public class BatchSaveFreightExceptionReqModel {
    public String locationId;
    public List<ExceptionShipUnitAmountResModel> activityExceptionShipUnits;
    public int type;
    public String exceptionId;
    public String parentExceptionId;
    public List<UploadFileResultReqModel> picList;
    public String exceptionName;
    public String exceptionGid;
    public String parentExceptionName;
    public String parentExceptionGid;
    public String exceptionDesc;
}
