/*
 * Callbacks the presenter uses to hand results back to the screen. Plain failures go through the
 * inherited onFail, while rejected freight confirmations arrive as the whole response through
 * onConfirmFailed.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.contract;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.LawSuitContractResModel;

import app.base.ui.FailureCallback;

public interface ContractView extends FailureCallback<ContractPresenter> {
  void onContractLoaded(LawSuitContractResModel model);

  void onSingleConfirmed();

  void onBatchConfirmed();

  void onAcceptSuccess(String data);

  void onConfirmFailed(BaseResModel<Boolean> resModel);
}
