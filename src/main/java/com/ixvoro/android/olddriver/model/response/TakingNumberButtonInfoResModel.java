/*
 * Holds the pickup-code data for a task: the details of the button that generates a code and,
 * where there are several pickup points, the code info of each point, both behind getter and
 * setter pairs.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * 取货码返回数据集合
 */
public class TakingNumberButtonInfoResModel {
    private TakingNumberInfoResModel takingNumberInfo;//生成取货码的按钮详情
    private List<TakingNumberPlaceResModel> takingNumberPlaceList;//多货点下，不同货点的取货码信息

    public TakingNumberInfoResModel getTakingNumberInfo() {
        return takingNumberInfo;
    }

    public void setTakingNumberInfo(TakingNumberInfoResModel takingNumberInfo) {
        this.takingNumberInfo = takingNumberInfo;
    }

    public List<TakingNumberPlaceResModel> getTakingNumberPlaceList() {
        return takingNumberPlaceList;
    }

    public void setTakingNumberPlaceList(List<TakingNumberPlaceResModel> takingNumberPlaceList) {
        this.takingNumberPlaceList = takingNumberPlaceList;
    }
}
