package com.ixvoro.android.olddriver.view.my.receipt;

import android.util.Log;

import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ReceiptDetailsResModel;

import app.base.ui.Destroyable;
import connectivity.NetworkUtils;
import network.ApiClient;
import schedulers.IoScheduler;
import app.util.JsonUtils;

import rx.j_2;

/**
 * Loads one receipt's details and reports them to the view.
 */
final class ReceiptDetailsPresenterImpl implements Destroyable {

    private ReceiptDetailView view;

    ReceiptDetailsPresenterImpl(ReceiptDetailView view) {
        this.view = view;
    }

    public void loadDetails(String id) {
        // With no connection the view gets a failure at once and no request is sent.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The id is sent serialized by JsonUtils.toJson.
        ApiClient.getService().getReceiptDetails(JsonUtils.toJson(id))
                .F(IoScheduler.get())
                .O(IoScheduler.get())
                .w(gh.a_2.b())
                .D(new j_2<BaseResModel<ReceiptDetailsResModel>>() {
                    @Override
                    public void onNext(BaseResModel<ReceiptDetailsResModel> resModel) {
                        Log.e("ReceiptDetailsPresenter", "resModel = " + resModel.code);
                        // A response flagged unsuccessful shows the server's message. A transport
                        // error shows a fixed network message instead.
                        if (resModel.success) {
                            view.showDetails(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onFail("网络异常");
                    }
                });
    }

}
