/*
 * Callbacks the presenter uses to give the screen the loaded freight list or, through
 * FailureCallback, a failure message.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.addressList;

import com.ixvoro.android.olddriver.model.response.FreightListInfoResModel;

import app.base.ui.FailureCallback;

public interface AddressListView extends FailureCallback<AddressListPresenter> {

    // 获取列表的结果
    void onFreightListLoaded(FreightListInfoResModel data);
}
