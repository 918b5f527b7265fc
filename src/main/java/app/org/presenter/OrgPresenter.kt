package app.org.presenter

import app.base.ui.Destroyable
import com.ixvoro.android.olddriver.model.request.HandleOrgReqModel
import com.ixvoro.android.olddriver.model.request.OrganizationListQueryReqModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel
import json.JsonUtils
import network.ApiClient
import rx.j_2
import util.NetworkUtils

/**
 * Each call reports back to view either through its own success callback or through onFail with a
 * message.
 */
class OrgPresenter constructor(val view: OrgView): Destroyable{

    fun submitOrg(model: HandleOrgReqModel) {
        // Without a network no request is sent; the view gets onFail at once and never a success
        // callback.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        // The request body is the model serialized to JSON.
        ApiClient.service.submitOrganization(JsonUtils.toJson(model))
                .F(rh.a_2.c())
                .O(rh.a_2.c())
                .w(gh.a_2.b())
                .D(object : j_2<BaseResModel<Boolean>>() {
                    override fun onNext(listModel: BaseResModel<Boolean>) {
                        // A response with success false still arrives through onNext, so the
                        // server's message is passed to onFail.
                        if (listModel.success) {
                            // The Boolean data is forwarded unchanged; a true success flag does
                            // not mean the data is true.
                            view.onSubmitSuccess(listModel.data)
                        } else {
                            view.onFail(listModel.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Transport errors are reported with a fixed message and the Throwable is
                        // not passed on.
                        view.onFail("网络异常")
                    }

                    override fun onCompleted() {

                    }
                })
    }

    fun updateOrg(model: HandleOrgReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        ApiClient.service.updateOrganization(JsonUtils.toJson(model))
                .F(rh.a_2.c())
                .O(rh.a_2.c())
                .w(gh.a_2.b())
                .D(object : j_2<BaseResModel<Boolean>>() {
                    override fun onNext(listModel: BaseResModel<Boolean>) {
                        if (listModel.success) {
                            view.onModifySuccess(listModel.data)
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

    fun removeOrg(orgId: String?) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        // Only the id is serialized, so the body is the JSON form of a single string.
        ApiClient.service.removeOrganization(JsonUtils.toJson(orgId))
                .F(rh.a_2.c())
                .O(rh.a_2.c())
                .w(gh.a_2.b())
                .D(object : j_2<BaseResModel<Boolean>>() {
                    override fun onNext(resModel: BaseResModel<Boolean>) {
                        if (resModel.success) {
                            view.onRemoveSuccess(resModel.data)
                        } else {
                            view.onFail(resModel.message)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        // Unlike the other calls, the raw error message is passed on here and may
                        // be null.
                        view.onFail(e?.message)
                    }

                    override fun onCompleted() {

                    }
                })
    }

    fun loadOrgList(model: OrganizationListQueryReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        ApiClient.service.queryOrganizationList(JsonUtils.toJson(model))
                .F(rh.a_2.c())
                .O(rh.a_2.c())
                .w(gh.a_2.b())
                .D(object : j_2<BaseResModel<List<OrgCertificateResModel>>>() {
                    override fun onNext(listModel: BaseResModel<List<OrgCertificateResModel>>) {
                        if (listModel.success) {
                            // data may be null even when success is true, so the view must accept
                            // a null list.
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
}
