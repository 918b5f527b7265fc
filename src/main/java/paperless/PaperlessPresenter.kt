/*
 * Sends the paperless requests (QR code, sign PDF, sign refresh, certificate PDF and sign status)
 * and reports each outcome to a PaperlessView. Every request method takes the same path. It first
 * checks connectivity and reports failure at once if offline. It then serializes the request model
 * to JSON, calls the matching ApiClient service method on the IO scheduler and delivers results on
 * the Android main thread. A response with its success flag set goes to a view callback specific
 * to that request, and otherwise its message goes to onFail. The calls share no state, so no order
 * between them is required.
 */
package paperless

import rx.android.schedulers.AndroidSchedulers
import app.base.ui.Destroyable
import connectivity.NetworkUtils
import rx.schedulers.Schedulers
import app.util.JsonUtils
import com.ixvoro.android.olddriver.model.request.PaperlessCertificatePdfReqModel
import com.ixvoro.android.olddriver.model.request.PaperlessQRCodeReqModel
import com.ixvoro.android.olddriver.model.request.SignReqModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import com.ixvoro.android.olddriver.model.response.PaperlessCertificatePdfResModel
import com.ixvoro.android.olddriver.model.response.PaperlessQRCodeResModel
import network.ApiClient
import rx.Subscriber

class PaperlessPresenter(private var paperlessView: PaperlessView) : Destroyable {

    /**
     * Used by the anonymous subscribers to reach the view when their callbacks run.
     */
    fun getView(): PaperlessView {
        return paperlessView
    }

    fun requestQrCode(reqModel: PaperlessQRCodeReqModel) {
        // When offline no request is made: onFail receives a fixed message and the method returns.
        if (!NetworkUtils.isNetworkAvailable()) {
            paperlessView.onFail("请检查你的网络")
            return
        }
        // subscribeOn moves the network call off the calling thread. observeOn delivers onNext and
        // onError on the main thread, so the view can update its UI directly.
        ApiClient.getService().getPaperlessQrCode(JsonUtils.toJson(reqModel))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<BaseResModel<PaperlessQRCodeResModel>>() {
                // Left empty because every outcome is handled in onNext or onError.
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    // Only this request passes the exception's localized message to onFail. The
                    // other four pass a fixed string instead.
                    getView().onFail(e.localizedMessage)
                }

                override fun onNext(resModel: BaseResModel<PaperlessQRCodeResModel>) {
                    if (resModel.success) {
                        // data is asserted non-null with !! here, while the other success branches
                        // pass resModel.data on unchecked.
                        getView().onQrCodeLoaded(resModel.data!!)
                    } else {
                        getView().onFail(resModel.message)
                    }
                }
            })
    }

    fun requestSignPdf(reqModel: SignReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            paperlessView.onFail("请检查你的网络")
            return
        }

        ApiClient.getService().getPaperlessSignInfo(JsonUtils.toJson(reqModel))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<BaseResModel<PaperlessCertificatePdfResModel>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    getView().onFail("网络异常")
                }

                override fun onNext(resModel: BaseResModel<PaperlessCertificatePdfResModel>) {
                    if (resModel.success) {
                        getView().onSignPdfLoaded(resModel.data)
                    } else {
                        getView().onFail(resModel.message)
                    }
                }
            })
    }

    fun requestSignCertificate(reqModel: SignReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            paperlessView.onFail("请检查你的网络")
            return
        }

        // Calls refreshPaperlessSign with the same SignReqModel type that requestSignPdf and
        // requestSignStatus take.
        ApiClient.getService().refreshPaperlessSign(JsonUtils.toJson(reqModel))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<BaseResModel<PaperlessCertificatePdfResModel>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    getView().onFail("网络异常")
                }

                override fun onNext(resModel: BaseResModel<PaperlessCertificatePdfResModel>) {
                    if (resModel.success) {
                        // Same response type as requestSignPdf, but reported through
                        // onSignedPdfLoaded so the view can tell the two results apart.
                        getView().onSignedPdfLoaded(resModel.data)
                    } else {
                        getView().onFail(resModel.message)
                    }
                }
            })
    }

    fun requestCertificatePdf(reqModel: PaperlessCertificatePdfReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            paperlessView.onFail("请检查你的网络")
            return
        }

        // Takes its own request model type, unlike the three calls built from SignReqModel.
        ApiClient.getService().getPaperlessCertificatePdf(JsonUtils.toJson(reqModel))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseResModel<PaperlessCertificatePdfResModel>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        getView().onFail("网络异常")
                    }

                    override fun onNext(resModel: BaseResModel<PaperlessCertificatePdfResModel>) {
                        if (resModel.success) {
                            getView().onCertificatePdfLoaded(resModel.data)
                        } else {
                            getView().onFail(resModel.message)
                        }
                    }
                })
    }

    fun requestSignStatus(reqModel: SignReqModel) {
        if (!NetworkUtils.isNetworkAvailable()) {
            paperlessView.onFail("请检查你的网络")
            return
        }

        ApiClient.getService().signPaperless(JsonUtils.toJson(reqModel))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<BaseResModel<Boolean>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    getView().onFail("网络异常")
                }

                override fun onNext(resModel: BaseResModel<Boolean>) {
                    if (resModel.success) {
                        getView().onSignStatusLoaded(resModel.data)
                    } else {
                        // Unlike the other requests, a failed response is not reduced to its
                        // message: the whole BaseResModel goes to onBooleanResultFailed.
                        getView().onBooleanResultFailed(resModel)
                    }
                }
            })
    }


    override fun onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
