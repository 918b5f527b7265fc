/*
 * Binds CollectQRCodeFragment's annotated fields to views in the inflated layout and routes clicks
 * on the pay image to its onClick; unbind undoes both. findRequiredViewAsType throws when an id is
 * missing or has the wrong type, naming the field in the message. The pay image view is kept in
 * viewPayPos so its listener can be removed later.
 */
package com.ixvoro.android.olddriver.view.collect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class CollectQRCodeFragment_ViewBinding implements Unbinder {
  private CollectQRCodeFragment target;

  private View viewPayPos;

  public CollectQRCodeFragment_ViewBinding(final CollectQRCodeFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.collect_toolbar, "field 'toolbar'", Toolbar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.tvCollectAmount = Utils.findRequiredViewAsType(source, R.id.tv_collect_qr_code_amount, "field 'tvCollectAmount'", TextView.class);
    target.tvCollectType = Utils.findRequiredViewAsType(source, R.id.tv_collect_qr_code_type, "field 'tvCollectType'", TextView.class);
    target.ivCollectQrCode = Utils.findRequiredViewAsType(source, R.id.iv_collect_qr_code, "field 'ivCollectQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_collect_qr_code_pay, "field 'ivChangePayPos' and method 'onClick'");
    target.ivChangePayPos = Utils.castView(view, R.id.fragment_collect_qr_code_pay, "field 'ivChangePayPos'", ImageView.class);
    viewPayPos = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // switches the image only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectQRCodeFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.root = null;
    target.tvCollectAmount = null;
    target.tvCollectType = null;
    target.ivCollectQrCode = null;
    target.ivChangePayPos = null;

    viewPayPos.setOnClickListener(null);
    viewPayPos = null;
  }
}
