/*
 * Callbacks that OrgInfoPresenter reports to: loaded organization details, a completed leave, and
 * the inherited onFail for every failure.
 */
package com.ixvoro.android.olddriver.view.my.organization;

import com.ixvoro.android.olddriver.model.response.OrganizationInfoResModel;

import app.base.ui.FailureCallback;

public interface OrgInfoView extends FailureCallback<Object> {
    void showOrgInfo(OrganizationInfoResModel data);

    void onQuitSuccess();
}
