/*
 * Declares the app's HTTP API as a Retrofit service interface, from login, certification, tasks
 * and freight to banking, fleet and organisation management, paperless signing and messaging.
 * Every method is a POST; most are form-url-encoded and carry one string field holding the request
 * object, which the caller builds and serialises beforehand. Most calls return an RxJava 1
 * Observable of BaseResModel<T>, and the request goes out when that Observable is subscribed. A
 * few methods differ: getMenus returns an RxJava 2 Observable of a raw Response,
 * getSubscribedLines uses its own wrapper type, uploadToUrl posts to a caller-supplied URL with
 * fixed and per-call headers, and several upload files as multipart bodies.
 */
package api;

import app.chat2.ApiResponse;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.BindBankCardReqModel;
import com.ixvoro.android.olddriver.model.request.BusinessLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.ChangePhoneNumResultReqModel;
import com.ixvoro.android.olddriver.model.request.DriverPositionResModel;
import com.ixvoro.android.olddriver.model.request.FeedBackTaskReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteReqModel;
import com.ixvoro.android.olddriver.model.request.RouteReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.ActivityShipUnitsResModel;
import com.ixvoro.android.olddriver.model.response.AllPickupReceiverResModel;
import com.ixvoro.android.olddriver.model.response.AmountCalculationResModel;
import com.ixvoro.android.olddriver.model.response.AppVerifyResultResModel;
import com.ixvoro.android.olddriver.model.response.ApplyForOrgCaModel;
import com.ixvoro.android.olddriver.model.response.AssignDriverCheckResModel;
import com.ixvoro.android.olddriver.model.response.AssignVehicleListResModel;
import com.ixvoro.android.olddriver.model.response.AttendanceResModel;
import com.ixvoro.android.olddriver.model.response.AxleAndSpecificationListResModel;
import com.ixvoro.android.olddriver.model.response.AxleAndSpecificationResModel;
import com.ixvoro.android.olddriver.model.response.BankCardInfoResModel;
import com.ixvoro.android.olddriver.model.response.BankCityResModel;
import com.ixvoro.android.olddriver.model.response.BankResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.BindBankResModel;
import com.ixvoro.android.olddriver.model.response.BossCertifyInfoVoResModel;
import com.ixvoro.android.olddriver.model.response.BoundCarManageResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverManageResModel;
import com.ixvoro.android.olddriver.model.response.AreaResModel;
import com.ixvoro.android.olddriver.model.response.BucAreaInfoResModel;
import com.ixvoro.android.olddriver.model.response.BusinessLicenseSaveResModel;
import com.ixvoro.android.olddriver.model.response.CancelCheckResultResModel;
import com.ixvoro.android.olddriver.model.response.CarInfoResModel;
import com.ixvoro.android.olddriver.model.response.CertificateflowstatusResModel;
import com.ixvoro.android.olddriver.model.response.CollectionSettlementResModel;
import com.ixvoro.android.olddriver.model.response.CompletedTaskDetailsModel;
import com.ixvoro.android.olddriver.model.response.CompletedTasksResModel;
import com.ixvoro.android.olddriver.model.response.ConfigItemResModel;
import com.ixvoro.android.olddriver.model.response.ContractListResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.DriverCertifyInfoResModel;
import com.ixvoro.android.olddriver.model.response.DriverLicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.DrivingLicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionDetailsResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionListResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionRouteResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionTypeResModel;
import com.ixvoro.android.olddriver.model.response.FastCertificInfoResModel;
import com.ixvoro.android.olddriver.model.response.FeedBackChannelRes;
import com.ixvoro.android.olddriver.model.response.FeedBackListResModel;
import com.ixvoro.android.olddriver.model.response.FeedBackRecordResModel;
import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;
import com.ixvoro.android.olddriver.model.response.FreightBaseActivityExceptionsResModel;
import com.ixvoro.android.olddriver.model.response.FreightCountActivityInfoResModel;
import com.ixvoro.android.olddriver.model.response.FreightListInfoResModel;
import com.ixvoro.android.olddriver.model.response.FreightShipUnitsResModel;
import com.ixvoro.android.olddriver.model.response.FuelListAndDetailResModel;
import com.ixvoro.android.olddriver.model.response.GetOrderListByReceiverResModel;
import com.ixvoro.android.olddriver.model.response.GpsTrackingResModel;
import com.ixvoro.android.olddriver.model.response.IdCardInfoResModel;
import com.ixvoro.android.olddriver.model.response.LawSuitContractResModel;
import com.ixvoro.android.olddriver.model.response.LicensePlateInfoResModel;
import com.ixvoro.android.olddriver.model.response.LocationShipUnitListResModel;
import com.ixvoro.android.olddriver.model.response.ModifyIDCardAndGetAuthTokenResModel;
import com.ixvoro.android.olddriver.model.response.MyMessageCenterListResModel;
import com.ixvoro.android.olddriver.model.response.MyOrgListResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskDetailResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskListResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskOverviewResModel;
import com.ixvoro.android.olddriver.model.response.MyVehicleResModel;
import com.ixvoro.android.olddriver.model.response.NetworkCityListResModel;
import com.ixvoro.android.olddriver.model.response.NetworkListResModel;
import com.ixvoro.android.olddriver.model.response.OptionsResModel;
import com.ixvoro.android.olddriver.model.response.OrderDetailResModel;
import com.ixvoro.android.olddriver.model.response.OrderTempleteInfoVoModel;
import com.ixvoro.android.olddriver.model.response.OrgCaStatusResModel;
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel;
import com.ixvoro.android.olddriver.model.response.OrgDriverListResModel;
import com.ixvoro.android.olddriver.model.response.OrgDriverManageResModel;
import com.ixvoro.android.olddriver.model.response.OrgUserManageDtoResModel;
import com.ixvoro.android.olddriver.model.response.OrgUserManagerResModel;
import com.ixvoro.android.olddriver.model.response.OrganizationInfoResModel;
import com.ixvoro.android.olddriver.model.response.PaperlessCertificatePdfResModel;
import com.ixvoro.android.olddriver.model.response.PaperlessQRCodeResModel;
import com.ixvoro.android.olddriver.model.response.PayInfoResModel;
import com.ixvoro.android.olddriver.model.response.PayResultResModel;
import com.ixvoro.android.olddriver.model.response.PayUrlResModel;
import com.ixvoro.android.olddriver.model.response.PaymentBillDetailModel;
import com.ixvoro.android.olddriver.model.response.PhotoActivityDetailsResModel;
import com.ixvoro.android.olddriver.model.response.PolicyTokenResModel;
import com.ixvoro.android.olddriver.model.response.PrintDateInterResModel;
import com.ixvoro.android.olddriver.model.response.QuotedOrUnQuotedResModel;
import com.ixvoro.android.olddriver.model.response.ReceiptDetailsResModel;
import com.ixvoro.android.olddriver.model.response.ReceiptListResModel;
import com.ixvoro.android.olddriver.model.response.RegisterResultResModel;
import com.ixvoro.android.olddriver.model.response.RelationshipManageResModel;
import com.ixvoro.android.olddriver.model.response.RepairItemModel;
import com.ixvoro.android.olddriver.model.response.ScenesCertificListResModel;
import com.ixvoro.android.olddriver.model.response.SubBankResModel;
import com.ixvoro.android.olddriver.model.response.SubscribeRouteResModel;
import com.ixvoro.android.olddriver.model.response.SubscribedLineProvinceResModel;
import com.ixvoro.android.olddriver.model.response.SubscribedLineResModel;
import com.ixvoro.android.olddriver.model.response.SubscribedLinesBaseResModel;
import com.ixvoro.android.olddriver.model.response.SupportedPayTypeResModel;
import com.ixvoro.android.olddriver.model.response.TakingNumberResultResModel;
import com.ixvoro.android.olddriver.model.response.TaskCarrierInfoResModel;
import com.ixvoro.android.olddriver.model.response.TransferQrCodeResModel;
import com.ixvoro.android.olddriver.model.response.UpperAdvertisementResModel;
import com.ixvoro.android.olddriver.model.response.UserCertificateInfoResModel;
import com.ixvoro.android.olddriver.model.response.UserCertificateStateVoModel;
import com.ixvoro.android.olddriver.model.response.VcanQrCodeOperationResModel;
import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;
import com.ixvoro.android.olddriver.model.response.WithdrawResultResModel;
import com.ixvoro.android.olddriver.model.response.WorkOrderDetailResModel;
import com.ixvoro.android.olddriver.model.response.WorkOrderListInfoResModel;
import com.ixvoro.android.olddriver.model.response.WorkOrderListResModel;
import com.ixvoro.android.olddriver.model.response.WxBindingStateResModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import menu.MenuModel2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import rx.Observable;

