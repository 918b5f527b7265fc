package com.ixvoro.android.olddriver.view.my.boss;

import com.ixvoro.android.olddriver.model.request.BossVehicleCertifyInfoReqModel;

import app.base.ui.Destroyable;

/**
 * 车老板认证
 */

public interface BossCertifyPresenter extends Destroyable {

    /**
     * 提交车老板认证
     */
    void submitCertify(BossVehicleCertifyInfoReqModel bossVehicleCertifyInfoReqModel);

    /**
     * 获取认证信息
     */
    void loadCertifyInfo();

}
