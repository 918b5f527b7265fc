/*
 * Declares the two requests the step-one screen makes: loading an exception type or reason list
 * and saving the filled exception request; Destroyable adds onDestroy, which the activity calls.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepone;

import com.ixvoro.android.olddriver.model.request.BatchSaveFreightExceptionReqModel;
import com.ixvoro.android.olddriver.model.request.ExceptionTypeReqModel;

import app.base.ui.Destroyable;

public interface AbnormalStepOnePresenter extends Destroyable {
  void fetchExceptionTypes(ExceptionTypeReqModel model);

  void submitExceptionRequest(BatchSaveFreightExceptionReqModel model);
}