public interface DriverService {
    /**
     * 获取省份
     * @return 省份列表
     */
    @POST("lsjapi/line/provinces")
    Observable<BaseResModel<List<SubscribedLineProvinceResModel>>> getSubscribedLineProvinces();

    /**
     * 获取诉讼合同信息
     * @param so
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/lawsuit/GetLawSuitContract")
    Observable<BaseResModel<LawSuitContractResModel>> getLawSuitContract(
            @Field("LawSuitContractSo") String so
    );

    /**
     * Sends an empty POST with no form body to the same lsjapi/bank/mycardlist path, and expects
     * the same FinanceInfoResModel payload, as getFinanceSummary. The two methods therefore
     * produce identical requests and identical result types, so a caller can use either. The path
     * has no leading slash, so it is resolved under the base URL's path.
     */
    @POST("lsjapi/bank/mycardlist")
    Observable<BaseResModel<FinanceInfoResModel>> getFinanceInfo();

    /**
     * 远程提醒司机
     * @param so
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/gps/driverremind")
    Observable<BaseResModel<Boolean>> remindDriver(
            @Field("req") String so
    );

    /**
     * 获取银行城市列表
     * @return
     */
    @POST("lsjapi/bank/bankcity")
    Observable<BaseResModel<List<BankCityResModel>>> getBankCities();
    /**
     * 获取未报价的单子
     * @return
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/unQuoteOrders")
    Observable<BaseResModel<ArrayList<QuotedOrUnQuotedResModel>>> getUnQuotedOrders(
            @Field("unQuoteOrdersSo") String so
    );
    /**
     * 根据邮箱获取机构La
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/org/getLa")
    Observable<BaseResModel<Boolean>> checkOrgLaByEmail(
            @Field("email") String orgName
    );

    /**
     * 识别身份证
     * @param recognizeIdcardDto
     * @return
     */
    @FormUrlEncoded
    @POST("certifyApi/ocr/recognizeidcard")
    Observable<BaseResModel<IdCardInfoResModel>> recognizeIdCard(
            @Field("recognizeIdcardDto") String recognizeIdcardDto
    );

    /**
     * 账号密码登录
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/login/accountLogin")
    Observable<BaseResModel<UserModel>> loginByAccount(
            @Field("logindto") String logindto);

    /**
     * 查看我的运单详情
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/task/myTaskDetail")
    Observable<BaseResModel<MyTaskDetailResModel>> getMyTaskDetail(@Field("myTaskDetailSo") String dto);
    /**
     * 保存其它证件
     * @param otherDocumentsDto
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/org/saveOthers")
    Observable<BaseResModel<Boolean>> saveOtherDocuments(
            @Field("otherDocumentsDto") String otherDocumentsDto
    );
    /**
     * 开放平台登录
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/login/openplatlogin")
    Observable<BaseResModel<UserModel>> loginByOpenPlatform(
            @Field("loginDto") String loginDto);

    /**
     * 查询收款明细
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/collection/collectDetail")
    Observable<BaseResModel<ReceiptDetailsResModel>> getReceiptDetails(@Field("recordId") String recordId);

    /**
     * 提交意见反馈
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/feedback/commitfeedback")
    Observable<BaseResModel<Boolean>> commitFeedback(
            @Field("commitFeedBackDto") String dto
    );

    /**
     * 获取系统配置项列表
     * @return
     */
    @POST("/lsjapi/user/sysConfig")
    Observable<BaseResModel<List<ConfigItemResModel>>> getSysConfigItems();
    /**
     * 报价检查
     * @param quoteCheckSo
     */
    @FormUrlEncoded
    @POST("lsjapi/quote/quoteCheck")
    Observable<BaseResModel<AssignDriverCheckResModel>> checkQuote(
            @Field("quoteCheckSo") String quoteCheckSo
    );
    /**
     * 活动签到
     * @param attendanceDto
     */
    @FormUrlEncoded
    @POST("lsjapi/activity/sign")
    Observable<BaseResModel<AttendanceResModel>> signAttendance(
            @Field("attendanceDto") String attendanceDto
    );
    /**
     * 获取司机认证信息
     */
    @POST("lsjapi/vehicle/getDriverCertifyInfo")
    Observable<BaseResModel<DriverCertifyInfoResModel>> getDriverCertifyInfo();
    /**
     * 获取无纸化二维码
     * @param dto
     */
    @FormUrlEncoded
    @POST("lsjapi/Paperless/QrCode")
    Observable<BaseResModel<PaperlessQRCodeResModel>> getPaperlessQrCode(@Field("dto") String dto);
    /**
     * 获取运单的异常路由
     * @param taskId
     */
    @FormUrlEncoded
    @POST("lsjapi/exception/newexceptionroute")
    Observable<BaseResModel<List<ExceptionRouteResModel>>> getNewExceptionRoutes(@Field("taskId") String taskId);
    /**
     * 批量上传拍照活动结果
     * @param batchSubmitPhotoActivityDto
     */
    @FormUrlEncoded
    @POST("lsjapi/activity/batchsubmitphotoactivity")
    Observable<BaseResModel<Boolean>> batchSubmitPhotoActivity(
            @Field("batchSubmitPhotoActivityDto") String batchSubmitPhotoActivityDto
    );
    /**
     * 车队管家查询绑定车辆
     * @param boundCarManageSo
     */
    @FormUrlEncoded
    @POST("/certifyAPI/bossAuth/boundCarManage")
    Observable<BaseResModel<BoundCarManageResModel>> getBoundCarManage(
            @Field("boundCarManageSo") String boundCarManageSo
    );
    /**
     * 校验金额
     * @param dto
     */
    @FormUrlEncoded
    @POST("lsjapi/lawsuits/checkAmount")
    Observable<BaseResModel<Boolean>> checkLawSuitAmount(@Field("dto") String dto);
    /**
     * 车队管家查询绑定司机
     * @param boundDriverManageSo
     */
    @FormUrlEncoded
    @POST("/certifyAPI/bossAuth/boundDriverManage")
    Observable<BaseResModel<BoundDriverManageResModel>> getBoundDriverManage(
            @Field("boundDriverManageSo") String boundDriverManageSo
    );
    /**
     * 提交司机资料
     * @param driverDataDto
     */
    @FormUrlEncoded
    @POST("/certifyApi/auth/submitDriverData")
    Observable<BaseResModel<ModifyIDCardAndGetAuthTokenResModel>> submitDriverData(
            @Field("driverDataDto") String driverDataDto
    );
    /**
     * 获取银行支行列表
     * @param so
     */
    @FormUrlEncoded
    @POST("lsjapi/bank/subbanklist")
    Observable<BaseResModel<List<SubBankResModel>>> getSubBankList(@Field("so") String so);
    /**
     * 接受运单
     * @param accepttaskDto
     */
    @FormUrlEncoded
    @POST("lsjapi/task/accepttask")
    Observable<BaseResModel<String>> acceptTask(@Field("accepttaskDto") String accepttaskDto);
    /**
     * 查询运费异常池
     * @param freightExceptionPoolSo
     */
    @FormUrlEncoded
    @POST("lsjapi/exception/freightexceptionpool")
    Observable<BaseResModel<FreightBaseActivityExceptionsResModel>> getFreightExceptionPool(
            @Field("freightExceptionPoolSo") String freightExceptionPoolSo
    );
    /**
     * 取消订阅的线路
     * @param routeId
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/delSubscribeRoute")
    Observable<BaseResModel<Boolean>> deleteSubscribeRoute(@Field("routeId") String routeId);
    /**
     * 退出登录
     */
    @POST("/lsjapi/login/loginout")
    Observable<BaseResModel<Boolean>> logout();
    /**
     * 查询用户认证状态
     * @param usercertificatestatusSo
     */
    @FormUrlEncoded
    @POST("certifyapi/auth/usercertificatestatus")
    Observable<BaseResModel<UserCertificateStateVoModel>> getUserCertificateStatus(
            @Field("usercertificatestatusSo") String usercertificatestatusSo
    );
    /**
     * 获取支持的支付方式
     * @param activityIdList
     */
    @FormUrlEncoded
    @POST("lsjapi/collection/paytype")
    Observable<BaseResModel<List<SupportedPayTypeResModel>>> getSupportedPayTypes(
            @Field("activityIdList") String activityIdList
    );
    /**
     * 获取已报价的列表
     * @param so
     * @return
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/quotedOrders")
    Observable<BaseResModel<ArrayList<QuotedOrUnQuotedResModel>>> getQuotedOrders(
            @Field("quoteOrdersSo") String so);

    /**
     * 查询收款项结算列表
     * @param cenSomeDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/collection/collectionsettlementlist")
    Observable<BaseResModel<List<CollectionSettlementResModel>>> getCollectionSettlements(@Field("collectionsettlementlistso") String cenSomeDto);
    /**
     * 获取文件上传授权信息
     * @return
     */
    @POST("/lsjapi/files/getassumeroleinfo")
    Observable<BaseResModel<PolicyTokenResModel>> getPolicyToken();
    /**
     * 查询机构列表
     * @param organizationListQuery
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/org/organizationList")
    Observable<BaseResModel<List<OrgCertificateResModel>>> getOrgCertificateList(
            @Field("organizationListQuery") String organizationListQuery
    );
    /**
     * 批量保存运费异常
     * @param batchSaveFreightExceptionDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/freight/batchsavefreightexception")
    Observable<BaseResModel<Boolean>> batchSaveFreightException(
            @Field("batchSaveFreightExceptionDto") String batchSaveFreightExceptionDto
    );
    /**
     * 查询加油详情
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/oil/fuelDetail")
    Observable<BaseResModel<FuelListAndDetailResModel>> getFuelDetail(@Field("code") String code);
    /**
     * 微信绑定登录
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/login/weixinbinding")
    Observable<BaseResModel<UserModel>> loginByWeixinBinding(@Field("loginDto") String dto);
    /**
     * 机构注册
     * @param req
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/lawsuits/orgRegister")
    Observable<BaseResModel<Boolean>> registerLawSuitOrg(@Field("req") String req);
    /**
     * 修改身份证信息
     * @param idCardDto
     * @return
     */
    @FormUrlEncoded
    @POST("certifyApi/auth/modifyIDCard")
    Observable<BaseResModel<Boolean>> modifyIdCard(
            @Field("idCardDto") String idCardDto
    );
    /**
     * 获取意见反馈渠道列表
     * @return
     */
    @POST("lsjapi/feedback/feedbackchannels")
    Observable<BaseResModel<List<FeedBackChannelRes>>> getFeedbackChannels();
    /**
     *编辑行驶证
     */
    @FormUrlEncoded
    @POST("certifyApi/auth/modifyDrivingLicense")
    Observable<BaseResModel<String>> modifyDrivingLicense(
            @Field("drivingLicenseDto") String drivingLicenseDto
    );
    /**
     * 拉取当前认证流程步骤认证状态
     * @param scenesCertificateFlowStatusSo
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/scenes/scenescertificateflowstatus")
    Observable<BaseResModel<List<CertificateflowstatusResModel>>> getScenesCertificateFlowStatus(@Field("ScenesCertificateFlowStatusSo")String scenesCertificateFlowStatusSo);
    /**
     * 支付保证金
     * @param payDepositDto
     * @return
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/payDeposit")
    Observable<BaseResModel<PayResultResModel>> payDeposit(
            @Field("payDepositDto") String payDepositDto
    );
    /**
     * 查询boss认证车辆信息
     * @param bossCertifyInfoSo
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyAPI/bossAuth/bossVehicleCertifyInfo")
    Observable<BaseResModel<BossCertifyInfoVoResModel>> getBossVehicleCertifyInfo(@Field("bossVehicleCertifyInfoSo")String bossCertifyInfoSo);
    /**
     * 获取当前用户信息
     * @return
     */
    @POST("/lsjapi/user/currentUserInfo")
    Observable<BaseResModel<CurrentUserInfoResModel>> getCurrentUserInfo();

