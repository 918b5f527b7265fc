/*
 * Declares the requests the abnormal freight screen makes: loading the freight list and confirming
 * freight in a batch or one at a time, plus the onDestroy teardown inherited from Destroyable.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.freight;

import com.ixvoro.android.olddriver.model.request.FreightBatchConfirmReqModel;
import com.ixvoro.android.olddriver.model.request.FreightListReqModel;
import com.ixvoro.android.olddriver.model.request.FreightSingleConfirmReqModel;

import app.base.ui.Destroyable;

public interface AbnormalFreightPresenter extends Destroyable {
  void queryFreightList(FreightListReqModel model);

  void batchConfirm(FreightBatchConfirmReqModel model);

  void singleConfirm(FreightSingleConfirmReqModel model);
}
