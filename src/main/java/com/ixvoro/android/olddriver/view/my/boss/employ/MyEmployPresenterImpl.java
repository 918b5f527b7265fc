/*
 * Runs the two MyEmployPresenter requests against ApiClient's service and reports to the
 * MyEmployView given at construction. Each method first checks connectivity, then sends the
 * request model as JSON, works on the io scheduler and delivers on the Android main thread, so
 * view callbacks run on the UI thread. A successful response passes its data to the view. A failed
 * response passes the server message to onFail, and a transport error passes a fixed network
 * message.
 */
package com.ixvoro.android.olddriver.view.my.boss.employ;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.HandleBossBoundReqModel;
import com.ixvoro.android.olddriver.model.request.RelationshipManageReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ContractListResModel;
import com.ixvoro.android.olddriver.model.response.RelationshipManageResModel;

import network.ApiClient;
import connectivity.NetworkUtils;

import app.util.JsonUtils;

import rx.Subscriber;

final class MyEmployPresenterImpl implements MyEmployPresenter {

    /**
     * The only receiver of results for both requests.
     */
    private MyEmployView view;

    public MyEmployPresenterImpl(MyEmployView view) {
        this.view = view;
    }

    //处理老板站绑定申请
    @Override
    public void handleBossBound(HandleBossBoundReqModel req) {
        // When offline the view gets onFail at once and no request is sent; the fragment's onFail
        // dismisses the indicator it showed.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .handleBossBound(JsonUtils.toJson(req))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<ContractListResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<ContractListResModel> response) {

                        // response.data is passed on as is. The fragment reads its contractCode
                        // only when its bossType is not 1.
                        if (response.success) {
                            view.onContractHandled(response.data);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }

    @Override
    public void loadRelationships(RelationshipManageReqModel manageReqModel) {
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService()
                .getRelationshipManage(JsonUtils.toJson(manageReqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<RelationshipManageResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<RelationshipManageResModel> response) {

                        // On success the data goes straight to the view, which ignores a null
                        // body.
                        if (response.success) {
                            view.showRelationships(response.data);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
