/*
 * Turns actions on a bidding order into calls on the remote service from ApiClient and routes each
 * answer back to an OrderTemplateView. Every public method follows one pattern: check
 * connectivity, serialize its argument with JsonUtils where one is sent, run the call on the io
 * scheduler, observe on the Android main thread, then split onNext on the response's success flag
 * between a show method and a failure method. All requests share one CompositeSubscription, which
 * onDestroy unsubscribes. The only state kept between calls is the view and that container, so the
 * methods may be called in any order until onDestroy.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import com.ixvoro.android.olddriver.model.request.OrderTempleteCreateDtoReqModel;
import com.ixvoro.android.olddriver.model.request.OrderTempleteInfoReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteDetailReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteReqModel;
import com.ixvoro.android.olddriver.model.response.AssignDriverCheckResModel;
import com.ixvoro.android.olddriver.model.response.AssignVehicleListResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.MyVehicleResModel;
import com.ixvoro.android.olddriver.model.response.OrderDetailResModel;
import com.ixvoro.android.olddriver.model.response.OrderTempleteInfoVoModel;

import rx.android.schedulers.AndroidSchedulers;
import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Subscriber;
import app.util.JsonUtils;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method sends one request and, unless onDestroy comes first, reports to the view exactly
 * once: either the show call on success or a failure call. With no connection it reports a fixed message and sends nothing.
 */
public class BidDetailPresenterImpl2 implements OrderTemplatePresenter {

    /**
     * Set by the constructor; every callback in this class, success or failure, goes to this view.
     */
    OrderTemplateView view;
    /**
     * Holds every request this presenter starts. Once onDestroy unsubscribes it, RxJava 1
     * unsubscribes anything added later right away, so a presenter cannot be reused after
     * onDestroy.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The view is stored without a null check, and each method calls it, so a null view fails on
     * the first result or offline check.
     */
    public BidDetailPresenterImpl2(OrderTemplateView view) {
        this.view = view;

    }

