/*
 * Receives upload outcomes: a message to show, or the list of uploaded file records.
 */
package upload;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.util.List;

public interface UploadResultView {
    void showMessage(String message);

    void onUploadSuccess(List<UploadFileResultReqModel> fileList);
}
