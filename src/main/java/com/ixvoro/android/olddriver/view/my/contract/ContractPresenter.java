package com.ixvoro.android.olddriver.view.my.contract;

import com.ixvoro.android.olddriver.model.request.SignDtoReqModel;

import app.base.ui.Destroyable;

/**
 * Actions of the contract signing flow. Results are delivered to a ContractView.
 */
public interface ContractPresenter extends Destroyable {

    /**
     * 发送验证码
     */
    void sendVerifyCode();

    /**
     * 加载信息
     */
    void loadCertifyInfo();

    /**
     * 签约合同
     *
     * @param dto 合同信息
     */
    void signContract(SignDtoReqModel dto);

    /**
     * 拉取合同Url
     *
     * @param id 合同id
     */
    void fetchContractUrl(String id);

}
