/*
 * Receives the submit outcome and loaded feedback records; failure handling comes from
 * FailureCallback.
 */
package app.feedback;

import com.ixvoro.android.olddriver.model.response.FeedBackRecordResModel;

import app.base.ui.FailureCallback;

public interface FeedBackView extends FailureCallback<FeedBackPresenter> {
    void onSubmitResult(Boolean result);

    void onFeedbackRecordsLoaded(FeedBackRecordResModel response);
}
