/*
 * Describes a bidding scheme: price boundaries, oil-rate bounds and the current oil rate, deposit
 * settings, a one-price value, a payment deadline and period, a countdown, and a management rate
 * with a minimum management amount. Some values are public fields read directly, and the rest sit
 * behind accessors.
 */
package com.ixvoro.android.olddriver.model.response;

public class BiddingSchemeInfoResModel {
    /**
     * smallestBoundary : 0
     * largestBoundary : 1000
     * depositVal : 100
     * depositId : 9455716314802112512
     * onePriceVal : 200
     * payEndTime : 30
     * depositRules : 规则
     */


    public String biddingTimeLargestBoundary;
    /**
     * The boundaries and rates are doubles, while depositVal and onePriceVal are Strings.
     * Arithmetic that mixes them needs Double.parseDouble, which throws NumberFormatException on
     * blank or non-numeric text.
     */
    public double smallestBoundary;
    public double largestBoundary;
    /**
     * largestOilRate and smallestOilRate have no accessors and are read as public fields, unlike
     * oilRate.
     */
    public double largestOilRate;

    public double smallestOilRate;

    public String depositVal;
    public String depositId;

    private boolean depositFlag;

    private String onePriceVal;

    /**
     * payEndTime and countdownSeconds are boxed Integers and may be null, while paymentPeriod is a
     * primitive int that reads 0 until set.
     */
    private Integer payEndTime;

    private String depositRules;

    private int paymentPeriod;

    private Integer countdownSeconds;

    private double oilRate;

    private double managementRate;

    private double minManagementAmount;

    public Integer getCountdownSeconds() {
        return countdownSeconds;
    }

    public void setCountdownSeconds(Integer countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public double getManagementRate() {
        return managementRate;
    }

    public void setManagementRate(double managementRate) {
        this.managementRate = managementRate;
    }

    public double getMinManagementAmount() {
        return minManagementAmount;
    }

    public void setMinManagementAmount(double minManagementAmount) {
        this.minManagementAmount = minManagementAmount;
    }

    public double getOilRate() {
        return oilRate;
    }

    public void setOilRate(double oilRate) {
        this.oilRate = oilRate;
    }

    public boolean isDepositFlag() {
        return depositFlag;
    }

    public void setDepositFlag(boolean depositFlag) {
        this.depositFlag = depositFlag;
    }

    public String getOnePriceVal() {
        return onePriceVal;
    }

    public void setOnePriceVal(String onePriceVal) {
        this.onePriceVal = onePriceVal;
    }

    public Integer getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(Integer payEndTime) {
        this.payEndTime = payEndTime;
    }

    public String getDepositRules() {
        return depositRules;
    }

    public void setDepositRules(String depositRules) {
        this.depositRules = depositRules;
    }

    public int getPaymentPeriod() {
        return paymentPeriod;
    }

    public void setPaymentPeriod(int paymentPeriod) {
        this.paymentPeriod = paymentPeriod;
    }

}
