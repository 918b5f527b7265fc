/*
 * Fetches the bank list for a BankView: loadBanks checks connectivity, runs the request on the IO
 * scheduler and hands the outcome to showBanks or onFail on the Android main thread.
 */
package bank

import app.base.ui.Destroyable
import com.ixvoro.android.olddriver.model.response.BankResModel
import com.ixvoro.android.olddriver.model.response.BaseResModel
import connectivity.NetworkUtils
import rx.schedulers.Schedulers
import network.ApiClient
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers

class BankPresenter(var view: BankView) : Destroyable {

    fun loadBanks() {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络")
            return
        }
        ApiClient.getService().getBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<BaseResModel<List<BankResModel>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        // A null exception message is replaced by a fixed fallback text.
                        view.onFail(e.message ?: "加载失败")
                    }

                    override fun onNext(listBaseResModel: BaseResModel<List<BankResModel>>) {
                        // A reply that arrives but reports success false counts as a failure and
                        // passes on the server message; data may be null and is forwarded
                        // unchanged.
                        if (listBaseResModel.success) {
                            view.showBanks(listBaseResModel.data)
                        } else {
                            view.onFail(listBaseResModel.message)
                        }
                    }

                })
    }

    override fun onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
