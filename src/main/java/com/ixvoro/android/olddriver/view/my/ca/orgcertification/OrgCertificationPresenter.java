/*
 * Backs the organisation CA application screen with three independent server calls: loading the
 * application details, checking an amount, and resetting the card number on file. Each method
 * first checks connectivity. It then serialises its request with JsonUtils where there is one,
 * subscribes on the io scheduler and delivers to the ApplyOrgCaView on the main thread. Failures
 * reach the view as onFail text, a fixed network message for stream errors and the server's
 * message for rejected responses. The exception is checkAmount, which reports a rejection as a
 * false result.
 */
package com.ixvoro.android.olddriver.view.my.ca.orgcertification;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.CheckAmountReqModel;
import com.ixvoro.android.olddriver.model.request.ResetCreditCardNumReqModel;
import com.ixvoro.android.olddriver.model.response.ApplyForOrgCaModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;

import app.base.ui.Destroyable;

import rx.Subscriber;

import connectivity.NetworkUtils;

import network.ApiClient;

import app.util.JsonUtils;

import app.contract.ApplyOrgCaView;

final class OrgCertificationPresenter implements Destroyable {
    private ApplyOrgCaView view;

    public OrgCertificationPresenter(ApplyOrgCaView view) {
        this.view = view;
    }

    public void checkAmount(CheckAmountReqModel req) {
        // Offline, onFail fires and onAmountChecked is not called at all.
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().checkLawSuitAmount(JsonUtils.toJson(req))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go to onFail, never to onAmountChecked, so the view
                        // sees false only when the server rejects the amount.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        // Only the success flag counts: a right amount closes the check, a wrong one
                        // offers re-entry or a repeat transfer.
                        view.onAmountChecked(baseResModel.success);
                    }
                });
    }

    public void loadApplyForOrgCa() {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().applyForOrgCa()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<ApplyForOrgCaModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<ApplyForOrgCaModel> baseResModel) {
                        // On success the data object goes to showApplyResult as is; a rejected
                        // response never calls it and shows only the server message.
                        if (baseResModel.success) {
                            view.showApplyResult(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }
                });
    }

    public void resetCreditCardNum(ResetCreditCardNumReqModel req) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Example: a response with success true and data false calls onCreditCardNumReset(false),
        // not onFail, while success false with any data shows only the message.
        ApiClient.getService().resetCreditCardNum(JsonUtils.toJson(req))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        // The returned flag, not the success flag, says whether the account was
                        // reset. A server failure leaves the screen unchanged and shows the
                        // message.
                        if (baseResModel.success) {
                            view.onCreditCardNumReset(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
