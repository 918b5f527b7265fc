/*
 * Runs the three order-list requests for an OrderListView and reports each outcome back to it.
 * Each method first checks connectivity; when offline, it calls onFail with a network prompt and
 * sends nothing. Otherwise the request model is turned into JSON, the call runs on the io
 * scheduler and the result comes back on the Android main thread, so view callbacks can touch
 * widgets. A response with success set passes its data to the matching show method. Any other
 * response passes its message to onFail, and a transport error sends a fixed network-error
 * message.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.BindPickupCodeReqModel;
import com.ixvoro.android.olddriver.model.request.GetOrderListByReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.GetPrintInfoReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.GetOrderListByReceiverResModel;
import com.ixvoro.android.olddriver.model.response.PrintDateInterResModel;

import app.util.JsonUtils;

import network.ApiClient;

import rx.Subscriber;

import connectivity.NetworkUtils;

public class OrderListPresenterImpl implements OrderListPresenter {
    /**
     * Receives every result and failure; set once by the constructor.
     */
    private OrderListView view;

    public OrderListPresenterImpl(OrderListView view) {
        this.view = view;
    }

    /**
     * 获取订单列表
     */
    @Override
    public void getOrderListByReceiver(GetOrderListByReceiverReqModel getOrderListByReceiverReqModel) {
        if(!NetworkUtils.isConnected()){
            view.onFail("请检查你的网络");
            return;
        }

        // The request is sent as a JSON string built by JsonUtils, not as the model object.
        ApiClient.getService().getOrderListByReceiver(JsonUtils.toJson(getOrderListByReceiverReqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<GetOrderListByReceiverResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped; the view only gets a generic message.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<GetOrderListByReceiverResModel> getOrderListByReceiverResModelBaseResModel) {
                        if(getOrderListByReceiverResModelBaseResModel.success){
                            view.showOrderList(getOrderListByReceiverResModelBaseResModel.data);
                        }else{
                            view.onFail(getOrderListByReceiverResModelBaseResModel.message);
                        }
                    }
                });
    }

    /**
     * 绑定提货码
     */
    @Override
    public void bindPickupCode(BindPickupCodeReqModel bindPickupCodeReqModel) {
        if(!NetworkUtils.isConnected()){
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService().bindPickupCode(JsonUtils.toJson(bindPickupCodeReqModel))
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
                    public void onNext(BaseResModel<Boolean> booleanBaseResModel) {
                        if(booleanBaseResModel.success){
                            // showBindResult takes a primitive boolean, so the Boolean in data is
                            // unboxed here.
                            view.showBindResult(booleanBaseResModel.data);
                        }else{
                            view.onFail(booleanBaseResModel.message);
                        }
                    }
                });
    }

    /**
     * Gets print information and passes it to showPrintInfo, with the same offline check and error
     * routing as the other two calls.
     */
    @Override
    public void getPrintInfo(GetPrintInfoReqModel getPrintInfoReqModel) {
        if(!NetworkUtils.isConnected()){
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService().getPrintInfo(JsonUtils.toJson(getPrintInfoReqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<PrintDateInterResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<PrintDateInterResModel> printDateInterResModelBaseResModel) {
                        if(printDateInterResModelBaseResModel.success){
                            view.showPrintInfo(printDateInterResModelBaseResModel.data);
                        }else{
                            view.onFail(printDateInterResModelBaseResModel.message);
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
