/*
 * Declares the requests the vehicle certification screens can make, from file uploads and document
 * recognition to saving certificates and binding a driver. No method returns a value. Results come
 * back through the VehicleCertifyView callbacks, several of which name the request they answer.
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
import com.ixvoro.android.olddriver.model.request.RecognizeIdcardReqModel;
import com.ixvoro.android.olddriver.model.request.ScenesCertificInfoReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.request.VehicleDataReqModel;

import app.base.ui.Destroyable;

import java.util.List;

public interface VehicleCertifyPresenter extends Destroyable {


    /**
     * 认证接口
     */
    void submitGeneralCertificateWithType(int fileType, String filePath, GeneralCertificateReqModel model);

    /**
     * 认证接口
     */
    void submitGeneralCertificate(GeneralCertificateReqModel model);

    void submitVehicleData(VehicleDataReqModel model);

    /**
     * Sends an e-mail address for the organisation check. The view's onEmailSent reports success.
     */
    void checkOrgLaByEmail(String email);

    /**
     * 上传文件列表
     */
    void submitUploadFileList(List<UploadFileResultReqModel> list);

    /**
     * Single-file counterpart of submitUploadFileList; the view's onCardPhotoSaved reports its
     * outcome.
     */
    void submitUploadFileResult(UploadFileResultReqModel model);

    void recognizeIdCard(RecognizeIdcardReqModel model);

    /**
     * Its outcome arrives in the view's onIdCardSaved. This differs from submitIdCard, which takes
     * the same model type but answers through showIdCardState.
     */
    void submitIdCardInfo(IDCardReqModel model);

    /**
     * 绑定司机
     */
    void submitBoundDriver(BoundDriverReqModel model);

    /**
     * A result with code 80016 reaches the view through showFaceLimitDialog.
     */
    void checkUserElements(CheckUserElementsReqModel model);

    /**
     * 检验app状态
     */
    void verifyApp(AppVerifyReqModel appVerifyReqModel);

    void requestCarOptions();

    /**
     * 查询营业执照
     */
    void submitBusinessLicense(BusinessLicenseReqModel model);

    /**
     * Takes the key of an uploaded file, not a model. The view's showBusinessLicense shows the
     * result.
     */
    void recognizeBusinessLicense(String fileKey);

    void submitDrivingLicense(DrivingLicenseReqModel model);

    void submitDriverLicense(DriverLicenseReqModel model);

    void submitBossCertificateFlow(BossCertificateflowReqModel model);

    void checkCertificateFlowStatus(CertificateFlowStatusReqModel model);

    /**
     * 提取司机信息
     */
    void submitDriverData(DriverDataReqModel model);

    /**
     * Sends the screen's additional documents in one model, apart from the licence-specific submit
     * methods above.
     */
    void submitOtherDocuments(OtherDocumentsReqModel model);

    void submitScenesCertificInfo(ScenesCertificInfoReqModel model);

    /**
     * Answered through the view's showIdCardState with a Boolean state.
     */
    void submitIdCard(IDCardReqModel model);

    /**
     * The view's onBelongingLicenseSaved reports success.
     */
    void submitBelongingLicense(BelongingLicenseReqModel model);

    /**
     * Fetches the Wx binding state for the view's showWxBindingState.
     */
    void requestWxBindingState();
}
