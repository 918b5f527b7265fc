/*
 * Carries out each bid detail action as one network request and routes its outcome to
 * BidDetailView. The request model is serialised before sending: checkQuote, submitEvaluate and
 * confirmFreightFee use JsonUtils.convert; loadAssignVehicleList, submitQuote, assignDriver,
 * manageBoundDrivers and checkAssignDriver use JsonUtils.toJson; and loadMyVehicles sends no body.
 * Each call runs on the IO scheduler and its result is observed on the Android main thread, so
 * every view callback runs on the UI thread. The view and one shared CompositeSubscription are the
 * only state.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import rx.android.schedulers.AndroidSchedulers;
import com.ixvoro.android.olddriver.model.request.AssignDriverReqModel;
import com.ixvoro.android.olddriver.model.request.AssignVehicleListReqModel;
import com.ixvoro.android.olddriver.model.request.BoundDriverManageReqModel;
import com.ixvoro.android.olddriver.model.request.DriverConfirmFreightFeeReqModel;
import com.ixvoro.android.olddriver.model.request.EvaluateReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteReqModel;
import com.ixvoro.android.olddriver.model.response.AssignDriverCheckResModel;
import com.ixvoro.android.olddriver.model.response.AssignVehicleListResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverManageResModel;
import com.ixvoro.android.olddriver.model.response.MyVehicleResModel;

import app.util.JsonUtils;

import connectivity.NetworkUtils;
import network.ApiClient;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method has the same shape: check connectivity, send one request, pass data to the matching
 * show method on success, pass the server message on rejection, and show a fixed message on a
 * transport error. Requests still pending at onDestroy are dropped.
 */
public class BidDetailPresenterImpl implements BidDetailPresenter {
    /**
     * Set once by the constructor and never null-checked; every callback uses it directly.
     */
    BidDetailView view;
    /**
     * Collects each started request; after onDestroy unsubscribes it, any request added later is
     * unsubscribed as soon as it is added, so its callbacks never run.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * No request starts here; the view is only stored.
     */
    public BidDetailPresenterImpl(BidDetailView view) {
        this.view = view;
    }

    @Override
    public void checkQuote(QuoteReqModel reqModel) {
        // When NetworkUtils.isConnected reports no connection, the view gets the fixed no-network
        // message synchronously, no request is sent, and nothing is added to subscriptions; every
        // method below starts the same way.
        if (!NetworkUtils.isConnected()) {
            view.showError("请检查你的网络");
            return;
        }
        // Only checks the quote; the outcome goes to showQuoteCheck, and submitQuote is the call
        // that submits it.
        subscriptions.add(ApiClient.getService().checkQuote(JsonUtils.convert(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResModel<AssignDriverCheckResModel>>() {
                    @Override
                    public void onNext(BaseResModel<AssignDriverCheckResModel> model) {
                        // Uses the same response type as checkAssignDriver, but success goes to
                        // showQuoteCheck rather than showAssignDriverCheck, and a rejection goes
                        // to the dedicated error callback rather than showError.
                        if (model.success) {
                            view.showQuoteCheck(model.data);
                        } else {
                            view.showAssignDriverCheckError(model.message);
                        }
                    }

                    // Empty in every request here: results arrive only through onNext, so a stream
                    // that completes without a value triggers no view callback.
                    @Override
                    public void onCompleted() {

                    }

                    // Any error the request stream emits lands here; the Throwable is not passed
                    // on, so the view gets the same fixed text from every method.
                    @Override
                    public void onError(Throwable e) {
                        view.showError("网络异常");
                    }
                }));
    }

    @Override
    public void submitEvaluate(EvaluateReqModel reqModel) {
        if (!NetworkUtils.isConnected()) {
            view.showError("请检查你的网络");
            return;
        }
        // submitEvaluate, submitQuote and confirmFreightFee encode the request with
        // JsonUtils.convert; the other calls use JsonUtils.toJson.
        subscriptions.add(ApiClient.getService().createEvaluate(JsonUtils.convert(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onNext(BaseResModel<Boolean> model) {
                        // The Boolean result is passed through as it is; this presenter does not
                        // act on true versus false, leaving that to the view.
                        if (model.success) {
                            view.showEvaluateResult(model.data);
                        } else {
                            view.showError(model.message);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError("网络异常");
                    }
                }));
    }

    @Override
    public void loadAssignVehicleList(AssignVehicleListReqModel req) {
        if (!NetworkUtils.isConnected()) {
            view.showError("请检查你的网络");
            return;
        }
        // No paging state is kept here; the whole list the server returns is shown in one call.
        subscriptions.add(ApiClient.getService().getAssignVehicleList(JsonUtils.toJson(req)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResModel<List<AssignVehicleListResModel>>>() {

                    @Override
                    public void onError(Throwable e) {
                        view.showError("网络异常");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResModel<List<AssignVehicleListResModel>> data) {
                        // Success depends only on the server flag, not on the list contents, so an
                        // empty list still reaches showAssignVehicleList.
                        if (data.success) {
                            view.showAssignVehicleList(data.data);
                        } else {
                            view.showError(data.message);
                        }
                    }
                }));
    }

    @Override
    public void submitQuote(QuoteReqModel req) {
        if (!NetworkUtils.isConnected()) {
            view.showError("请检查你的网络");
            return;
        }
        // Sends the quote itself, unlike checkQuote, which reports to showQuoteCheck and encodes
        // with JsonUtils.convert; the response carries a QuoteReqModel rather than a check model.
        subscriptions.add(ApiClient.getService().submitQuote(JsonUtils.toJson(req)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResModel<QuoteReqModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showError("网络异常");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResModel<QuoteReqModel> data) {
                        if (data.success) {
                            view.showQuoteResult(data.data);
                        } else {
                            view.showError(data.message);
                        }
                    }
                }));
    }

