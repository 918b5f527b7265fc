/*
 * Holds the outcome of a binding or contract check: contract and org ids, flags saying whether an
 * SMS code or an electronic signature step is needed, three int status codes and a deadline
 * string. The class never reads a checkFlag and enforces none of the links its field comments
 * describe. Each field is filled and read on its own.
 */
package com.ixvoro.android.olddriver.model.response;

public class CheckInfoModel {
  /**
   * checkFlag=true时，contractId为合同id
   */
  private String contractId;
  /**
   * checkFlag=true时，orgId为企业id
   */
  private String orgId;
  /**
   * checkFlag=true时，needShortMsg参考解约中界面需不需要填写短信验证码
   */
  private boolean needShortMsg;
  /**
   * checkFlag=true时，needSignFlag参考是否需要进行电子签约
   */
  private boolean needSignFlag;
  /**
   * checkFlag=true时，返回true此值为1
   * checkFlag=false此字段不存在
   */
  private int driverState;

  /**
   * 0:表示如果默认信用主体有未完成合同签约流程,则跳转到合同列表页进行合同签约
   * 100:表示本次切换代开企业，提示用户是否确定切换？
   */
  private int creditStatus;
  /**
   * 0:表示司机没有绑定车辆,会跳转到车辆选择或新增车辆页面
   * 如果creditStatus为0,则也会进入车辆选择或新增车辆页
   * 20001:官网司机,有绑定企业
   */
  private int orgState;
  /**
   * 解约剩余时间
   */
  private String disableDeadline;

  public String getContractId() {
    return contractId;
  }

  public String getOrgId() {
    return orgId;
  }

  public boolean isNeedShortMsg() {
    return needShortMsg;
  }

  public boolean isNeedSignFlag() {
    return needSignFlag;
  }

  public int getDriverState() {
    return driverState;
  }

  /**
   * When unset it reads 0, which is already a listed code, so a missing value cannot be told apart
   * from code 0. orgState has the same overlap.
   */
  public int getCreditStatus() {
    return creditStatus;
  }

  public int getOrgState() {
    return orgState;
  }

  public void setContractId(String contractId) {
    this.contractId = contractId;
  }

  public void setOrgId(String orgId) {
    this.orgId = orgId;
  }

  public void setNeedShortMsg(boolean needShortMsg) {
    this.needShortMsg = needShortMsg;
  }

  public void setNeedSignFlag(boolean needSignFlag) {
    this.needSignFlag = needSignFlag;
  }

  public void setDriverState(int driverState) {
    this.driverState = driverState;
  }

  public void setCreditStatus(int creditStatus) {
    this.creditStatus = creditStatus;
  }

  public void setOrgState(int orgState) {
    this.orgState = orgState;
  }

  /**
   * Text rather than a number or a date, so callers parse or format it themselves.
   */
  public String getDisableDeadline() {
    return disableDeadline;
  }

  public void setDisableDeadline(String disableDeadline) {
    this.disableDeadline = disableDeadline;
  }
}
