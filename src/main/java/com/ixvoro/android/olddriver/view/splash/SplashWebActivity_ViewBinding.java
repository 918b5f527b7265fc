/*
 * Finds the required WebView in the given root view and assigns it to the activity's mWebView;
 * unbind clears that field and throws if it is called a second time.
 */
package com.ixvoro.android.olddriver.view.splash;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class SplashWebActivity_ViewBinding implements Unbinder {
  private SplashWebActivity target;

  public SplashWebActivity_ViewBinding(SplashWebActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_splash_web_webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SplashWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
