package com.ixvoro.android.olddriver.view.task.finish;

import com.ixvoro.android.olddriver.model.request.CompletedTasksReqModel;
import com.ixvoro.android.olddriver.model.response.CompletedTasksResModel;

import java.util.List;

/**
 * The finished-task list: the presenter loads one page of completed tasks for a date range.
 */
public interface FinishTaskContract {

    interface View {
        void showCompletedTasks(List<CompletedTasksResModel> response, int totalPages);

        void showError(String error);
    }

    interface Presenter {
        void requestCompletedTasks(CompletedTasksReqModel reqModel);
    }
}
