/*
 * Callbacks that MyEmployPresenterImpl calls on the main thread. onFail, used for every failure,
 * comes from FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.boss.employ;

import com.ixvoro.android.olddriver.model.response.ContractListResModel;
import com.ixvoro.android.olddriver.model.response.RelationshipManageResModel;

import app.base.ui.FailureCallback;

public interface MyEmployView extends FailureCallback<MyEmployPresenter> {

    void showRelationships(RelationshipManageResModel relationshipManageResModel);

    void onContractHandled(ContractListResModel contract);

}
