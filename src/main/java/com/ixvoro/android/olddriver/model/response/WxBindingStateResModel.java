/*
 * Holds WeChat binding state: whether a text-message code is needed when receipts are returned,
 * whether the official account is followed, whether a contract is bound, and the contract id and
 * URL.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * 微信绑定状态
 */
public class WxBindingStateResModel {

    private boolean needShortMsg;// 回单时是否需要短信校验标识，true-需要，false-不需要

    /**
     * These two flags are public fields with no accessors, so callers read isSubscribe and
     * isBinding directly.
     */
    public boolean isSubscribe;// 判断是否关注公众号
    public boolean isBinding;// 判断是否绑定合同

    private String contractId;

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    /**
     * contractUrl is declared after the accessors that use it; Java allows this for fields, so the
     * order has no effect on behaviour.
     */
    private String contractUrl;// 轻签约合同链接(电子合同URL)

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public boolean isNeedShortMsg() {
        return needShortMsg;
    }

    public void setNeedShortMsg(boolean needShortMsg) {
        this.needShortMsg = needShortMsg;
    }
}