    /**
     * 获取反馈列表
     * @param so
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/feedback/feedbacklistso")
    Observable<BaseResModel<List<FeedBackListResModel>>> getFeedbackList(@Field("feedBackListSo") String so);
    /**
     * 查询提货码还有收件人
     * @param allPickupReceiverSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/pickupcode/allpickupreceiver")
    Observable<BaseResModel<AllPickupReceiverResModel>> getAllPickupReceivers(@Field("allPickupReceiverSo") String allPickupReceiverSo);

    /**
     * 查询参与某次拍照活动具体内容
     * @param activityId
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/activity/photoactivitydetails")
    Observable<BaseResModel<PhotoActivityDetailsResModel>> getPhotoActivityDetails(@Field("activityId")String activityId);

    /**
     * 查询验证结果
     * @param AppVerifyDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/vehicle/getAppVerify")
    Observable<BaseResModel<AppVerifyResultResModel>> getAppVerifyResult(
            @Field("appVerifyDto") String AppVerifyDto
    );

    /**
     * 获取已认证车辆
     * @return
     */
    @POST("lsjapi/vehicle/getCertifyVehicle")
    Observable<BaseResModel<ArrayList<MyVehicleResModel>>> getCertifiedVehicles();
    /**
     * 用于提交工单
     * @param workOrderHandleDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/workorder/WorkOrderSubmit")
    Observable<BaseResModel<Boolean>> submitWorkOrder(
            @Field("workOrderHandleDto") String workOrderHandleDto
    );

    /**
     * 获取CA证书
     * @return
     */
    @POST("lsjapi/lawSuits/getCA")
    Observable<BaseResModel<RegisterResultResModel>> getCa();
    /**
     * 上传拍照活动结果
     * @param submitPhotoActivityDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/activity/submitphotoactivity")
    Observable<BaseResModel<Boolean>> submitPhotoActivity(
            @Field("submitPhotoActivityDto") String submitPhotoActivityDto
    );
	
	/**
     * 获取认证流程状态
     * @return
     */
    @FormUrlEncoded
    @POST("certifyapi/auth/certificateflowstatus")
    Observable<BaseResModel<List<CertificateflowstatusResModel>>> getCertificateFlowStatus(
            @Field("certificateflowstatusSo") String certificateflowstatusSo
    );
    /**
     * 定制汇报活动
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/activity/customizereport")
    Observable<BaseResModel<Boolean>> customizeReport(
            @Field("customizeReportSo") String customizeReportSo
    );
    /**
     * 获取我的运单列表
     * @return
     */
    /**
     * 获取已完成任务列表
     *
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/task/completedtasks")
    Observable<BaseResModel<List<CompletedTasksResModel>>> getCompletedTasks(@Field("completedTasksDto") String dto);
    /**
     * Posts the serialised list query as the single form field myTaskListSo and returns the
     * matching tasks as a list of MyTaskListResModel. searchTasks returns the same element type,
     * so list screens can render results from either call the same way. The path has no leading
     * slash, so it resolves under the base URL's path rather than at the host root.
     */
    @FormUrlEncoded
    @POST("lsjapi/task/myTaskList")
    Observable<BaseResModel<List<MyTaskListResModel>>> getMyTaskList(
            @Field("myTaskListSo") String myTaskListSo
    );
    /**
     * 获取我的异常列表
     * @param myExceptionListSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/exception/myexceptionlist")
    Observable<BaseResModel<ArrayList<ExceptionListResModel>>> getMyExceptionList(
            @Field("myExceptionListSo") String myExceptionListSo
    );
    /**
     * 货主确认
     * @param shipUnitsDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/activity/confirmshipunit")
    Observable<BaseResModel<Boolean>> confirmShipUnit(
            @Field("confirmBillDto") String shipUnitsDto
    );
    /**
     * 识别营业执照
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/ocr/recognizeBusinessLicense")
    Observable<BaseResModel<BusinessLicenseReqModel>> recognizeBusinessLicense(@Field("fileKey") String key);
    /**
     *编辑行驶证 /完善车辆信息（车队管家专用）
     * @param belongingLicenseDto
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyAPI/bossAuth/modifyBelongingLicense")
    Observable<BaseResModel<Boolean>> modifyBelongingLicense(
            @Field("belongingLicenseDto") String belongingLicenseDto
    );
    /**
     * 验证更换手机号相关
     * @param changePhoneNumResultDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/user/getChangePhoneNumResult")
    Observable<BaseResModel<UserModel>> getChangePhoneNumResult(
            @Field("changePhoneNumResultDto") String changePhoneNumResultDto);

    /**
     * 上传多张照片
     * @param params
     * @param files
     * @return
     */
    @Multipart
    @POST("lsjapi/files/multiUploadCertificate")
    Observable<BaseResModel<List<UploadFileResultReqModel>>> uploadCertificates(
            @PartMap() Map<String, RequestBody> params,
            @Part() List<MultipartBody.Part> files
    );

