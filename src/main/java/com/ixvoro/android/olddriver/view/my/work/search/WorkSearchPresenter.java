/*
 * Contract for the search presenter: one paged, text-based search call plus the onDestroy hook
 * from Destroyable.
 */
package com.ixvoro.android.olddriver.view.my.work.search;

import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.request.FuzzySearchWorkOrderReqModel;

public interface WorkSearchPresenter extends Destroyable {
    void search(FuzzySearchWorkOrderReqModel model);
}
