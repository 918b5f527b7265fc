/*
 * Callbacks the car-list presenter uses to return the loaded list and report a completed unbind,
 * on top of failure reporting.
 */
package com.ixvoro.android.olddriver.view.my.boss.car;

import com.ixvoro.android.olddriver.model.response.BoundCarManageResModel;

import app.base.ui.FailureCallback;

public interface BossCarManageView extends FailureCallback<BossCarManagePresenter> {
    void onDataLoaded(BoundCarManageResModel data);
    void onUnbindSuccess();
}
