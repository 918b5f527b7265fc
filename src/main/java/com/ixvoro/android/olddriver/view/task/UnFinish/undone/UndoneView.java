package com.ixvoro.android.olddriver.view.task.UnFinish.undone;

import com.ixvoro.android.olddriver.model.request.ExceptionModel;
import com.ixvoro.android.olddriver.model.response.AppVerifyResultResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskDetailResModel;
import com.ixvoro.android.olddriver.model.response.PaperlessQRCodeResModel;
import com.ixvoro.android.olddriver.model.response.TakingNumberResultResModel;

import app.base.ui.FailureCallback;

/**
 * Display callbacks for the unfinished-task screen. Failures also arrive through FailureCallback's
 * onFail.
 */
public interface UndoneView extends FailureCallback<UndonePresenter> {

    /**
     * 显示app合规校验的结果数据
     */
    void showVerifyResult(AppVerifyResultResModel dataBean);

    void showLoading(boolean status);

    void hideLoading();

    void showEmptyView(boolean showEmptyView);

    void onRefreshComplete();

    void showPaperlessQrCode(PaperlessQRCodeResModel datasBean);

    /**
     * 当前状态
     */
    void showTaskStatus(String status);

    /**
     * 显示活动列表
     */
    void showActivitySummary(String widgetPath, int size);

    /**
     * Receives the whole response, with its success flag and message, rather than only its data.
     */
    void showStringResult(BaseResModel<String> stringBaseResModel);

    /**
     * 排队结果页
     */
    void showTakingNumberResult(TakingNumberResultResModel resultBean);

    /**
     * 现场提验页
     */
    void showTakingResult(TakingNumberResultResModel resultBean);

    void showError(String msg);

    void showSubmitting(boolean show);

    /**
     * 提交成功的dialog
     */
    void showSuccessMessage(String message);

    void showConfirmMessage(String message);

    void showAcceptMessage(String message);

    void showRejectMessage(String message);

    /**
     * 展示异常弹窗
     */
    void showExceptionDialog(ExceptionModel exceptionModel, boolean show);

    /**
     * 展示任务详情
     */
    void showTaskDetail(MyTaskDetailResModel detailResBean);

    void showToast(String msg);
}
