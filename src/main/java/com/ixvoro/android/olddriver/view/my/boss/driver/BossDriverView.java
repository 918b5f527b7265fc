/*
 * Callbacks the presenter uses to report results; onFail, which the fragment overrides, comes from
 * FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.boss.driver;

import com.ixvoro.android.olddriver.model.response.BoundDriverManageResModel;

import app.base.ui.FailureCallback;

public interface BossDriverView extends FailureCallback<BossDriverPresenter> {

    //请求司机集合成功
    void showDriverList(BoundDriverManageResModel driverList);

    //处理司机绑定关系成功
    void onHandleSuccess();

    /**
     * Called after a removeDriver request succeeds.
     */
    void onMessageSent();

}
