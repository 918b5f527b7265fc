/*
 * Binds ScanActivity's views. The constructor finds each required view in source, casts it,
 * assigns it to the activity's field, and wires the flash toggle and gallery button to the
 * activity's handlers. unbind clears those fields and listeners and may run only once.
 */
package com.ixvoro.android.olddriver.view.scan;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.FixScanLine;
import com.ixvoro.android.zview.camera.CameraView;
import com.ixvoro.android.youhuodriver.R;

public final class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Kept so unbind can remove the listeners set on these views.
   */
  private View tglFlashView;

  private View btnGalleryView;

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    // A required view missing from the layout makes ButterKnife throw an IllegalStateException,
    // with the quoted field name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCameraiew = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.scan_preview, "field 'mCameraiew'", CameraView.class);
    target.mScanLine = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.scan_line, "field 'mScanLine'", FixScanLine.class);
    View view;
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.tgl_flash, "field 'tglFlash' and method 'onCheckedChanged'");
    target.tglFlash = Utils.castView(view, com.ixvoro.android.youhuodriver.R.id.tgl_flash, "field 'tglFlash'", ToggleButton.class);
    tglFlashView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        target.onCheckedChanged(compoundButton, isChecked);
      }
    });
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.btn_gallery, "field 'btnGallery' and method 'onClickGallery'");
    target.btnGallery = Utils.castView(view, com.ixvoro.android.youhuodriver.R.id.btn_gallery, "field 'btnGallery'", Button.class);
    btnGalleryView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickGallery(clickedView);
      }
    });
    target.tipTv = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.scan_tip, "field 'tipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCameraiew = null;
    target.mScanLine = null;
    target.tglFlash = null;
    target.btnGallery = null;
    target.tipTv = null;

    ((CompoundButton) tglFlashView).setOnCheckedChangeListener(null);
    tglFlashView = null;
    btnGalleryView.setOnClickListener(null);
    btnGalleryView = null;
  }
}
