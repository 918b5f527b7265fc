package com.ixvoro.android.olddriver.view.my.ca.address;

import com.ixvoro.android.olddriver.model.response.AreaResModel;

import java.util.List;

/**
 * The province and city list for AddressSetActivity.
 */
public interface AddressContract {

    interface AddressSetView {
        /**
         * The flat area list: parentId 0 marks a province, a city's parentId is its province's id.
         */
        void onAreasLoaded(List<AreaResModel> list);

        void showError(String error);
    }

    interface AddressPresenter {
        void requestAreas();
    }
}
