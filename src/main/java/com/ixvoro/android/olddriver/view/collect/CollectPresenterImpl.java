/*
 * Drives the collection screen by sending RxJava requests through ApiClient and reporting results
 * to a CollectView on the Android main thread. Two stored subscriptions are the shared state.
 * payUrlSubscription fetches a payment QR code from getPayUrl or settleCash right away and then
 * every 300 seconds. Each successful fetch restarts payStatusSubscription, which calls
 * getPayStatus every second until payment is reported. The single requests (supported pay types,
 * pay info, cash confirmation) are not stored, so after onDestroy only the null check on view
 * stops their callbacks.
 */
package com.ixvoro.android.olddriver.view.collect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.analytics.Logger;
import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.request.CashSettleReqModel;
import com.ixvoro.android.olddriver.model.request.PayStatusReqModel;
import com.ixvoro.android.olddriver.model.request.PayUrlReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.PayInfoResModel;
import com.ixvoro.android.olddriver.model.response.PayUrlResModel;
import com.ixvoro.android.olddriver.model.response.SupportedPayTypeResModel;

import rx.functions.Action1;
import rx.functions.Func1;
import app.util.JsonUtils;
import network.ApiClient;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class CollectPresenterImpl implements CollectPresenter {

    /**
     * Set to null by onDestroy. Every callback copies it into a local and checks it for null
     * before use, so responses that arrive late are dropped.
     */
    private CollectView view;

    /**
     * Holds the QR refresh chain of whichever of startPayUrlPolling or startCashSettlePolling ran
     * last, so starting one cancels the other. pollPayStatus only runs while this chain is live.
     */
    private Subscription payUrlSubscription;

    /**
     * Holds the once-a-second status poll for the most recent payNo and recordID. It is replaced
     * on each QR refresh and after each status error.
     */
    private Subscription payStatusSubscription;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    /**
     * Restarts status polling for one pay order. The error handler calls back into this method, so
     * this guard ends the retry loop once the refresh chain is gone: after stopPolling, after
     * onDestroy, or after an error in that chain, which ends its subscription.
     */
    private synchronized void pollPayStatus(final List<String> activityIds, final String payNo, final String recordId) {
        if (payUrlSubscription == null || payUrlSubscription.isUnsubscribed()) {
            return;
        }

        // Cancels the previous poll, so polling switches to the payNo and recordID from the latest
        // QR response instead of running two polls at once.
        if (payStatusSubscription != null) {
            payStatusSubscription.unsubscribe();
        }

        // The request body is built once and serialized to JSON again on every tick.
        final PayStatusReqModel param = new PayStatusReqModel();
        param.activityIds = activityIds;
        param.payNo = payNo;
        param.recordID = recordId;
        // The first tick fires after one second and the rest every second after. flatMap turns
        // each tick into a getPayStatus call on an io thread, so a slow reply can overlap the next
        // request.
        payStatusSubscription = Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<BaseResModel<Boolean>>>() {
                    @Override
                    public Observable<BaseResModel<Boolean>> call(Long time) {
                        return ApiClient.getService().getPayStatus(JsonUtils.toJson(param));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<Boolean>>() {
                    @Override
                    public void call(BaseResModel<Boolean> response) {
                        CollectView view = CollectPresenterImpl.this.view;
                        Logger.logVerbose("payStatus", JsonUtils.toJson(response));
                        // Only success with data true counts as paid. Both subscriptions are
                        // cancelled before onPaid, so no later tick or QR refresh reaches the
                        // view. Any other reply goes to onFail on every tick while polling
                        // continues.
                        if (response.success && response.data) {
                            unsubscribeAll();
                            if (view != null) {
                                view.onPaid();
                            }

                            return;
                        }

                        if (view != null) {
                            view.onFail(response.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    // An error ends this interval, so polling starts again with the same order,
                    // subject to the guard at the top of the method.
                    @Override
                    public void call(Throwable cause) {
                        pollPayStatus(activityIds, payNo, recordId);
                    }
                });

    }

    /**
     * After this runs, pollPayStatus refuses to restart, because payUrlSubscription is
     * unsubscribed.
     */
    private synchronized void unsubscribeAll() {
        if (payUrlSubscription != null) {
            payUrlSubscription.unsubscribe();
        }

        if (payStatusSubscription != null) {
            payStatusSubscription.unsubscribe();
        }

    }

    /**
     * The activity ids are sent as a JSON array body. On success the list goes to
     * showSupportedPayTypes. An unsuccessful reply sends the server message to onFail, and an
     * exception sends its message there.
     */
    @Override
    public void loadSupportedPayTypes(List<String> activityIds) {
        ApiClient.getService().getSupportedPayTypes(JsonUtils.toJson(activityIds))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<List<SupportedPayTypeResModel>>>() {
                    @Override
                    public void call(BaseResModel<List<SupportedPayTypeResModel>> response) {
                        CollectView view = CollectPresenterImpl.this.view;
                        if (view == null) {
                            return;
                        }

                        if (response.success) {
                            view.showSupportedPayTypes(response.data);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable cause) {
                        FailureCallback view = CollectPresenterImpl.this.view;
                        if (view != null) {
                            view.onFail(cause.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Replaces any running refresh chain, whichever start method created it, with one that fetches
     * a pay URL. Each successful fetch restarts status polling and decodes picUrl into the bitmap
     * that is shown with param.type and param.amount.
     */
    @Override
    public synchronized void startPayUrlPolling(final PayUrlReqModel param) {
        if (payUrlSubscription != null && !payUrlSubscription.isUnsubscribed()) {
            payUrlSubscription.unsubscribe();
        }

        // An initial delay of 0 makes the first request immediate. For example, a screen left open
        // for ten minutes sends requests at 0, 300 and 600 seconds, and each one yields a new QR
        // code.
        payUrlSubscription = Observable.interval(0, 300, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<BaseResModel<PayUrlResModel>>>() {
                    @Override
                    public Observable<BaseResModel<PayUrlResModel>> call(Long time) {
                        return ApiClient.getService().getPayUrl(JsonUtils.toJson(param));
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<BaseResModel<PayUrlResModel>, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(BaseResModel<PayUrlResModel> response) {
                        if (response != null) {
                            if (response.success) {
                                // This method and pollPayStatus both lock this presenter, so
                                // pollPayStatus waits until startPayUrlPolling has stored the new
                                // subscription and its guard sees the live chain. Status polling
                                // starts before decoding, so it runs even if the image later
                                // fails.
                                pollPayStatus(Collections.singletonList(param.activityId), response.data.payNo, response.data.recordID);
                                // The Base64 text is taken from the first comma on, dropping the
                                // prefix before it. A value without a comma becomes an error,
                                // which reaches onFail and ends the refresh chain.
                                int i = response.data.picUrl.indexOf(",");
                                if (i < 0) {
                                    return Observable.error(new NullPointerException());
                                }
                                byte[] enc = Base64.decode(response.data.picUrl.substring(i), Base64.DEFAULT);
                                // decodeByteArray returns null when the bytes are not an image;
                                // the subscriber turns that into a fixed failure message.
                                return Observable.just(
                                        BitmapFactory.decodeByteArray(enc, 0, enc.length));

                            }

                            // An unsuccessful reply becomes an error carrying the server message.
                            // As with any error in this chain, onFail receives it and the
                            // 300-second refresh stops.
                            return Observable.error(new Exception(response.message));
                        }

                        return Observable.error(new NullPointerException());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        CollectView view = CollectPresenterImpl.this.view;
                        if (view == null) {
                            return;
                        }

                        if (bitmap != null) {
                            view.showQrCode(param.type, param.amount, bitmap);
                        } else {
                            view.onFail("无法加载二维码");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable cause) {
                        FailureCallback view = CollectPresenterImpl.this.view;
                        if (view != null) {
                            view.onFail(cause.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * The id is serialized to JSON as the request body. showPayInfo needs both success and
     * non-null data; any other reply sends the server message to onFail.
     */
    @Override
    public void loadPayInfo(String id) {
        ApiClient.getService().getPayInfo(JsonUtils.toJson(id))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<PayInfoResModel>>() {
                    @Override
                    public void call(BaseResModel<PayInfoResModel> response) {
                        CollectView view = CollectPresenterImpl.this.view;
                        if (view == null) {
                            return;
                        }

                        if (response.success && response.data != null) {
                            view.showPayInfo(response.data);
                        } else {
                            view.onFail(response.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable cause) {
                        FailureCallback view = CollectPresenterImpl.this.view;
                        if (view != null) {
                            view.onFail(cause.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Cancels QR refresh and status polling but keeps the view, unlike onDestroy, so a later start
     * method can poll again.
     */
    @Override
    public void stopPolling() {
        unsubscribeAll();
    }

    /**
     * Runs the same refresh cycle as startPayUrlPolling but fetches from settleCash. It stores the
     * chain in the same payUrlSubscription, so each method replaces the other's running chain.
     * Status polling uses param.activityIds. The amount is passed separately because showQrCode
     * displays it.
     */
    @Override
    public synchronized void startCashSettlePolling(final CashSettleReqModel param, final double amount) {
        if (payUrlSubscription != null && !payUrlSubscription.isUnsubscribed()) {
            payUrlSubscription.unsubscribe();
        }

        payUrlSubscription = Observable.interval(0, 300, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<BaseResModel<PayUrlResModel>>>() {
                    @Override
                    public Observable<BaseResModel<PayUrlResModel>> call(Long time) {
                        return ApiClient.getService().settleCash(JsonUtils.toJson(param));
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<BaseResModel<PayUrlResModel>, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(BaseResModel<PayUrlResModel> response) {
                        // A null param is reported as an error once the first reply arrives, and
                        // that error ends the chain.
                        if (param == null) {
                            return Observable.error(new NullPointerException());
                        }
                        if (response.success) {
                            pollPayStatus(param.activityIds, response.data.payNo, response.data.recordID);
                            int i = response.data.picUrl.indexOf(",");
                            if (i < 0) {
                                return Observable.error(new NullPointerException());
                            }
                            byte[] enc = Base64.decode(response.data.picUrl.substring(i), Base64.DEFAULT);
                            return Observable.just(
                                    BitmapFactory.decodeByteArray(enc, 0, enc.length));

                        }

                        return Observable.error(new Exception(response.message));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        CollectView view = CollectPresenterImpl.this.view;
                        if (view == null) {
                            return;
                        }

                        if (bitmap != null) {
                            view.showQrCode(param.type, amount, bitmap);
                        } else {
                            view.onFail("无法加载二维码");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable cause) {
                        FailureCallback view = CollectPresenterImpl.this.view;
                        if (view != null) {
                            view.onFail(cause.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Sends the cash confirmation through payCash. onPayVerified fires only for success with data
     * true, and every other outcome goes to onFail. The polling subscriptions are left untouched.
     */
    @Override
    public void confirmPay(PayUrlReqModel model) {
        ApiClient.getService().payCash(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResModel<Boolean>>() {
                    @Override
                    public void call(BaseResModel<Boolean> response) {
                        CollectView view = CollectPresenterImpl.this.view;
                        if (view == null) {
                            return;
                        }

                        if (response.success && response.data) {
                            view.onPayVerified();
                        } else {
                            view.onFail(response.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable cause) {
                        FailureCallback view = CollectPresenterImpl.this.view;
                        if (view != null) {
                            view.onFail(cause.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * The view is cleared first, so any callback already queued on the main thread finds null and
     * returns; then both polling chains are cancelled. The single requests are not cancelled and
     * rely on that null check.
     */
    @Override
    public synchronized void onDestroy() {
        view = null;
        if (payUrlSubscription != null) {
            payUrlSubscription.unsubscribe();
        }
        if (payStatusSubscription != null) {
            payStatusSubscription.unsubscribe();
        }
    }
}
