package com.ixvoro.android.olddriver.view.my.boss;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.BossCertifyInfoVoResModel;

import app.base.ui.FailureCallback;

/**
 * 车老板认证
 */

public interface BossCertifyView extends FailureCallback<BossCertifyPresenter> {

    /**
     * 显示车老板信息
     *
     * @param model
     */
    void showCertifyInfo(BossCertifyInfoVoResModel model);

    /**
     * 提示获取认证信息失败
     *
     * @param error
     */
    void showCertifyFailed(BaseResModel error);
}
