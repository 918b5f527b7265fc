/*
 * Connects ContractWebActivity's WebView and Toolbar fields to views in a given root by resource
 * id, with Utils.findRequiredViewAsType failing when a view is absent or of another type. unbind
 * clears those fields and drops the held activity; a second unbind throws IllegalStateException
 * because the target is already null.
 */
package com.ixvoro.android.olddriver.view.my.contract.web;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class ContractWebActivity_ViewBinding implements Unbinder {
    private ContractWebActivity target;

    public ContractWebActivity_ViewBinding(ContractWebActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_wallet_web_webView, "field 'mWebView'", WebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_wallet_web_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ContractWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.toolbar = null;
    }
}