    /**
     * This only sends the quote to checkAssign and hands the check result
     * to showTemplateAssignCheck. Nothing else happens after a successful check.
     */
    @Override
    public void checkAssignDriver(QuoteReqModel reqModel) {
        // This check runs on the caller's thread and reports synchronously, without adding
        // anything to subscriptions; it still reaches the view even after onDestroy.
        if(!NetworkUtils.isConnected()){
            view.onFail("请检查你的网络");
            return;
        }

        // subscribeOn keeps the request off the main thread, observeOn brings the callbacks back
        // to it so the view can touch the UI, and unsubscribeOn lets cancellation run on io too.
        // Adding the result to subscriptions is what lets onDestroy cancel it.
        subscriptions.add(ApiClient.getService().checkAssign(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<AssignDriverCheckResModel>>() {
                    // Completion reports nothing; all reporting is done in onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any Throwable lands here with the same fixed text. Because subscribe
                        // wraps the subscriber in RxJava's safe subscriber, an exception thrown
                        // inside onNext, including one from the view, is also routed here.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<AssignDriverCheckResModel> res) {
                        // res.data is passed on as received, so the view may get null if the
                        // server sends no body; a server failure forwards res.message unchanged.
                        if(res.success){
                            view.showTemplateAssignCheck(res.data);

                        }else {
                            view.onFail(res.message);
                        }

                    }
                }));

    }

    /**
     * Picks one of two endpoints by needAssign, but both paths end in showMyVehicles, so the view
     * receives the same model type either way.
     */
    @Override
    public void loadVehicles(boolean needAssign) {
        if(!NetworkUtils.isConnected()){
            view.onFail("请检查你的网络");
            return;
        }
        if(needAssign) {
            // Vehicles available for assignment are mapped to vehicle models carrying only the plate
            subscriptions.add(ApiClient.getService().getAssignVehicleList("").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResModel<List<AssignVehicleListResModel>>>() {
                public void onCompleted() {
                }

                public void onError(Throwable e) {
                    view.onFail("网络异常");
                }

                public void onNext(BaseResModel<List<AssignVehicleListResModel>> res) {

                    // The list is created before the null check, so a successful response with no
                    // data shows an empty list rather than null.
                    if (res.success) {
                        List<MyVehicleResModel> myVehicleResModelList = new ArrayList<>();
                         List<AssignVehicleListResModel> assignVehicleListResModels=res.data;
                        if(assignVehicleListResModels!=null) {
                            // For example, two assignable vehicles in the response give two
                            // MyVehicleResModel entries, in the same order.
                            for (AssignVehicleListResModel assignVehicleListResModel : assignVehicleListResModels) {
                                MyVehicleResModel myVehicleResModel = new MyVehicleResModel();
                                // Only the plate is copied; every other field of the new model
                                // keeps its default value.
                                myVehicleResModel.licensePlate = assignVehicleListResModel.getLicense();
                                myVehicleResModelList.add(myVehicleResModel);
                            }
                        }
                        view.showMyVehicles(myVehicleResModelList);
                    } else {
                        view.onFail(res.message);
                    }

                }
            }));
        }else {
             // Unlike the assign branch, res.data is forwarded without conversion or a null check,
             // so showMyVehicles can receive null here.
             subscriptions.add(ApiClient.getService().getCertifiedVehicles()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResModel<ArrayList<MyVehicleResModel>>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFail("网络异常");
                        }

                        @Override
                        public void onNext(BaseResModel<ArrayList<MyVehicleResModel>> res) {
                            if(res.success){
                                view.showMyVehicles(res.data);

                            }else {
                                view.onFail(res.message);
                            }
                        }
                    }));


        }
    }

    /**
     * This cancels the quote with the given id and passes the Boolean result to showQuoteCancelled. It
     * reports an error to the view only when the request or the server fails.
     */
    @Override
    public void cancelQuote(String quoteId) {
        if(!NetworkUtils.isConnected()){
            view.onFail("请检查你的网络");
            return;
        }
        // The bare id string is serialized with JsonUtils.toJson instead of being wrapped in a
        // request model.
        subscriptions.add(ApiClient.getService().cancelQuote(JsonUtils.toJson(quoteId))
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
                    public void onNext(BaseResModel<Boolean> res) {
                        if(res.success){
                            // The Boolean body is not checked, so a successful response carrying
                            // false still goes to showQuoteCancelled, not to onFail.
                            view.showQuoteCancelled(res.data);

                        }else {
                            view.onFail(res.message);
                        }
                    }
                }));
    }

    /**
     * Sends the serialized request to getBiddingOrderDetail and hands the order detail to
     * showOrderDetail.
     */
    @Override
    public void loadQuoteDetail(QuoteDetailReqModel reqModel) {
        if(!NetworkUtils.isConnected()){
            view.onFail("请检查你的网络");
            return;
        }
        subscriptions.add(ApiClient.getService().getBiddingOrderDetail(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<OrderDetailResModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<OrderDetailResModel> res) {
                        if(res.success){
                            view.showOrderDetail(res.data);

                        }else {
                            view.onFail(res.message);
                        }
                    }
                }));
    }

    /**
     * Sends the serialized request to getOrderTempleteInfo and passes the template info to
     * showTemplateInfo.
     */
    @Override
    public void fetchTemplateInfo(OrderTempleteInfoReqModel reqModel) {
        if(!NetworkUtils.isConnected()){
            view.onFail("请检查你的网络");
            return;
        }
        subscriptions.add(ApiClient.getService().getOrderTempleteInfo(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<OrderTempleteInfoVoModel>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<OrderTempleteInfoVoModel> res) {
                        if(res.success){
                            view.showTemplateInfo(res.data);

                        }else {
                            view.onFail(res.message);
                        }
                    }
                }));
    }

    /**
     * Server-side failures go to showTemplateErrorMessage while transport failures go to onFail,
     * so the view must handle both to catch every failed creation.
     */
    @Override
    public void createTemplate(OrderTempleteCreateDtoReqModel reqModel) {
        if(!NetworkUtils.isConnected()){
            view.onFail("请检查你的网络");
            return;
        }
        subscriptions.add(ApiClient.getService().createOrderTemplete(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the server failure below, this path uses onFail with the fixed
                        // text.
                        view.onFail("网络异常");
                    }

                    // Only the success flag decides the outcome. The Boolean body is never read,
                    // so a successful response with a false body still counts as created.
                    @Override
                    public void onNext(BaseResModel<Boolean> res) {
                        if(res.success){
                            view.showTemplateCreated();

                        }else {
                            view.showTemplateErrorMessage(res.message);

                        }
                    }
                }));
    }

    /**
     * Call this once, when the view is torn down; later calls to the other methods are cancelled
     * as soon as their request is added.
     */
    @Override
    public void onDestroy() {
        // Requests still pending are released, so the view gets no callback after it is gone.
        subscriptions.unsubscribe();
    }
}
