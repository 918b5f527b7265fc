/*
 * Drives a bank-card binding screen: it loads finance info and the bank, city and branch lists for
 * picker dialogs, submits the binding, then runs the follow-up verification steps. Every request
 * runs on the io scheduler and delivers its result on the Android main thread, where the handler
 * reports to the view. The handlers share mutable state: cached lists, the user's three
 * selections, the entered card number and a per-bind face token. Some calls depend on earlier
 * ones: bank and city must be selected before the branch list loads, saveCardNumber supplies
 * fetchBindInfo, and saveBindCard creates the token that submitVerify sends.
 */
package com.ixvoro.android.olddriver.view.my.debitcard;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.AppVerifyReqModel;
import com.ixvoro.android.olddriver.model.request.BindBankCardReqModel;
import com.ixvoro.android.olddriver.model.request.CheckUserElementsReqModel;
import com.ixvoro.android.olddriver.model.request.FindBankAccountReqModel;
import com.ixvoro.android.olddriver.model.request.QuerySubBankReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.AppVerifyResultResModel;
import com.ixvoro.android.olddriver.model.response.BankCardInfoResModel;
import com.ixvoro.android.olddriver.model.response.BankCityResModel;
import com.ixvoro.android.olddriver.model.response.BankResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.BindBankResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;
import com.ixvoro.android.olddriver.model.response.SubBankResModel;
import com.ixvoro.android.olddriver.view.common.SelectListener;

import connectivity.NetworkUtils;

import debitcard.DebitCardPresenter;
import debitcard.DebitCardView;

import rx.functions.Action1;
import app.util.JsonUtils;
import network.ApiClient;
import rx.Subscriber;
import app.util.AppUtils;

import java.util.List;
import java.util.UUID;

/**
 * Created with its view. It keeps no subscriptions, so it only tracks the view reference and the
 * selection state between user actions.
 */
final class BindBankCardPresenter implements DebitCardPresenter {

    /**
     * Cleared by onDestroy. Most result handlers check it and return early, so responses that
     * arrive after the screen closes are dropped.
     */
    private DebitCardView view;

    /**
     * Set to a fresh random UUID on each saveBindCard call. It goes out in the bind request and
     * again as extdata in submitVerify, which ties the two requests together.
     */
    private String faceToken;

    private FinanceInfoResModel financeInfo;

    /**
     * The bank and city lists are cached after their first successful load, so later taps show the
     * dialog with no request. The branch list is stored but never read back, because chooseSubBank
     * queries again each time.
     */
    private List<BankResModel> banks;
    private List<BankCityResModel> cities;
    private List<SubBankResModel> subBanks;

    /**
     * Filled by the three select callbacks below and reset to null after a successful bind or
     * verification.
     */
    private BankResModel selectedBank;
    private BankCityResModel selectedCity;
    private SubBankResModel selectedSubBank;

    /**
     * Held between saveCardNumber and fetchBindInfo, which sends it as the lookup key.
     */
    private String creditCardNum;

    BindBankCardPresenter(DebitCardView view) {
        this.view = view;
    }

    @Override
    public BankResModel getSelectedBank() {
        return selectedBank;
    }

    @Override
    public BankCityResModel getSelectedCity() {
        return selectedCity;
    }

    @Override
    public SubBankResModel getSelectedSubBank() {
        return selectedSubBank;
    }

    @Override
    public FinanceInfoResModel getFinanceInfo() {
        return financeInfo;
    }

    @Override
    public void saveCardNumber(String creditCardNum) {
        this.creditCardNum = creditCardNum;
        // The page switches right after the number is stored, so the next page can rely on it.
        view.switchPage(3, "添加银行卡");
    }

