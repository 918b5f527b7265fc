/*
 * Declares the two server calls the pick-up or delivery screen makes, fetching task details and
 * confirming the task, plus release through Destroyable.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bigGoods;

import com.ixvoro.android.olddriver.model.request.ConfirmFreightCountActivityReqModel;
import com.ixvoro.android.olddriver.model.request.FreightCountActivityInfoReqModel;

import app.base.ui.Destroyable;

public interface BigGoodsPresenter extends Destroyable {

    void fetchActivityInfo(FreightCountActivityInfoReqModel model);

    void confirmActivity(ConfirmFreightCountActivityReqModel model);
}
