/*
 * Drives the contract signing screen's network calls and reports their results to a ContractView.
 * Each public method sends one ApiClient request on the IO scheduler and handles the result on the
 * Android main thread. A null response gives a fixed error message, success=false passes the
 * server's message on, and success passes the data on. All callbacks share the view reference,
 * which onDestroy clears; responses that arrive after that are dropped. Certification info is
 * cached after the first successful load, so later loads skip the network.
 */
package com.ixvoro.android.olddriver.view.my.contract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.SignDtoReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.DriverCertifyInfoResModel;

import rx.functions.Action1;

import app.util.JsonUtils;

import network.ApiClient;

final class ContractPresenterImpl implements ContractPresenter {

    /**
     * Null until loadCertifyInfo succeeds; after that, each later loadCertifyInfo call reuses it
     * instead of making a request.
     */
    private DriverCertifyInfoResModel certifyInfo;
    private ContractView view;
    /**
     * Shared error handler for loadCertifyInfo, signContract and fetchContractUrl, which sends
     * transport errors to onFail. sendVerifyCode has its own handler that sends them to
     * showMessage instead.
     */
    private final Action1<Throwable> errorCallback = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            if (view != null) {
                view.onFail(throwable.getMessage());
            }
        }
    };

    public ContractPresenterImpl(ContractView view) {
        this.view = view;
    }

    @Override
    public void sendVerifyCode() {
        // Unlike the other requests, this one reports failures through showMessage rather than
        // onFail, and on success it starts the resend countdown on the view.
        ApiClient.getService().sendContractSms().subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Action1<BaseResModel<String>>() {
            @Override
            public void call(BaseResModel<String> baseResModel) {
                // view is null after onDestroy, so a response that arrives after teardown is
                // dropped here.
                if (null == view) {
                    return;
                }
                if (null == baseResModel) {
                    view.showMessage("服务异常");
                    return;
                }
                if (baseResModel.success) {
                    view.startCountDown();
                } else {
                    view.showMessage(baseResModel.message);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (null != view) {
                    view.showMessage(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void loadCertifyInfo() {
        // Cache hit: the info is answered synchronously and no request is made.
        if (null != certifyInfo) {
            String name = certifyInfo.userName;
            String idNumber = certifyInfo.idCardNum;
            String phoneNum = certifyInfo.phoneNum;
            view.showCertifyInfo(name, idNumber, phoneNum);
            return;
        }
        ApiClient.getService().getDriverCertifyInfo().subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Action1<BaseResModel<DriverCertifyInfoResModel>>() {
            @Override
            public void call(BaseResModel<DriverCertifyInfoResModel> baseResModel) {
                if (null == view) {
                    return;
                }
                if (null == baseResModel) {
                    view.onFail("服务异常");
                    return;
                }
                if (baseResModel.success) {
                    // Stored before it is displayed, so the next loadCertifyInfo call takes the
                    // cached branch above.
                    certifyInfo = baseResModel.data;
                    view.showCertifyInfo(certifyInfo.userName,
                            certifyInfo.idCardNum,
                            certifyInfo.phoneNum);
                } else {
                    view.onFail(baseResModel.message);
                }
            }
        }, errorCallback);
    }

    @Override
    public void signContract(SignDtoReqModel dto) {
        // The request model is turned into a JSON string with JsonUtils before it is passed to the
        // service.
        ApiClient.getService().signContract(JsonUtils.toJson(dto)).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Action1<BaseResModel<Boolean>>() {
            @Override
            public void call(BaseResModel<Boolean> baseResModel) {
                if (null == view) {
                    return;
                }
                if (null == baseResModel) {
                    view.onFail("服务异常");
                    return;
                }
                if (baseResModel.success) {
                    view.onSignSuccess();
                } else {
                    view.onFail(baseResModel.message);
                }
            }
        }, errorCallback);
    }

    @Override
    public void fetchContractUrl(String id) {
        // The contract id goes through the same JsonUtils serialization as the sign request before
        // it is sent.
        ApiClient.getService().getContractInfo(JsonUtils.toJson(id)).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Action1<BaseResModel<String>>() {
            @Override
            public void call(BaseResModel<String> baseResModel) {
                if (null == view) {
                    return;
                }
                if (null == baseResModel) {
                    view.onFail("服务异常");
                    return;
                }
                if (baseResModel.success) {
                    // On success, the response data is handed to the view as the contract URL.
                    view.showContractUrl(baseResModel.data);
                } else {
                    view.onFail(baseResModel.message);
                }
            }
        }, errorCallback);
    }

    @Override
    public void onDestroy() {
        // Only the view link is cut; requests already running still finish, and their callbacks
        // stop at the null checks.
        view = null;
    }

}
