/*
 * Declares the two requests the third abnormal step can make: loading the exception records and
 * deleting a batch of them, plus destroy handling.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree;

import com.ixvoro.android.olddriver.model.request.ActivityBusinessInfosReqModel;
import com.ixvoro.android.olddriver.model.request.DeleteBatchFreightExceptionReqModel;

import app.base.ui.Destroyable;

public interface AbnormalStepThreePresenter extends Destroyable {

    void queryBusinessInfos(ActivityBusinessInfosReqModel model);
    void deleteBatchFreightException(DeleteBatchFreightExceptionReqModel model);

}
