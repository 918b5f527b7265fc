/*
 * Callbacks the presenter uses to report task details and confirmation results to the screen;
 * failures go through FailureCallback.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bigGoods;

import com.ixvoro.android.olddriver.model.response.FreightCountActivityInfoResModel;

import app.base.ui.FailureCallback;

public interface BigGoodsView extends FailureCallback<BigGoodsPresenter> {

    /**
     * 显示大宗活动信息
     *
     * @param bean 获取活动的详细信息
     */
    void showActivityInfo(FreightCountActivityInfoResModel bean);

    /**
     * 确认提送货
     */
    void onConfirmed(boolean result);

}
