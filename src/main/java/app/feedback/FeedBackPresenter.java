/*
 * Presenter contract for feedback: submits an additional evaluation, loads feedback records and
 * inherits Destroyable.
 */
package app.feedback;

import com.ixvoro.android.olddriver.model.request.AdditionEvaluationReqModel;
import com.ixvoro.android.olddriver.model.request.FeedBackRecordReqModel;

import app.base.ui.Destroyable;

public interface FeedBackPresenter extends Destroyable {
    void submitEvaluation(AdditionEvaluationReqModel req);

    void loadFeedbackRecord(FeedBackRecordReqModel reqModel);

}
