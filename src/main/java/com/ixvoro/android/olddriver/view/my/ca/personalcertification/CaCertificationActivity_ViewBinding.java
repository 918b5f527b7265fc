/*
 * Binds the activity's layout views to its fields and sends clicks on four of those views to the
 * activity's onClick. unbind undoes both steps. Every lookup is required, so a view missing from
 * the layout, or one of the wrong type, fails at binding time instead of later.
 */
package com.ixvoro.android.olddriver.view.my.ca.personalcertification;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class CaCertificationActivity_ViewBinding implements Unbinder {
  private CaCertificationActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields have been cleared.
   */
  private View passwordView;

  private View confirmView;

  private View provinceView;

  private View addressDetailView;

  public CaCertificationActivity_ViewBinding(CaCertificationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, naming the field
    // in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_ca_certification_info_toolbar, "field 'toolbar'", Toolbar.class);
    target.NameTv = Utils.findRequiredViewAsType(source, R.id.fragment_ca_certification_info_name, "field 'NameTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.fragment_ca_certification_info_idCardTv, "field 'idCardTv'", TextView.class);
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.fragment_ca_certification_info_phone_numberTv, "field 'phoneNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_ca_certification_info_passwordTv, "field 'passwordTV' and method 'onClick'");
    target.passwordTV = Utils.castView(view, R.id.fragment_ca_certification_info_passwordTv, "field 'passwordTV'", TextView.class);
    passwordView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so one tap cannot open the camera or the PIN screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_ca_certification_info_btn_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.fragment_ca_certification_info_btn_confirm, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_ca_certification_info_provinceTv, "field 'provinceTv' and method 'onClick'");
    target.provinceTv = Utils.castView(view, R.id.fragment_ca_certification_info_provinceTv, "field 'provinceTv'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_ca_certification_info_detailTv, "field 'addressDetailTv' and method 'onClick'");
    target.addressDetailTv = Utils.castView(view, R.id.fragment_ca_certification_info_detailTv, "field 'addressDetailTv'", TextView.class);
    addressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaCertificationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners lets the views and the activity be released independently.
    target.toolbar = null;
    target.NameTv = null;
    target.idCardTv = null;
    target.phoneNumberTv = null;
    target.passwordTV = null;
    target.confirmBtn = null;
    target.provinceTv = null;
    target.addressDetailTv = null;

    passwordView.setOnClickListener(null);
    passwordView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    addressDetailView.setOnClickListener(null);
    addressDetailView = null;
  }
}
