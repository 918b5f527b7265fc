/*
 * The two network actions the employment page triggers: loading the relationship list and
 * answering or ending a boss binding. Each reports its result to MyEmployView.
 */
package com.ixvoro.android.olddriver.view.my.boss.employ;

import com.ixvoro.android.olddriver.model.request.HandleBossBoundReqModel;
import com.ixvoro.android.olddriver.model.request.RelationshipManageReqModel;

import app.base.ui.Destroyable;

public interface MyEmployPresenter extends Destroyable {

    void loadRelationships(RelationshipManageReqModel manageReqModel);


    void handleBossBound(HandleBossBoundReqModel model);

}
