/*
 * Describes one activity: its operation time, ship unit details, picture list, integer type and
 * business code description, with the pictures reusing the upload result request model.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import java.util.List;

public class ActivityShipUnitResModel {
    public String operationTime;
    public List<ShipUnitDetailsResModel> shipUnitDetails;
    public List<UploadFileResultReqModel> picList;
    public int type;
    public String businessCodeDescription;
}
