/*
 * Callbacks that the third abnormal step's presenter uses to return results: the loaded exception
 * records, the delete outcome and, through the inherited failure callback, error messages.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree;

import com.ixvoro.android.olddriver.model.response.FreightBaseActivityExceptionsResModel;

import app.base.ui.FailureCallback;

public interface AbnormalStepThreeView extends FailureCallback<AbnormalStepThreePresenter> {

  /**
   * 查询异常申请记录的申请情况
   *
   * @param business 返回值
   */
  void onExceptionsLoaded(FreightBaseActivityExceptionsResModel business);
  /**
   * 返回删除上报结果
   *
   */
  void onDeleteFinished(boolean isSuccess);
}
