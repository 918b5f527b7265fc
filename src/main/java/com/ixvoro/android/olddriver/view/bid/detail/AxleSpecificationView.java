/*
 * Receives the two axle results from AxleSpecificationPresenter, the full list from loadAxleList
 * and one specification from loadAxleSpecification, while both kinds of failure arrive through
 * onFail inherited from FailureCallback.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.response.AxleAndSpecificationListResModel;
import com.ixvoro.android.olddriver.model.response.AxleAndSpecificationResModel;

public interface AxleSpecificationView extends FailureCallback<Object> {
    void showAxleList(AxleAndSpecificationListResModel axleAndSpecificationListResModel);

    void showAxleSpecification(AxleAndSpecificationResModel axleAndSpecificationResModel);
}
