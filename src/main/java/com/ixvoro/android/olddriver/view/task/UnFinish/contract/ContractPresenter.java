/*
 * Declares what the contract-signing screen can ask for: fetching the contract, accepting an order
 * with a location, and confirming freight singly or in a batch. Being Destroyable lets the owner
 * release pending work when it is done.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.contract;

import com.ixvoro.android.olddriver.model.request.FreightBatchConfirmReqModel;
import com.ixvoro.android.olddriver.model.request.FreightSingleConfirmReqModel;
import com.ixvoro.android.olddriver.model.request.LawSuitContractReqModel;
import com.ixvoro.android.olddriver.model.request.LocationAcceptReqModel;

import app.base.ui.Destroyable;

public interface ContractPresenter extends Destroyable {
  //请求合同
  void requestContract(LawSuitContractReqModel model);

  //通过定位接单
  void acceptOrder(LocationAcceptReqModel locationAcceptReqModel);

  //批量确认运费
  void confirmBatch(FreightBatchConfirmReqModel reqModel);

  //单独确认运费
  void confirmSingle(FreightSingleConfirmReqModel reqModel);
}
