/*
 * Declares the two server requests behind this step, loading location ship units and calculating
 * amounts, plus the Destroyable teardown hook.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.steptwo;

import com.ixvoro.android.olddriver.model.request.AmountCalculationSoReqModel;
import com.ixvoro.android.olddriver.model.request.LocationShipUnitListReqModel;

import app.base.ui.Destroyable;

public interface AbnormalStepTwoPresenter extends Destroyable {

    void loadLocationShipUnits(LocationShipUnitListReqModel req);

    void calculateAmount(AmountCalculationSoReqModel req);
}
