package exceptiondetails;

import com.ixvoro.android.olddriver.model.response.FreightBaseActivityExceptionsResModel;

import app.base.ui.FailureCallback;

/**
 * The exceptions recorded at one stop of a finished task.
 */
public interface ExceptionDetailsView extends FailureCallback<ExceptionDetailsPresenter> {

    void showExceptionDetails(FreightBaseActivityExceptionsResModel activityExceptionsResModel);
}