    @Override
    public void loadCardList() {

        // On success financeInfo is kept, so getFinanceInfo returns it afterwards. A failed
        // envelope goes to showTip with its code rather than to onFail.
        ApiClient.getService().getFinanceInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<FinanceInfoResModel>>() {
                    @Override
                    public void call(BaseResModel<FinanceInfoResModel> resModel) {
                        if (null == view) {
                            return;
                        }

                        if (null == resModel) {
                            view.onFail("服务异常");
                            return;
                        }

                        if (resModel.success) {
                            financeInfo = resModel.data;
                            view.showFinanceInfo(financeInfo);
                        } else {
                            view.showTip(resModel.message, resModel.code);
                        }
                    }
                }, errorCallback);

    }

    /**
     * 点击开户银行弹出选择银行列表
     */
    @Override
    public void chooseBank() {
        if (null == view) {
            return;
        }

        // Cached path: no waiting indicator and no request.
        if (null != banks) {
            view.showSelectDialog("请选择开户银行", banks, bankSelectCallback);
            return;
        }

        // The waiting indicator appears only when a network load is needed.
        view.showWaiting();

        ApiClient.getService().getBankList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<List<BankResModel>>>() {
                    @Override
                    public void call(BaseResModel<List<BankResModel>> resModel) {
                        if (null == view) {
                            return;
                        }

                        if (null == resModel) {
                            view.onFail("服务异常");
                            return;
                        }

                        if (resModel.success) {
                            // The list is cached only on success. A null or failed response leaves
                            // banks null, so the next tap tries again.
                            banks = resModel.data;
                            view.showSelectDialog("请选择开户银行", resModel.data, bankSelectCallback);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                }, errorCallback);
    }

    /**
     * 点击开户市弹出选择城市列表
     */
    @Override
    public void chooseCity() {
        if (null == view) {
            return;
        }

        // Same caching rule as chooseBank: a non-null list is reused as is.
        if (null != cities) {
            view.showSelectDialog("请选择开户市", cities, citySelectCallback);
            return;
        }

        view.showWaiting();

        ApiClient.getService().getBankCities().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<List<BankCityResModel>>>() {
                    @Override
                    public void call(BaseResModel<List<BankCityResModel>> resModel) {
                        if (null == view) {
                            return;
                        }

                        if (null == resModel) {
                            view.onFail("服务异常");
                            return;
                        }

                        if (resModel.success) {
                            // Cached only on success; a failure leaves cities null, so the next
                            // tap retries.
                            cities = resModel.data;
                            view.showSelectDialog("请选择开户市", resModel.data, citySelectCallback);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                }, errorCallback);
    }

    /**
     * 点击支行弹出选择支行列表
     */
    @Override
    public void chooseSubBank() {
        // Short-circuit order matters: with neither bank nor city chosen, only the bank toast
        // shows and the city check never runs.
        if (!checkBankSelected(selectedBank) || !checkCitySelected(selectedCity)) {
            return;
        }

        if (null != view) {
            view.showWaiting();
        }

        // The query depends on the current bank name and city id, which is why branch results are
        // not reused across taps.
        QuerySubBankReqModel reqModel = new QuerySubBankReqModel();
        reqModel.bankName = selectedBank.bankName;
        reqModel.cityId = selectedCity.cityId;

        ApiClient.getService().getSubBankList(JsonUtils.toJson(reqModel)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<List<SubBankResModel>>>() {
                    @Override
                    public void call(BaseResModel<List<SubBankResModel>> resModel) {

                        if (null == view) {
                            return;
                        }

                        if (null == resModel) {
                            view.onFail("服务异常");
                            return;
                        }

                        if (resModel.success) {
                            // Each successful query replaces the previous branch list.
                            subBanks = resModel.data;
                            view.showSelectDialog("请选择支行", subBanks, subBankSelectCallback);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                }, errorCallback);
    }

    @Override
    public void saveBindCard(BindBankCardReqModel bindDebitCardReqModel) {
        if (null != view) {
            view.showWaiting();
        }
        if (null == bindDebitCardReqModel) {
            return;
        }

        // 开户行
        if (null != selectedBank) {
            // A selection overwrites a field only when it is non-null; otherwise whatever the
            // caller put in the request stays.
            bindDebitCardReqModel.bankName = selectedBank.bankName;
        }

        // 开户行市
        if (null != selectedCity) {
            bindDebitCardReqModel.accountCityId = selectedCity.cityId;
        }

        if (null != selectedSubBank) {
            bindDebitCardReqModel.subBankName = selectedSubBank.subBankName;
            bindDebitCardReqModel.branchBdcCode = selectedSubBank.branchBdcCode;
        }

        //活体认证ID
        faceToken = UUID.randomUUID().toString();
        // Each bind attempt replaces the previous token, so submitVerify always sends the one from
        // the latest bind.
        bindDebitCardReqModel.faceToken = this.faceToken;

        // The whole request, including the fields filled above, is serialized to a JSON string
        // before sending.
        String reqContent = JsonUtils.toJson(bindDebitCardReqModel);
        ApiClient.getService().bindBankCard(reqContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<BindBankResModel>>() {
                    @Override
                    public void call(BaseResModel<BindBankResModel> resModel) {

                        if (null == view) {
                            return;
                        }

                        if (null == resModel) {
                            view.onFail("服务异常");
                            return;
                        }

                        if (resModel.success) {
                            // Only signFlag is copied into a new verify result, so a successful
                            // bind reaches the view through the same onVerifyResult path as
                            // submitVerify. After that, the selections are cleared but the cached
                            // bank and city lists are kept.
                            AppVerifyResultResModel result = new AppVerifyResultResModel();
                            result.signFlag = resModel.data.signFlag;
                            view.onVerifyResult(result);

                            // 清除缓存
                            selectedBank = null;
                            selectedCity = null;
                            selectedSubBank = null;
                        } else {
                            // 80015 时校验用户要素
                            if (resModel.code == 80015) {
                                // Code 80015 does not show an error; it runs checkUserElements and
                                // returns.
                                checkUserElements();
                                return;
                            }
                            // Any other failed envelope is shown through onResultError with a
                            // fixed title.
                            view.onResultError(resModel, "提示");
                        }
                    }
                }, errorCallback);

    }

    /**
     * 获取当前用户信息
     */
    @Override
    public void requestVerifyCode() {
        // Despite its name, this method fetches the current user's info and passes it to
        // showUserInfo. Connectivity is checked first, so nothing is sent when offline.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Uses a full Subscriber, so a transport error ends in onError with a fixed network
        // message instead of errorCallback. No waiting indicator is shown.
        ApiClient.getService().getCurrentUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<CurrentUserInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == view) {
                            return;
                        }
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<CurrentUserInfoResModel> model) {
                        if (null == view) {
                            return;
                        }
                        // A successful envelope passes its data to the view; otherwise the server
                        // message is shown.
                        if (model.success) {
                            view.showUserInfo(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    /**
     * 提交三方认证
     */
    @Override
    public void submitVerify(AppVerifyReqModel verifyReqModel) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }

        // The token comes from the most recent saveBindCard, so the bind request must be submitted
        // before this verification.
        verifyReqModel.setExtdata(this.faceToken);
        String req = JsonUtils.toJson(verifyReqModel);
        ApiClient.getService().getAppVerifyResult(req)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<AppVerifyResultResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == view) {
                            return;
                        }
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<AppVerifyResultResModel> model) {
                        if (null == view) {
                            return;
                        }
                        if (model.success) {
                            // The check has two levels. A successful envelope whose data also
                            // reports success finishes the flow and clears the selections. A
                            // successful envelope with unsuccessful data goes to onVerifyResponse
                            // as a whole.
                            if (model.data.isSuccess()) {
                                view.onVerifyResult(model.data);

                                // 清除缓存
                                selectedBank = null;
                                selectedCity = null;
                                selectedSubBank = null;
                            } else {
                                view.onVerifyResponse(model);
                            }

                        } else {
                            // A failed envelope goes to onResultError with its own title, separate
                            // from the bind failure path.
                            view.onResultError(model, "人脸识别成功");
                        }
                    }
                });

    }

    @Override
    public void fetchBindInfo() {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The waiting indicator is shown only after the connectivity check passes.
        if (null != view) {
            view.showWaiting();
        }

        FindBankAccountReqModel reqModel = new FindBankAccountReqModel();
        // The card number saved earlier by saveCardNumber is the lookup key.
        reqModel.creditCardNum = creditCardNum;
        String reqContent = JsonUtils.toJson(reqModel);
        ApiClient.getService().findBankAccount(reqContent)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<BindBankCardReqModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == view) {
                            return;
                        }
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<BindBankCardReqModel> model) {
                        if (null == view) {
                            return;
                        }
                        if (model.success) {
                            // The response is typed as a bind request, so the view gets the
                            // existing account in the same shape it would submit.
                            view.showBindCardInfo(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });

    }

    /**
     * Public but not part of the presenter interface. Besides direct calls, it is reached when a
     * bind attempt fails with code 80015. It sends only a certify type of 4.
     */
    public void checkUserElements() {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        CheckUserElementsReqModel model = new CheckUserElementsReqModel();
        model.setCertifyType(4);
        String req = JsonUtils.toJson(model);
        ApiClient.getService().checkUserElements(req)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == view) {
                            return;
                        }
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<String> model) {
                        if (null == view) {
                            return;
                        }
                        if (model.success) {
                            // On success the returned string is shown as a loading message.
                            view.showLoadingMessage(model.data);
                        } else {
                            // Code 80016 is shown as a toast; every other failure goes through
                            // onFail.
                            if (model.code==80016){
                                view.showToast(model.message);
                            }else {
                                view.onFail(model.message);
                            }

                        }

                    }
                });
    }


    @Override
    public void submitUploadResult(UploadFileResultReqModel resultReqModel) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Only fileKey is serialized and sent, not the whole upload result model.
        ApiClient.getService().recognizeBankCard(JsonUtils.toJson(resultReqModel.fileKey))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<BankCardInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == view) {
                            return;
                        }
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<BankCardInfoResModel> model) {
                        if (null == view) {
                            return;
                        }
                        if (model.success) {
                            // The recognized card details go straight to the view; nothing is
                            // stored here.
                            view.showCardInfo(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests already in flight still complete, but their handlers find a null view and
        // return.
        this.view = null;
    }

    /**
     * 选中开户行
     */
    private SelectListener<BankResModel> bankSelectCallback = new SelectListener<BankResModel>() {
        @Override
        public void onSelect(BankResModel resModel) {
            // Stores the choice, then refreshView lets the screen redraw from the getters.
            selectedBank = resModel;

            if (null != view) {
                view.refreshView();
            }
        }
    };

    /**
     * 选中开户市
     */
    private SelectListener<BankCityResModel> citySelectCallback = new SelectListener<BankCityResModel>() {
        @Override
        public void onSelect(BankCityResModel resModel) {
            // Stores the city used, along with the bank, to build the branch query.
            selectedCity = resModel;

            if (null != view) {
                view.refreshView();
            }
        }
    };

    /**
     * 选中支行
     */
    private SelectListener<SubBankResModel> subBankSelectCallback = new SelectListener<SubBankResModel>() {
        @Override
        public void onSelect(SubBankResModel resModel) {
            // The chosen branch supplies both the branch name and the branch code for the bind
            // request.
            selectedSubBank = resModel;

            if (null != view) {
                view.refreshView();
            }
        }
    };

    /**
     * 请求错误回调
     */
    private Action1<Throwable> errorCallback = new Action1<Throwable>() {
        // Shared by the bank, city, branch, finance and bind requests, and shows the throwable's
        // own message; the Subscriber subscribers below do not use it and show a fixed network message
        // instead.
        @Override
        public void call(Throwable throwable) {
            // Shows the throwable's own message when the view is still attached.
            if (null != view) {
                view.onFail(throwable.getMessage());
            }
        }
    };

    /**
     * 检查是否已选中开户行
     *
     * @param bankResModel 开户行
     * @return true:选中
     */
    private boolean checkBankSelected(BankResModel bankResModel) {
        // The toast goes through AppUtils rather than the view, so it appears even when the view
        // is null.
        if (null == bankResModel) {
            AppUtils.showToast("请选择开户银行");
            return false;
        }

        return true;
    }

    /**
     * 检查是否已选中开户市
     *
     * @param bankCityResModel 开户市
     * @return true:选中
     */
    private boolean checkCitySelected(BankCityResModel bankCityResModel) {
        // Reached only after a bank is selected, because of the short-circuit in chooseSubBank.
        if (null == bankCityResModel) {
            AppUtils.showToast("请选择开户市");
            return false;
        }

        return true;
    }
}
