/*
 * Connects the first page's view to the remote service: each request method calls one ApiClient
 * endpoint, passing its argument serialized by JsonUtils where it has one, and reports back
 * through the FirstView given to the constructor. Most first check NetworkUtils.isAvailable and
 * fail at once with a fixed message asking the user to check the network. Calls run on the io
 * scheduler and answers arrive on the Android main thread. A successful reply goes to a view
 * method specific to the request; otherwise its message goes to onFail, as do thrown errors. Only
 * the view is shared, so calls need no particular order.
 */
package com.ixvoro.android.olddriver.view.first;

import com.ixvoro.android.olddriver.model.request.HandleOrgReqModel;
import com.ixvoro.android.olddriver.model.request.OrganizationListQueryReqModel;
import com.ixvoro.android.olddriver.model.request.ScanQrCodeOperationReqModel;
import com.ixvoro.android.olddriver.model.request.ScanQrCodeOperationTransferReqModel;
import com.ixvoro.android.olddriver.model.request.UnQuoteOrdersReqModel;
import com.ixvoro.android.olddriver.model.request.UpperAdvertisementReqModel;
import com.ixvoro.android.olddriver.model.request.UserCertificateStateReqModel;
import com.ixvoro.android.olddriver.model.request.WxBindingReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ConfigItemResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskOverviewResModel;
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel;
import com.ixvoro.android.olddriver.model.response.QuotedOrUnQuotedResModel;
import com.ixvoro.android.olddriver.model.response.UpperAdvertisementResModel;
import com.ixvoro.android.olddriver.model.response.UserCertificateStateVoModel;
import com.ixvoro.android.olddriver.model.response.VcanQrCodeOperationResModel;
import com.ixvoro.android.olddriver.model.response.WxBindingStateResModel;

import rx.functions.Action1;
import app.util.JsonUtils;
import network.ApiClient;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

final class FirstPagePresenter implements FirstPresenter {

    /**
     * The only state: every success and failure path reports through this view, which is set once
     * in the constructor.
     */
    private FirstView view;

    public FirstPagePresenter(FirstView view) {
        this.view = view;
    }

