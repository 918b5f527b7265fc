package orguser

import app.base.ui.Destroyable
import com.ixvoro.android.olddriver.model.request.HandleOrgUserDtoModel
import com.ixvoro.android.olddriver.model.request.OrgDriverListReqModel
import com.ixvoro.android.olddriver.model.request.OrgHandleDriverReqModel
import com.ixvoro.android.olddriver.model.request.OrgUserManageSoModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.OrgUserManageDtoResModel
import connectivity.NetworkUtils
import ioscheduling.IoScheduler
import json.JsonUtils
import network.ApiClient
import rx.Subscriber
import uischeduling.MainThreadSchedulers

/**
 * Every call checks connectivity first, runs off the main thread and reports back on the main
 * thread.
 */
class OrgUserPresenter(var view: OrgUserView) : Destroyable {

    fun handleDriver(model: OrgHandleDriverReqModel?) {
        // When offline, the call stops here and no request body is built.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }

        ApiClient.service.handleDriver(JsonUtils.toRequestBody(model))
                .subscribeOn(IoScheduler.create())
                .unsubscribeOn(IoScheduler.create())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseResModel<Boolean>>() {
                    override fun onCompleted() {
                    }

                    // Transport errors always show the same fixed text; the throwable's detail is
                    // dropped.
                    override fun onError(e: Throwable) {
                        view.onFail("网络异常")
                    }

                    override fun onNext(t: BaseResModel<Boolean>) {
                        if (t.success) {
                            view.showSuccess()
                        } else {
                            view.showHandleResult(t)
                        }
                    }

                })
    }

    fun queryOrgUsers(orgUserManageSoModel: OrgUserManageSoModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }

        ApiClient.service.queryOrgUsers(JsonUtils.toRequestBody(orgUserManageSoModel))
                .subscribeOn(IoScheduler.create())
                .unsubscribeOn(IoScheduler.create())
                .observeOn(MainThreadSchedulers.mainThread())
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
     * Delivers through the same showOrgUsers callback as queryOrgUsers, so the view cannot tell
     * which request produced the list.
     */
    fun loadDriverList(orgUserManageSoModel: OrgDriverListReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }

        ApiClient.service.getDriverList(JsonUtils.toRequestBody(orgUserManageSoModel))
                .subscribeOn(IoScheduler.create())
                .unsubscribeOn(IoScheduler.create())
                .observeOn(MainThreadSchedulers.mainThread())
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
     * On success this reuses showSuccess, the callback handleDriver also uses.
     */
    fun handleOrgUser(handleOrgUserDtoModel: HandleOrgUserDtoModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        ApiClient.service.handleOrgUser(JsonUtils.toRequestBody(handleOrgUserDtoModel))
                .subscribeOn(IoScheduler.create())
                .unsubscribeOn(IoScheduler.create())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseResModel<Boolean>>() {
                    override fun onNext(t: BaseResModel<Boolean>) {
                        if (t.success) {
                            view.showSuccess()
                        } else {
                            view.onFail(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.onFail("网络异常")
                    }

                    override fun onCompleted() {
                    }

                })
    }
}
