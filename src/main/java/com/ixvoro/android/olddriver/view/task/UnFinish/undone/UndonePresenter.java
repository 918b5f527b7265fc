/*
 * Declares the requests the undone-task screen makes of its presenter: queue numbers for an
 * activity, task details, paperless QR codes, exception and location reports, app verification, a
 * biz token, attendance, bill confirmation and task rejection. Every method returns nothing, so
 * results have to come back through the screen's view callbacks.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone;

import com.ixvoro.android.olddriver.model.request.AppVerifyReqModel;
import com.ixvoro.android.olddriver.model.request.AttendanceReqModel;
import com.ixvoro.android.olddriver.model.request.ConfirmBillReqModel;
import com.ixvoro.android.olddriver.model.request.CustomizeReportReqModel;
import com.ixvoro.android.olddriver.model.request.ExceptionModel;
import com.ixvoro.android.olddriver.model.request.LocationAcceptReqModel;
import com.ixvoro.android.olddriver.model.request.MyTaskDetailReqModel;
import com.ixvoro.android.olddriver.model.request.PaperlessQRCodeReqModel;
import com.ixvoro.android.olddriver.model.request.RejectTaskReqModel;
import com.ixvoro.android.olddriver.model.request.SdkReportReqModel;

import app.base.ui.Destroyable;

/**
 * Extends Destroyable, so the owning screen can release the presenter through onDestroy.
 */
public interface UndonePresenter extends Destroyable {
    /**
     * 取消排队号
     */
    void cancelTakingNumber(String activityId);

    /**
     * 请求任务详情
     */
    void requestTaskDetail(MyTaskDetailReqModel detailReqBean);

    /**
     * 请求两码
     */
    void requestPaperlessQrCode(PaperlessQRCodeReqModel reqModel);

    /**
     * 查询排队号详情
     */
    void loadTakingNumberDetail(String activityId);

    /**
     * 上报异常
     */
    void reportException(ExceptionModel exceptionModel);

    /**
     * app合规校验
     */
    void verifyApp(AppVerifyReqModel reqModel);

    /**
     * 提交考勤数据
     */
    void submitAttendance(AttendanceReqModel attendanceModel);

    /**
     * 上传定位数据
     */
    void acceptLocation(LocationAcceptReqModel acceptReqModel);

    /**
     * Rejects a task; UndoneView has the matching onTaskRejected and onRejectFailed callbacks.
     */
    void rejectTask(RejectTaskReqModel reqModel);

    /**
     * 取号
     */
    void takeNumber(String activityId);

    /**
     * 获取bizToken
     */
    void requestBizToken();

    /**
     * 确认配载的任务
     */
    void confirmBill(ConfirmBillReqModel reqModel);

    /**
     * 上报sdk返回结果
     */
    void reportSdkResult(SdkReportReqModel reqModel);

    /**
     * Submits a customize report; UndoneView's onCustomizeReported takes a boolean for the
     * outcome.
     */
    void submitCustomizeReport(CustomizeReportReqModel reqModel);

}
