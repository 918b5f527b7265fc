/*
 * Records pickup binding progress: a pickup code, how many items are bound out of a total, and the
 * shipper.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * <pre>
 *     @desc : （取件任务）
 * </pre>
 */
public class BindInfoResModel {
    private String pickupCode;
    /**
     * Both counts are ints, so a fraction needs a cast: 3 bound of 4 gives 3 / 4 = 0 in integer
     * division. Before data arrives totalCount is 0, and an int division by it throws
     * ArithmeticException.
     */
    private int bindCount;
    private int totalCount;
    private ShipperBeanResModel shipper;

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public int getBindCount() {
        return bindCount;
    }

    public void setBindCount(int bindCount) {
        this.bindCount = bindCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ShipperBeanResModel getShipper() {
        return shipper;
    }

    public void setShipper(ShipperBeanResModel shipper) {
        this.shipper = shipper;
    }

}
