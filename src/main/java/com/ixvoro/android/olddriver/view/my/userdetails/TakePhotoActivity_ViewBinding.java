/*
 * Connects TakePhotoActivity's seven view fields to views under a root view and sends taps on four
 * of them (cancel, light, take photo, picture) to its onClick. Those four views are also stored
 * here, so unbind can remove their listeners after it nulls the activity's fields. unbind can run
 * only once.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class TakePhotoActivity_ViewBinding implements Unbinder {

  private TakePhotoActivity target;

  private View cancelView;
  private View lightView;
  private View takePhotoView;
  private View pictureView;

  public TakePhotoActivity_ViewBinding(TakePhotoActivity target, View source) {
    this.target = target;

    // Views without a click handler are looked up and cast in one step and are not kept in this
    // object.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_take_photo_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_take_photo_cancel, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.activity_take_photo_cancel, "field 'cancelTv'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a click on any debounced view that arrives before the reset
    // posted by the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_take_photo_lightTv, "field 'lightTv' and method 'onClick'");
    target.lightTv = Utils.castView(view, R.id.activity_take_photo_lightTv, "field 'lightTv'", TextView.class);
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_take_photo, "field 'takePhotoTv' and method 'onClick'");
    target.takePhotoTv = Utils.castView(view, R.id.activity_take_photo, "field 'takePhotoTv'", TextView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pictureIv is clickable as well, and its taps reach the refocus branch of onClick.
    view = Utils.findRequiredView(source, R.id.activity_take_photo_pic, "field 'pictureIv' and method 'onClick'");
    target.pictureIv = Utils.castView(view, R.id.activity_take_photo_pic, "field 'pictureIv'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pictureLl = Utils.findRequiredViewAsType(source, R.id.activity_take_photoLl, "field 'pictureLl'", LinearLayout.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.activity_take_photo_tip, "field 'tipTv'", TextView.class);
  }

  /**
   * A second call throws because target is already null. After the fields are cleared, listeners
   * are removed through the stored views.
   */
  @Override
  public void unbind() {
    TakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cancelTv = null;
    target.lightTv = null;
    target.takePhotoTv = null;
    target.pictureIv = null;
    target.pictureLl = null;
    target.tipTv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
  }
}
