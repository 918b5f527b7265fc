/*
 * Declares the three network requests of the abnormal-route screen: loading exception routes for
 * an order, submitting a report and loading exception types.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.route;

import com.ixvoro.android.olddriver.model.request.ExceptionReportReqModel;
import com.ixvoro.android.olddriver.model.request.ExceptionTypeReqModel;

import app.base.ui.Destroyable;

public interface AbnormalRoutePresenter extends Destroyable {
    void queryExceptionRoutes(String masterOrderGuid);

    void reportException(ExceptionReportReqModel reportReqModel);

    void queryExceptionTypes(ExceptionTypeReqModel typeReqModel);
}
