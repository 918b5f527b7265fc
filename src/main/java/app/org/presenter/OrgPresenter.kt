/*
 * Sends organisation requests to ApiClient's service and passes the outcome to an OrgView. Each
 * method first checks connectivity and, when offline, reports a fixed message through onFail
 * without making any call. Otherwise it serialises its argument to JSON, runs the call on the io
 * scheduler and delivers the result on the Android main thread. A response with success set goes
 * to that method's own success callback, and any other response sends its message to onFail. The
 * presenter holds no state but the view, so several calls can be in flight at once.
 */
package app.org.presenter

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import app.base.ui.Destroyable
import com.ixvoro.android.olddriver.model.request.HandleOrgReqModel
import com.ixvoro.android.olddriver.model.request.OrganizationListQueryReqModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel
import app.util.JsonUtils
import network.ApiClient
import rx.Subscriber
import connectivity.NetworkUtils

/**
 * The view receives every result, and all callbacks reach it on the main thread.
 */
class OrgPresenter constructor(val view: OrgView): Destroyable{

    fun submitOrg(model: HandleOrgReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        // The body is the JSON string of the whole model. Any transport error becomes one fixed
        // message, so the Throwable's text is never shown.
        ApiClient.getService().handleOrg(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseResModel<Boolean>>() {
                    override fun onNext(resModel: BaseResModel<Boolean>) {
                        if (resModel.success) {
                            view.onSubmitSuccess(resModel.data)
                        } else {
                            view.onFail(resModel.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.onFail("网络异常")
                    }

                    override fun onCompleted() {

                    }
                })
    }

    /**
     * Uses the same handleOrg endpoint and body as submitOrg. Only the success callback differs,
     * so the method the caller picks decides whether the view treats the result as an edit.
     */
    fun updateOrg(model: HandleOrgReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        ApiClient.getService().handleOrg(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseResModel<Boolean>>() {
                    override fun onNext(resModel: BaseResModel<Boolean>) {
                        if (resModel.success) {
                            view.onModifySuccess(resModel.data)
                        } else {
                            view.onFail(resModel.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.onFail("网络异常")
                    }

                    override fun onCompleted() {

                    }
                })
    }

    /**
     * Only the CA check is sent here, and its Boolean reaches onRemoveSuccess as canRemove.
     */
    fun removeOrg(orgId: String?) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        // Asks whether the organisation of this credit code holds its CA certificate; the body is
        // the JSON form of a single string.
        ApiClient.getService().checkOrgRegisteredCa(JsonUtils.toJson(orgId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseResModel<Boolean>>() {
                    override fun onNext(resModel: BaseResModel<Boolean>) {
                        if (resModel.success) {
                            view.onRemoveSuccess(resModel.data)
                        } else {
                            view.onFail(resModel.message)
                        }
                    }

                    // Unlike the other methods, this passes the error's own message through, so
                    // onFail can receive null when the Throwable has none.
                    override fun onError(e: Throwable?) {
                        view.onFail(e?.message)
                    }

                    override fun onCompleted() {

                    }
                })
    }

    /**
     * Queries certificates by the filters in model. On success the list goes to
     * onCertificatesLoaded, whose parameter accepts null.
     */
    fun loadOrgList(model: OrganizationListQueryReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        ApiClient.getService().getOrgCertificateList(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseResModel<List<OrgCertificateResModel>>>() {
                    override fun onNext(listModel: BaseResModel<List<OrgCertificateResModel>>) {
                        if (listModel.success) {
                            view.onCertificatesLoaded(listModel.data)
                        } else {
                            view.onFail(listModel.message)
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
