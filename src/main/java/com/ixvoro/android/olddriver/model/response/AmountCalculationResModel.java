/*
 * Returns a primitive total amount along with a list of exception ship unit amount entries.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class AmountCalculationResModel {
    public List<ExceptionShipUnitAmountResModel> exceptionShipUnitList;
    public double totalAmount;
}
