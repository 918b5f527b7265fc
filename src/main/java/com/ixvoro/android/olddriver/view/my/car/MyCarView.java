/*
 * Callbacks that MyCarPresenterImpl uses to send results to the car list screen. onFail comes from
 * FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.car;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.CarInfoResModel;

import java.util.List;

import app.base.ui.FailureCallback;

public interface MyCarView extends FailureCallback<MyCarPresenter> {

    void showCarList(List<CarInfoResModel> result);

    /**
     * Receives the server's data flag for the delete request.
     */
    void onDeleted(boolean success);

    void onVehicleAdded();

    void onGroupPhotoUploaded(UploadFileResultReqModel result);
}