    @Override
    public void assignDriver(AssignDriverReqModel reqModel) {
        if (!NetworkUtils.isConnected()) {
            view.showError("请检查你的网络");
            return;
        }

        // Calls the assignBiddingOrder endpoint; checkAssignDriver takes the same request type but
        // reports to showAssignDriverCheck instead.
        subscriptions.add(ApiClient.getService().assignBiddingOrder(JsonUtils.toJson(reqModel)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showError("网络异常");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> data) {
                        if (data.success) {
                            // A rejected assignment never reaches showAssignDriverResult; it goes
                            // to showError with the server's message.
                            view.showAssignDriverResult(data.data);
                        } else {
                            view.showError(data.message);
                        }
                    }
                }));
    }

    @Override
    public void confirmFreightFee(DriverConfirmFreightFeeReqModel reqModel) {
        if (!NetworkUtils.isConnected()) {
            view.showError("请检查你的网络");
            return;
        }
        // One of the three requests encoded with JsonUtils.convert; on success the Boolean result
        // goes to showFreightFeeConfirmed.
        subscriptions.add(ApiClient.getService().confirmFreightFee(JsonUtils.convert(reqModel)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onNext(BaseResModel<Boolean> model) {
                        if (model.success) {
                            view.showFreightFeeConfirmed(model.data);
                        } else {
                            view.showError(model.message);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError("网络异常");
                    }
                }));
    }

    @Override
    public void manageBoundDrivers(BoundDriverManageReqModel reqModel) {
        if (!NetworkUtils.isConnected()) {
            view.showError("请检查你的网络");
            return;
        }
        // The presenter keeps no copy of the result; the BoundDriverManageResModel reaches
        // showBoundDriverManage as delivered, so fresh data needs a new call.
        subscriptions.add(ApiClient.getService().getBoundDriverManage(JsonUtils.toJson(reqModel)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResModel<BoundDriverManageResModel>>() {
                    @Override
                    public void onNext(BaseResModel<BoundDriverManageResModel> model) {
                        if (model.success) {
                            view.showBoundDriverManage(model.data);
                        } else {
                            view.showError(model.message);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError("网络异常");
                    }
                }));
    }

    @Override
    public void checkAssignDriver(AssignDriverReqModel checkReq) {
        if (!NetworkUtils.isConnected()) {
            view.showError("请检查你的网络");
            return;
        }
        // A rejection here goes to showError, so the view can tell it apart from a connectivity or
        // transport failure only by the message text.
        subscriptions.add(ApiClient.getService().checkAssign(JsonUtils.toJson(checkReq)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResModel<AssignDriverCheckResModel>>() {
                    @Override
                    public void onNext(BaseResModel<AssignDriverCheckResModel> model) {
                        if (model.success) {
                            view.showAssignDriverCheck(model.data);
                        } else {
                            view.showError(model.message);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError("网络异常");
                    }
                }));
    }

    @Override
    public void loadMyVehicles() {
        if (!NetworkUtils.isConnected()) {
            view.showError("请检查你的网络");
            return;
        }

        // The only call with no request body; getCertifiedVehicles yields an ArrayList, which
        // showMyVehicles accepts as a List.
        subscriptions.add(ApiClient.getService().getCertifiedVehicles()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResModel<ArrayList<MyVehicleResModel>>>() {
                    @Override
                    public void onNext(BaseResModel<ArrayList<MyVehicleResModel>> model) {
                        if (model.success) {
                            view.showMyVehicles(model.data);
                        } else {
                            view.showError(model.message);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError("网络异常");
                    }
                }));
    }

    /**
     * The CompositeSubscription cannot be reused after this, so the presenter is single-use and a
     * new view needs a new presenter.
     */
    @Override
    public void onDestroy() {
        // Requests still pending are released, so the view gets no callback after it is gone.
        subscriptions.unsubscribe();
    }
}
