/*
 * Declares the two lookups the selection screen sends, one for bound drivers and one for
 * assignable vehicles, each taking its filter as a request model.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage.driver;

import com.ixvoro.android.olddriver.model.request.AssignVehicleListReqModel;
import com.ixvoro.android.olddriver.model.request.BoundDriverManageReqModel;

import app.base.ui.Destroyable;

public interface SelectDriverPresenter extends Destroyable {

    void queryBoundDrivers(BoundDriverManageReqModel reqModel);

    void queryAssignVehicles(AssignVehicleListReqModel reqModel);
}
