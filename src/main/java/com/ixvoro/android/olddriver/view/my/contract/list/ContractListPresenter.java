/*
 * Presenter for the contract list: one load call plus teardown.
 */
package com.ixvoro.android.olddriver.view.my.contract.list;

import app.base.ui.Destroyable;

public interface ContractListPresenter extends Destroyable {
    void loadContractList();
}
