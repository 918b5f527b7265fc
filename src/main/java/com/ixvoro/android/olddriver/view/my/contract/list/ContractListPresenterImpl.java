/*
 * Fetches the contract list and reports it to a ContractListView. If no network is available, it
 * reports failure at once without making a request. Otherwise the call runs on IO and is delivered
 * on the main thread. Transport errors become a fixed network message, and success=false passes
 * the server's message on.
 */
package com.ixvoro.android.olddriver.view.my.contract.list;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ContractListResModel;

import java.util.List;

import connectivity.NetworkUtils;

import network.ApiClient;

import rx.Subscriber;

final class ContractListPresenterImpl implements ContractListPresenter {

    private ContractListView view;

    public ContractListPresenterImpl(ContractListView view) {
        this.view = view;
    }

    @Override
    public void loadContractList() {
        // onFail is called synchronously here, so the activity's waiting indicator is dismissed
        // even though no request was made.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // unsubscribeOn(Schedulers.io()) keeps unsubscription work off the main thread.
        ApiClient.getService().getContractList().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResModel<List<ContractListResModel>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's own message is dropped; the view always gets the same fixed
                // text.
                view.onFail("网络异常");
            }

            @Override
            public void onNext(BaseResModel<List<ContractListResModel>> resModel) {
                if (resModel.success) {
                    view.showContractList(resModel.data);
                } else {
                    view.onFail(resModel.message);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
