/*
 * Declares the callbacks the home screen offers its presenter for showing each kind of result.
 * These cover task counts, certificate state, banners and advertisements, QR code outcomes,
 * orders, organizations, config items, user info and WeChat binding state. Two further calls end
 * the loading and refresh states.
 */
package com.ixvoro.android.olddriver.view.first;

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

import app.base.ui.FailureCallback;

import java.util.List;

/**
 * Failure reporting comes from FailureCallback, typed by FirstPresenter.
 */
public interface FirstView extends FailureCallback<FirstPresenter> {
    // 我的任务概览数量
    void showTaskOverview(MyTaskOverviewResModel res);

    // 证件状态
    void showCertificateState(UserCertificateStateVoModel res);

    // 展示banner
    void showBanners(List<UpperAdvertisementResModel> res);

    /**
     * Receives the whole BaseResModel wrapper, not just the unwrapped Boolean.
     */
    void showResult(BaseResModel<Boolean> res);

    void showQrCodeResult(VcanQrCodeOperationResModel res);

    // 订单列表
    void showQuotedOrders(List<QuotedOrUnQuotedResModel> res);

    // 横幅
    void showAdvertisements(List<UpperAdvertisementResModel> res);

    // 组织列表
    void showOrgCertificates(List<OrgCertificateResModel> res);

    void showConfigItems(List<ConfigItemResModel> res);

    void showUserInfo(CurrentUserInfoResModel res);

    void showWxBindingState(WxBindingStateResModel res);

    /**
     * Ending the loading indicator and ending a refresh are two separate calls.
     */
    void hideLoading();

    void showRefreshComplete();
}
