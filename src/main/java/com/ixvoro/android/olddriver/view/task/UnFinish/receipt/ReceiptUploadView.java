/*
 * Callbacks through which the presenter reports submission results and loaded activity details.
 * Failures arrive through the inherited FailureCallback.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.receipt;

import com.ixvoro.android.olddriver.model.response.PhotoActivityDetailsResModel;

import app.base.ui.FailureCallback;

public interface ReceiptUploadView extends FailureCallback<ReceiptUploadPresenter> {
    void onSubmitResult(boolean result);
    void showActivityDetails(PhotoActivityDetailsResModel model);
}
