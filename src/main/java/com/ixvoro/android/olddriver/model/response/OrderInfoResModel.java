/*
 * Holds one transport order's values. Several public fields are accessed directly, while the code,
 * axle counts, specifications, button list and two boolean flags are private behind getters and
 * setters. Nothing here ties a flag to its related field, so carAxleFlag and carSpecificationFlag
 * change only through their own setters.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * 运输订单
 */

public class OrderInfoResModel {
    private String code;
    public String createTime;
    private String trailerSpecification;
    /**
     * trailerAxle is stored as a primitive int, so it is 0 when never set even though its
     * accessors use Integer.
     */
    private int trailerAxle;
    private int carAxle;
    private String carSpecification;
    /**
     * status is an int, while statusDesc and orderStatusDesc are separate Strings that this class
     * does not keep in step with it.
     */
    public int status;
    public String statusDesc;
    public String orderStatusDesc;
    public String vehicleType;
    public String vehicleLength;
    public String roundsId;
    public int type;
    public String remark;

    private List<ButtonShowResModel> buttonList;
    private boolean carAxleFlag;
    private boolean carSpecificationFlag;

    public List<ButtonShowResModel> getButtonList() {
        return buttonList;
    }

    public int getCarAxle() {
        return carAxle;
    }

    public String getCarSpecification() {
        return carSpecification;
    }

    public String getCode() {
        return code;
    }

    /**
     * The int is boxed on return, so the result is never null.
     */
    public Integer getTrailerAxle() {
        return trailerAxle;
    }

    public String getTrailerSpecification() {
        return trailerSpecification;
    }

    public boolean isCarAxleFlag() {
        return carAxleFlag;
    }

    public boolean isCarSpecificationFlag() {
        return carSpecificationFlag;
    }

    public void setButtonList(List<ButtonShowResModel> buttonList) {
        this.buttonList = buttonList;
    }

    public void setCarAxle(int carAxle) {
        this.carAxle = carAxle;
    }

    public void setCarAxleFlag(boolean carAxleFlag) {
        this.carAxleFlag = carAxleFlag;
    }

    public void setCarSpecification(String carSpecification) {
        this.carSpecification = carSpecification;
    }

    public void setCarSpecificationFlag(boolean carSpecificationFlag) {
        this.carSpecificationFlag = carSpecificationFlag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The Integer argument is unboxed into the int field, so it must not be null; null throws
     * NullPointerException. For example, setTrailerAxle(3) stores 3, and getTrailerAxle() then
     * returns Integer 3.
     */
    public void setTrailerAxle(Integer trailerAxle) {
        this.trailerAxle = trailerAxle;
    }

    public void setTrailerSpecification(String trailerSpecification) {
        this.trailerSpecification = trailerSpecification;
    }
}
