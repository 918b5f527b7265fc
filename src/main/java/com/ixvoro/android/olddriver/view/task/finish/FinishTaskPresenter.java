/*
 * Fetches completed tasks for the finished-task view. With no connection it reports an error at
 * once and sends nothing. Otherwise the request model goes out as JSON, the call runs on the io
 * scheduler, and the response is handled on the main thread. The response reaches the view either
 * as rows with a page count or as the server's message.
 */
package com.ixvoro.android.olddriver.view.task.finish;

import com.ixvoro.android.olddriver.model.request.CompletedTasksReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CompletedTasksResModel;

import java.util.List;

import app.util.JsonUtils;
import connectivity.NetworkUtils;
import network.ApiClient;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads completed tasks page by page. The server marks the last page, so the page count is the
 * requested page when it is the last one, else one more.
 */
public class FinishTaskPresenter implements FinishTaskContract.Presenter {

    private final FinishTaskContract.View view;

    public FinishTaskPresenter(FinishTaskContract.View view) {
        this.view = view;
    }

    @Override
    public void requestCompletedTasks(final CompletedTasksReqModel reqModel) {
        if (!NetworkUtils.isConnected()) {
            view.showError("请检查你的网络");
            return;
        }
        // The whole request model, page included, is serialized as one JSON string.
        ApiClient.getService().getCompletedTasks(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<CompletedTasksResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parse error is shown as one fixed message; the
                        // throwable itself is not passed on.
                        view.showError("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<CompletedTasksResModel>> response) {
                        if (response.success) {
                            // E.g. page 3 with lastPageFlag gives 3 pages; page 3 without it gives
                            // 4, keeping the count one ahead until the server marks the end.
                            view.showCompletedTasks(response.data, response.lastPageFlag ? reqModel.page : reqModel.page + 1);
                        } else {
                            // On an unsuccessful response the server's message is shown as is.
                            view.showError(response.message);
                        }
                    }
                });
    }
}
