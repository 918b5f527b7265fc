/*
 * Sends the unfinished-task screen's requests to the server and reports each outcome to the view.
 * Each public method first checks that the network is available; if it is not, the method returns
 * early with a fixed message. Otherwise it serializes its argument with JsonUtils, calls the
 * matching ApiClient service method, and routes the BaseResModel by its success flag to a result
 * method or a failure method on the view. Transport errors arrive in onError, which passes either
 * a fixed message or the throwable's localized message, depending on the method. The only shared
 * state is the view given to the constructor, and no subscription is kept, so calls can come in
 * any order and several can run at once.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.request.AppVerifyReqModel;
import com.ixvoro.android.olddriver.model.request.AttendanceReqModel;
import com.ixvoro.android.olddriver.model.request.ConfirmBillReqModel;
import com.ixvoro.android.olddriver.model.request.CustomizeReportReqModel;
import com.ixvoro.android.olddriver.model.request.ExceptionModel;
import com.ixvoro.android.olddriver.model.request.LocationAcceptReqModel;
import com.ixvoro.android.olddriver.model.request.MyTaskDetailReqModel;
import com.ixvoro.android.olddriver.model.request.PaperlessQRCodeReqModel;
import com.ixvoro.android.olddriver.model.request.RejectTaskReqModel;
import com.ixvoro.android.olddriver.model.request.SdkReportReqModel;
import com.ixvoro.android.olddriver.model.response.AppVerifyResultResModel;
import com.ixvoro.android.olddriver.model.response.AttendanceResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskDetailResModel;
import com.ixvoro.android.olddriver.model.response.PaperlessQRCodeResModel;
import com.ixvoro.android.olddriver.model.response.TakingNumberResultResModel;

import app.util.JsonUtils;


import network.ApiClient;

import connectivity.NetworkUtils;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;

public class UndonePresenter2 implements UndonePresenter {

    /**
     * The view set by the constructor. Every offline, success, refusal and transport-error path in
     * this class reports through it, and nothing here replaces or clears it.
     */
    UndoneView view;

    /**
     * Only stores the view; no request starts until one of the methods below is called.
     */
    public UndonePresenter2(UndoneView view) {
        this.view = view;
    }

    @Override
    public void confirmBill(ConfirmBillReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The request runs on the I/O scheduler and every Subscriber callback is delivered on the
        // Android main thread, so the view methods may update the UI. Without observeOn they would
        // be called from a background thread. Each method below repeats this same chain.
        ApiClient.getService().confirmShipUnit(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    // Nothing is needed on completion, because each response is fully handled in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        // Only the success flag picks the branch; the response code is not read
                        // here.
                        if (baseResModel.success) {

                            // On success only the refresh is completed, and the Boolean data is
                            // not read. On failure the server message goes to onBillConfirmFailed
                            // instead of onFail.
                            view.onBillConfirmed();
                        } else {
                            view.onBillConfirmFailed(baseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void submitCustomizeReport(CustomizeReportReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().customizeReport(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's own localized message is shown here. Throwable may
                        // return null for it, and that value is passed to onFail as it is.
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        if (baseResModel.success) {
                            view.onCustomizeReported(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void requestPaperlessQrCode(PaperlessQRCodeReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getPaperlessQrCode(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<PaperlessQRCodeResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<PaperlessQRCodeResModel> baseResModel) {
                        if (baseResModel.success) {
                            view.showPaperlessQrCode(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void cancelTakingNumber(String activityId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().cancelTakingNumber(JsonUtils.toJson(activityId))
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
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        if (baseResModel.success) {
                            view.onTakingNumberCancelled(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }

                });
    }

    @Override
    public void takeNumber(String activityId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().takeNumber(JsonUtils.toJson(activityId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<TakingNumberResultResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<TakingNumberResultResModel> baseResModel) {
                        if (baseResModel.success) {
                            view.showTakingNumberResult(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void loadTakingNumberDetail(String activityId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getTakingNumberDetail(JsonUtils.toJson(activityId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<TakingNumberResultResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<TakingNumberResultResModel> baseResModel) {
                        if (baseResModel.success) {
                            view.showTakingNumberDetail(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void reportException(final ExceptionModel exceptionModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showConfirmMessage("请检查你的网络");
            return;
        }
        // The last known location is copied into the model only when it reports success. Otherwise
        // the latitude and longitude already on the model are sent unchanged.
        LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
        if (locationModel.isSuccess()) {
            exceptionModel.latitude = locationModel.getLatitude();
            exceptionModel.longitude = locationModel.getLongitude();
        }
        // The parameter is final so that this callback can pass the same model, now holding any
        // copied location, back to onFenceChecked together with the Boolean fence result.
        ApiClient.getService().isInFenceRadius(JsonUtils.toJson(exceptionModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showConfirmMessage("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        if (baseResModel.success) {
                            view.onFenceChecked(exceptionModel, baseResModel.data);
                        } else {
                            view.showConfirmMessage(baseResModel.message);
                        }
                    }

                });
    }

    @Override
    public void verifyApp(AppVerifyReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getAppVerifyResult(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<AppVerifyResultResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<AppVerifyResultResModel> baseResModel) {
                        if (baseResModel.success) {
                            view.showVerifyResult(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void submitAttendance(AttendanceReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().signAttendance(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<AttendanceResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Attendance failures go to onAttendanceFailed instead of onFail, both transport
                        // errors and server-side rejections.
                        view.onAttendanceFailed("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<AttendanceResModel> baseResModel) {
                        if (baseResModel.success) {
                            // A success without data still counts as submitted. For example,
                            // success true with data null calls onAttendanceSubmitted(""), instead
                            // of reading the transportation report from a null object.
                            if (baseResModel.data != null) {
                                view.onAttendanceSubmitted(baseResModel.data.getTransportationReport());
                            } else {
                                view.onAttendanceSubmitted("");
                            }

                        } else {

                            view.onAttendanceFailed(baseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void acceptLocation(LocationAcceptReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().acceptTask(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<String> baseResModel) {
                        if (baseResModel.success) {
                            view.startLivenessCheck(baseResModel.data);
                        } else {
                            // The whole response, not only its message, goes to onAcceptFailed, so
                            // the view can read its code, message and data.
                            view.onAcceptFailed(baseResModel);
                        }
                    }
                });
    }

    @Override
    public void rejectTask(RejectTaskReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().rejectTask(JsonUtils.toJson(model))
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
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        if (baseResModel.success) {
                            view.onTaskRejected();
                        } else {
                            view.onRejectFailed(baseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void requestTaskDetail(MyTaskDetailReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getMyTaskDetail(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<MyTaskDetailResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<MyTaskDetailResModel> baseResModel) {
                        if (baseResModel.success) {
                            view.showTaskDetail(baseResModel.data);
                        } else {
                            // On failure the server message and its code both go to
                            // onTaskDetailFailed, and no task detail is shown.
                            view.onTaskDetailFailed(baseResModel.message, baseResModel.code);
                        }
                    }
                });
    }

    @Override
    public void requestBizToken() {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getBizToken()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<String> baseResModel) {
                        if (baseResModel.success) {
                            view.startLivenessCheck(baseResModel.data);
                        } else {
                            // A missing name or ID number means the driver certification has not been submitted yet
                            if ("姓名不能为空".equals(baseResModel.message)
                                    || "身份证号不能为空".equals(baseResModel.message)) {
                                // Only exact matches of the two server messages are replaced, and
                                // the response's own message field is overwritten before it is
                                // shown. Any other message passes through to onFail unchanged.
                                baseResModel.message = "请先提交司机认证信息再进行操作";
                            }
                            view.onFail(baseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void reportSdkResult(SdkReportReqModel model) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().reportSdk(JsonUtils.toJson(model))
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
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        if (baseResModel.success) {
                            // On success the Boolean data is passed to onSdkResultReported unchanged.
                            view.onSdkResultReported(baseResModel.data);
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
