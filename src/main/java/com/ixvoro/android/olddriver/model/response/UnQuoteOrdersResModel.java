/*
 * Holds one entry of the unquoted-orders list: the route, the cargo, the bidding round and
 * ranking, quote and deposit values, vehicle choices and timing strings. Some fields are public
 * and read or written directly, while the rest are private behind getter and setter pairs. The
 * class computes nothing and checks no link between fields, so callers must read status, type,
 * biddingStatus and driverEvaluation together. Unset primitive fields read as zero or false, which
 * looks the same as a real zero or false; among the numeric fields only countdownSeconds, an
 * Integer, can be null for "absent".
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * des:未报价订单
 */
public class UnQuoteOrdersResModel {

    // 订单id
    public String orderId;

    // 运输类型名字
    public String transportationType;

    // 始发地
    public String originProvince;
    /**
     * Origin is split into province and city strings. On the destination side, destCity is public
     * while destProvince is private and reached through its accessors further down.
     */
    public String originCity;

    // 目的地
    public String destCity;

    // 目的省份
    private String destProvince;

    // 是否为直接承运人,false(竞价订单)/true(直接订单,倒计时)
    public boolean driverEvaluation;

    // 订单类型
    public int type;

    // 载重
    private double cargoWeight;

    // 货物体积
    private double cargoVolume;

    // 剩余载重
    private double restCargoVolume;

    // 剩余运力单位
    private String restCargoVolumeSuffix;

    // 详细排名
    private int ranking;

    // 用于标识当前竞价轮次id（第n轮的id）
    private String roundsId;

    // 用于未报价订单列表查询（区分是否是竞价、待调度订单）
    private String orderSearchType;

    // 距离
    public String distance;// 暂时只针对弹框参数

    // 总距离
    public String totalDistance;// 暂时只针对弹框参数

    // 车辆类型
    public String vehicleType;// 暂时只针对弹框参数

    // 车长
    public String vehicleLength;// 暂时只针对弹框参数

    // 承运人首次设置最低价格
    public double timeLowestQuote;

    // 待调度订单报价是否需要短信验证
    public boolean needShortMsg;

    // 订单状态：0-竞价中订单，1-待调度（未签约）订单，2-待调度（已签约）订单
    public int status;

    // 待调度订单状态描述：状态为待调度（未签约）：【签约待调度】；状态为待待调度（已签约）：【待调度】；
    public String statusDesc;

    // 待调度订单规定时效
    public double transportTime;// 单位：天

    // 报价时限
    public Integer countdownSeconds;

    // 定金节点订单: true-是，false-不是
    public boolean showDepositBtn;
    // 需交定金
    public double depositVal;
    // 定金订单业务ID
    public String depositId;
    // 是否弹出报价框
    public boolean confirmFeeDisplayFlag;

    // 订单编号
    private String orderCode;

    // 项目货物类型
    private String projectCargoType;

    // 散货名称、价格及单位
    private String bulkCargoName;
    /**
     * The bulk cargo price is a primitive double, so an order without bulk cargo reads 0.0 rather
     * than null; bulkCargoPriceSuffix carries the unit to show beside it.
     */
    private double bulkCargoPrice;
    private String bulkCargoPriceSuffix;

    // 最晚允许多轮竞价的开始时间
    private String biddingTimeLargestBoundary;

    // 最高允许竞价的轮次
    public int maxLineCount;

    // 当前订单已竞价的轮次
    public int subscribedLineCount;
    // 预支付现金比例
    private String prepaidCashRate;
    // 预支付油卡比例
    private String prepaidOilRate;

    // 竞价状态
    public int biddingStatus;

    // 报价时间
    private String createTime;
    /**
     * Both creation times are plain strings: createTime is private, while shortCreateTime is
     * public and is read directly.
     */
    public String shortCreateTime;

    // 承运人报价
    public double carrierQuotePrice;
    // 判断是否已选车
    public String selectedLicensePlate;

    // 已认证车辆
    private String certifiedLicensePlate;

    // 判断是否是签约订单
    public int isSignedContract;
    /**
     * isSignedContract is an int flag, not a boolean, so callers compare it against numeric codes;
     * contractId is a separate string and nothing here keeps the two consistent.
     */
    public String contractId;

    /**
     * These two public booleans are false until they are set, and nothing in this class derives
     * them from maxLineCount, subscribedLineCount or the date fields.
     */
    public boolean isSubscribedline;
    public boolean isShowDate;

    // 提货时间
    public String loadStartTime;
    public String loadEndTime;

    // 运费
    private double freightPrice;

    /**
     * Each dropdown list is paired with its own flag, and the two are set independently: a flag
     * can be true while its list is null or empty, so code that shows the dropdown must handle
     * that case.
     */
    private List<Integer> axleList; // 轴数
    private boolean carAxleFlag; // true= 显示承运商车轴下拉框
    private List<String> specificationList; //车长集合
    private boolean carSpecificationFlag; // true= 显示承运商车长下拉框 ，false= 不显示承运商车长下拉框

