/*
 * Declares what the home screen's presenter can do. It loads task counts, certificate state,
 * banners, unquoted orders, organizations and home data. It also acts on scanned QR codes, handles
 * organization requests and binds a WeChat account. Through Destroyable it also carries onDestroy.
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

import app.base.ui.Destroyable;

public interface FirstPresenter extends Destroyable{
    void loadTaskOverview();

    // 查询用户证件状态
    void queryCertificateState(UserCertificateStateReqModel req);

    // 查询横幅
    void queryAdvertisements(UpperAdvertisementReqModel req);

    /**
     * Scan operations come in two forms, each with its own request model.
     */
    void operateScanQrCode(ScanQrCodeOperationReqModel req);

    void transferScanQrCode(ScanQrCodeOperationTransferReqModel req);

    /**
     * Unlike the other calls, this one takes the scanned code as a raw string rather than a
     * request model.
     */
    void queryVcanQrCode(String vcanQrCode);

    void queryUnQuotedOrders(UnQuoteOrdersReqModel req);

    // 查询我的组织列表
    void queryOrganizationList(OrganizationListQueryReqModel req);

    void handleOrganization(HandleOrgReqModel req);

    void loadHomeData();

    void bindWechat(WxBindingReqModel req);

    void refreshHomeData();
}
