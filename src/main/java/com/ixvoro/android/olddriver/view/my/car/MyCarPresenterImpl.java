/*
 * Runs the car list screen's four server requests through the ApiClient service. Each method first
 * checks the network and calls onFail at once if it is offline. Otherwise it subscribes on the io
 * scheduler and observes on the main thread, so every view callback runs on the UI thread. Replies
 * come wrapped in BaseResModel: when success is set, data goes to the matching view callback, and
 * otherwise the server message goes to onFail. A transport or parsing error calls onFail with a
 * fixed message and drops the Throwable.
 */
package com.ixvoro.android.olddriver.view.my.car;

import com.ixvoro.android.olddriver.model.request.AddSelfVehicleToBossReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CarInfoResModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

import network.ApiClient;

import connectivity.NetworkUtils;

import app.util.JsonUtils;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

final class MyCarPresenterImpl implements MyCarPresenter {

    /**
     * The screen that receives results. It is set once in the constructor and used by every
     * callback.
     */
    private MyCarView view;

    public MyCarPresenterImpl(MyCarView view) {
        this.view = view;
    }

    @Override
    public void loadCars(int type) {
        // When offline, no request is made and the view gets onFail straight away, so the caller's
        // waiting indicator is still dismissed.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        // The io scheduler is used for subscribing and unsubscribing so network work stays off the
        // main thread. Results are delivered on the main thread so the view can touch its widgets.
        ApiClient.getService().getMyCarList(type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<CarInfoResModel>>>() {
                    @Override
                    public void onNext(BaseResModel<List<CarInfoResModel>> baseResModel) {
                        // When success is set, data goes to the view as it is, even if null. A
                        // failed reply passes the server's message to onFail.
                        if (baseResModel.success) {
                            view.showCarList(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void deleteCar(String id) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        // The id is serialized with JsonUtils before sending, as the add-vehicle request also is.
        ApiClient.getService().deleteVehicle(JsonUtils.toJson(id))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        if (baseResModel.success) {
                            view.onDeleted(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void addSelfVehicle(AddSelfVehicleToBossReqModel req) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        ApiClient.getService().addSelfVehicleToBoss(JsonUtils.toJson(req))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onNext(BaseResModel<Boolean> baseResModel) {
                        if (baseResModel.success) {
                            view.onVehicleAdded();
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void uploadGroupPhoto(String id, String picUrl) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        // The car id is sent as a separate form field next to the file part.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        File imgFile = new File(picUrl);
        // The part is always declared as image/jpeg. A file body reads the file only when the
        // request is written, so a missing file shows up as onError, not as an exception here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), imgFile);
        String fileName = "temp";
        try {
            // The whole path is URL-encoded and used as both the part name and the file name. For
            // example, /sdcard/a b.jpg becomes %2Fsdcard%2Fa+b.jpg. If encoding throws, both stay
            // temp.
            fileName = URLEncoder.encode(picUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData(fileName, fileName, requestFile);

        ApiClient.getService().uploadGroupPhoto(map, body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<UploadFileResultReqModel>>() {
                    @Override
                    public void onNext(BaseResModel<UploadFileResultReqModel> baseResModel) {
                        if (baseResModel.success) {
                            view.onGroupPhotoUploaded(baseResModel.data);
                        } else {
                            view.onFail(baseResModel.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
