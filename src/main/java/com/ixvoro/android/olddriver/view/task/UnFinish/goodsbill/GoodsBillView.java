/*
 * Callbacks the presenter uses to deliver loaded ship units; failures arrive through the inherited
 * onFail.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.goodsbill;

import com.ixvoro.android.olddriver.model.response.ActivityShipUnitsResModel;

import app.base.ui.FailureCallback;

public interface GoodsBillView extends FailureCallback<GoodsBillPresenter> {

    void showShipUnits(ActivityShipUnitsResModel res);
}
