/*
 * Sends this step's two server requests and passes their outcome to the AbnormalStepTwoView given
 * at construction. Each method first checks network availability. If the network is unavailable,
 * it reports a fixed message through onFail and sends nothing. Otherwise it serializes the request
 * model to JSON and runs the call on the io scheduler. The result is delivered on the main thread,
 * where a successful response goes to the matching view callback and any other outcome goes to
 * onFail.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.steptwo;

import com.ixvoro.android.olddriver.model.request.AmountCalculationSoReqModel;
import com.ixvoro.android.olddriver.model.request.LocationShipUnitListReqModel;
import com.ixvoro.android.olddriver.model.response.AmountCalculationResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.LocationShipUnitListResModel;

import connectivity.NetworkUtils;
import app.util.JsonUtils;
import network.ApiClient;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;

public class AbnormalStepTwoPresenterImpl implements AbnormalStepTwoPresenter {
    /**
     * Receives every result and failure of both requests.
     */
    AbnormalStepTwoView view;

    public AbnormalStepTwoPresenterImpl(AbnormalStepTwoView view) {
        this.view = view;
    }

    @Override
    public void calculateAmount(AmountCalculationSoReqModel req) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
        } else {
            // observeOn delivers onNext and onError on the main thread, so the view callbacks can
            // update the UI directly.
            ApiClient.getService().batchAmountCalculation(JsonUtils.toJson(req))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResModel<AmountCalculationResModel>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error raised by the call ends here with a fixed message. A
                            // response that arrives with success false uses the server's own
                            // message instead.
                            view.onFail("网络异常");
                        }

                        @Override
                        public void onNext(BaseResModel<AmountCalculationResModel> res) {
                            // res.data is passed on only when success is true, and a failed
                            // response sends res.message to onFail.
                            if (res.success) {
                                view.onAmountCalculated(res.data);
                            } else {
                                view.onFail(res.message);
                            }
                        }
                    });

        }
    }

    @Override
    public void loadLocationShipUnits(LocationShipUnitListReqModel req) {
        // Follows the same flow as calculateAmount and differs only in the service method and in
        // the view callback that receives the data.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
        } else {
            ApiClient.getService().getLocationShipUnits(JsonUtils.toJson(req))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResModel<LocationShipUnitListResModel>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFail("网络异常");
                        }

                        @Override
                        public void onNext(BaseResModel<LocationShipUnitListResModel> res) {
                            if (res.success) {
                                view.onLocationShipUnitsLoaded(res.data);
                            } else {
                                view.onFail(res.message);
                            }
                        }
                    });

        }
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
