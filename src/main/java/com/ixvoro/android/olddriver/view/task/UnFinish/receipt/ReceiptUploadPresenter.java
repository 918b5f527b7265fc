/*
 * Declares the three server requests the receipt upload screen can start: batch submission, single
 * photo submission and activity detail loading.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.receipt;

import com.ixvoro.android.olddriver.model.request.BatchSubmitPhotoActivityReqModel;
import com.ixvoro.android.olddriver.model.request.SubmitPhotoReqModel;

import app.base.ui.Destroyable;

public interface ReceiptUploadPresenter extends Destroyable {
    void submitBatch(BatchSubmitPhotoActivityReqModel model);

    void submitPhoto(SubmitPhotoReqModel model);

    void loadActivityDetails(String activityId);
}
