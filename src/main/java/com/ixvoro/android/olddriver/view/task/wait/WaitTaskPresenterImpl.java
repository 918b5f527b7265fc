/*
 * Drives the wait-task screen's server calls. Every public method serializes its input with
 * JsonUtils, calls one ApiClient service endpoint, runs the request on the io scheduler and
 * delivers the reply on the Android main thread, where the body's success flag picks between a
 * view success callback and a failure callback. Most methods first check connectivity and fail at
 * once when offline; transfer and confirmTask skip that check. Every request is added to one
 * CompositeSubscription, and onDestroy cancels them all and drops the view. scanTransfer and
 * scanQrCode share the same scan endpoint.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import rx.android.schedulers.AndroidSchedulers;
import com.ixvoro.android.olddriver.model.request.AllPickupReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.LocationAcceptReqModel;
import com.ixvoro.android.olddriver.model.request.MyTaskListReqModel;
import com.ixvoro.android.olddriver.model.request.ProcessingTasksReqModel;
import com.ixvoro.android.olddriver.model.request.RejectTaskReqModel;
import com.ixvoro.android.olddriver.model.request.ScanQrCodeOperationReqModel;
import com.ixvoro.android.olddriver.model.request.ScanQrCodeOperationTransferReqModel;
import com.ixvoro.android.olddriver.model.request.TransferReqModel;
import com.ixvoro.android.olddriver.model.response.AllPickupReceiverResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskListResModel;
import com.ixvoro.android.olddriver.model.response.VcanQrCodeOperationResModel;

import rx.functions.Action1;
import app.base.ui.FailureCallback;
import connectivity.NetworkUtils;
import app.util.JsonUtils;
import network.ApiClient;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

public class WaitTaskPresenterImpl implements WaitTaskPresenter {

    /**
     * Set by the constructor and cleared by onDestroy. Only the transfer callbacks test it for
     * null; the others call it directly, which holds because onDestroy unsubscribes before
     * clearing it.
     */
    WaitTaskView view;

    /**
     * Holds every in-flight request. After onDestroy unsubscribes it, RxJava unsubscribes any
     * subscription added later as soon as it is added.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public WaitTaskPresenterImpl(WaitTaskView view) {
        this.view = view;
    }

    @Override
    public void loadMyTasks(final MyTaskListReqModel request) {
        // Offline, the screen gets the fixed network message straight away, and no request or
        // subscription is created.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // This method serializes with JsonUtils, while transfer, confirmTask and the scan calls
        // use JsonUtils.
        subscriptions.add(ApiClient.getService().getMyTaskList(JsonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<MyTaskListResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The view sees one fixed message for any error, whether the transport failed
                    // or the body could not be parsed; the throwable's text is dropped.
                    // onCompleted stays empty because onNext already handled the single reply.
                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<MyTaskListResModel>> baseResModel) {
                        // success is a field of the body, so a reply that arrives normally can
                        // still fail; then the server's own message is shown. On success the list
                        // and lastPageFlag go to the view together.
                        if (baseResModel.success) {
                            view.showMyTasks(baseResModel.data, baseResModel.lastPageFlag);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }
                }));
    }

    @Override
    public void transfer(TransferReqModel request) {
        // With no connectivity check here, an offline device reaches the error action below, which
        // shows the throwable's own message. The two Action1 arguments take the roles of onNext
        // and onError.
        subscriptions.add(ApiClient.getService().transferTask(JsonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<Boolean>>() {
                    @Override
                    public void call(BaseResModel<Boolean> response) {
                        // Copying view to a local and returning when it is null makes a reply that
                        // lands after onDestroy do nothing.
                        final WaitTaskView v = view;
                        if (v == null) return;
                        if (response.success) {
                            v.onTransferSuccess();
                        } else {
                            v.onFail(response.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Typed as FailureCallback, the interface WaitTaskView extends, because
                        // only onFail is needed here.
                        FailureCallback v = view;
                        if (v == null) return;
                        v.onFail(throwable.getLocalizedMessage());
                    }
                }));
    }


    @Override
    public void loadProcessingTasks(ProcessingTasksReqModel request) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Same flow as loadMyTasks against the searchTasks endpoint, with results going to
        // showProcessingTasks instead.
        subscriptions.add(ApiClient.getService().searchTasks(JsonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<MyTaskListResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in loadMyTasks, every error collapses to the fixed network text.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<MyTaskListResModel>> baseResModel) {
                        if (baseResModel.success) {
                            view.showProcessingTasks(baseResModel.data, baseResModel.lastPageFlag);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }
                }));
    }

    @Override
    public void loadPickupReceivers(AllPickupReceiverReqModel request) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The reply holds one receivers model rather than a page, so no lastPageFlag is passed on.
        subscriptions.add(ApiClient.getService().getAllPickupReceivers(JsonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<AllPickupReceiverResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<AllPickupReceiverResModel> o) {
                        if (o.success) {
                            view.showPickupReceivers(o.data);
                        } else {
                            view.onFail(o.message);
                        }
                    }
                }));
    }

    @Override
    public void acceptLocation(LocationAcceptReqModel request) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        subscriptions.add(ApiClient.getService().acceptTask(JsonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Unlike the list loads, the throwable's own message reaches the view here.
                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<String> o) {
                        // A server-side failure hands the whole response to onLocationAcceptFail
                        // instead of only its message, so the view can read the other fields of
                        // the rejected reply.
                        if (o.success) {
                            view.onLocationAccepted(o.data);
                        } else {
                            view.onLocationAcceptFail(o);
                        }
                    }
                }));
    }

    @Override
    public void confirmTask(String tripTaskSn) {
        // The serial string itself is serialized as the whole request body for scanReceiveTask.
        subscriptions.add(ApiClient.getService().scanReceiveTask(JsonUtils.toJson(tripTaskSn))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<Boolean>>() {
                    @Override
                    public void call(BaseResModel<Boolean> o) {
                        // As with acceptLocation, a failure passes the full response, here to
                        // onConfirmFail.
                        if (o.success) {
                            view.onConfirmSuccess();
                        } else {
                            view.onConfirmFail(o);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFail(throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void scanTransfer(ScanQrCodeOperationTransferReqModel request) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }

        // The returned scan data is ignored; a success only triggers onScanTransferSuccess.
        subscriptions.add(ApiClient.getService().operateScanQrCode(JsonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<VcanQrCodeOperationResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<VcanQrCodeOperationResModel> o) {
                        if (o.success) {
                            view.onScanTransferSuccess();
                        } else {
                            view.onFail(o.message);
                        }
                    }
                }));
    }

    @Override
    public void rejectTask(RejectTaskReqModel request) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        subscriptions.add(ApiClient.getService().rejectTask(JsonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> o) {
                        // A rejection failure goes to onRejectFail with just the message, not to
                        // the generic onFail.
                        if (o.success) {
                            view.onRejectSuccess();
                        } else {
                            view.onRejectFail(o.message);
                        }
                    }
                }));
    }

    @Override
    public void scanQrCode(ScanQrCodeOperationReqModel request) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }

        subscriptions.add(ApiClient.getService().operateScanQrCode(JsonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<VcanQrCodeOperationResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<VcanQrCodeOperationResModel> o) {
                        if (o.success) {
                            // The order code and id are copied from the request onto the returned
                            // scan data, so the view gets them with the scan result. This needs
                            // both request.data and the reply's data to be non-null, or the
                            // callback throws. The anonymous class reads request, which is
                            // effectively final.
                            o.data.setOrderCode(request.data.orderCode);
                            o.data.setOrderId(request.data.orderId);
                            view.onScanQrCodeSuccess(o.data);
                        } else {
                            view.onFail(o.message);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Requests in flight are released with the screen, and it gets no later callbacks.
        subscriptions.unsubscribe();
        // Cleared only after unsubscribing. A second onDestroy does no harm, since unsubscribing a
        // CompositeSubscription again does nothing and view stays null.
        view = null;
    }
}
