/*
 * Callbacks for the step-one presenter: the save result, the loaded exception types, and failures
 * through the inherited FailureCallback.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepone;

import com.ixvoro.android.olddriver.model.response.ExceptionTypeResModel;

import app.base.ui.FailureCallback;

public interface AbnormalStepOneView extends FailureCallback<AbnormalStepOnePresenter> {
    void onSaveSuccess(boolean value);

    void onExceptionTypesLoaded(ExceptionTypeResModel data);
}