    /**
     * Fetches the organization certificate list for the serialized query and passes the returned
     * list to showOrgCertificates.
     */
    @Override
    public void queryOrganizationList(OrganizationListQueryReqModel model) {
        // With no network the method fails at once and returns, so no request is sent and no
        // subscriber is created.
        if (!connectivity.NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // subscribeOn(io) sends the request off the main thread, while observeOn(mainThread)
        // delivers onNext and onError on the UI thread where the view methods are called.
        ApiClient.getService()
                .getOrgCertificateList(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<OrgCertificateResModel>>>() {
                    // Nothing to do on completion, because the single reply is handled completely
                    // in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures show a fixed network-error text here, not
                        // the exception's own message.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<OrgCertificateResModel>> model) {
                        // success comes from the reply envelope; a failed reply shows the
                        // server-supplied message instead of data.
                        if (model.success) {
                            view.showOrgCertificates(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    /**
     * Loads advertisements for the slot named by request.position and routes the list to a view
     * method chosen by that value.
     */
    @Override
    public void queryAdvertisements(UpperAdvertisementReqModel request) {
        if (!connectivity.NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .getUpperAdvertisements(JsonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<UpperAdvertisementResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the exception's localized message is shown, unlike the fixed text
                        // used by the organization query.
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<List<UpperAdvertisementResModel>> model) {
                        if (model.success) {
                            // Position 2 goes to showAdvertisements and position 0 to showBanners.
                            // For any other position a successful reply shows nothing; for
                            // example, position 1 with five items is dropped.
                            if (request.position == 2) {
                                view.showAdvertisements(model.data);
                            } else if (request.position == 0) {
                                view.showBanners(model.data);
                            }
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    /**
     * Sends the scanned code string to scanReceiveTask with no network pre-check. A successful
     * reply only hides the loading indicator, while a failed one passes the whole reply model to
     * showResult instead of onFail.
     */
    @Override
    public void queryVcanQrCode(String code) {
        ApiClient.getService()
                .scanReceiveTask(JsonUtils.toJson(code))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<Boolean>>() {
                    @Override
                    public void call(BaseResModel<Boolean> model) {
                        if (model.success) {
                            view.hideLoading();
                        } else {
                            view.showResult(model);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Posts the transfer request to the same operateScanQrCode endpoint used by operateScanQrCode,
     * but ignores the returned data: success only hides loading.
     */
    @Override
    public void transferScanQrCode(ScanQrCodeOperationTransferReqModel model) {
        if (!connectivity.NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .operateScanQrCode(JsonUtils.toJson(model))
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
                    public void onNext(BaseResModel<VcanQrCodeOperationResModel> model) {
                        if (model.success) {
                            view.hideLoading();
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });

    }

    /**
     * Submits a scan operation and, on success, hands the view the server's result together with
     * the order identifiers from the request.
     */
    @Override
    public void operateScanQrCode(ScanQrCodeOperationReqModel request) {
        if (!connectivity.NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .operateScanQrCode(JsonUtils.toJson(request))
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
                    public void onNext(BaseResModel<VcanQrCodeOperationResModel> model) {
                        if (model.success) {
                            // The order code and id are copied from the request into the reply
                            // object before showQrCodeResult sees it, so the view gets the order
                            // the request named. Both request.data and the reply's data must be
                            // non-null here.
                            model.data.setOrderCode(request.data.orderCode);
                            model.data.setOrderId(request.data.orderId);
                            view.showQrCodeResult(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    /**
     * Queries the user's certificate state and hands the returned value object to
     * showCertificateState; thrown errors show the fixed network-error text.
     */
    @Override
    public void queryCertificateState(UserCertificateStateReqModel model) {
        if (!connectivity.NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .getUserCertificateStatus(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<UserCertificateStateVoModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<UserCertificateStateVoModel> model) {
                        if (model.success) {
                            view.showCertificateState(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    /**
     * Fetches the system configuration items with no network pre-check and no request body, and
     * passes the list to showConfigItems.
     */
    @Override
    public void loadHomeData() {
        ApiClient.getService()
                .getSysConfigItems()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<List<ConfigItemResModel>>>() {
                    @Override
                    public void call(BaseResModel<List<ConfigItemResModel>> model) {
                        if (model.success) {
                            view.showConfigItems(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }
                });
    }


    /**
     * Sends a WeChat binding request and passes the returned binding state to showWxBindingState.
     */
    @Override
    public void bindWechat(WxBindingReqModel model) {
        if (!connectivity.NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .bindWeixin(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<WxBindingStateResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<WxBindingStateResModel> model) {
                        if (model.success) {
                            view.showWxBindingState(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    /**
     * Requests the task overview, which takes no parameters, and passes the result to
     * showTaskOverview.
     */
    @Override
    public void refreshHomeData() {
        if (!connectivity.NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .getMyTaskOverview()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<MyTaskOverviewResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<MyTaskOverviewResModel> model) {
                        if (model.success) {
                            view.showTaskOverview(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    /**
     * Requests the current user's info and passes it to showUserInfo; thrown errors show the fixed
     * network-error text.
     */
    @Override
    public void loadTaskOverview() {
        if (!connectivity.NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService()
                .getCurrentUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<CurrentUserInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<CurrentUserInfoResModel> model) {
                        if (model.success) {
                            view.showUserInfo(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });

    }

    /**
     * Sends the driver's organization action; when the reply's Boolean data is true the view is
     * told its refresh is complete.
     */
    @Override
    public void handleOrganization(HandleOrgReqModel model) {
        if (!connectivity.NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .driverHandleOrg(JsonUtils.toJson(model))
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
                    public void onNext(BaseResModel<Boolean> model) {
                        // The outcome is read from the Boolean data, not from success: true ends
                        // the refresh, and false shows the server message.
                        if (model.data) {
                            view.showRefreshComplete();
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    /**
     * Loads orders that are not yet quoted for the serialized query and passes the returned list
     * to showQuotedOrders.
     */
    @Override
    public void queryUnQuotedOrders(UnQuoteOrdersReqModel model) {
        if (!connectivity.NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .getUnQuotedOrders(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<ArrayList<QuotedOrUnQuotedResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<ArrayList<QuotedOrUnQuotedResModel>> model) {
                        if (model.success) {
                            view.showQuotedOrders(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
