/*
 * Loads organization certificates for an OrgCertificateView and passes it either the data or a
 * failure message. A request is made only when the network check passes: the query model is sent
 * as JSON, fetched on the io scheduler and delivered on the main thread. Each request joins one
 * CompositeSubscription, which onDestroy unsubscribes. Once that has happened, any request added
 * later is unsubscribed at once, so its result never reaches the view.
 */
package app.organization2

import app.base.ui.Destroyable
import com.ixvoro.android.olddriver.model.request.OrganizationListQueryReqModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel
import connectivity.NetworkUtils
import app.util.JsonUtils
import network.ApiClient
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class OrgCertificatePresenter(val view: OrgCertificateView) : Destroyable {
    private val subscriptions = CompositeSubscription()

    fun loadCertificates(model: OrganizationListQueryReqModel) {
        // With no network, the view gets a failure message and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }

        subscriptions.add(ApiClient.getService().getOrgCertificateList(JsonUtils.toJson(model))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<BaseResModel<List<OrgCertificateResModel?>?>>() {
                override fun onCompleted() {
                }

                // Every transport or parsing error yields the same generic message, and the
                // details of e are dropped.
                override fun onError(e: Throwable) {
                    view.onFail("网络异常")
                }

                // The success flag decides the outcome; data may be null and is passed on as it
                // is.
                override fun onNext(listModel: BaseResModel<List<OrgCertificateResModel?>?>) {
                    if (listModel.success)
                        view.showCertificates(listModel.data)
                    else
                        view.onFail(listModel.message)
                }
            }))
    }

    override fun onDestroy() {
        // Requests still on their way are released, so their answers no longer reach the view.
        subscriptions.unsubscribe()
    }
}
