/*
 * Holds the figures of a bulk-cargo order. Text fields keep whatever was given, unparsed, while
 * loaded and discharged volume, carried amount, loss and freight are primitive doubles that start
 * at 0.0. No value is computed from another here: totalFreightFee is not summed from the doubles,
 * and each Suffix string sits beside its base value without being joined to it. Every accessor
 * just reads or overwrites one field, with no checks.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class BulkOrderInfoResModel {
    /**
     * 货量 可能两种形式 1.999.9kg 2.暂无（司机类型需要跳转下个页面填写）
     */
    private String quantity;
    /**
     * 定价
     */
    private String bulkCargoPrice;
    /**
     * 暂无定价
     */
    private String bulkCargoPriceSuffix;
    /**
     * 剩余货量
     */
    private String restCargoVolume;
    /**
     *剩余货量待输入
     */
    private String restCargoVolumeSuffix;
    /**
     * 实际装货量
     */
    private double realLoadCargoVolume;
    /**
     * 实际卸货量
     */
    private double realDischargeCargoVolume;
    /**
     * 承运货量
     */
    private double cargoValue;
    /**
     * 货损
     */
    private double cargoLossValue;
    /**
     * 运费
     */
    private double freightPrice;
    /**
     * 费用合计
     */
    private String totalFreightFee;
    /**
     * 最晚到达时间
     */
    private String latestArriveTime;
    /**
     *可能有多种支付方式
     */
    private List<PayMethodResModel> payMethod;
    /**
     *结费方式(电子回单，原件拆分)
     */
    private String chargeType;
    /**
     * 是否展示补单（等于true，就展示补单入口）
     */
    private boolean pickOrderDisplayFlag;
    /**
     * 货损弹窗title
     */
    private String cargoLossDiff;
    /**
     * 货损差额
     */
    private String reasonableCargoLossDiff;

    /**
     * Starts at 0 and is only stored and returned; this class never compares or increments it.
     */
    private long lockVersion;

    /**
     * Returned as raw text, and nothing here checks that it holds a number. Arithmetic needs a
     * parse step that handles failure; for example, text with a unit such as 999.9kg will not
     * parse directly.
     */
    public String getQuantity() {
        return quantity;
    }

    public long getLockVersion() {
        return lockVersion;
    }

    public void setLockVersion(long lockVersion) {
        this.lockVersion = lockVersion;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getBulkCargoPrice() {
        return bulkCargoPrice;
    }

    public void setBulkCargoPrice(String bulkCargoPrice) {
        this.bulkCargoPrice = bulkCargoPrice;
    }

    public String getBulkCargoPriceSuffix() {
        return bulkCargoPriceSuffix;
    }

    public void setBulkCargoPriceSuffix(String bulkCargoPriceSuffix) {
        this.bulkCargoPriceSuffix = bulkCargoPriceSuffix;
    }

    public String getRestCargoVolume() {
        return restCargoVolume;
    }

    public void setRestCargoVolume(String restCargoVolume) {
        this.restCargoVolume = restCargoVolume;
    }

    public String getRestCargoVolumeSuffix() {
        return restCargoVolumeSuffix;
    }

    public void setRestCargoVolumeSuffix(String restCargoVolumeSuffix) {
        this.restCargoVolumeSuffix = restCargoVolumeSuffix;
    }

    /**
     * Primitive double, so an object never given this value reads 0.0, which looks the same as a
     * measured zero load. The discharge volume and the other doubles behave the same way.
     */
    public double getRealLoadCargoVolume() {
        return realLoadCargoVolume;
    }

    public void setRealLoadCargoVolume(double realLoadCargoVolume) {
        this.realLoadCargoVolume = realLoadCargoVolume;
    }

    public double getRealDischargeCargoVolume() {
        return realDischargeCargoVolume;
    }

    public void setRealDischargeCargoVolume(double realDischargeCargoVolume) {
        this.realDischargeCargoVolume = realDischargeCargoVolume;
    }

    public double getCargoValue() {
        return cargoValue;
    }

    public void setCargoValue(double cargoValue) {
        this.cargoValue = cargoValue;
    }

    public double getCargoLossValue() {
        return cargoLossValue;
    }

    public void setCargoLossValue(double cargoLossValue) {
        this.cargoLossValue = cargoLossValue;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }

    /**
     * Text, not a sum: setting freightPrice or the volumes does not change it, so the two can
     * disagree if they are filled from different sources.
     */
    public String getTotalFreightFee() {
        return totalFreightFee;
    }

    public void setTotalFreightFee(String totalFreightFee) {
        this.totalFreightFee = totalFreightFee;
    }

    public String getLatestArriveTime() {
        return latestArriveTime;
    }

    public void setLatestArriveTime(String latestArriveTime) {
        this.latestArriveTime = latestArriveTime;
    }

    /**
     * Returns the stored list reference, which is null until setPayMethod runs. Callers should
     * check for null and for an empty list before picking a method.
     */
    public List<PayMethodResModel> getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(List<PayMethodResModel> payMethod) {
        this.payMethod = payMethod;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * Defaults to false, so the entry stays hidden unless a true value is set.
     */
    public boolean isPickOrderDisplayFlag() {
        return pickOrderDisplayFlag;
    }

    public void setPickOrderDisplayFlag(boolean pickOrderDisplayFlag) {
        this.pickOrderDisplayFlag = pickOrderDisplayFlag;
    }

    public String getCargoLossDiff() {
        return cargoLossDiff;
    }

    public void setCargoLossDiff(String cargoLossDiff) {
        this.cargoLossDiff = cargoLossDiff;
    }

    /**
     * Both loss texts are held apart from the numeric cargoLossValue, and neither is derived from
     * it here.
     */
    public String getReasonableCargoLossDiff() {
        return reasonableCargoLossDiff;
    }

    public void setReasonableCargoLossDiff(String reasonableCargoLossDiff) {
        this.reasonableCargoLossDiff = reasonableCargoLossDiff;
    }

}
