/*
 * Declares the one loading call the goods details screen uses, plus the destroy hook from
 * Destroyable.
 */
package com.ixvoro.android.olddriver.view.task.finish.goodsdetails;

import com.ixvoro.android.olddriver.model.request.FreightShipUnitsReqModel;

import app.base.ui.Destroyable;

public interface GoodsDetailsPresenter extends Destroyable {

    void loadShipUnits(FreightShipUnitsReqModel request);
}
