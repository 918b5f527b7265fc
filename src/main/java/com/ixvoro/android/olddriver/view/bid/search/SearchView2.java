/*
 * Screen contract receiving a loaded list of drivers or cars, with failures reported through
 * FailureCallback.
 */
package com.ixvoro.android.olddriver.view.bid.search;

import com.ixvoro.android.olddriver.model.response.OrgDriverListResModel;

import java.util.List;

import app.base.ui.FailureCallback;

public interface SearchView2 extends FailureCallback<SearchPresenter> {
    void showDriverList(List<OrgDriverListResModel> list);
}
