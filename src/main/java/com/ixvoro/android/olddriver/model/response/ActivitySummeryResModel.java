/*
 * Summary of one activity as returned by the server: identity and location ids, status, numeric
 * and string type codes, business and flow codes, freight totals, and flags telling the client
 * what the activity requires, such as images, face recognition, confirmation, paperless signing or
 * an SDK. Some data sits in public fields that are read directly, and the rest sits in private
 * fields behind accessors. String constants name the activity types and int constants name pick-up
 * and delivery. No method computes anything, because each accessor only returns or stores one
 * field.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class ActivitySummeryResModel {
    public String activityId;
    public String locationActivityId;
    // 0：废弃 1：开始 2：完成
    public int status;
    /**
     * Numeric type code. The int constants PICK_UP = 1 and DELIVER = 2 below share its type,
     * whereas the string *_ACTIVITY constants share the type of activityType.
     */
    public int type;
    public String shortDescription;
    // 自有车：1；外发车：2
    public int freightCountType;
    /**
     * 费结操作
     */
    public String outTaskId;
    public String businessCode;
    public String businessCodeDescription;
    // activity type, one of the *_ACTIVITY constants
    public String activityType;
    public String activityName;
    //last performed time
    public String operationTime;


    /**
     * 流程码
     * FLOW_01 --扫码
     * FLOW_02 --作业组
     * FLOW_03 --非围栏
     * FLOW_04 --手动输入
     * FLOW_05 --无流程码
     * FLOW_06 --电子签核
     */
    public String bussinessSystemCode;

    /**
     * These are final Strings meant to be matched against activityType with equals(). An equal
     * string built at run time is a different instance, so == would be false for it.
     */
    public static final String PICK_UP_ACTIVITY = "PickupActivity";//揽收任务
    public static final String DELIVER_ACTIVITY = "DeliverActivity";//派件任务
    public static final String EXPICKUP_ACTIVITY = "ExPickupActivity";//取件转外发
    public static final String EXDELIVER_ACTIVITY = "ExDeliverActivity";//配件转外发
    public static final String CUSTOMIZE_ACTIVITY = "CustomizeActivity";//自定义任务
    public static final String REFRESH_ACTIVITY = "RefreshActivity";//刷新
    public static final String CANCEL_ACTIVITY = "CancelActivity";//取消(不可配送) /取消作业
    public static final String TAKE_NUMBER_ACTIVITY = "TakingNumberActivity";//叫号
    public static final String COLLECT_ACTIVITY = "CollectActivity";//费用采集
    public static final String SIGN_OUT_ACTIVITY = "SignOutActivity";//签退作业
    public static final String SIGN_IN_ACTIVITY = "SignInActivity";//签到作业
    public static final String VERIFY_ACTIVITY = "VerifyActivity";//核单作业
    public static final String PHOTO_ACTIVITY = "PhotoActivity";//拍照

    /**
     * PICK_UP and DELIVER here are ints, while the fields of the same name in ActivityResModel are
     * Strings. Code that moves between the two classes must not mix them.
     */
    public static final int PICK_UP = 1;//取件任务
    public static final int DELIVER = 2;//派件任务

    /**
     * A primitive, so it reads false until it is set.
     */
    public boolean isImageRequired;//任务届时才否必须上传图片
    /**
     * A boxed Boolean, so it can be null as well as true or false. Auto-unboxing a null, as in if
     * (isPreActivityFinished), throws NullPointerException, so check for null first.
     */
    public Boolean isPreActivityFinished;//前置任务是否完成 true 完成 false 未完成


    /**
     * The field is capitalized but the accessors are getInnercount/setInnercount. Field-based
     * serializers therefore use Innercount, and bean-property tools use innercount.
     */
    private int Innercount;
    private int freightActivityCount;
    private double totalVolume;
    private double totalWeight;
    /**
     * Although it is a count, it is stored as a double, so concatenating it into text shows 3 as
     * "3.0".
     */
    private double totalCount;
    /**
     * Money is held as a double, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004. Round
     * before display or comparison.
     */
    private double totalAmount;
    /**
     * Same naming split as above: the field is isMultiple, but the property seen through
     * isMultiple()/setMultiple() is multiple.
     */
    private boolean isMultiple;//pieceToPackage
    private String scanCode;
    private String startCountrySubdivisionCode;
    private String endCountrySubdivisionCode;

    public int getInnercount() {
        return Innercount;
    }

    public void setInnercount(int innercount) {
        Innercount = innercount;
    }

    public int getFreightActivityCount() {
        return freightActivityCount;
    }

    public void setFreightActivityCount(int freightActivityCount) {
        this.freightActivityCount = freightActivityCount;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public double getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getStartCountrySubdivisionCode() {
        return startCountrySubdivisionCode;
    }

    public void setStartCountrySubdivisionCode(String startCountrySubdivisionCode) {
        this.startCountrySubdivisionCode = startCountrySubdivisionCode;
    }

    public String getEndCountrySubdivisionCode() {
        return endCountrySubdivisionCode;
    }

    public void setEndCountrySubdivisionCode(String endCountrySubdivisionCode) {
        this.endCountrySubdivisionCode = endCountrySubdivisionCode;
    }

    public boolean isFaceRecognitionRequired() {
        return faceRecognitionRequired;
    }

    public void setFaceRecognitionRequired(boolean faceRecognitionRequired) {
        this.faceRecognitionRequired = faceRecognitionRequired;
    }

    /**
     * The field is declared after its accessors, which Java allows. It reads false until set.
     */
    private boolean faceRecognitionRequired;// 是否需要人脸识别

    public TakingNumberButtonInfoResModel getTakingNumberButtonInfo() {
        return takingNumberButtonInfo;
    }

    public void setTakingNumberButtonInfo(TakingNumberButtonInfoResModel takingNumberButtonInfo) {
        this.takingNumberButtonInfo = takingNumberButtonInfo;
    }

    private TakingNumberButtonInfoResModel takingNumberButtonInfo;

    /**
     * paperlessFlag : true
     * paperlessContractId : string
     * paperlessStatus : string
     */

    private boolean paperlessFlag;
    private String paperlessContractId;
    private String paperlessStatus;

    /**
     * The three paperless fields have getters but no setters, so they get values only when they
     * are filled without setters, for example by field-based deserialization.
     */
    public boolean isPaperlessFlag() {
        return paperlessFlag;
    }

    public String getPaperlessContractId() {
        return paperlessContractId;
    }

    public String getPaperlessStatus() {
        return paperlessStatus;
    }

    //是否有未完成的异常/拒单信息
    private boolean hasUnFinishedFreightException;

    public boolean isHasUnFinishedFreightException() {
        return hasUnFinishedFreightException;
    }

    public void setHasUnFinishedFreightException(boolean hasUnFinishedFreightException) {
        this.hasUnFinishedFreightException = hasUnFinishedFreightException;
    }

    private String locationId;
    /**
     * preIds : string
     * seq : string
     */

    private String preIds;
    /**
     * A String. If seq values are compared as text, "10" sorts before "9", so parse them to
     * numbers for numeric order.
     */
    private String seq;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }


    public String getPreIds() {
        return preIds;
    }

    public void setPreIds(String preIds) {
        this.preIds = preIds;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    /**
     * 调度条码 避免重复扫描
     */

    private boolean confirmRequired;
    /**
     * confirmMessage is independent of confirmRequired, and nothing here ties a message to the
     * flag being true.
     */
    private String confirmMessage;

    public boolean isConfirmRequired() {
        return confirmRequired;
    }

    public void setConfirmRequired(boolean confirmRequired) {
        this.confirmRequired = confirmRequired;
    }

    public String getConfirmMessage() {
        return confirmMessage;
    }

    public void setConfirmMessage(String confirmMessage) {
        this.confirmMessage = confirmMessage;
    }

    private boolean sdkFlag;

    public boolean isSdkFlag() {
        return sdkFlag;
    }

    public void setSdkFlag(boolean sdkFlag) {
        this.sdkFlag = sdkFlag;
    }

    public double getAmountReceived() {
        return amountReceived;
    }

    public void setAmountReceived(double amountReceived) {
        this.amountReceived = amountReceived;
    }

    /**
     * A double that reads 0.0 until set, so an unset value cannot be told apart from a real zero
     * amount.
     */
    private double amountReceived;

    private int verifyMethod;

    public int getVerifyMethod() {
        return verifyMethod;
    }

    public void setVerifyMethod(int verifyMethod) {
        this.verifyMethod = verifyMethod;
    }

    /**
     * Null until set, and the getter returns the stored list itself rather than a copy.
     */
    private List<String> specialServiceTag;

    public List<String> getSpecialServiceTag() {
        return specialServiceTag;
    }

    public void setSpecialServiceTag(List<String> specialServiceTag) {
        this.specialServiceTag = specialServiceTag;
    }
}
