/*
 * Contract-list view callback: it receives the loaded list, and failures come through the
 * inherited FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.contract.list;

import com.ixvoro.android.olddriver.model.response.ContractListResModel;

import java.util.List;

import app.base.ui.FailureCallback;

public interface ContractListView extends FailureCallback<ContractListPresenter> {

    void showContractList(List<ContractListResModel> resModelList);
}
