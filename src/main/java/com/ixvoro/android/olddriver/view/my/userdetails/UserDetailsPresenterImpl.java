/*
 * Turns the certificate, licence, ID-card and vehicle forms of a driver's profile into server
 * requests, and sends each reply to a matching callback on the view. Almost every method follows
 * one path. It checks NetworkUtils, serializes the request model with JsonUtils and calls one
 * ApiClient service method on the io scheduler. Then, on the Android main thread, it calls a
 * specific view method on success, or onFail with the server message.
 * submitGeneralCertificateWithType is the entry for photo uploads, and by file type it chains into
 * submitGeneralCertificate, recognizeLicensePlate or recognizeDriverLicense. submitDriverData and
 * submitIdCardInfo can chain into checkUserElements, which starts face detection, and the only
 * state shared across calls is the view and the last driver-licence upload kept in
 * uploadFileResult.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import com.ixvoro.android.olddriver.model.request.AppVerifyReqModel;
import com.ixvoro.android.olddriver.model.request.BelongingLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.BossCertificateflowReqModel;
import com.ixvoro.android.olddriver.model.request.BoundDriverReqModel;
import com.ixvoro.android.olddriver.model.request.BusinessLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.CertificateFlowStatusReqModel;
import com.ixvoro.android.olddriver.model.request.CheckUserElementsReqModel;
import com.ixvoro.android.olddriver.model.request.DriverDataReqModel;
import com.ixvoro.android.olddriver.model.request.DriverLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.DrivingLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.GeneralCertificateReqModel;
import com.ixvoro.android.olddriver.model.request.IDCardReqModel;
import com.ixvoro.android.olddriver.model.request.OtherDocumentsReqModel;
import com.ixvoro.android.olddriver.model.request.RecognizeDrivingLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.RecognizeIdcardReqModel;
import com.ixvoro.android.olddriver.model.request.ScenesCertificInfoReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.request.VehicleDataReqModel;
import com.ixvoro.android.olddriver.model.response.AppVerifyResultResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.BusinessLicenseSaveResModel;
import com.ixvoro.android.olddriver.model.response.CertificateflowstatusResModel;
import com.ixvoro.android.olddriver.model.response.DriverLicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.DrivingLicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.IdCardInfoResModel;
import com.ixvoro.android.olddriver.model.response.LicensePlateInfoResModel;
import com.ixvoro.android.olddriver.model.response.ModifyIDCardAndGetAuthTokenResModel;
import com.ixvoro.android.olddriver.model.response.OptionsResModel;
import com.ixvoro.android.olddriver.model.response.WxBindingStateResModel;

import rx.schedulers.Schedulers;
import rx.functions.Action1;
import connectivity.NetworkUtils;
import app.util.JsonUtils;
import rx.android.schedulers.AndroidSchedulers;
import network.ApiClient;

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

/**
 * 修改和重新提交车辆信息及证件等
 */

public class UserDetailsPresenterImpl implements VehicleCertifyPresenter {

    /**
     * The single view every callback reports to, set once by the constructor. The Subscriber
     * callbacks below call it without a null check, so it must stay non-null while any request can
     * still answer.
     */
    private VehicleCertifyView view;
    // last uploaded driver-license photo, handed to the view with the recognition result
    private UploadFileResultReqModel uploadFileResult;

    /**
     * Only stores the view. No request starts until one of the methods below is called.
     */
    public UserDetailsPresenterImpl(VehicleCertifyView view) {
        this.view = view;
    }

