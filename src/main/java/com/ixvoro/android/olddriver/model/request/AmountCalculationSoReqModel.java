/*
 * Request data for an amount calculation that pairs location and exception ids with a list of
 * per-ship-unit amount entries.
 */
package com.ixvoro.android.olddriver.model.request;

import com.ixvoro.android.olddriver.model.response.ExceptionShipUnitAmountResModel;
import java.util.List;

public class AmountCalculationSoReqModel {
    public String locationId;
    public String exceptionId;
    /**
     * Typed with the amount model from the response package, not with a request type.
     */
    public List<ExceptionShipUnitAmountResModel> exceptionShipUnitInfos;
    public String parentExceptionId;
    public int type;
}
