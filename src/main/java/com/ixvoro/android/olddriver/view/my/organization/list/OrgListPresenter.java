/*
 * Contract the list fragment calls to leave an organization or load one tab's list; onDestroy,
 * from Destroyable, releases pending work.
 */
package com.ixvoro.android.olddriver.view.my.organization.list;

import com.ixvoro.android.olddriver.model.request.HandleOrgReqModel;
import com.ixvoro.android.olddriver.model.request.MyOrgListReqModel;

import app.base.ui.Destroyable;

public interface OrgListPresenter extends Destroyable {

    void handleOrg(HandleOrgReqModel model);

    void loadOrgList(MyOrgListReqModel model);

}