    /**
     * 解绑提货码
     * @param unBindPickupCodeSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/pickupcode/unBindPickupCode")
    Observable<BaseResModel<Boolean>> unbindPickupCode(@Field("unBindPickupCodeSo") String unBindPickupCodeSo);

    /**
     * 获取快速认证信息
     * @return
     */
    @POST("certifyapi/auth/fastcertificInfo")
    Observable<BaseResModel<FastCertificInfoResModel>> getFastCertificInfo();

    /**
     * 获取可分派车辆列表
     * @param so
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/vehicle/assignvehiclelist")
    Observable<BaseResModel<List<AssignVehicleListResModel>>> getAssignVehicleList(@Field("AssignVehicleListSo") String so);
    /**
     * 查询货主列表
     * @param freightShipUnitsSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/activity/freightshipunits")
    Observable<BaseResModel<FreightShipUnitsResModel>> getFreightShipUnits(
            @Field("freightShipUnitsSo") String freightShipUnitsSo
    );
    /**
     * 上传合影照片
     * @param params
     * @param files
     * @return
     */
    @Multipart
    @POST("/certifyapi/auth/uploadGroupPhoto")
    Observable<BaseResModel<UploadFileResultReqModel>> uploadGroupPhoto(
            @PartMap() Map<String, String> params,
            @Part() MultipartBody.Part files);
    /**
     * 获取车辆选项
     * @return
     */
    @POST("lsjapi/basicData/getCaroptions")
    Observable<BaseResModel<OptionsResModel>> getCarOptions();

    /**
     * 获取已完成运单详情
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/task/completedtaskdetails")
    Observable<BaseResModel<CompletedTaskDetailsModel>> getCompletedTaskDetails(@Field("taskId") String taskId);
    /**
     * 加载转单二维码
     * @param transferQrCodeSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/task/transferqrcode")
    Observable<BaseResModel<TransferQrCodeResModel>> getTransferQrCode(
            @Field("transferOrCodeSo") String transferQrCodeSo
    );
    /**
     * 上传La
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/lawsuits/uploadLa")
    Observable<BaseResModel<Boolean>> uploadLa(@Field("dto") String dto);
    /**
     * 车队管家新增管理司机
     * @param boundDriverDto
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyAPI/bossAuth/boundDriver")
    Observable<BaseResModel<Boolean>> boundDriver(
            @Field("boundDriverDto") String boundDriverDto
    );
    /**
     * 识别车牌号
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST("certifyAPI/ocr/recognizeLicensePlate")
    Observable<BaseResModel<LicensePlateInfoResModel>> recognizeLicensePlate(
            @Field("fileKey") String key
    );
    /**
     * 查询我的银行卡列表
     * @return
     */
    @POST("lsjapi/bank/mycardlist")
    Observable<BaseResModel<FinanceInfoResModel>> getFinanceSummary();

    /**
     * 扫码接单
     * @param code 二维码信息
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/task/scanreceivetask")
    Observable<BaseResModel<Boolean>> scanReceiveTask(@Field("scanCode") String code);
    /**
     * 司机运单结算收现(司机结算)
     *
     * @param so
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/collection/cashsettle")
    Observable<BaseResModel<PayUrlResModel>> settleCash(@Field("so") String so);
    /**
     * 执行更换手机号逻辑
     * @param resetPhoneNumberDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/user/ResetPhoneNumber")
    Observable<BaseResModel<Boolean>> resetPhoneNumber(
            @Field("resetPhoneNumberDto") String resetPhoneNumberDto);
    /**
     * 服务大厅活动分派
     * @param assignDto
     * @return
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/assign")
    Observable<BaseResModel<Boolean>> assignBiddingOrder(
            @Field("assignDto") String assignDto
    );
    /**
     * 查询签名后的通知书详情
     *
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/Paperless/certificatepdf")
    Observable<BaseResModel<PaperlessCertificatePdfResModel>> getPaperlessCertificatePdf(@Field("dto") String dto);
    /**
     * 批量计算运费
     * @param amountCalculationSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/freight/batchAmountCalculation")
    Observable<BaseResModel<AmountCalculationResModel>> batchAmountCalculation(
            @Field("amountCalculationSo") String amountCalculationSo
    );
    /**
     * 新增车队管家与个人客户合作
     * @param handleBossBoundDto
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyAPI/bossAuth/handleBossBoundNew")
    Observable<BaseResModel<ContractListResModel>> handleBossBound(
            @Field("handleBossBoundDto") String handleBossBoundDto
    );
    /**
     * 城市列表
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/oil/networkCityList")
    Observable<BaseResModel<List<NetworkCityListResModel>>> getNetworkCityList(@Field("networkCitySo") String so);
    /**
     * 个人用户创建机构请求
     * @param driverHandleOrgDto
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/orgDriver/driverHandleOrg")
    Observable<BaseResModel<Boolean>> driverHandleOrg(
            @Field("driverHandleOrgDto") String driverHandleOrgDto
    );
    /**
     * 订阅线路
     *
     * @param routeDto
     * @return
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/subscribeRoute")
    Observable<BaseResModel<Boolean>> subscribeRoute(@Field("routeDto") String routeDto);
    /**
     * 机构用户添加个人用户到机构
     * @param orgHandleDriverDto
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/orgDriver/orgHandleDriver")
    Observable<BaseResModel<Boolean>> orgHandleDriver(
            @Field("orgHandleDriverDto") String orgHandleDriverDto
    );
    /**
     * 获取绑定银行的信息
     *
     * @param findBankAccountSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/bank/findBankAccount")
    Observable<BaseResModel<BindBankCardReqModel>> findBankAccount(
            @Field("findBankAccountSo") String findBankAccountSo
    );
    /**
     * 获取模板详细内容
     * @param getOrderTempleteInfoSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/quote/getordertempleteinfo")
    Observable<BaseResModel<OrderTempleteInfoVoModel>> getOrderTempleteInfo(
            @Field("getOrderTempleteInfoSo") String getOrderTempleteInfoSo);

    /**
     * 扫码操作
     * @param scanQrCodeOperationDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/scanQrCode/scanQrCodeOperation")
    Observable<BaseResModel<VcanQrCodeOperationResModel>> operateScanQrCode(@Field("scanQrCodeOperationDto") String scanQrCodeOperationDto);
    /**
     * 过期二维码
     *
     * @param gid
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/task/expiredtransferqrcode")
    Observable<BaseResModel<Boolean>> expireTransferQrCode(@Field("gid")String gid);

    /**
     * 获取可选保养项目
     * @return
     */
    @POST("/lsjapi/oil/maintainListItem")
    Observable<BaseResModel<List<RepairItemModel>>> getMaintainItems();

