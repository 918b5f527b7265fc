/*
 * Describes withdrawal candidates on the withdrawal page: amounts, route, addresses, the payment
 * type, bill detail ids and a local selection flag. The class and its nested address type both
 * implement Serializable, so an instance can be written with standard Java serialization. The
 * class does no calculation, so actualReceiveFee, totalFee and serviceFee are stored separately
 * and are never reconciled here.
 */
package com.ixvoro.android.olddriver.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 提现页面参数
 */
public class WithdrawCashResModel implements Serializable{

  public String  id;

  public String waybillId;
  public String  orderId;
  public String  payApplyTime;
  public String  payBeginTime;

  /**
   * The money fields use Double, so they can be null; unboxing a null into a double, for example
   * in arithmetic, throws a NullPointerException.
   */
  public Double  totalFee;//预支付金额;
  public String line;  //线路
  public String originCity;//始发地
  public String destCity;//目的地
  /**
   * The address type is a string code, "0" or "1", so callers compare strings, not numbers.
   */
  public String orderAddressType;//0=代表非调车,1=代表调车
  private List<OrderAddresses> orderAddresses;

  private Double guarantyCash;  //现金金额;
  private String  paymentOrderType; //0油卡1现金;

  private String  prompt;     //提示文字

  /**
   * These bill detail ids are public and have no accessor; they are null until they are assigned.
   */
  public  List<Long> billDetailIds;
  public boolean hasWithdrawPassword;
  public Double  serviceFee;    //预支付服务费

  public Double actualReceiveFee;//实际到账金额
  public String costPaymentType;
  /**
   * The cost pay plan id is a primitive long, so an unset id reads as 0.
   */
  public long costPayPlanId;

  /**
   * This selection flag starts false on every instance and is toggled by the page, not taken from
   * the amounts.
   */
  public boolean isCheck=false;     //是否选中

  private String originProvince;
  private String destProvince;

  public String serviceFeeStr;

  /**
   * This flag is a Boolean wrapper, so it has a third null state besides true and false, and it
   * unboxes with a NullPointerException when it is null.
   */
  public Boolean derictCarrierFlag;

  public String getServiceFeeStr() {
    return serviceFeeStr;
  }

  public void setServiceFeeStr(String serviceFeeStr) {
    this.serviceFeeStr = serviceFeeStr;
  }

  public String getOriginProvince() {
    return originProvince;
  }

  public void setOriginProvince(String originProvince) {
    this.originProvince = originProvince;
  }

  public String getDestProvince() {
    return destProvince;
  }

  public void setDestProvince(String destProvince) {
    this.destProvince = destProvince;
  }

  public String getPrompt() {
    return prompt;
  }

  public void setPrompt(String prompt) {
    this.prompt = prompt;
  }

  public String getPaymentOrderType() {
    return paymentOrderType;
  }

  public void setPaymentOrderType(String paymentOrderType) {
    this.paymentOrderType = paymentOrderType;
  }

  public Double getGuarantyCash() {
    return guarantyCash;
  }

  public void setGuarantyCash(Double guarantyCash) {
    this.guarantyCash = guarantyCash;
  }


  public List<OrderAddresses> getOrderAddresses() {
    return orderAddresses;
  }

  public void setOrderAddresses(List<OrderAddresses> orderAddresses) {
    this.orderAddresses = orderAddresses;
  }

  /**
   * One stop in a multi-point route, given as a city and a district plus a "0" or "1" string flag
   * that marks whether the stop is a shunting point.
   */
  public static class OrderAddresses implements Serializable{
    public   String city;     // 城市
    public   String district; // 区县
    public   String flag;     // 0/1 (0=多点为非调车点,1=多点为调车点)
  }
}
