/*
 * Contract the goods bill screen uses to request ship units; results return through GoodsBillView,
 * and onDestroy comes from Destroyable.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.goodsbill;

import com.ixvoro.android.olddriver.model.request.ActivityShipUnitsReqModel;

import app.base.ui.Destroyable;

public interface GoodsBillPresenter extends Destroyable {

    void loadShipUnits(ActivityShipUnitsReqModel requestModel);
}
