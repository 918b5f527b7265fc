/*
 * Receives the abnormal-route presenter's results: the route list, the report outcome and the
 * exception types, with failures going through FailureCallback.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.route;

import com.ixvoro.android.olddriver.model.response.ExceptionRouteResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionTypeResModel;

import java.util.List;

import app.base.ui.FailureCallback;

public interface AbnormalRouteView extends FailureCallback<AbnormalRoutePresenter> {
    void showExceptionRoutes(List<ExceptionRouteResModel> exceptionRouteResModels);

    /**
     * Receives the data flag of a report response whose success flag was set.
     */
    void showReportResult(boolean success);

    void showExceptionTypes(ExceptionTypeResModel resModel);
}
