/*
 * Connects CarBossCertificationActivity's annotated fields and click handler to its layout. The
 * constructor looks up each id in the source view and stores the result in the activity's field,
 * and it attaches debouncing listeners that send clicks on five views to onClick. unbind undoes
 * this and may run only once.
 */
package com.ixvoro.android.olddriver.view.my.boss;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

/**
 * Keeps the target and the five clickable views so that unbind can detach their listeners.
 */
public class CarBossCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null and uses that to refuse a
   * second call.
   */
  private CarBossCertificationActivity target;

  private View saveView;
  private View upLoadView;
  private View addUploadView;
  private View carQuickView;
  /**
   * This view has no field in the activity; the reference is kept only so unbind can remove its
   * listener.
   */
  private View dealView;

  /**
   * Each findRequired call throws if its id is missing from the layout, naming the field or method
   * in the message. A layout missing any of these ids therefore fails here, at bind time.
   */
  public CarBossCertificationActivity_ViewBinding(final CarBossCertificationActivity target,
      View source) {
    this.target = target;

    // Temporary holder, reused for each clickable view so the same instance can be cast into its
    // field and also given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_car_boss_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.activity_car_boss_save, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.activity_car_boss_save, "field 'saveBtn'", Button.class);
    saveView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a double tap
    // cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.activity_car_boss_status, "field 'statusTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.activity_car_boss_idCard_tip, "field 'tipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_car_boss_idCard_upload, "field 'upLoadBtn' and method 'onClick'");
    target.upLoadBtn = Utils.castView(view, R.id.activity_car_boss_idCard_upload, "field 'upLoadBtn'", TextView.class);
    upLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_car_boss_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.statusAddTv = Utils.findRequiredViewAsType(source, R.id.activity_car_boss_add_status, "field 'statusAddTv'", TextView.class);
    target.tipAddTv = Utils.findRequiredViewAsType(source, R.id.activity_car_boss_add_tip, "field 'tipAddTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_car_boss_add_upload, "field 'addUploadBtn' and method 'onClick'");
    target.addUploadBtn = Utils.castView(view, R.id.activity_car_boss_add_upload, "field 'addUploadBtn'", TextView.class);
    addUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_car_boss_quick, "field 'carQuickBtn' and method 'onClick'");
    target.carQuickBtn = Utils.castView(view, R.id.activity_car_boss_quick, "field 'carQuickBtn'", TextView.class);
    carQuickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tipTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_car_boss_tip, "field 'tipTitleTv'", TextView.class);
    target.idCardRl = Utils.findRequiredViewAsType(source, R.id.activity_car_boss_idCardLl, "field 'idCardRl'", RelativeLayout.class);
    target.addDriverRl = Utils.findRequiredViewAsType(source, R.id.activity_car_boss_add_driverRl, "field 'addDriverRl'", RelativeLayout.class);
    target.errorlL = Utils.findRequiredViewAsType(source, R.id.activity_car_boss_error_show, "field 'errorlL'", LinearLayout.class);
    target.failTipTv = Utils.findRequiredViewAsType(source, R.id.activity_car_boss_fail_tip, "field 'failTipTv'", TextView.class);
    // Only a listener is attached here, because onClick handles this id but the activity has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.activity_car_boss_dealTv, "method 'onClick'");
    dealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Throws if called twice. Clears every field and listener it set.
   */
  @Override
  public void unbind() {
    CarBossCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.saveBtn = null;
    target.statusTv = null;
    target.tipTv = null;
    target.upLoadBtn = null;
    target.recyclerView = null;
    target.statusAddTv = null;
    target.tipAddTv = null;
    target.addUploadBtn = null;
    target.carQuickBtn = null;
    target.tipTitleTv = null;
    target.idCardRl = null;
    target.addDriverRl = null;
    target.errorlL = null;
    target.failTipTv = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    upLoadView.setOnClickListener(null);
    upLoadView = null;
    addUploadView.setOnClickListener(null);
    addUploadView = null;
    carQuickView.setOnClickListener(null);
    carQuickView = null;
    dealView.setOnClickListener(null);
    dealView = null;
  }
}
