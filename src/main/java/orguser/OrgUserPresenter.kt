/*
 * Sends organisation user and driver requests for an OrgUserView and routes each reply back to it.
 * Every public method follows the same path: return early through onFail when the network is down,
 * convert the argument with JsonUtils.toRequestBody, run the call and its unsubscription on the IO
 * scheduler, then observe on the Android main thread. List queries end in showOrgUsers, actions in
 * showSuccess and failures in onFail, except that handleDriver reports a rejected action through
 * showHandleResult. No subscription is stored, so the view property is the only state the calls
 * share.
 */
package orguser

import app.base.ui.Destroyable
import com.ixvoro.android.olddriver.model.request.HandleOrgUserDtoModel
import com.ixvoro.android.olddriver.model.request.OrgDriverListReqModel
import com.ixvoro.android.olddriver.model.request.OrgHandleDriverReqModel
import com.ixvoro.android.olddriver.model.request.OrgUserManageSoModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.OrgUserManageDtoResModel
import connectivity.NetworkUtils
import rx.schedulers.Schedulers
import app.util.JsonUtils
import network.ApiClient
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers

class OrgUserPresenter(var view: OrgUserView) : Destroyable {

    /**
     * Submits a driver action; the argument is nullable and is passed straight to toRequestBody.
     */
    fun handleDriver(model: OrgHandleDriverReqModel?) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }

        ApiClient.getService().orgHandleDriver(JsonUtils.toRequestBody(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseResModel<Boolean>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        // Any error in the stream yields the same fixed text, and the exception
                        // itself is dropped.
                        view.onFail("网络异常")
                    }

                    override fun onNext(resModel: BaseResModel<Boolean>) {
                        if (resModel.success) {
                            view.showSuccess()
                        } else {
                            // Unlike the other methods, a rejected driver action hands the whole
                            // response to the view, so the screen reads the message and data
                            // itself.
                            view.showHandleResult(resModel)
                        }
                    }

                })
    }

    fun queryOrgUsers(orgUserManageSoModel: OrgUserManageSoModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }

        ApiClient.getService().getOrgUserList(JsonUtils.toRequestBody(orgUserManageSoModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseResModel<List<OrgUserManageDtoResModel>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        view.onFail("网络异常")
                    }

                    override fun onNext(listBaseResResModel: BaseResModel<List<OrgUserManageDtoResModel>>) {
                        if (listBaseResResModel.success) {
                            // Data may be null and is forwarded unchanged.
                            view.showOrgUsers(listBaseResResModel.data)
                        } else {
                            view.onFail(listBaseResResModel.message)
                        }
                    }

                })

    }

    /**
     * Ends in the same showOrgUsers callback as queryOrgUsers, so the view cannot tell from the
     * callback which query produced the list.
     */
    fun loadDriverList(reqModel: OrgDriverListReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }

        ApiClient.getService().getOrgDriverList(JsonUtils.toRequestBody(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseResModel<List<OrgUserManageDtoResModel>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        view.onFail("网络异常")
                    }

                    override fun onNext(listBaseResResModel: BaseResModel<List<OrgUserManageDtoResModel>>) {
                        if (listBaseResResModel.success) {
                            view.showOrgUsers(listBaseResResModel.data)
                        } else {
                            view.onFail(listBaseResResModel.message)
                        }
                    }
                })
    }

    /**
     * Applies an action to an organisation user; a rejection goes to onFail with the server
     * message, not to showHandleResult.
     */
    fun handleOrgUser(handleOrgUserDtoModel: HandleOrgUserDtoModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        ApiClient.getService().handleOrgUser(JsonUtils.toRequestBody(handleOrgUserDtoModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseResModel<Boolean>>() {
                    override fun onNext(resModel: BaseResModel<Boolean>) {
                        if (resModel.success) {
                            view.showSuccess()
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

    override fun onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
