/*
 * View contract for a fuel upload screen that adds submit outcome, message display, loaded detail
 * and uploaded file records to the FailureCallback it extends with Object.
 */
package fuel;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.FuelListAndDetailResModel;

import java.util.List;

import app.base.ui.FailureCallback;

public interface FuelUploadView extends FailureCallback<Object> {
    void onSubmitted(boolean success);

    void showMessage(String message);

    void onDetailLoaded(FuelListAndDetailResModel model);

    void onUploadSuccess(List<UploadFileResultReqModel> fileResultReqModels);

}
