/*
 * Contract for the car-list presenter: loading the list from a request model and unbinding a car
 * by id.
 */
package com.ixvoro.android.olddriver.view.my.boss.car;

import com.ixvoro.android.olddriver.model.request.BoundCarManageReqModel;

import app.base.ui.Destroyable;

public interface BossCarManagePresenter extends Destroyable{
    void loadBoundCars(BoundCarManageReqModel reqModel);
    void unbindCar(String carId);
}
