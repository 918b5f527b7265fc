/*
 * Bundles the entered values for one work order: a gid, one list per kind of field value (text,
 * time, image, check list and MutiText), and a latitude and longitude. Every member is a private
 * field with a getter and setter. The lists are kept by reference and are null until set, while
 * the coordinates default to 0.0.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

/**
 * 工作单处理
 */
public class WorkOrderHandleReqModel {

    private String gid;
    /**
     * Entries are TextFieldInfoReqModel items, each pairing its own gid with a text value.
     */
    private List<TextFieldInfoReqModel> textFieldInfos;
    private List<TimeFieldInfoReqModel> timeFieldInfos;
    private List<ImageFieldInfoReqModel> imageFieldInfos;
    private List<CheckListFieldInfoReqModel> checkListFieldInfos;

    private List<MutiTextFieldInfoReqModel> mutiTextFieldInfos;

    /**
     * These are primitive doubles, so a position that was never set reads as 0.0 rather than null
     * and looks like a real coordinate.
     */
    private double latitude;
    private double longitude;

    public List<CheckListFieldInfoReqModel> getCheckListFieldInfos() {
        return checkListFieldInfos;
    }

    public String getGid() {
        return gid;
    }

    public List<ImageFieldInfoReqModel> getImageFieldInfos() {
        return imageFieldInfos;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<MutiTextFieldInfoReqModel> getMutiTextFieldInfos() {
        return mutiTextFieldInfos;
    }

    public List<TextFieldInfoReqModel> getTextFieldInfos() {
        return textFieldInfos;
    }

    public List<TimeFieldInfoReqModel> getTimeFieldInfos() {
        return timeFieldInfos;
    }

    public void setCheckListFieldInfos(List<CheckListFieldInfoReqModel> checkListFieldInfos) {
        this.checkListFieldInfos = checkListFieldInfos;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setImageFieldInfos(List<ImageFieldInfoReqModel> imageFieldInfos) {
        this.imageFieldInfos = imageFieldInfos;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMutiTextFieldInfos(List<MutiTextFieldInfoReqModel> mutiTextFieldInfos) {
        this.mutiTextFieldInfos = mutiTextFieldInfos;
    }

    public void setTextFieldInfos(List<TextFieldInfoReqModel> textFieldInfos) {
        this.textFieldInfos = textFieldInfos;
    }

    public void setTimeFieldInfos(List<TimeFieldInfoReqModel> timeFieldInfos) {
        this.timeFieldInfos = timeFieldInfos;
    }
}
