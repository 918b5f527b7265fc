/*
 * Callbacks through which the step-two presenter delivers loaded location ship units and
 * calculated amounts, with failures reported through the inherited onFail.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.steptwo;

import com.ixvoro.android.olddriver.model.response.AmountCalculationResModel;
import com.ixvoro.android.olddriver.model.response.LocationShipUnitListResModel;

import app.base.ui.FailureCallback;

public interface AbnormalStepTwoView extends FailureCallback<AbnormalStepTwoPresenter> {
    void onLocationShipUnitsLoaded(LocationShipUnitListResModel res);
    void onAmountCalculated(AmountCalculationResModel res);

}
