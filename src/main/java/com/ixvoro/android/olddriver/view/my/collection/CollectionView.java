/*
 * Receives a loaded page of settlements and the last-page flag from the presenter; failures arrive
 * through FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.collection;

import com.ixvoro.android.olddriver.model.response.CollectionSettlementResModel;

import app.base.ui.FailureCallback;

import java.util.List;

public interface CollectionView extends FailureCallback<CollectionPresenter> {

    void onDataLoaded(List<CollectionSettlementResModel> list, boolean lastPage);

}
