/*
 * Feeds an area and its list of sub-canton cities to a picker: getPickerViewText returns the area
 * name, which becomes the option's label.
 */
package com.ixvoro.android.olddriver.model.response;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class BucAreaInfoResModel implements IPickerViewData {
    public String name;
    public List<BucCityInfoResModel> subCanton;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
