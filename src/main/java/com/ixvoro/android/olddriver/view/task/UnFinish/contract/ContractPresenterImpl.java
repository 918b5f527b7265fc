package com.ixvoro.android.olddriver.view.task.UnFinish.contract;

import com.ixvoro.android.olddriver.model.request.FreightBatchConfirmReqModel;
import com.ixvoro.android.olddriver.model.request.FreightSingleConfirmReqModel;
import com.ixvoro.android.olddriver.model.request.LawSuitContractReqModel;
import com.ixvoro.android.olddriver.model.request.LocationAcceptReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.LawSuitContractResModel;

import network.ApiClient;

import mainscheduler.AndroidSchedulers;

import network.NetworkUtils;

import rx.j_2;

import scheduler.IoScheduler;

import util.RequestUtils;

/**
 * Every call first checks the network. Without a network it reports onFail at once and sends no
 * request.
 */
public class ContractPresenterImpl implements ContractPresenter {
  private ContractView view;

  public ContractPresenterImpl(ContractView view) {
    this.view = view;
  }

  @Override
  public void requestContract(LawSuitContractReqModel model) {
    if (!NetworkUtils.isNetworkAvailable()) {
      view.onFail("请检查你的网络");
      return;
    }
    // A response that has success false is not an error. Its message goes to onFail, and onError
    // is reserved for failures of the request itself.
    ApiClient.getService().requestLawSuitContract(RequestUtils.build(model))
        .F(IoScheduler.io())
        .O(IoScheduler.io())
        .w(AndroidSchedulers.mainThread())
        .D(new j_2<BaseResModel<LawSuitContractResModel>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          @Override public void onNext(BaseResModel<LawSuitContractResModel> resModel) {
            if (resModel.success) {
              view.onContractLoaded(resModel.data);
            } else {
              view.onFail(resModel.message);
            }
          }
        });
  }

  @Override
  public void acceptOrder(LocationAcceptReqModel reqModel) {
    if (!NetworkUtils.isNetworkAvailable()) {
      view.onFail("请检查你的网络");
      return;
    }
    ApiClient.getService().acceptWithLocation(RequestUtils.build(reqModel))
        .F(IoScheduler.io())
        .O(IoScheduler.io())
        .w(AndroidSchedulers.mainThread())
        .D(new j_2<BaseResModel<String>>() {
          @Override public void onCompleted() {

          }

          // Unlike the other calls, a failed accept shows the exception's own localized message
          // instead of a fixed text.
          @Override public void onError(Throwable e) {
            view.onFail(e.getLocalizedMessage());
          }

          @Override public void onNext(BaseResModel<String> resModel) {
            if (resModel.success) {
              view.onAcceptSuccess(resModel.data);
            } else {
              view.onFail(resModel.message);
            }
          }
        });
  }

  @Override
  public void confirmBatch(FreightBatchConfirmReqModel reqModel) {
    if (!NetworkUtils.isNetworkAvailable()) {
      view.onFail("请检查你的网络");
      return;
    }
    ApiClient.getService().confirmFreightBatch(RequestUtils.build(reqModel))
        .F(IoScheduler.io())
        .O(IoScheduler.io())
        .w(AndroidSchedulers.mainThread())
        .D(new j_2<BaseResModel<Boolean>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          // A rejected confirm passes the full response to onConfirmFailed instead of onFail, so
          // the view can inspect the error code.
          @Override public void onNext(BaseResModel<Boolean> resModel) {
            if (resModel.success) {
              view.onBatchConfirmed();
            } else {
              view.onConfirmFailed(resModel);
            }
          }
        });
  }

  @Override
  public void confirmSingle(FreightSingleConfirmReqModel reqModel) {
    if (!NetworkUtils.isNetworkAvailable()) {
      view.onFail("请检查你的网络");
      return;
    }
    ApiClient.getService().confirmFreightSingle(RequestUtils.build(reqModel))
        .F(IoScheduler.io())
        .O(IoScheduler.io())
        .w(AndroidSchedulers.mainThread())
        .D(new j_2<BaseResModel<Boolean>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            view.onFail("网络异常");
          }

          @Override public void onNext(BaseResModel<Boolean> resModel) {
            if (resModel.success) {
              view.onSingleConfirmed();
            } else {
              view.onConfirmFailed(resModel);
            }
          }
        });
  }
}