    /**
     * Uploads the image at filePath as one multipart JPEG part plus a plain-text fileType field,
     * then chooses the next step from fileType. For types 1 and 3, a non-null request gets the
     * uploaded photo and a matching certificate type and is sent on through
     * submitGeneralCertificate. A null request sends the upload result straight to the view.
     * Unlike the other request methods, this one does not check NetworkUtils first, so no fixed
     * network prompt is shown here.
     */
    @Override
    public void submitGeneralCertificateWithType(final int fileType, String filePath, final GeneralCertificateReqModel request) {
        // The waiting indicator is shown before the upload starts. Within this method, only the
        // error callback calls dismissWaiting.
        if (view != null) {
            view.showWaiting();
        }
        // RequestBody.create with a File reads the file only when the body is written during the
        // request, so a missing or unreadable path is not detected at this point.
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        String encodeFileName;
        // The whole path, not just the file name, is URL-encoded and then used as both the
        // form-field name and the part's file name. For example, "/sdcard/a b.jpg" becomes
        // "%2Fsdcard%2Fa+b.jpg", because URLEncoder turns slashes into %2F and spaces into plus
        // signs.
        try {
            encodeFileName = URLEncoder.encode(filePath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodeFileName = "temp";
        }
        MultipartBody.Part body = MultipartBody.Part.createFormData(encodeFileName, encodeFileName, requestFile);
        // The map holds the extra multipart text fields, and fileType is the only one sent
        // alongside the file part.
        Map<String, RequestBody> params = new HashMap<>();
        // fileType travels as its decimal text, so 7 is sent as "7".
        RequestBody idBody = RequestBody.create(MediaType.parse("text/plain"), "" + fileType);
        params.put("fileType", idBody);
        // Action1 callbacks take the place of a full Subscriber here, so there is no onCompleted
        // hook. The upload runs on the io scheduler, and both callbacks run on the Android main
        // thread.
        ApiClient.getService().uploadCertificate(params, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<BaseResModel<UploadFileResultReqModel>>() {
                    @Override
                    public void call(BaseResModel<UploadFileResultReqModel> resModel) {
                        // If the view is null when the response arrives, the result is dropped and
                        // no follow-up request is made.
                        if (view == null) {
                            return;
                        }
                        if (resModel != null) {
                            if (resModel.success) {
                                // Each listed fileType has its own follow-up. A value that is not
                                // listed, such as 6 or 9, reaches default and produces no view
                                // callback.
                                switch (fileType) {
                                    // Type 1 with no request sends the upload to
                                    // showUserElementsResult. With a request, the photo and
                                    // certificate type 1 are set on it before
                                    // submitGeneralCertificate sends it, so the certificate type
                                    // always matches the uploaded file type.
                                    case 1:
                                        if (request == null) {
                                            view.showUserElementsResult(resModel.data);
                                        } else {
                                            request.setPhotoInfo(resModel.data);
                                            request.setCertificateType(1);
                                            submitGeneralCertificate(request);
                                        }
                                        break;
                                    // Type 2 ignores request and passes the uploaded file straight
                                    // to plate recognition, which sends only its fileKey.
                                    case 2:
                                        recognizeLicensePlate(resModel.data);
                                        break;
                                    // Type 3 follows the same pattern as type 1, except that
                                    // without a request the view gets showUploadResult together
                                    // with the file type.
                                    case 3:
                                        if (request == null) {
                                            view.showUploadResult(resModel.data, fileType);
                                        } else {
                                            request.setPhotoInfo(resModel.data);
                                            request.setCertificateType(3);
                                            submitGeneralCertificate(request);
                                        }
                                        break;
                                    // Type 4 has no null branch and always writes into request, so
                                    // callers must pass a non-null request with this type.
                                    case 4:
                                        request.setPhotoInfo(resModel.data);
                                        request.setCertificateType(4);
                                        submitGeneralCertificate(request);
                                        break;
                                    // Type 5 only reports the uploaded photo, and no further
                                    // request is made.
                                    case 5:
                                        view.showPersonPhotoUploaded(resModel.data);
                                        break;
                                    case 7:
                                        // keep the photo, then let the server recognize it
                                        uploadFileResult = resModel.data;
                                        // Here the field and the argument are the same object.
                                        // recognizeDriverLicense later gives the view both: the
                                        // argument, set as the pic model, and this field.
                                        recognizeDriverLicense(resModel.data);
                                        break;
                                    // Types 8 and 10 report the upload through separate view
                                    // methods, and only type 10 also passes the file type.
                                    case 8:
                                        view.showUploadFile(resModel.data);
                                        break;
                                    case 10:
                                        view.showUploadItem(resModel.data, fileType);
                                        break;
                                    // Types 11 to 14 share one branch, and the view tells them
                                    // apart by the fileType argument.
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                        view.showUploadResult(resModel.data, fileType);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // The server answered but flagged a failure, so its message is
                                // shown unchanged.
                                view.onFail(resModel.message);
                            }
                        } else {
                            // A null parsed body has no server message to show, so a fixed message
                            // is used instead.
                            view.onFail("服务异常");
                        }
                    }
                }
                , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport and parsing errors pass the exception's message to onFail and
                        // also clear the waiting indicator shown at the start.
                        if (view != null) {
                            view.onFail(throwable.getMessage());
                            view.dismissWaiting();
                        }
                    }
                });
    }

