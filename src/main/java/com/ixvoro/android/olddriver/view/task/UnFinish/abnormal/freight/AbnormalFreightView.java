/*
 * Callbacks the freight presenter uses to deliver results: the loaded list, a confirm that the
 * server rejected, and single or batch confirm success; failures come through FailureCallback.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.freight;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FreightListInfoResModel;

import app.base.ui.FailureCallback;

public interface AbnormalFreightView extends FailureCallback<AbnormalFreightPresenter> {
  void onFreightListLoaded(FreightListInfoResModel model);

  void onConfirmFailed(BaseResModel<Boolean> res);

  void onSingleConfirmSuccess();

  void onBatchConfirmSuccess();
}
