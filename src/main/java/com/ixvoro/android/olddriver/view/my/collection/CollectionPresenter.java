/*
 * Presenter contract for the collection screens: one paged settlements request, plus the destroy
 * hook from Destroyable.
 */
package com.ixvoro.android.olddriver.view.my.collection;

import com.ixvoro.android.olddriver.model.request.CollectionSettlementReqModel;

import app.base.ui.Destroyable;

public interface CollectionPresenter extends Destroyable {

    void requestSettlements(CollectionSettlementReqModel requestModel);
}
