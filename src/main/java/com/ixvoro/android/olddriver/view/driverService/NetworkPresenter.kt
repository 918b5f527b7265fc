/*
 * Loads network city lists and paged network lists from the API and reports the results to a
 * NetworkView. Each call first checks connectivity and fails at once without a request when
 * offline. Otherwise the request model is sent as JSON on the io scheduler, and results are
 * delivered on the Android main thread. A response with success set goes to the matching view
 * callback. Any other response sends its server message to onFail, and transport errors send a
 * fixed message. No subscription is stored, so onDestroy has nothing to cancel.
 */
package com.ixvoro.android.olddriver.view.driverService

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import network.ApiClient
import app.base.ui.Destroyable
import com.ixvoro.android.olddriver.model.request.NetworkCityReqModel
import com.ixvoro.android.olddriver.model.request.NetworkListReqModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.NetworkCityListResModel
import com.ixvoro.android.olddriver.model.response.NetworkListResModel
import app.util.JsonUtils
import connectivity.NetworkUtils
import rx.Subscriber

class NetworkPresenter(val view: NetworkView) : Destroyable {

    fun loadCities(networkCityReqModel: NetworkCityReqModel) {
        // When offline, the view gets a fixed message and nothing is sent.
        if (!NetworkUtils.isNetworkNormal()) {
            view.onFail("请检查你的网络")
            return
        }
        val service = ApiClient.getService()

        service.getNetworkCityList(JsonUtils.toJson(networkCityReqModel))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<BaseResModel<MutableList<NetworkCityListResModel>>>() {
                // All results are handled in onNext, so completion needs no action.
                override fun onCompleted() {

                }

                // The throwable is dropped, and the view only ever sees a fixed message for
                // transport errors.
                override fun onError(e: Throwable) {
                    view.onFail("网络异常")
                }

                override fun onNext(listBaseResResModel: BaseResModel<MutableList<NetworkCityListResModel>>) {
                    if (listBaseResResModel.success) {
                        view.onCityListLoaded(listBaseResResModel.data)
                    } else {
                        // The server's own message is passed through unchanged, and it may be
                        // null.
                        view.onFail(listBaseResResModel.message)
                    }

                }
            })
    }

    fun loadNetworks(networkListReqModel: NetworkListReqModel) {
        if (!NetworkUtils.isNetworkNormal()) {
            view.onFail("请检查你的网络")
            return
        }
        val service = ApiClient.getService()
        service.getNetworkList(JsonUtils.toJson(networkListReqModel))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<BaseResModel<MutableList<NetworkListResModel>>>() {
                override fun onNext(listBaseResResModel: BaseResModel<MutableList<NetworkListResModel>>) {
                    if (listBaseResResModel.success) {
                        val networkCityListResModelList = listBaseResResModel.data
                        // The response's lastPageFlag becomes isLastPage, which lets the view stop
                        // requesting further pages.
                        val lastPageFlag = listBaseResResModel.lastPageFlag
                        view.onNetworkListLoaded(networkCityListResModelList, lastPageFlag)
                    } else {
                        view.onFail(listBaseResResModel.message)
                    }
                }

                override fun onError(e: Throwable) {
                    view.onFail("网络异常")
                }

                override fun onCompleted() {
                }
            })
    }


    override fun onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
