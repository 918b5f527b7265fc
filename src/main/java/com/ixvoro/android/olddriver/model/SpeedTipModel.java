/*
 * Plain holder for overtime and overspeed counters, their start timestamps and rest times.
 */
package com.ixvoro.android.olddriver.model;

public class SpeedTipModel {
    public long startOverTimeTime;
    public int overTimeNumber;
    public long restTime;
    public long startOverSpeedTime;
    public int number;
    public long lastRestTime;
}