    /**
     * 向指定地址上报
     * @param long_url
     * @param shipmentCode
     * @param driverId
     * @param reporter
     * @param token
     * @param os
     * @param body
     * @return
     */
    @Headers({
            "appName: LSJ",
            "appVersion: 171",
            "package: com.ixvoro.android.youhuodriver"
    })
    @POST
    Observable<BaseResModel<Boolean>> uploadToUrl(
            @Url String long_url,
            @Header("shipmentCode") String shipmentCode,
            @Header("driverId") String driverId,
            @Header("reporter") String reporter,
            @Header("token") String token,
            @Header("systemVersion") String os,
            @Body RequestBody body);

    /**
     * 获取广告列表
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/ad/upperadvertisementlist")
    Observable<BaseResModel<List<UpperAdvertisementResModel>>> getUpperAdvertisements(@Field("upperAdvertisementListSo") String so);
    /**
     * 判断服务大厅活动是否可分派
     * @return
     */
    @FormUrlEncoded
    @POST("biddingapi/biddingQuote/quoteCheck")
    Observable<BaseResModel<AssignDriverCheckResModel>> checkBiddingQuote(
            @Field("quoteCheckSo") String quoteCheckSo);

    /**
     *查看与车队管家的合作情况
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyAPI/bossAuth/relationshipManage")
    Observable<BaseResModel<RelationshipManageResModel>> getRelationshipManage(@Field("relationshipManageSo") String relationshipManageSo);
    /**
     * 重置CA证书
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/lawSuits/resetCA")
    Observable<BaseResModel<RegisterResultResModel>> resetCa(
            @Field("dto") String dto
    );
    /**
     * 处理机构信息
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/org/handleOrg")
    Observable<BaseResModel<Boolean>> handleOrg(@Field("handleOrgDto")String handleOrgDto);
    /**
     * 上传加油信息
     * @param fuelUploadDto
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/oil/fuelUpload")
    Observable<BaseResModel<Boolean>> uploadFuel(
            @Field("fuelUploadDto") String fuelUploadDto);
    /**
     * 获取机构用户管理的司机列表
     * @param orgDriverManageSo
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/orgDriver/orgDriverManage")
    Observable<BaseResModel<OrgDriverManageResModel>> getOrgDriverManage(@Field("orgDriverManageSo")String orgDriverManageSo);
    /**
     * 模糊搜索工单
     * @param req
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/workorder/FuzzySearchWorkOrderList")
    Observable<BaseResModel<List<WorkOrderListResModel>>> searchWorkOrders(
            @Field("fuzzySearchWorkOrderListSo") String req
    );

    /**
     * 车队管家与司机合作协议确认
     * @param handleDriverBoundDto
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyAPI/bossAuth/handleDriverBound")
    Observable<BaseResModel<Boolean>> handleDriverBound(
            @Field("handleDriverBoundDto") String handleDriverBoundDto
    );
    /**
     * 追加评价
     * @param additionEvaluationDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/feedback/additionevaluation")
    Observable<BaseResModel<Boolean>> addEvaluation(@Field("additionEvaluationDto") String additionEvaluationDto);

    /**
     * 司机运单收现支付
     *
     * @param payUrlsoSO
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/collection/cashpay")
    Observable<BaseResModel<Boolean>> payCash(@Field("payUrlSo")String payUrlsoSO);

    /**
     * 获取本机构的车辆列表
     * @param orgDriverListSo
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/quote/orgCarList")
    Observable<BaseResModel<List<OrgDriverListResModel>>> getOrgCarList(@Field("orgCarListSo")String orgDriverListSo);
    /**
     * 服务大厅活动确认运费
     * @param driverConfirmFreightFeeDto
     * @return
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/driverConfirmFreightFee")
    Observable<BaseResModel<Boolean>> confirmFreightFee(
            @Field("driverConfirmFreightFeeDto") String driverConfirmFreightFeeDto
    );
    /**
     * 转单
     * @param transferdto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/task/transferringtask")
    Observable<BaseResModel<Boolean>> transferTask(@Field("transferdto") String transferdto);
    /**
     * 查询运单信息
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/feedback/tasklist")
    Observable<BaseResModel<List<FeedBackTaskReqModel>>> getFeedbackTaskList(
            @Field("req") String req
    );
    /**
     * 查询机构CA申请信息
     * @return
     */
    @POST("/lsjapi/lawsuits/applyForOrgCaInfo")
    Observable<BaseResModel<ApplyForOrgCaModel>> applyForOrgCa();

