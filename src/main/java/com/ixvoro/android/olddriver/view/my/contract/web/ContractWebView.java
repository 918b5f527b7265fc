/*
 * Receives the contract web screen's failure reports through FailureCallback.
 */
package com.ixvoro.android.olddriver.view.my.contract.web;

import app.base.ui.FailureCallback;

public interface ContractWebView extends FailureCallback<Object> {
}
