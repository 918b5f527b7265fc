/*
 * Callbacks the presenter reports to: a loaded list, a sent leave request, and failures through
 * FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.organization.list;

import com.ixvoro.android.olddriver.model.response.MyOrgListResModel;

import app.base.ui.FailureCallback;

public interface OrgListView extends FailureCallback<OrgListPresenter> {

    void showOrgList(MyOrgListResModel model);

    void onApplySent();

}
