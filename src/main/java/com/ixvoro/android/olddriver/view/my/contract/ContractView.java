package com.ixvoro.android.olddriver.view.my.contract;

import app.base.ui.FailureCallback;

/**
 * Callbacks driven by ContractPresenter. Failures arrive through onFail, except those of
 * sendVerifyCode, which arrive through showMessage.
 */
public interface ContractView extends FailureCallback<ContractPresenter> {

    /**
     * 显示提示
     *
     * @param msg 提示信息
     */
    void showMessage(String msg);

    /**
     * 显示信息
     *
     * @param name     姓名
     * @param idNumber 身份证号
     * @param phoneNum 手机号
     */
    void showCertifyInfo(String name, String idNumber, String phoneNum);

    /**
     * 开启计时器
     */
    void startCountDown();

    /**
     * 签署成功
     */
    void onSignSuccess();

    /**
     * 显示合同
     *
     * @param url 合同地址
     */
    void showContractUrl(String url);

}
