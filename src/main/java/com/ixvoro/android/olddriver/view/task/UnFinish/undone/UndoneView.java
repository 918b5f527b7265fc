/*
 * Callbacks the undone-task presenter uses to drive its screen: showing task details, QR codes,
 * verification results and queue-number pages, and reporting how each action ended. Several
 * actions have paired success and failure methods, and general errors come through the inherited
 * FailureCallback.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone;

import com.ixvoro.android.olddriver.model.request.ExceptionModel;
import com.ixvoro.android.olddriver.model.response.AppVerifyResultResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskDetailResModel;
import com.ixvoro.android.olddriver.model.response.PaperlessQRCodeResModel;
import com.ixvoro.android.olddriver.model.response.TakingNumberResultResModel;

import app.base.ui.FailureCallback;

public interface UndoneView extends FailureCallback<UndonePresenter> {

    /**
     * 显示app合规校验的结果数据
     */
    void showVerifyResult(AppVerifyResultResModel dataBean);

    /**
     * Carries only a flag telling whether the SDK result was recorded, with no data.
     */
    void onSdkResultReported(boolean reported);

    void onTaskRejected();

    void onCustomizeReported(boolean reported);

    void onBillConfirmed();

    void showPaperlessQrCode(PaperlessQRCodeResModel datasBean);

    /**
     * 确认配载失败
     */
    void onBillConfirmFailed(String message);

    /**
     * 任务详情请求失败
     */
    void onTaskDetailFailed(String message, int code);

    /**
     * Receives the whole response instead of a message string, so its message and data are both
     * available.
     */
    void onAcceptFailed(BaseResModel<String> result);

    /**
     * 排队结果页
     */
    void showTakingNumberResult(TakingNumberResultResModel resultBean);

    /**
     * 现场提验页
     */
    void showTakingNumberDetail(TakingNumberResultResModel resultBean);

    void onAttendanceFailed(String message);

    void onTakingNumberCancelled(boolean cancelled);

    /**
     * 拒绝任务失败
     */
    void onRejectFailed(String message);

    void showConfirmMessage(String message);

    void startLivenessCheck(String bizToken);

    void onTaskAccepted(String taskId);

    /**
     * 围栏校验结果
     */
    void onFenceChecked(ExceptionModel exceptionModel, boolean inFence);

    /**
     * 展示任务详情
     */
    void showTaskDetail(MyTaskDetailResModel detailResBean);

    /**
     * Receives the report text after attendance is submitted; the failure case has its own
     * onAttendanceFailed.
     */
    void onAttendanceSubmitted(String report);
}
