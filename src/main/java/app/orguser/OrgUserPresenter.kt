/*
 * Sends organization-user queries and member operations to the server and reports the results to
 * its view. Each call first checks network availability and fails at once with a message.
 * Otherwise it serializes the request model to JSON, runs the call on an IO thread, and delivers
 * the response on the main thread. A successful reply goes to showOrgUsers or onOperationSuccess,
 * a reply flagged unsuccessful passes its server message to onFail, and a transport error yields a
 * fixed message. All subscriptions share one CompositeSubscription, so onDestroy cancels them
 * together.
 */
package app.orguser

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import app.base.ui.Destroyable
import com.ixvoro.android.olddriver.model.request.HandleOrgUserDtoModel
import com.ixvoro.android.olddriver.model.request.OrgUserManageSoModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.OrgUserManagerResModel
import connectivity.NetworkUtils
import app.util.JsonUtils
import network.ApiClient
import rx.Subscriber
import rx.subscriptions.CompositeSubscription

class OrgUserPresenter(val view: OrgUserManageView): Destroyable {
    private val subscriptions = CompositeSubscription()

    /**
     * Echoes the request's operationType back to the view on success, letting the view react to
     * each operation differently.
     */
    fun handleOrgUser(handleOrgUserDtoModel: HandleOrgUserDtoModel){
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        subscriptions.add(ApiClient.getService().handleOrgUser(JsonUtils.toJson(handleOrgUserDtoModel))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<BaseResModel<Boolean>>() {
                override fun onError(e: Throwable) {
                    view.onFail("网络异常")
                }

                override fun onNext(booleanBaseResModel: BaseResModel<Boolean>) {
                    if (booleanBaseResModel.success) {
                        // The type is read from the request model captured by this subscriber, not
                        // from the response.
                        view.onOperationSuccess(handleOrgUserDtoModel.operationType)
                    } else {
                        view.onFail(booleanBaseResModel.message)
                    }
                }

                override fun onCompleted() {
                }
            }))

    }

    fun queryOrgUsers(orgUserManageSoModel: OrgUserManageSoModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        subscriptions.add(ApiClient.getService().getOrgUserManage(JsonUtils.toJson(orgUserManageSoModel))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<BaseResModel<OrgUserManagerResModel>>() {
                override fun onError(e: Throwable) {
                    view.onFail("网络异常")
                }

                override fun onNext(listBaseResResModel: BaseResModel<OrgUserManagerResModel>) {
                    if (listBaseResResModel.success) {
                        // data may be null here; showOrgUsers treats that as an empty list.
                        view.showOrgUsers(listBaseResResModel.data)
                    } else {
                        view.onFail(listBaseResResModel.message)
                    }
                }

                override fun onCompleted() {
                }
            }))
    }

    /**
     * Once unsubscribed, a CompositeSubscription unsubscribes anything added to it afterwards, so
     * this presenter cannot run further requests.
     */
    override fun onDestroy() {
        // Requests still on their way are released, so their answers no longer reach the view.
        subscriptions.unsubscribe()
    }
}
