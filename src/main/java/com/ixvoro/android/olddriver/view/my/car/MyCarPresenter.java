/*
 * The car list screen's requests: loading, photo upload, delete and adding a vehicle.
 * MyCarPresenterImpl reports each result through MyCarView.
 */
package com.ixvoro.android.olddriver.view.my.car;

import com.ixvoro.android.olddriver.model.request.AddSelfVehicleToBossReqModel;

import app.base.ui.Destroyable;

public interface MyCarPresenter extends Destroyable {

    void loadCars(int type);

    void uploadGroupPhoto(String id, String picUrl);

    void deleteCar(String boundID);

    void addSelfVehicle(AddSelfVehicleToBossReqModel req);
}
