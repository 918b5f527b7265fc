/*
 * Loads the list of repair items or maintenance items for a repair screen and hands it to a
 * RepairView. A connectivity check runs first. Then the request chosen by type runs on the io
 * scheduler and reports on the main thread, either to showRepairItems with the response data or to
 * onFail with a message.
 */
package com.ixvoro.android.olddriver.view.driverService.commitAndRecord.repair;

import rx.android.schedulers.AndroidSchedulers;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.RepairItemModel;

import java.util.List;

import network.ApiClient;

import app.base.ui.Destroyable;

import connectivity.NetworkUtils;

import repair.RepairView;

import rx.Subscriber;

import rx.schedulers.Schedulers;

/**
 * Holds only the view, so calls can overlap, and each one delivers its own result when its request
 * finishes.
 */
class RepairPresenter implements Destroyable {

    private RepairView view;

    public RepairPresenter(RepairView view) {
        super();
        this.view = view;
    }

    /**
     * When offline, onFail is called and no request is made for either type.
     */
    public void loadRepairItems(int type) {
        if (!NetworkUtils.isNetworkConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // Type 2 (repair) asks for the repair items, and every other value, including 0 and negatives,
        // for the maintenance items. Both branches report through the same view methods.
        if (type == 2) {
            ApiClient.getService().getRepairListItems().subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResModel<List<RepairItemModel>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport error passes the exception's localized message to the
                            // same onFail used for server-side failures, and that message can be
                            // null.
                            view.onFail(e.getLocalizedMessage());
                        }

                        @Override
                        public void onNext(BaseResModel<List<RepairItemModel>> listBaseResModel) {
                            // A successful response passes its list as it is, even when it is
                            // empty or null. An unsuccessful one passes the server message to
                            // onFail.
                            if (listBaseResModel.success) {
                                view.showRepairItems(listBaseResModel.data);
                            } else {
                                view.onFail(listBaseResModel.message);
                            }
                        }
                    });
        } else {
            ApiClient.getService().getMaintainItems().subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResModel<List<RepairItemModel>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFail(e.getLocalizedMessage());
                        }

                        @Override
                        public void onNext(BaseResModel<List<RepairItemModel>> listBaseResModel) {
                            // This branch handles the response in the same way as the repair
                            // branch, so the view cannot tell which list it received.
                            if (listBaseResModel.success) {
                                view.showRepairItems(listBaseResModel.data);
                            } else {
                                view.onFail(listBaseResModel.message);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
