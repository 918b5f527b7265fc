/*
 * Connects the activity's WebView and Toolbar fields to the views with those ids under the given
 * root view, and clears both fields again on unbind.
 */
package com.ixvoro.android.olddriver.view.my.wallet;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class WalletWebActivity_ViewBinding implements Unbinder {
  private WalletWebActivity target;

  public WalletWebActivity_ViewBinding(WalletWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted field
    // name is used in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_wallet_web_webView, "field 'mWebView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_wallet_web_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WalletWebActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.toolbar = null;
  }
}