    /**
     * Saves a business licence and passes the saved record to showBusinessLicenseSaved. No waiting
     * indicator is shown for this request.
     */
    @Override
    public void submitBusinessLicense(BusinessLicenseReqModel model) {
        // When NetworkUtils reports no network, the view gets a fixed prompt and nothing is sent.
        // Every method below starts with this same early return.
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // The model is serialized to a JSON string before the call. unsubscribeOn(Schedulers.io())
        // also moves unsubscription onto an io thread, where the request itself runs.
        ApiClient.getService().saveBusinessLicense(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<BusinessLicenseSaveResModel>>() {
                    // Nothing is done on completion, because onNext has already delivered the
                    // single reply. The same empty hook recurs in every Subscriber below.
                    @Override
                    public void onCompleted() {

                    }

                    // Every error maps to one fixed network message, and the exception itself is
                    // dropped. All callbacks below do the same except the one in
                    // requestWxBindingState.
                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<BusinessLicenseSaveResModel> model) {
                        // The body's success flag decides between delivering the saved record and
                        // showing the server's message.
                        if (model.success) {
                            view.showBusinessLicenseSaved(model.data);
                        } else {
                            view.onFail(model.message);
                        }
                    }
                });
    }

    /**
     * A successful binding is reported through onDriverBound.
     */
    @Override
    public void submitBoundDriver(BoundDriverReqModel model) {
        // The network check runs before showWaiting, so with no network the waiting indicator
        // never appears and only the prompt is shown.
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        if (view != null) {
            view.showWaiting();
        }
        ApiClient.getService().boundDriver(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> booleanBaseResModel) {
                        // The Boolean data in the reply is not read, and any successful reply
                        // counts as a completed binding.
                        if (booleanBaseResModel.success) {
                            view.onDriverBound();
                        } else {
                            view.onFail(booleanBaseResModel.message);
                        }
                    }
                });
    }

    /**
     * A successful check passes the returned string to startFaceDetection.
     */
    @Override
    public void checkUserElements(CheckUserElementsReqModel model) {
        // Besides being called by the view, this runs from the success callbacks of
        // submitDriverData and submitIdCardInfo. Each of those builds the model from an ID-card
        // number and a name, with certify type 0.
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        if (view != null) {
            view.showWaiting();
        }
        ApiClient.getService().checkUserElements(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<String> resModel) {
                        if (resModel.success) {
                            view.startFaceDetection(resModel.data);
                        } else {
                            // Server code 80016 is not reported as a failure. The view shows the
                            // face-limit dialog instead of the message.
                            if (resModel.code == 80016) {
                                view.showFaceLimitDialog();
                            } else {
                                view.onFail(resModel.message);
                            }
                        }
                    }
                });
    }

    /**
     * A successful submission passes the returned string to onDrivingLicenseSaved.
     */
    @Override
    public void submitDrivingLicense(DrivingLicenseReqModel model) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        if (view != null) {
            view.showWaiting();
        }
        ApiClient.getService().modifyDrivingLicense(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<String> resModel) {
                        if (resModel.success) {
                            view.onDrivingLicenseSaved(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                });
    }

    /**
     * Fetches the car option lists and passes them to showOptions. Apart from
     * requestWxBindingState, this is the only request here that sends no model.
     */
    @Override
    public void requestCarOptions() {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        if (view != null) {
            view.showWaiting();
        }
        ApiClient.getService().getCarOptions()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<OptionsResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<OptionsResModel> resModel) {
                        if (resModel.success) {
                            view.showOptions(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                });
    }

    /**
     * Posts the model to getBossCertificateFlowStatus and shows the returned list of status
     * entries through showCertificateFlowStatus. checkCertificateFlowStatus and
     * submitScenesCertificInfo use the same view method.
     */
    @Override
    public void submitBossCertificateFlow(BossCertificateflowReqModel model) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        if (view != null) {
            view.showWaiting();
        }
        ApiClient.getService().getBossCertificateFlowStatus(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<CertificateflowstatusResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<CertificateflowstatusResModel>> listBaseResModel) {
                        if (listBaseResModel.success) {
                            view.showCertificateFlowStatus(listBaseResModel.data);
                        } else {
                            view.onFail(listBaseResModel.message);
                        }
                    }
                });
    }

    /**
     * Saves driver-licence changes without a waiting indicator and passes the Boolean reply to
     * showSaveState.
     */
    @Override
    public void submitDriverLicense(DriverLicenseReqModel model) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().modifyDriverLicense(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> booleanBaseResModel) {
                        if (booleanBaseResModel.success) {
                            view.showSaveState(booleanBaseResModel.data);
                        } else {
                            view.onFail(booleanBaseResModel.message);
                        }
                    }
                });
    }

    /**
     * Submits the whole driver data set, and on success the reply decides the next step. When it
     * asks for face ID, an element check is built from the ID-card part of the submitted data and
     * sent through checkUserElements, whose own result then reaches the view. Otherwise,
     * onSubmitSuccess ends the flow.
     */
    @Override
    public void submitDriverData(final DriverDataReqModel driverData) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().submitDriverData(JsonUtils.toJson(driverData))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<ModifyIDCardAndGetAuthTokenResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<ModifyIDCardAndGetAuthTokenResModel> modelBaseResModel) {
                        if (modelBaseResModel.success) {
                            // A successful reply must carry data, because isNeedOpenFaceID is
                            // called on it directly.
                            if (modelBaseResModel.data.isNeedOpenFaceID()) {
                                CheckUserElementsReqModel model = new CheckUserElementsReqModel();
                                // The number and name come from the driverData captured at call
                                // time, not from the reply. driverData must therefore hold a
                                // non-null ID-card part whenever face ID is required.
                                model.setIdCard(driverData.getiDCardDto().getIdCardNum());
                                model.setName(driverData.getiDCardDto().getUserName());
                                // Certify type 0 is the same value that submitIdCardInfo uses for
                                // its element check.
                                model.setCertifyType(0);
                                checkUserElements(model);
                            } else {
                                view.onSubmitSuccess();
                            }
                        } else {
                            view.onFail(modelBaseResModel.message);
                        }
                    }
                });
    }

    /**
     * Sends the recognition request and passes the recognized fields to showIdCardInfo. Transport
     * errors still go to onFail with the fixed network message.
     */
    @Override
    public void recognizeIdCard(RecognizeIdcardReqModel model) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().recognizeIdCard(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<IdCardInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<IdCardInfoResModel> resModel) {
                        if (resModel.success) {
                            // The recognized fields are shown as returned, and nothing from the
                            // request model is merged into them.
                            view.showIdCardInfo(resModel.data);
                        } else {
                            // A recognition failure is reported through showIdCardRecognizeError rather
                            // than onFail.
                            view.showIdCardRecognizeError(resModel.message);
                        }
                    }
                });
    }

    /**
     * On success only the view's onCardPhotoSaved runs.
     */
    @Override
    public void submitUploadFileResult(UploadFileResultReqModel result) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        if (view != null) {
            view.showWaiting();
        }
        // The upload result model itself becomes the JSON body sent to modifyCardPhoto.
        ApiClient.getService().modifyCardPhoto(JsonUtils.toJson(result))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> booleanBaseResModel) {
                        if (booleanBaseResModel.success) {
                            view.onCardPhotoSaved();
                        } else {
                            view.onFail(booleanBaseResModel.message);
                        }
                    }
                });
    }


    /**
     * Posts the app-verification model, with the waiting indicator shown first, and passes the
     * returned result to showAppVerifyResult.
     */
    @Override
    public void verifyApp(AppVerifyReqModel model) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        if (view != null) {
            view.showWaiting();
        }
        ApiClient.getService().getAppVerifyResult(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<AppVerifyResultResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<AppVerifyResultResModel> resModel) {
                        if (resModel.success) {
                            view.showAppVerifyResult(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                });
    }

    /**
     * The returned status list goes to showCertificateFlowStatus unchanged. This class does not
     * filter it or check it for null or empty.
     */
    @Override
    public void checkCertificateFlowStatus(CertificateFlowStatusReqModel model) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        if (view != null) {
            view.showWaiting();
        }
        ApiClient.getService().getCertificateFlowStatus(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<CertificateflowstatusResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<CertificateflowstatusResModel>> resModel) {
                        if (resModel.success) {
                            view.showCertificateFlowStatus(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                });
    }


    /**
     * On success the boolean data goes to showIdCardState.
     */
    @Override
    public void submitIdCard(IDCardReqModel model) {
        // Shares the modifyIdCard endpoint with submitIdCardInfo, but only passes the Boolean to
        // showIdCardState and never starts an element check.
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().modifyIdCard(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> booleanBaseResModel) {
                        if (booleanBaseResModel.success) {
                            view.showIdCardState(booleanBaseResModel.data);
                        } else {
                            view.onFail(booleanBaseResModel.message);
                        }
                    }
                });
    }

    /**
     * Reads the binding state without a request body and shows it through showWxBindingState. No
     * waiting indicator is shown.
     */
    @Override
    public void requestWxBindingState() {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getWxBindingState()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<WxBindingStateResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Unlike every other request here, errors report the exception's localized
                    // message instead of the fixed network message.
                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<WxBindingStateResModel> resModel) {
                        if (resModel.success) {
                            view.showWxBindingState(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                });
    }

    /**
     * Asks the server to read a driver licence from an already uploaded file, sending only its
     * file key. Either outcome reaches showDriverLicenseInfo. On success, the server's model is
     * marked successful and tagged with the file. On failure, a fresh model carries the file, a
     * false flag and the server message, so the view gets the photo back in both cases.
     */
    public void recognizeDriverLicense(final UploadFileResultReqModel fileResult) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // fileResult must be non-null, because its fileKey is read before the request is built.
        ApiClient.getService().recognizeDriverLicense(JsonUtils.toJson(fileResult.fileKey))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<DriverLicenseInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<DriverLicenseInfoResModel> resModel) {
                        if (resModel.success) {
                            // On success the server's own model is updated in place, so a
                            // successful reply must carry data.
                            resModel.data.setPicModel(fileResult);
                            resModel.data.setSuccess(true);
                            // The second argument is the field set by the last type 7 upload, not
                            // fileResult. The two are the same object only when this call came
                            // from that upload.
                            view.showDriverLicenseInfo(resModel.data, uploadFileResult);
                        } else {
                            // A failed recognition is reported as a model with a false flag
                            // through the same view method, not through onFail.
                            DriverLicenseInfoResModel model = new DriverLicenseInfoResModel();
                            model.setPicModel(fileResult);
                            model.setSuccess(false);
                            model.setMsg(resModel.message);
                            view.showDriverLicenseInfo(model, uploadFileResult);
                        }
                    }
                });
    }

    /**
     * Plate recognition follows the same pattern and is reached from the type 2 upload. The
     * returned model, or on failure a fresh one with a false flag and the server message, is
     * always tied to the uploaded file and passed to showLicensePlateInfo.
     */
    public void recognizeLicensePlate(final UploadFileResultReqModel fileResult) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        // fileResult must be non-null, because its fileKey is read before the request is built.
        ApiClient.getService().recognizeLicensePlate(JsonUtils.toJson(fileResult.fileKey))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<LicensePlateInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<LicensePlateInfoResModel> resModel) {
                        if (resModel.success) {
                            resModel.data.setUploadFileResultReqModel(fileResult);
                            resModel.data.setSuccess(true);
                            view.showLicensePlateInfo(resModel.data);
                        } else {
                            LicensePlateInfoResModel model = new LicensePlateInfoResModel();
                            model.setSuccess(false);
                            model.setMsg(resModel.message);
                            model.setUploadFileResultReqModel(fileResult);
                            view.showLicensePlateInfo(model);
                        }
                    }
                });
    }


    /**
     * Saves the ID card through the same modifyIdCard endpoint as submitIdCard, then reads the
     * Boolean reply to decide whether an element check must follow. No waiting indicator is shown.
     */
    @Override
    public void submitIdCardInfo(final IDCardReqModel idCard) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().modifyIdCard(JsonUtils.toJson(idCard))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> booleanBaseResModel) {
                        if (booleanBaseResModel.success) {
                            // A true result starts the same element check as submitDriverData,
                            // using this ID card's number and name. A false result only calls
                            // onIdCardSaved. Successful responses must carry non-null data,
                            // because booleanValue is called on it.
                            if (booleanBaseResModel.data.booleanValue()) {
                                CheckUserElementsReqModel model = new CheckUserElementsReqModel();
                                // The number and name come from the submitted idCard, which is
                                // captured as final so the callback can read it.
                                model.setIdCard(idCard.getIdCardNum());
                                model.setName(idCard.getUserName());
                                model.setCertifyType(0);
                                checkUserElements(model);
                            } else {
                                view.onIdCardSaved();
                            }
                        } else {
                            view.onFail(booleanBaseResModel.message);
                        }
                    }
                });
    }

    /**
     * Sends the file key as a bare JSON string and hands the returned business licence to the
     * view.
     */
    @Override
    public void recognizeBusinessLicense(String fileKey) {
        // The recognized licence comes back as a BusinessLicenseReqModel, the same type that
        // submitBusinessLicense takes.
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().recognizeBusinessLicense(JsonUtils.toJson(fileKey))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<BusinessLicenseReqModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<BusinessLicenseReqModel> busRes) {
                        if (busRes.success) {
                            // The recognized licence is only shown here. Saving happens only
                            // through submitBusinessLicense.
                            view.showBusinessLicense(busRes.data);
                        } else {
                            view.onFail(busRes.message);
                        }
                    }
                });
    }

    /**
     * On success the boolean data goes to showGeneralCertificateState. The type 1, 3 and 4 upload cases
     * reach this method after attaching their photo.
     */
    @Override
    public void submitGeneralCertificate(GeneralCertificateReqModel model) {
        // When reached from an upload, the model already carries the photo info and a certificate
        // type equal to the uploaded file type. No waiting indicator is shown here.
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().modifyGeneralCertificate(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> booleanBaseResModel) {
                        if (booleanBaseResModel.success) {
                            view.showGeneralCertificateState(booleanBaseResModel.data);
                        } else {
                            view.onFail(booleanBaseResModel.message);
                        }
                    }
                });
    }

    /**
     * Saves the remaining documents and passes the Boolean reply to showBossState.
     */
    @Override
    public void submitOtherDocuments(OtherDocumentsReqModel model) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().saveOtherDocuments(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> booleanBaseResModel) {
                        if (booleanBaseResModel.success) {
                            view.showBossState(booleanBaseResModel.data);
                        } else {
                            view.onFail(booleanBaseResModel.message);
                        }
                    }
                });
    }

    /**
     * On success the view's onBelongingLicenseSaved runs.
     */
    @Override
    public void submitBelongingLicense(BelongingLicenseReqModel model) {
        // The waiting indicator is shown only after the network check passes. The Boolean in a
        // successful reply is not read.
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        if (view != null) {
            view.showWaiting();
        }
        ApiClient.getService().modifyBelongingLicense(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> booleanBaseResModel) {
                        if (booleanBaseResModel.success) {
                            view.onBelongingLicenseSaved();
                        } else {
                            view.onFail(booleanBaseResModel.message);
                        }
                    }
                });
    }

    /**
     * Sends up to two uploaded files for full driving-licence recognition, with index 0 as the
     * front and index 1 as the back. Any further entries are ignored.
     */
    @Override
    public void submitUploadFileList(final List<UploadFileResultReqModel> fileList) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        if (view != null) {
            view.showWaiting();
        }
        // With a null or empty list, neither setter is called and the request is still sent. A
        // one-element list sends only the front key.
        RecognizeDrivingLicenseReqModel model = new RecognizeDrivingLicenseReqModel();
        if (fileList != null && fileList.size() >= 1) {
            model.setDrivingLicense(fileList.get(0).fileKey);
        }
        if (fileList != null && fileList.size() >= 2) {
            model.setDrivingLicenseBack(fileList.get(1).fileKey);
        }
        ApiClient.getService().recognizeDrivingLicenseFull(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<DrivingLicenseInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<DrivingLicenseInfoResModel> resModel) {
                        if (resModel.success) {
                            // The same size checks attach the original upload models to the reply.
                            // For a two-file list, the view gets the front in drivingLicense and
                            // the back in drivingLicenseOthSide. A successful reply must carry
                            // data for these assignments.
                            if (fileList != null && fileList.size() >= 1) {
                                resModel.data.drivingLicense = fileList.get(0);
                            }
                            if (fileList != null && fileList.size() >= 2) {
                                resModel.data.drivingLicenseOthSide = fileList.get(1);
                            }
                            view.showDrivingLicenseInfo(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                });
    }

    /**
     * Sends the e-mail address as a bare JSON string to checkOrgLaByEmail. Success only calls
     * onEmailSent, and a rejection goes to showUploadError with the server message.
     */
    @Override
    public void checkOrgLaByEmail(String email) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().checkOrgLaByEmail(JsonUtils.toJson(email))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> resModel) {
                        if (resModel.success) {
                            view.onEmailSent();
                        } else {
                            view.showUploadError(resModel.message);
                        }
                    }
                });
    }

    /**
     * Submits the vehicle data without a waiting indicator and, on success, calls onSubmitSuccess
     * without reading the returned string. submitDriverData uses the same success callback when no
     * face check is needed.
     */
    @Override
    public void submitVehicleData(VehicleDataReqModel model) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().submitVehicleData(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<String> stringBaseResModel) {
                        if (stringBaseResModel.success) {
                            view.onSubmitSuccess();
                        } else {
                            view.onFail(stringBaseResModel.message);
                        }
                    }
                });
    }

    /**
     * Posts the model, with the waiting indicator shown first, and passes the returned status list
     * to showCertificateFlowStatus, like checkCertificateFlowStatus.
     */
    @Override
    public void submitScenesCertificInfo(ScenesCertificInfoReqModel model) {
        if (!NetworkUtils.isAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }
        if (view != null) {
            view.showWaiting();
        }
        ApiClient.getService().getScenesCertificateFlowStatus(JsonUtils.toJson(model))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<CertificateflowstatusResModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<CertificateflowstatusResModel>> resModel) {
                        if (resModel.success) {
                            view.showCertificateFlowStatus(resModel.data);
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                });
    }

    /**
     * The subscriptions returned by subscribe are not stored, so a reply that arrives after this
     * call still reaches the same view.
     */
    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
