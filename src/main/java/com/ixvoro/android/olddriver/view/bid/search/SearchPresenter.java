/*
 * Contract for fetching an organisation's drivers or cars from request models, plus the
 * Destroyable lifecycle hook.
 */
package com.ixvoro.android.olddriver.view.bid.search;

import com.ixvoro.android.olddriver.model.request.OrgCarListReqModel;
import com.ixvoro.android.olddriver.model.request.OrgDriverListReqModel;

import app.base.ui.Destroyable;

public interface SearchPresenter extends Destroyable {
    void loadDriverList(OrgDriverListReqModel param);

    void loadCarList(OrgCarListReqModel param);
}
