/*
 * Fetches the exception pool of one stop and passes the result to the view. loadDetails checks
 * connectivity first. It then serializes the request to JSON and calls the API off the main
 * thread. The reply is delivered on the main thread. onDestroy only drops the view reference, so
 * later replies are ignored.
 */
package exceptiondetails;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.ixvoro.android.olddriver.model.request.ActivityBusinessInfosReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FreightBaseActivityExceptionsResModel;

import app.util.JsonUtils;
import connectivity.NetworkUtils;
import network.ApiClient;

/**
 * Asks the exception pool for the stop named by the request and hands the reply to the view.
 */
public class ExceptionDetailsPresenterImpl implements ExceptionDetailsPresenter {

    private ExceptionDetailsView view;

    public ExceptionDetailsPresenterImpl(ExceptionDetailsView view) {
        this.view = view;
    }

    @Override
    public void loadDetails(ActivityBusinessInfosReqModel request) {
        // Without a connection, no request is made and the view gets the failure at once.
        if (!NetworkUtils.isConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The subscription is not kept, so destroying the presenter does not cancel the call. The
        // null checks on view below cover a reply that arrives after onDestroy.
        ApiClient.getService().getFreightExceptionPool(JsonUtils.toJson(request))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<FreightBaseActivityExceptionsResModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onFail("网络异常");
                        }
                    }

                    @Override
                    public void onNext(BaseResModel<FreightBaseActivityExceptionsResModel> resModel) {
                        if (view == null) {
                            return;
                        }
                        // A reply with success false is reported through the server's own message,
                        // not the generic network text.
                        if (resModel.success) {
                            view.showExceptionDetails(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
