package com.ixvoro.android.olddriver.view.my.userdetails;

import com.ixvoro.android.olddriver.model.request.BusinessLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.AppVerifyResultResModel;
import com.ixvoro.android.olddriver.model.response.BusinessLicenseSaveResModel;
import com.ixvoro.android.olddriver.model.response.CertificateflowstatusResModel;
import com.ixvoro.android.olddriver.model.response.DriverLicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.DrivingLicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.IdCardInfoResModel;
import com.ixvoro.android.olddriver.model.response.LicensePlateInfoResModel;
import com.ixvoro.android.olddriver.model.response.OptionsResModel;
import com.ixvoro.android.olddriver.model.response.WxBindingStateResModel;

import app.base.ui.FailureCallback;

import java.util.List;

/**
 * 车辆认证View接口
 */
public interface VehicleCertifyView extends FailureCallback<VehicleCertifyPresenter> {

    /**
     * 认证成功
     */
    void onSubmitSuccess();

    /**
     * Receives the request model, not a response model.
     */
    void showBusinessLicense(BusinessLicenseReqModel reqModel);

    /**
     * Result of submitIdCard.
     */
    void showIdCardState(Boolean state);

    /**
     * 显示解析的车牌信息
     */
    void showLicensePlateInfo(LicensePlateInfoResModel res);

    /**
     * 显示驾驶证信息
     */
    void showDrivingLicenseInfo(DrivingLicenseInfoResModel res);

    /**
     * The driving licence was saved under drivingId, or a car with that id was chosen.
     */
    void onDrivingLicenseSaved(String drivingId);

    /**
     * ID-card recognition failed; error is the server's message.
     */
    void showIdCardRecognizeError(String error);

    /**
     * The person photo (file type 5) was uploaded.
     */
    void showPersonPhotoUploaded(UploadFileResultReqModel fileModel);


    /**
     * 显示搜索到的字典
     */
    void showOptions(OptionsResModel model);


    /**
     * The driver was bound and asked to confirm.
     */
    void onDriverBound();

    /**
     * Shows the result of an id-card recognition.
     */
    void showIdCardInfo(IdCardInfoResModel idCardInfoResModel);

    void showUserElementsResult(UploadFileResultReqModel uploadfile);

    /**
     * Pairs the parsed driver licence with the upload model it came from.
     */
    void showDriverLicenseInfo(DriverLicenseInfoResModel res, UploadFileResultReqModel uploadFileRequestModel);

    /**
     * 显示app验证结果
     */
    void showAppVerifyResult(AppVerifyResultResModel res);

    /**
     * Result of submitGeneralCertificate.
     */
    void showGeneralCertificateState(Boolean res);

    /**
     * 显示老板的状态
     */
    void showBossState(Boolean res);

    /**
     * 显示证件的状态
     */
    void showSaveState(Boolean res);

    void showCertificateFlowStatus(List<CertificateflowstatusResModel> list);

    void showUploadFile(UploadFileResultReqModel fileModel);

    void startFaceDetection(String bizToken);

    void showWxBindingState(WxBindingStateResModel resModel);

    void showBusinessLicenseSaved(BusinessLicenseSaveResModel res);

    /**
     * fileType is the upload's file type code, as passed to submitGeneralCertificateWithType.
     */
    void showUploadItem(UploadFileResultReqModel fileModel, int fileType);

    void showUploadResult(UploadFileResultReqModel fileModel, int fileType);


    /**
     * Outcomes of checkOrgLaByEmail, submitUploadFileResult, checkUserElements (code 80016) and
     * submitIdCardInfo, in this order.
     */
    void onEmailSent();

    void onCardPhotoSaved();

    void showFaceLimitDialog();

    void onIdCardSaved();

    /**
     * 显示上传文件有问题了
     */
    void showUploadError(String message);

    /**
     * The belonging licence was saved.
     */
    void onBelongingLicenseSaved();

    void showWaiting();

    void dismissWaiting();
}
