/*
 * Pairs a place with its activity id and implements IPickerViewData, so a picker can list
 * instances directly while each chosen item still carries its activity id.
 */
package com.ixvoro.android.olddriver.model.response;

import com.contrarywind.interfaces.IPickerViewData;

public class TakingNumberPlaceResModel implements IPickerViewData {
    private String activityId;
    public String place;

    public String getActivityId() {
        return activityId;
    }

    /**
     * The picker text is the place's name.
     */
    @Override
    public String getPickerViewText() {
        return place;
    }
}
