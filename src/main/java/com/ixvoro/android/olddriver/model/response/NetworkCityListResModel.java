/*
 * Pairs a province name with its city names. As IPickerViewData, it supplies the province name as
 * its picker text, or null if that name is unset.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 网点城市列表
 */
public class NetworkCityListResModel implements IPickerViewData {
    /**
     * 城市列表
     */
    public List<String> cityNameList;
    /**
     * 省份名
     */
    public String provinceName;

    @Override
    public String getPickerViewText() {
        return provinceName;
    }
}