    @Multipart
    @POST("lsjapi/files/uploadCertificate")
    Observable<BaseResModel<UploadFileResultReqModel>> uploadCertificate(@PartMap() Map<String, RequestBody> params,
                                                                                 @Part() MultipartBody.Part file);
    /**
     * 新增车辆
     * @param vehicleDataDto
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyApi/auth/submitVehicleData")
    Observable<BaseResModel<String>> submitVehicleData(
            @Field("vehicleDataDto") String vehicleDataDto
    );
    /**
     * 判断服务大厅活动是否可分派
     *
     * @param assignDto
     * @return
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/assignCheck")
    Observable<BaseResModel<AssignDriverCheckResModel>> checkAssign(@Field("assignDto")String assignDto);
    /**
     * 获取运单实时GPS追踪信息
     * @param taskId
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/gps/gpstracking")
    Observable<BaseResModel<GpsTrackingResModel>> getGpsTracking(@Field("taskId") String taskId);
    /**
     * 查询机构信息
     * @param orgId
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/org/organizationInfo")
    Observable<BaseResModel<OrganizationInfoResModel>> getOrganizationInfo(@Field("orgId")String orgId);
    /**
     * 车队管家删除车辆
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyAPI/bossAuth/delVehicle")
    Observable<BaseResModel<Boolean>> deleteBossVehicle(@Field("id") String id);
    /**
     * 绑定银行 保存银行卡
     * @param so
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/bank/bindbank")
    Observable<BaseResModel<BindBankResModel>> bindBankCard(
            @Field("dto") String so
    );
    /**
     * 获取bizToken
     * @return
     */
    @POST("lsjapi/vehicle/getAppBizToken")
    Observable<BaseResModel<String>> getBizToken();
    /**
     * 获取对称加密的密钥
     * @param getCypherKeyDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/login/getCypherKey")
    Observable<BaseResModel<String>> getCypherKey(@Field("getCypherKeyDto") String getCypherKeyDto
    );
    /**
     * 获取省份及城市列表
     * @return
     */
    @POST("lsjapi/line/provincesWithCity")
    Observable<BaseResModel<List<BucAreaInfoResModel>>> getProvincesWithCity();
    /**
     * 查询我的运单总览
     * @return
     */
    @POST("/lsjapi/task/myTaskOverview")
    Observable<BaseResModel<MyTaskOverviewResModel>> getMyTaskOverview();
    /**
     * 用于生成工单
     * @param WorkOrderHandleDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/workorder/WorkOrderSave")
    Observable<BaseResModel<Boolean>> saveWorkOrder(
            @Field("workOrderHandleDto") String WorkOrderHandleDto
    );
    /**
     * 获取机构司机列表
     * @param orgDriverListSo
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/orgDriver/orgDriverList")
    Observable<BaseResModel<List<OrgUserManageDtoResModel>>> getOrgDriverList(
            @Field("orgDriverListSo")String orgDriverListSo);
    /**
     * 单货主确认运费类接口
     * @param freightSingleConfirmDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/freight/freightsingleconfirm")
    Observable<BaseResModel<Boolean>> confirmFreightSingle(
            @Field("freightSingleConfirmDto") String freightSingleConfirmDto
    );
    /**
     * 微信绑定
     * @param wxBindingDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/user/WeixinBinding")
    Observable<BaseResModel<WxBindingStateResModel>> bindWeixin(@Field("wxBindingDto") String wxBindingDto);
    /**
     * 获取打单信息
     * @param getPrintInfoSo
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/print/getprintinfo")
    Observable<BaseResModel<PrintDateInterResModel>> getPrintInfo(@Field("GetPrintInfoSo")String getPrintInfoSo);
    /**
     * 删除车辆
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("certifyApi/auth/delVehicle")
    Observable<BaseResModel<Boolean>> deleteVehicle(@Field("id") String id);
    /**
     *修改通用证件
     * @param generalCertificateDto
     * @return
     */
    @FormUrlEncoded
    @POST("certifyApi/auth/modifyGeneralCertificate")
    Observable<BaseResModel<Boolean>> modifyGeneralCertificate(
            @Field("generalCertificateDto") String generalCertificateDto
    );
    /**
     * 查询机构用户列表
     *
     * @param orgUserManageSo
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/org/orgUserManage")
    Observable<BaseResModel<OrgUserManagerResModel>> getOrgUserManage(@Field("orgUserManageSo")String orgUserManageSo);

    /**
     *新增/修改密码
     * @param passwordSettingDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/login/setPassword")
    Observable<BaseResModel<Boolean>> setPassword(@Field("passwordSettingDto") String passwordSettingDto);
    /**
     * 添加收件人，绑定提货码
     * @param bindPickupCodeSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/pickupcode/bindPickupCode")
    Observable<BaseResModel<Boolean>> bindPickupCode(@Field("bindPickupCodeSo") String bindPickupCodeSo);

    /**
     * 执行重置逻辑
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/lawsuits/resetCreditCardNum")
    Observable<BaseResModel<Boolean>> resetCreditCardNum(@Field("dto") String dto);
    /**
     * 保存营业执照
     * @param businessLicenseDto
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/org/saveBusinessLicense")
    Observable<BaseResModel<BusinessLicenseSaveResModel>> saveBusinessLicense(
            @Field("businessLicenseDto") String businessLicenseDto
    );
    /**
     * 获取加油列表
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/oil/fuelList")
    Observable<BaseResModel<List<FuelListAndDetailResModel>>> getFuelList(@Field("fuelListSo") String so);
    /**
     * 获取异常类型
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/exception/getexceptiontype")
    Observable<BaseResModel<ExceptionTypeResModel>> getExceptionTypes(
            @Field("exceptionTypeSo") String so
    );
    /**
     * 根据车牌查轴型和规格
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/quote/axleAndSpecification")
    Observable<BaseResModel<AxleAndSpecificationResModel>> getAxleAndSpecification(@Field("license") String license);
    /**
     * 发送合同短信验证码
     * @return
     */
    @POST("lsjapi/contract/sendcontractsms")
    Observable<BaseResModel<String>> sendContractSms();
    /**
     * 获取提现对称加密的密钥
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/bank/withdraw/getCypherKey")
    Observable<BaseResModel<String>> getWithdrawCypherKey(@Field("verifyCode") String verifyCode);
    /**
     * 取消报价
     *
     * @param quoteId
     * @return
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/cancelQuote")
    Observable<BaseResModel<Boolean>> cancelQuote(@Field("quoteId") String quoteId);
    /**
     * 校验并保存合同电子签名
     * @param sginDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/contract/signcontract")
    Observable<BaseResModel<Boolean>> signContract(@Field("sginDto") String sginDto);
    /**
     * 获取运费详细信息列表
     *
     * @param freightListSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/freight/freightCountActivityInfo")
    Observable<BaseResModel<FreightCountActivityInfoResModel>> getFreightCountActivityInfo(
            @Field("freightCountActivityInfoSo") String freightListSo);
    /**
     * 查询当前账号是否关联微信账号
     * @return
     */
    @POST("lsjapi/user/GetWxBindingState")
    Observable<BaseResModel<WxBindingStateResModel>> getWxBindingState();
    /**
     * 获取机构司机列表
     * @param so
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/quote/orgDriverList")
    Observable<BaseResModel<List<OrgDriverListResModel>>> getQuoteOrgDrivers(@Field("orgDriverListSo")String so);

    /**
     * 获取位置货主列表
     * @param locationShipUnitListSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/activity/locationShipUnitList")
    Observable<BaseResModel<LocationShipUnitListResModel>> getLocationShipUnits(
            @Field("locationShipUnitListSo") String locationShipUnitListSo
    );
    /**
     *查询场景认证信息
     * @param scenesCertificInfoSo
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/scenes/scenescertificInfo")
    Observable<BaseResModel<ScenesCertificListResModel>> getScenesCertificInfo(
            @Field("ScenesCertificInfoSo") String scenesCertificInfoSo
    );
    /**
     * 查询活动货主列表
     * @param activityShipUnitsSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/activity/activityshipunits")
    Observable<BaseResModel<ActivityShipUnitsResModel>> getActivityShipUnits(
            @Field("activityShipUnitsSo") String activityShipUnitsSo
    );
    /**
     * 获取用户证件信息
     * @return
     */
    @POST("certifyapi/auth/usercertificInfo")
    Observable<BaseResModel<UserCertificateInfoResModel>> getUserCertificateInfo();
    /**
     * SDK上报
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/activity/sdkreport")
    Observable<BaseResModel<Boolean>> reportSdk(@Field("dto") String dto);
    /**
     * 获取更换手机号所需要的token
     * @param changePhoneNumTokenDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/user/getChangePhoneNumToken")
    Observable<BaseResModel<ChangePhoneNumResultReqModel>> getChangePhoneNumToken(
            @Field("changePhoneNumTokenDto") String changePhoneNumTokenDto);

    /**
     * 保存检修(维修)相关信息
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/oil/repairUpload")
    Observable<BaseResModel<Boolean>> uploadRepair(@Field("repairUploadDto") String dto);

    /**
     * 模糊搜索运单
     * @param processingTasksSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/task/fuzzySearchTask")
    Observable<BaseResModel<List<MyTaskListResModel>>> searchTasks(@Field("processingTasksSo") String processingTasksSo);
    /**
     * 评价接口
     * @param evaluateDto
     * @return
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/createEvaluate")
    Observable<BaseResModel<Boolean>> createEvaluate(@Field("evaluateDto") String evaluateDto);
    /**
     * 获取反馈记录
     * @param feedBackRecordSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/feedback/feedbackrecord")
    Observable<BaseResModel<FeedBackRecordResModel>> getFeedbackRecord(
            @Field("feedBackRecordSo") String feedBackRecordSo
    );
    /**
     * 设置用户类型
     *
     * @param userType
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/user/setUserType")
    Observable<BaseResModel<Integer>> setUserType(@Field("userType") int userType);
    /**
     * 查询支付信息
     *
     * @param activityId
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/collection/payInfo")
    Observable<BaseResModel<PayInfoResModel>> getPayInfo(
            @Field("activityId") String activityId
    );
    /**
     * 查询支付状态
     * @param payStatusSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/collection/getpaystatus")
    Observable<BaseResModel<Boolean>> getPayStatus(@Field("payStatusSo") String payStatusSo);
    /**
     * 查询签名结果
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/Paperless/SignInfo")
    Observable<BaseResModel<PaperlessCertificatePdfResModel>> getPaperlessSignInfo(@Field("dto") String dto);
    /**
     * 获取取号的活动详细信息
     * @param activityId
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/takingnumber/takingnumberdetail")
    Observable<BaseResModel<TakingNumberResultResModel>> getTakingNumberDetail(
            @Field("activityId")String activityId);
    /**
     * 运单详情-司机位置
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/gps/driverposition")
    Observable<BaseResModel<DriverPositionResModel>> getDriverPosition(
            @Field("taskId") String taskId
    );

    /**
     * 提交异常上报
     * @param exception
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/exception/uploadexceptionreportwatermark")
    Observable<BaseResModel<Boolean>> uploadExceptionReport(@Field("exceptionReportDto") String exception);
    /**
     * 刷新签名
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/Paperless/RefreshSign")
    Observable<BaseResModel<PaperlessCertificatePdfResModel>> refreshPaperlessSign(@Field("dto") String dto);
    /**
     * 获取可选维修项目
     * @return
     */
    @POST("/lsjapi/oil/repairListItem")
    Observable<BaseResModel<List<RepairItemModel>>> getRepairListItems();
    /**
     * 验证码登录
     *
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/login/verifycodelogin")
    Observable<BaseResModel<UserModel>> loginByVerifyCode(
            @Field("loginDto") String dto
    );
    /**
     * 识别驾驶证
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST("certifyApi/ocr/recognizeDriverLicense")
    Observable<BaseResModel<DriverLicenseInfoResModel>> recognizeDriverLicense(@Field("fileKey") String key);
    /**
     * 生成签名
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/Paperless/sign")
    Observable<BaseResModel<Boolean>> signPaperless(@Field("dto") String dto);
    /**
     * 执行取号
     * @param activityId
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/takingnumber/takingnumber")
    Observable<BaseResModel<TakingNumberResultResModel>> takeNumber(@Field("activityId") String activityId);
    /**
     * 批量删除运费异常
     * @param deleteBatchFreightExceptionSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/freight/deletebatchfreightexception")
    Observable<BaseResModel<Boolean>> deleteBatchFreightException(
            @Field("deleteBatchFreightExceptionSo") String deleteBatchFreightExceptionSo
    );

    /**
     * 查询运费类活动列表
     * @param freightBaseActivityListSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/freight/freightbaseactivitylist")
    Observable<BaseResModel<FreightListInfoResModel>> getFreightBaseActivities(
            @Field("freightBaseActivityListSo") String freightBaseActivityListSo
    );
    /**
     *查询工单的列表
     * @param req
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/workorder/WorkOrderListNew")
    Observable<BaseResModel<WorkOrderListInfoResModel>> getWorkOrderList(@Field("workOrderListSo") String req);
    /**
     * 校验用户要素
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/vehicle/getAppBizToken")
    Observable<BaseResModel<String>> checkUserElements(
            @Field("checkUserElementsDto") String dto);
    /**
     * 确认运费接口
     * @param confirmFreightCountActivityDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/freight/confirmFreightCountActivity")
    Observable<BaseResModel<Boolean>> confirmFreightCountActivity(
            @Field("confirmFreightCountActivityDto") String confirmFreightCountActivityDto
    );
    /**
     * 查询合同信息
     * @param fileId
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/contract/getContractInfo")
    Observable<BaseResModel<String>> getContractInfo(@Field("fileId") String fileId);
    /**
     * 查询工单的详情
     * @param req
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/workorder/WorkOrderDetail")
    Observable<BaseResModel<WorkOrderDetailResModel>> getWorkOrderDetail(
            @Field("workOrderDetailSo") String req);
    /**
     * 获取我的机构列表
     * @param myOrgListSo
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/orgDriver/myOrgList")
    Observable<BaseResModel<MyOrgListResModel>> getMyOrgList(@Field("myOrgListSo")String myOrgListSo);
    /**
     * 账号注销-账号注销前检查，判断是否满足注销条件
     * @param cancelCheckDto
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/user/checkCancelAccount")
    Observable<BaseResModel<List<CancelCheckResultResModel>>> checkCancelAccount(
            @Field("cancelCheckDto") String cancelCheckDto);
    /**
     * 拒绝运单
     * @param rejectTaskDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/task/rejecttask")
    Observable<BaseResModel<Boolean>> rejectTask(
            @Field("rejectTaskDto") String rejectTaskDto
    );
    /**
     * 发送注销账号验证码
     * @param cancelCheckDto
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/user/sendCancelAccountCode")
    Observable<BaseResModel<String>> sendCancelAccountCode(
            @Field("cancelCheckDto") String cancelCheckDto);
    /**
     * 查询机构是否申领了证书
     * @param unitedCode
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/lawsuits/orgHasRegisteredCa")
    Observable<BaseResModel<Boolean>> checkOrgRegisteredCa(
            @Field("unitedCode") String unitedCode
    );
    /**
     * 查询机构用户列表
     * @param orgUserListSo
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/org/orgUserList")
    Observable<BaseResModel<List<OrgUserManageDtoResModel>>> getOrgUserList(@Field("orgUserListSo")String orgUserListSo);
    /**
     * Posts the serialised query as repairListSo. The leading slash makes the path resolve at the
     * host root. The result elements are FuelListAndDetailResModel, the same type returned by
     * getFuelList, getFuelDetail and getRepairDetail, so fuel and repair records are parsed into
     * one model.
     */
    @FormUrlEncoded
    @POST("/lsjapi/oil/repairList")
    Observable<BaseResModel<List<FuelListAndDetailResModel>>> getRepairList(
            @Field("repairListSo") String repairListSo
    );
    /**
     * 设置提现密码
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/bank/withdraw/setPassword")
    Observable<BaseResModel<String>> setWithdrawPassword(@Field("dto") String dto);
    /**
     * 查询我的车辆列表
     * @param carType
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/auth/myCarList")
    Observable<BaseResModel<List<CarInfoResModel>>> getMyCarList(
            @Field("carType")int carType);
    /**
     * 查询机构CA状态
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/lawsuits/orgCaStatus")
    Observable<BaseResModel<OrgCaStatusResModel>> getOrgCaStatus(@Field("req") String req);

    /**
     * 头像上传
     * @param file
     * @return
     */
    @Multipart
    @POST("lsjapi/files/uploadHeadImg")
    Observable<BaseResModel<UploadFileResultReqModel>> uploadHeadImage(@Part() MultipartBody.Part file);
    /**
     *编辑驾驶证
     * @param driverLicenseDto
     * @return
     */
    @FormUrlEncoded
    @POST("certifyApi/auth/modifyDriverLicense")
    Observable<BaseResModel<Boolean>> modifyDriverLicense(
            @Field("driverLicenseDto") String driverLicenseDto
    );
    /**
     * 司机提现
     *
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/bank/cashOut")
    Observable<BaseResModel<WithdrawResultResModel>> cashOut(@Field("dto") String dto);
    /**
     * 识别行驶证
     * @param recognizeDrivingLicenseDto
     * @return
     */
    @FormUrlEncoded
    @POST("certifyApi/ocr/recognizeDrivingLicenseFull")
    Observable<BaseResModel<DrivingLicenseInfoResModel>> recognizeDrivingLicenseFull(@Field("recognizeDrivingLicenseDto") String recognizeDrivingLicenseDto);
    /**
     * 服务大厅活动提交报价
     * @param quoteDto
     * @return
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/quote")
    Observable<BaseResModel<QuoteReqModel>> submitQuote(
            @Field("quoteDto") String quoteDto
    );
    /**
     * 网点列表
     * @param so
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/oil/networkList")
    Observable<BaseResModel<List<NetworkListResModel>>> getNetworkList(@Field("networkListSo") String so);

    /**
     * 根据id更新消息的状态
     * @param changeReadFlagDto
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/message/changereadflag")
    Observable<BaseResModel<Boolean>> changeReadFlag(
            @Field("changeReadFlagDto") String changeReadFlagDto);
    /**
     * 批量确认运费
     * @param freightBatchConfirmDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/freight/freightBatchConfirm")
    Observable<BaseResModel<Boolean>> confirmFreightBatch(@Field("freightBatchConfirmDto") String freightBatchConfirmDto);
    /**
     * 发送更换手机号短信验证码
     * @param sendResetPhoneVerifyCodeDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/user/SendResetPhoneVerifyCode")
    Observable<BaseResModel<String>> sendResetPhoneVerifyCode(
            @Field("sendResetPhoneVerifyCodeDto") String sendResetPhoneVerifyCodeDto
    );
    /**
     * 订阅线路
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/line/subscribe")
    Observable<BaseResModel<Boolean>> subscribeLine(
            @Field("name") String name
    );
    /**
     * 获取线路详情
     *
     * @param routeId
     * @return
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/subscribeRouteDetail")
    Observable<BaseResModel<RouteReqModel>> getSubscribeRouteDetail(@Field("routeId") String routeId);

    /*************************** 模板相关 **************************/
    /**
     * 把当前运单存为模板
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/quote/ordertempletecreate")
    Observable<BaseResModel<Boolean>> createOrderTemplete(@Field("orderTempleteCreateDto") String orderTempleteCreateDto);


    /*************************** 消息相关 **************************/
    /**
     * 获取消息
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/message/mymessagecenterlist")
    Observable<BaseResModel<List<MyMessageCenterListResModel>>> getMyMessageCenterList(@Field("myMessageCenterListSo") String so);

    /**
     * 获取会话菜单
     * @param peerId
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/message/conversationmenus")
    io.reactivex.Observable<Response<ApiResponse<List<MenuModel2>>>> getMenus(@Field("peerId") String peerId);
    /*************************** 提现相关 **************************/

