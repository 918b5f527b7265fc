package com.ixvoro.android.olddriver.view.my.excepiton;

import com.ixvoro.android.olddriver.model.response.ExceptionListResModel;

import app.base.ui.FailureCallback;

import java.util.List;

/**
 * Description:异常信息
 */
public interface ExceptionListView extends FailureCallback<ExceptionListPresenter> {

    /**
     * 展示异常信息列表
     *
     * @param list 异常信息列表
     */
    void showList(List<ExceptionListResModel> list,boolean isLastPage);
}
