/*
 * Holds one task node returned by the server: its type, id, last operation time and name, plus the
 * list of ship units it covers.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class ActivityResModel {
    public String type;
    public String activityId;
    public String operationTime;
    private String operationName;//(string, optional): 当前任务节点名称 ,
    private List<ShipUnitsResModel> shipUnits;

    /**
     * PICK_UP and DELIVER hold the same strings as PICK_UP_ACTIVITY and DELIVER_ACTIVITY in
     * ActivitySummeryResModel, so equals() between them matches.
     */
    public static String PICK_UP = "PickupActivity"; //取件
    public static String DELIVER = "DeliverActivity"; //派件

    public List<ShipUnitsResModel> getShipUnits() {
        return shipUnits;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public void setShipUnits(List<ShipUnitsResModel> shipUnits) {
        this.shipUnits = shipUnits;
    }
}
