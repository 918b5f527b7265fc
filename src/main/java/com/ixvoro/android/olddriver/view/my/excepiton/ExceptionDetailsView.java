package com.ixvoro.android.olddriver.view.my.excepiton;

import com.ixvoro.android.olddriver.model.response.ExceptionDetailsResModel;

import app.base.ui.FailureCallback;

/**
 * Description:异常信息详情页
 */
public interface ExceptionDetailsView extends FailureCallback<Object> {

    /**
     * 展示异常详情信息
     *
     * @param data ExceptionDetailsResModel
     */
    void showDetails(ExceptionDetailsResModel data);
}
