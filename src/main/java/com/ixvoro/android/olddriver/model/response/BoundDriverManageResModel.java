/*
 * Holds four int counts of drivers grouped by binding state beside the list of
 * BoundDriverInfoResModel entries, each with a plain getter and setter. The counts are separate
 * fields and are not derived from details, so nothing here keeps them equal to the entries in each
 * state. Unset counts read as 0.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class BoundDriverManageResModel {
  /**
   * 解约驾驶员数
   */
  private int wantToBreakCount;
  /**
   * 邀约中驾驶员数
   */
  private int toBeConfirmedCount;
  /**
   * 合约中驾驶员数
   */
  private int activeCount;

  /**
   * 司机拒绝绑定
   */
  private int driverRefuseCount;
  /**
   * 我的驾驶员信息列表
   */
  private List<BoundDriverInfoResModel> details;

  public int getWantToBreakCount() {
    return wantToBreakCount;
  }

  public int getToBeConfirmedCount() {
    return toBeConfirmedCount;
  }

  public int getActiveCount() {
    return activeCount;
  }

  public int getDriverRefuseCount() {
    return driverRefuseCount;
  }

  /**
   * Returns the stored list itself, which is null until setDetails runs, so any edit a caller
   * makes is seen by everyone holding this object.
   */
  public List<BoundDriverInfoResModel> getDetails() {
    return details;
  }


  public void setWantToBreakCount(int wantToBreakCount) {
    this.wantToBreakCount = wantToBreakCount;
  }

  public void setToBeConfirmedCount(int toBeConfirmedCount) {
    this.toBeConfirmedCount = toBeConfirmedCount;
  }

  public void setActiveCount(int activeCount) {
    this.activeCount = activeCount;
  }

  public void setDriverRefuseCount(int driverRefuseCount) {
    this.driverRefuseCount = driverRefuseCount;
  }

  public void setDetails(List<BoundDriverInfoResModel> details) {
    this.details = details;
  }
}
