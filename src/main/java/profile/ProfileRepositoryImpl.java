/*
 * Runs profile network calls through the shared DriverService and reports each outcome to a single
 * ProfileCallback. Every public call first checks connectivity and, when offline, fails at once
 * with a message. Otherwise the request runs on the IO scheduler and its result is delivered on
 * the Android main thread. A response with success set hands its data to the matching callback
 * method, an unsuccessful response passes the server's message to onFail, and a thrown error gives
 * onFail a fixed network error message.
 */
package profile;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import network.ApiClient;

import connectivity.NetworkUtils;

public class ProfileRepositoryImpl implements ProfileRepository {
    /**
     * Set once in the constructor. Request results reach it on the main thread, while the offline
     * failure is reported on whatever thread made the call.
     */
    ProfileCallback callback;
    /**
     * Once onDestroy has unsubscribed it, RxJava 1 unsubscribes anything added later straight
     * away, so a loadUserInfo call made after destruction never reports back.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ProfileRepositoryImpl(ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void uploadAvatar(String path) {
        if (!NetworkUtils.isNetworkAvailable()) {
            callback.onFail("请检查你的网络");
            return;
        }
        File file = new File(path);
        // The part is labelled image/jpeg whatever format the file really has.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // Used only if encoding throws; UTF-8 is always supported in Java, so in practice the
        // encoded path is what gets sent.
        String name = "temp";
        try {
            // The whole path becomes both the form field name and the file name, e.g. /sdcard/a
            // b.jpg is sent as %2Fsdcard%2Fa+b.jpg.
            name = URLEncoder.encode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MultipartBody.Part body = MultipartBody.Part.createFormData(name, name, requestBody);
        ApiClient.getService().uploadHeadImage(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<UploadFileResultReqModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<UploadFileResultReqModel> resModel) {
                        // success is the server's own flag, so a response that arrived normally
                        // but has success false still goes to onFail, carrying the server's
                        // message.
                        if (resModel.success) {
                            callback.onAvatarUploaded(resModel.data);
                        } else {
                            callback.onFail(resModel.message);
                        }
                    }
                });
    }

    @Override
    public void checkAuth() {
        if (!NetworkUtils.isNetworkAvailable()) {
            callback.onFail("请检查你的网络");
            return;
        }

        // Sends the service's logout request and reports a successful response as onAuthChecked.
        ApiClient.getService().logout()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> resModel) {
                        if (resModel.success) {
                            callback.onAuthChecked();
                        } else {
                            callback.onFail(resModel.message);
                        }
                    }
                });
    }

    @Override
    public void loadUserInfo(int userType) {
        if (!NetworkUtils.isNetworkAvailable()) {
            callback.onFail("请检查你的网络");
            return;
        }

        subscriptions.add(ApiClient.getService().getCurrentUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<CurrentUserInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<CurrentUserInfoResModel> resModel) {
                        if (resModel.success) {
                            callback.onUserInfoLoaded(resModel.data);
                        } else {
                            callback.onFail(resModel.message);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // User info requests still on their way are released, so their answers no longer reach
        // the callback. Uploads and logouts are not kept: a release would cancel the upload, and
        // the logout completes in its callback.
        subscriptions.unsubscribe();
    }
}
