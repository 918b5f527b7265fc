/*
 * One order row with its code, customer business code, PO codes, omid, type and a nested ship-unit
 * summary. Selection, type and the start and end numbers have setters and can change after the
 * object is built; the other fields are read-only.
 */
package com.ixvoro.android.olddriver.model.response;

public class OrderBaseBeanResModel {
    private OrderBaseShipUnit orderBaseShipUnit;
    private boolean select;
    private String code;
    private int startNumber;
    private int endNumber;
    private String customerBusinessCode;
    private String poCodes;
    /**
     * Stored as long, so values beyond the int range keep their precision.
     */
    private long omid;
    private String type;

    /**
     * Public fields only: weight and volume as doubles, ship-unit and item counts as ints, all
     * zero by default.
     */
    public static class OrderBaseShipUnit {
        public double weight;
        public double volume;
        public int shipUnitCount;
        public int itemCount;
    }

    public OrderBaseShipUnit getOrderBaseShipUnit() {
        return orderBaseShipUnit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCode() {
        return code;
    }

    public int getStartNumber() {
        return startNumber;
    }

    public void setStartNumber(int startNumber) {
        this.startNumber = startNumber;
    }

    public int getEndNumber() {
        return endNumber;
    }

    public void setEndNumber(int endNumber) {
        this.endNumber = endNumber;
    }

    public String getCustomerBusinessCode() {
        return customerBusinessCode;
    }

    public String getPoCodes() {
        return poCodes;
    }

    public long getOmid() {
        return omid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
