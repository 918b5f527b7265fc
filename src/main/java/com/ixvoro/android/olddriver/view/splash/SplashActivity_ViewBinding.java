/*
 * Connects SplashActivity's picture and skip label to fields found in the given root view, and
 * sends clicks on both to target.onClick through debouncing listeners. The constructor fills the
 * fields; unbind clears the fields and detaches the listeners, and it throws if it is called a
 * second time.
 */
package com.ixvoro.android.olddriver.view.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * The picture and skip label views are kept here so that unbind can remove their listeners.
   */
  private View adPicIvView;

  private View dropTvView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string becomes part of
    // that error message.
    view = Utils.findRequiredView(source, R.id.activity_splash_picture, "field 'adPicIv' and method 'onClick'");
    target.adPicIv = Utils.castView(view, R.id.activity_splash_picture, "field 'adPicIv'", ImageView.class);
    adPicIvView = view;
    // The debouncing listener ignores a click that arrives while the previous click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_splash_time, "field 'dropTv' and method 'onClick'");
    target.dropTv = Utils.castView(view, R.id.activity_splash_time, "field 'dropTv'", TextView.class);
    dropTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // The target is cleared below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adPicIv = null;
    target.dropTv = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // callbacks.
    adPicIvView.setOnClickListener(null);
    adPicIvView = null;
    dropTvView.setOnClickListener(null);
    dropTvView = null;
  }
}