    /**
     * This is a nested response object for the value-added charges. It stays null when it is not
     * supplied, so callers must check it before reading from it.
     */
    private CheckInfoResModel checkInfo; //整车物流的增值费用集合

    /**
     * Both driver-assignment permissions default to false, so an order that never sets them offers
     * neither assigning nor reassigning.
     */
    public boolean canAssignDriverFlag; // 是否可以指派司机
    public boolean canReAssignDriverFlag; // 是否可以修改司机

    /**
     * The payment deadline is kept as an unparsed string; any comparison with the current time has
     * to parse it first.
     */
    public String payEndTime; // 待支付费用报价 支付截止时间

    /**
     * The shipped quantity is a primitive double with no unit field of its own, unlike
     * restCargoVolume, which has restCargoVolumeSuffix.
     */
    public double quantity; // 已投运量
    private String arrivalTime; //起运预计时间

    /**
     * Returns the raw boundary string exactly as stored, without parsing or checking it.
     */
    public String getBiddingTimeLargestBoundary() {
        return biddingTimeLargestBoundary;
    }

    public void setBiddingTimeLargestBoundary(String biddingTimeLargestBoundary) {
        this.biddingTimeLargestBoundary = biddingTimeLargestBoundary;
    }

    public String getBulkCargoName() {
        return bulkCargoName;
    }

    public void setBulkCargoName(String bulkCargoName) {
        this.bulkCargoName = bulkCargoName;
    }

    public double getBulkCargoPrice() {
        return bulkCargoPrice;
    }

    public void setBulkCargoPrice(double bulkCargoPrice) {
        this.bulkCargoPrice = bulkCargoPrice;
    }

    public String getBulkCargoPriceSuffix() {
        return bulkCargoPriceSuffix;
    }

    public void setBulkCargoPriceSuffix(String bulkCargoPriceSuffix) {
        this.bulkCargoPriceSuffix = bulkCargoPriceSuffix;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getRoundsId() {
        return roundsId;
    }

    public void setRoundsId(String roundsId) {
        this.roundsId = roundsId;
    }

    public String getOrderSearchType() {
        return orderSearchType;
    }

    public void setOrderSearchType(String orderSearchType) {
        this.orderSearchType = orderSearchType;
    }

    /**
     * The remaining capacity has no unit by itself; show it together with
     * getRestCargoVolumeSuffix, because the suffix says what the number measures.
     */
    public double getRestCargoVolume() {
        return restCargoVolume;
    }

    public void setRestCargoVolume(double restCargoVolume) {
        this.restCargoVolume = restCargoVolume;
    }

    public double getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoWeight(double cargoWeight) {
        this.cargoWeight = cargoWeight;
    }

    public String getRestCargoVolumeSuffix() {
        return restCargoVolumeSuffix;
    }

    public void setRestCargoVolumeSuffix(String restCargoVolumeSuffix) {
        this.restCargoVolumeSuffix = restCargoVolumeSuffix;
    }

    /**
     * The setter for destProvince sits here, apart from its getter further down; both read and
     * write the same private field.
     */
    public void setDestProvince(String destProvince) {
        this.destProvince = destProvince;
    }

    public boolean isCarAxleFlag() {
        return carAxleFlag;
    }

    public void setCarAxleFlag(boolean carAxleFlag) {
        this.carAxleFlag = carAxleFlag;
    }

    public boolean isCarSpecificationFlag() {
        return carSpecificationFlag;
    }

    public void setCarSpecificationFlag(boolean carSpecificationFlag) {
        this.carSpecificationFlag = carSpecificationFlag;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it also change
     * this object's list.
     */
    public List<String> getSpecificationList() {
        return specificationList;
    }

    public void setSpecificationList(List<String> specificationList) {
        this.specificationList = specificationList;
    }

    public CheckInfoResModel getCheckInfo() {
        return checkInfo;
    }

    public void setCheckInfo(CheckInfoResModel checkInfo) {
        this.checkInfo = checkInfo;
    }

    public String getProjectCargoType() {
        return projectCargoType;
    }

    public void setProjectCargoType(String projectCargoType) {
        this.projectCargoType = projectCargoType;
    }

    public String getDestProvince() {
        return destProvince;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Like getSpecificationList, this returns the live list reference, which may be null when no
     * axle options were set.
     */
    public List<Integer> getAxleList() {
        return axleList;
    }

    public void setAxleList(List<Integer> axleList) {
        this.axleList = axleList;
    }

    /**
     * Both prepaid ratios are strings rather than numbers, so any arithmetic on them needs parsing
     * and must handle null or a malformed value.
     */
    public String getPrepaidCashRate() {
        return prepaidCashRate;
    }

    public void setPrepaidCashRate(String prepaidCashRate) {
        this.prepaidCashRate = prepaidCashRate;
    }

    public String getPrepaidOilRate() {
        return prepaidOilRate;
    }

    public void setPrepaidOilRate(String prepaidOilRate) {
        this.prepaidOilRate = prepaidOilRate;
    }

    /**
     * The freight price is a primitive double defaulting to 0.0, so a missing value cannot be told
     * apart from a free order.
     */
    public double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }
}
