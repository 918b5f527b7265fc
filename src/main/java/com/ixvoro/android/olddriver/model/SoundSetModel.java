/*
 * Holds a phone number with three sound flags for task, bid and work. All flags start true, so a
 * new instance has every sound on until a setter turns one off.
 */
package com.ixvoro.android.olddriver.model;

public class SoundSetModel {

  /**
   * Starts null, and no constructor sets it.
   */
  private String phone;
  private boolean taskSoundFlag = true;
  private boolean bidSoundFlag = true;
  private boolean workSoundFlag=true;

  public String getPhone() {
    return phone;
  }

  public boolean isBidSoundFlag() {
    return bidSoundFlag;
  }

  public boolean isTaskSoundFlag() {
    return taskSoundFlag;
  }

  public boolean isWorkSoundFlag() { return workSoundFlag; }

  public void setBidSoundFlag(boolean bidSoundFlag) {
    this.bidSoundFlag = bidSoundFlag;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setTaskSoundFlag(boolean taskSoundFlag) {
    this.taskSoundFlag = taskSoundFlag;
  }

  public void setWorkSoundFlag(boolean workSoundFlag) {
    this.workSoundFlag = workSoundFlag;
  }
}
