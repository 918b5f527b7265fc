/*
 * Callbacks for HandleOrgPresenter: Boolean data on success, the whole response on server failure,
 * plus the inherited onFail.
 */
package com.ixvoro.android.olddriver.view.my.organization;

import com.ixvoro.android.olddriver.model.response.BaseResModel;

import app.base.ui.FailureCallback;

interface HandleOrgView extends FailureCallback<Object> {
    void onHandleSuccess(Boolean data);

    void onHandleError(BaseResModel model);
}
