package exceptiondetails;

import com.ixvoro.android.olddriver.model.request.ActivityBusinessInfosReqModel;

import app.base.ui.Destroyable;

/**
 * Loads the exceptions of one stop; results go back through the view.
 */
public interface ExceptionDetailsPresenter extends Destroyable {

    void loadDetails(ActivityBusinessInfosReqModel request);
}
