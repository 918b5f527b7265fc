/*
 * Declares the list-loading request the address list screen makes, plus Destroyable cleanup.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.addressList;

import com.ixvoro.android.olddriver.model.request.FreightListReqModel;

import app.base.ui.Destroyable;

public interface AddressListPresenter extends Destroyable {
    /**
     *  获取列表数据
     * */
    void loadAddressList(final FreightListReqModel model);
}
