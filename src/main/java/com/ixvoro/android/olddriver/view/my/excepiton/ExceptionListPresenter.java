package com.ixvoro.android.olddriver.view.my.excepiton;

import com.ixvoro.android.olddriver.model.request.ExceptionListReqModel;

import app.base.ui.Destroyable;

/**
 * Description:异常信息
 */
public interface ExceptionListPresenter extends Destroyable {

    /**
     * 获取数据/加载数据
     *
     * @param requestModel ExceptionListReqModel
     */
    void loadList(ExceptionListReqModel requestModel);
}
