/*
 * Mutable holder that groups two flags, an axle list, a specification list and an
 * AssignDriverReqModel; each getter returns the stored reference as set, and anything left unset
 * stays null.
 */
package com.ixvoro.android.olddriver.model.view;

import com.ixvoro.android.olddriver.model.request.AssignDriverReqModel;

import java.util.List;

public class QuoteModel {

    /**
     * Both flags start false until set.
     */
    private boolean carAxleFlag, carSpecificationFlag;
    /**
     * Setters store the caller's list itself, so later changes to that list show through the
     * getter.
     */
    private List<Integer> axleList;
    private List<String> specificationList;
    /**
     * Held by reference, so changes made through the getter reach this model too.
     */
    private AssignDriverReqModel assignDriverReqModel;

    public AssignDriverReqModel getAssignDriverReqModel() {
        return assignDriverReqModel;
    }

    public List<Integer> getAxleList() {
        return axleList;
    }

    public List<String> getSpecificationList() {
        return specificationList;
    }

    public boolean isCarAxleFlag() {
        return carAxleFlag;
    }

    public boolean isCarSpecificationFlag() {
        return carSpecificationFlag;
    }

    public void setAssignDriverReqModel(AssignDriverReqModel assignDriverReqModel) {
        this.assignDriverReqModel = assignDriverReqModel;
    }

    public void setAxleList(List<Integer> axleList) {
        this.axleList = axleList;
    }

    public void setCarAxleFlag(boolean carAxleFlag) {
        this.carAxleFlag = carAxleFlag;
    }

    public void setCarSpecificationFlag(boolean carSpecificationFlag) {
        this.carSpecificationFlag = carSpecificationFlag;
    }

    public void setSpecificationList(List<String> specificationList) {
        this.specificationList = specificationList;
    }
}