    /**
     * 获取账单和提现信息
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/bank/paymentBillList")
    Observable<BaseResModel<List<WithdrawCashResModel>>> getPaymentBillList(@Field("so") String so);

    /**
     * 获取目前支持的银行列表
     * @return
     */
    @POST("lsjapi/bank/banklist")
    Observable<BaseResModel<List<BankResModel>>> getBankList();

    /**
     * 保存法人
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/org/saveLegal")
    Observable<BaseResModel<Boolean>> saveLegal(@Field("legalDto") String legalDto);
    /**
     * 更换承运商
     * @param changeCarrierDto
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/task/changecarrier")
    Observable<BaseResModel<Boolean>> changeCarrier(@Field("changeCarrierDto") String changeCarrierDto
    );
    /**
     * 查询运单承运商相关信息
     * @param taskCarrierInfoSo
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/task/taskcarrierinfo")
    Observable<BaseResModel<TaskCarrierInfoResModel>> getTaskCarrierInfo(
            @Field("taskCarrierInfoSo") String taskCarrierInfoSo
    );
    /**
     * 获取签署合同列表
     * @return
     */
    @POST("lsjapi/contract/contractmanager")
    Observable<BaseResModel<List<ContractListResModel>>> getContractList();
    /**
     * 判断是否在围栏范围内
     * @param isInFenceRadiusSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/freight/isinfenceradius")
    Observable<BaseResModel<Boolean>> isInFenceRadius(
            @Field("isInFenceRadiusSo") String isInFenceRadiusSo
    );
    /**
     * 查询运单异常详情
     * @param taskId
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/exception/myexceptiondetails")
    Observable<BaseResModel<ExceptionDetailsResModel>> getMyExceptionDetails(
            @Field("taskId") String taskId);
    /**
     * 获取订阅的线路
     *
     * @return
     */
    @POST("/biddingapi/biddingQuote/mySubscribeRoute")
    Observable<BaseResModel<SubscribeRouteResModel>> getMySubscribeRoutes();

