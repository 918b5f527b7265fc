/*
 * Fetches the shipping units for one stop and reports the outcome to the goods details view. The
 * request goes out as a JSON string on an IO thread, and all callbacks run on the main thread. The
 * waiting view opens on subscribe and closes on terminate, which covers both success and error. A
 * successful response goes to showShipUnits. An unsuccessful one goes to onFail with the server
 * message, and a null body or a thrown error also ends in onFail.
 */
package com.ixvoro.android.olddriver.view.task.finish.goodsdetails;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import network.ApiClient;
import app.util.JsonUtils;

import com.ixvoro.android.olddriver.model.request.FreightShipUnitsReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FreightShipUnitsResModel;

final class GoodsDetailsPresenterImpl implements GoodsDetailsPresenter{
     private GoodsDetailsView view;
    GoodsDetailsPresenterImpl(GoodsDetailsView  view) {
        this.view = view;
    }

    @Override
    public void loadShipUnits(FreightShipUnitsReqModel request) {
        ApiClient.getService().getFreightShipUnits(JsonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view != null) {
                            view.showWaiting();
                        }
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (view != null) {
                            view.dismissWaiting();
                        }
                    }
                })
                .subscribe(new Action1<BaseResModel<FreightShipUnitsResModel>>() {
                    @Override
                    public void call(BaseResModel<FreightShipUnitsResModel>  list) {
                        // The view is read once into a local, so the null check and the calls
                        // below use the same reference.
                        final GoodsDetailsView  goodsDetailsView = view;
                        if (goodsDetailsView == null) {
                            return;
                        }
                        if (list != null) {
                            if (list.success) {
                                goodsDetailsView.showShipUnits(list.data);
                            } else {
                                goodsDetailsView.onFail(list.message);
                            }
                        } else {
                            // A missing response body is reported with a generic service-error
                            // message.
                            goodsDetailsView.onFail("服务异常");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            // Network and parsing errors pass their exception message straight to
                            // the view.
                            view.onFail(throwable.getMessage());
                        }
                    }
                });
    }

     @Override
     public void onDestroy() {
          // Requests are not kept, so there is nothing to release.
     }
}
