/*
 * Loads a completed task's details and flattens them into ordered TaskDetailsItem rows for the
 * screen. loadTaskDetails checks connectivity, sends the request on the io scheduler and handles
 * the reply on the main thread. On success it hands both the built rows and the raw model to
 * showCompletedTaskDetails; otherwise it calls onFail with a message. The subscription is kept so
 * onDestroy can cancel a request still in flight.
 */
package com.ixvoro.android.olddriver.view.task.finish.taskdetails;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.text.TextUtils;

import app.util.JsonUtils;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CompletedLocationModel;
import com.ixvoro.android.olddriver.model.response.CompletedPhotoActivityInfoResModel;
import com.ixvoro.android.olddriver.model.response.CompletedTaskDetailsModel;
import com.ixvoro.android.olddriver.model.response.CompletedTaskExReportResModel;

import network.ApiClient;

import rx.Subscriber;
import rx.Subscription;

import connectivity.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailsPresenterImpl implements CompletedTaskDetailsView {

    /**
     * Receives the results and failures, and is held for the whole life of this object.
     */
    private CompletedTaskDetailsPresenter view;

    /**
     * Holds only the most recent request; a second load replaces the reference.
     */
    private Subscription subscription;

    public TaskDetailsPresenterImpl(CompletedTaskDetailsPresenter view) {
        this.view = view;
    }

    /**
     * Fetches the completed-task details for taskId. Offline, it fails at
     * once with a fixed message and sends no request.
     */
    @Override
    public void loadTaskDetails(final String taskId) {

        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The id goes through JsonUtils before it is sent, not as the raw string.
        subscription = ApiClient.getService().getCompletedTaskDetails(JsonUtils.toJson(taskId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<CompletedTaskDetailsModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its cause, reaches the view as the same fixed
                        // text, and the throwable itself is dropped.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<CompletedTaskDetailsModel> completedTaskDetailsModelBaseResModel) {
                        // The success flag decides the path; when it is false, the server's own
                        // message is shown.
                        if (completedTaskDetailsModelBaseResModel.success) {
                            view.showCompletedTaskDetails(buildDetailItems(completedTaskDetailsModelBaseResModel.data, taskId),completedTaskDetailsModelBaseResModel.data);
                        } else {
                            view.onFail(completedTaskDetailsModelBaseResModel.message);
                        }
                    }
                });

    }

    /**
     * Row order follows the loop: for each location a type 2 row, then pick-up and delivery rows
     * (3), fees (4), one type 9 per photo activity and an unfinished-activity row (11). After all
     * locations come every exception report (5), then transfer (6), cancel (7) and the closing row
     * (10). Example: one location with pickUpCount 5, deliverUpCount 0 and two pay details yields
     * rows 2, 3 with pickUp true, then 4.
     */
    private List<TaskDetailsItem> buildDetailItems(CompletedTaskDetailsModel details, String taskId) {
        List<TaskDetailsItem> items = new ArrayList<>();
        /**
         * 2 点信息
         * 3 提货量/卸货量
         * 4 费用
         * 5 异常上报
         * 6 换单信息
         * 7 取消单信息
         */
        if (details.locationInfo != null && details.locationInfo.size() > 0) {
            for (CompletedLocationModel locationModel : details.locationInfo) {
                items.add(new TaskDetailsItem(2, locationModel));
                // A null count and a count of 0 both skip the row. When both counts are nonzero,
                // the location gets two type 3 rows.
                if(locationModel.completedFreightInfo!=null&&null!=locationModel.completedFreightInfo.pickUpCount&&locationModel.completedFreightInfo.pickUpCount!=0){
                    items.add(new TaskDetailsItem(3, locationModel.completedFreightInfo,true,locationModel.locationId));
                }
                if(locationModel.completedFreightInfo!=null&&null!=locationModel.completedFreightInfo.deliverUpCount&&locationModel.completedFreightInfo.deliverUpCount!=0){
                    items.add(new TaskDetailsItem(3, locationModel.completedFreightInfo,false,locationModel.locationId));
                }
                if (locationModel.payDetails != null && locationModel.payDetails.size() > 0) {
                    // The whole fee list becomes one row, not one row per entry.
                    items.add(new TaskDetailsItem(4, locationModel.payDetails));
                }
                if (locationModel.photoActivityInfo != null) {
                    // One row per photo activity; an empty list adds nothing.
                    for (CompletedPhotoActivityInfoResModel item : locationModel.photoActivityInfo) {
                        items.add(new TaskDetailsItem(9, item));
                    }
                }
                if(!TextUtils.isEmpty(locationModel.unFinishedActivityStr)){
                    // Type 11 reuses the location model rather than a separate payload.
                    items.add(new TaskDetailsItem(11,locationModel));
                }
            }
        }
        if (details.exceptionReport != null && details.exceptionReport.size() > 0) {
            for (CompletedTaskExReportResModel exceptionReport : details.exceptionReport) {
                items.add(new TaskDetailsItem(5, exceptionReport));
            }
        }
        if (details.transferSummery != null
                ) {
            items.add(new TaskDetailsItem(6, details.transferSummery));
        }
        if (details.cancelSummery != null) {
            items.add(new TaskDetailsItem(7, details.cancelSummery));
        }
        // Only statuses 3, 5 and 6 get the closing row. taskId is written into the model first,
        // and that same object is also passed to the view as the second argument.
        if (details.status == 3 ||
                details.status == 5 ||
                details.status == 6
                ) {
            details.taskId=taskId;
            items.add(new TaskDetailsItem(10, details));
        }
        return items;
    }



    @Override
    public void onDestroy() {
        // Releases the pending request, if any, so no callback reaches the view afterwards.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