    /**
     * 获取订阅的线路
     * @return
     */
    @POST("lsjapi/line/list")
    Observable<SubscribedLinesBaseResModel<List<SubscribedLineResModel>>> getSubscribedLines();
    /**
     * 提货码列表
     * @param getOrderListByReceiverSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/pickupcode/getOrderListByReceiver")
    Observable<BaseResModel<GetOrderListByReceiverResModel>> getOrderListByReceiver(
            @Field("getOrderListByReceiverSo") String getOrderListByReceiverSo
    );

    /**
     * 发送验证码
     * @return
     */
    @POST("lsjapi/bank/withdraw/SendVerifyCode")
    Observable<BaseResModel<String>> sendWithdrawVerifyCode();
    /**
     * 识别银行卡
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST("certifyAPI/ocr/recognizeBankCard")
    Observable<BaseResModel<BankCardInfoResModel>> recognizeBankCard(@Field("fileKey") String key);
    /**
     * 查询活动详情
     * @param orderDetailDto
     * @return
     */
    @FormUrlEncoded
    @POST("/biddingapi/biddingQuote/orderDetail")
    Observable<BaseResModel<OrderDetailResModel>> getBiddingOrderDetail(
            @Field("orderDetailDto") String orderDetailDto
    );
    /**
     * 获取账单详情
     * @param id 银行账单id
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/bank/paymentBillDetail")
    Observable<BaseResModel<PaymentBillDetailModel>> getPaymentBillDetail(
            @Field("id") String id
    );
    /**
     * 修改证件照片
     * @param uploadFileResult
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/auth/modifyCardPhoto")
    Observable<BaseResModel<Boolean>> modifyCardPhoto(
            @Field("uploadFileResut") String uploadFileResult
    );
    /**
     * 发送短信验证码
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/login/sendverifycode")
    Observable<BaseResModel<String>> sendVerifyCode(@Field("phone") String phone);

    /**
     * 查询维修详情信息
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/oil/repairDetail")
    Observable<BaseResModel<FuelListAndDetailResModel>> getRepairDetail(@Field("code") String code);
    /**
     *处理机构用户请求
     * @param handleOrgUserDto
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyapi/org/handleOrgUser")
    Observable<BaseResModel<Boolean>> handleOrgUser(@Field("handleOrgUserDto")String handleOrgUserDto);
    /**
     * 账号注销-提交注销申请
     * @param cancelAccountDto
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/user/cancelAccount")
    Observable<BaseResModel<Boolean>> cancelAccount(@Field("cancelAccountDto") String cancelAccountDto);

    /**
     * 查询轴型规格配置
     * @return
     */
    @POST("/biddingapi/biddingQuote/axleAndSpecConfig")
    Observable<BaseResModel<AxleAndSpecificationListResModel>> getAxleAndSpecConfig();
    /**
     * 查询收款列表
     * @param collectDetailListSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/collection/collectDetailList")
    Observable<BaseResModel<ArrayList<ReceiptListResModel>>> getReceiptList(@Field("collectDetailListSo") String collectDetailListSo);
    /**
     * 车队管家添加已认证车辆
     * @param addSelfVehicleToBossDto
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyAPI/bossAuth/addSelfVehicleToBoss")
    Observable<BaseResModel<Boolean>> addSelfVehicleToBoss(
            @Field("addSelfVehicleToBossDto") String addSelfVehicleToBossDto
    );
    /**
     * 修改密码
     *
     * @param changePasswordDto
     * @return
     */
    @FormUrlEncoded
    @POST("/lsjapi/login/changePassword")
    Observable<BaseResModel<Boolean>> changePassword(@Field("changePasswordDto") String changePasswordDto);
    /**
     * 车队管家查询当前认证流程步骤认证状态
     * @param bossCertificateflowStatusSo
     * @return
     */
    @FormUrlEncoded
    @POST("/certifyAPI/bossAuth/bossCertificateflowStatus")
    Observable<BaseResModel<List<CertificateflowstatusResModel>>> getBossCertificateFlowStatus(
            @Field("bossCertificateflowStatusSo")String bossCertificateflowStatusSo
    );
    /**
     * 提交注册
     * @param dto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/lawSuits/register")
    Observable<BaseResModel<RegisterResultResModel>> registerLawSuit(@Field("dto") String dto);
    /**
     * 省市列表（扁平，parentId 为 0 的是省）
     * @return
     */
    @POST("lsjapi/lawSuits/areas")
    Observable<BaseResModel<List<AreaResModel>>> getLawSuitAreas();
    /**
     * 查询boss认证信息
     * @return
     */
    @POST("/certifyAPI/bossAuth/bossCertifyInfo")
    Observable<BaseResModel<BossCertifyInfoVoResModel>> getBossCertifyInfo();
    /**
     * 获取订单和运单列表
     * @return
     */
    @POST("lsjapi/bank/orderAndWaybillList")
    Observable<BaseResModel<List<WithdrawCashResModel>>> getOrderAndWaybillList();
    /**
     * 取消取号
     * @param activityId
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/takingnumber/cancelnumber")
    Observable<BaseResModel<Boolean>> cancelTakingNumber(@Field("activityId")String activityId);
    /**
     * 获取支付链接
     *
     * @param getPayUrlsoSo
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/collection/getpayurl")
    Observable<BaseResModel<PayUrlResModel>> getPayUrl(
            @Field("payUrlSo") String getPayUrlsoSo
    );
    /**
     * 设置对称加密密钥
     *
     * @param cypherSettingDto
     * @return
     */
    @FormUrlEncoded
    @POST("lsjapi/login/setCypher")
    Observable<BaseResModel<Boolean>> setCypher(@Field("cypherSettingDto")String cypherSettingDto);
    /**
     * 机构CA预览
     * @return
     */
    @POST("lsjapi/lawsuits/orgCaPreview")
    Observable<BaseResModel<RegisterResultResModel>> getOrgCaPreview();
}
