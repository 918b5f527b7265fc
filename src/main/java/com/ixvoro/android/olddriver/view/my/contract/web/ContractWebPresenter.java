package com.ixvoro.android.olddriver.view.my.contract.web;

import app.base.ui.Destroyable;

/**
 * Built in ContractWebActivity.onCreate with the activity as its view; it keeps no reference to
 * that view.
 */
public class ContractWebPresenter implements Destroyable {

    public ContractWebPresenter(ContractWebView view) {
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
