/*
 * Holds the state of one freight node: business code, activity id, count, pictures, status, and
 * flags for picture selection, check box, selection and star display.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.util.List;

/**
 * 外协取派送节点基本信息（签收、无法签收、已到达返回model）
 */
public class FreightBaseInfoResModel {
    public String businessCode;//业务编码
    public String businessCodeDescription;//业务编码des
    public String activityId;//活动id
    /**
     * 记名标识
     * true：需要记名
     * false：不需要记名
     */
    public boolean isImageRequired;

    /**
     * A double, so fractional counts are allowed, and it reads 0.0 when unset.
     */
    public double freightCount;
    public List<UploadFileResultReqModel> picList;//法务返回的图片信息信息集合
    public String shortDescription;//短简述
    public int status;//0 标识未完成，1标识已完成
    /**
     * The explicit false matches the default that a boolean field gets anyway.
     */
    public boolean isPreActivityFinished = false;//判断前置节点是否完成

    private boolean isNotShowPicSelect;//true， 不显示图片选择按钮，false显示，默认false
    private boolean isCheckingRequired;
    /**
     * Held as an int rather than a boolean, so it can take values other than 0 and 1, and it
     * defaults to 0.
     */
    private int isShowStar;
    private boolean isSelect;
    private boolean isShowCheckBox;

    public int getIsShowStar() {
        return isShowStar;
    }

    /**
     * isCheckingRequired and isNotShowPicSelect are read through methods of the same name but
     * written through setCheckingRequired and setNotShowPicSelect, without the is prefix.
     */
    public boolean isCheckingRequired() {
        return isCheckingRequired;
    }

    public boolean isNotShowPicSelect() {
        return isNotShowPicSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void setCheckingRequired(boolean checkingRequired) {
        isCheckingRequired = checkingRequired;
    }

    public void setIsShowStar(int isShowStar) {
        this.isShowStar = isShowStar;
    }

    public void setNotShowPicSelect(boolean notShowPicSelect) {
        isNotShowPicSelect = notShowPicSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
    }
}
