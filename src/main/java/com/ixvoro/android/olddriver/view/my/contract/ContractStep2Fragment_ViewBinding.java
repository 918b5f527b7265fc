/*
 * Binds the seven views of ContractStep2Fragment and connects both the confirm button and the
 * checkbox row to the fragment's single onClick, which tells them apart by view id. Each clickable
 * view is kept in its own field so unbind can remove its listener after nulling the fragment's
 * fields. target is cleared first, so unbind works only once and a second call throws.
 */
package com.ixvoro.android.olddriver.view.my.contract;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public final class ContractStep2Fragment_ViewBinding implements Unbinder {
  private ContractStep2Fragment target;

  private View btnConfirmView;

  private View llCheckBoxView;

  @UiThread
  public ContractStep2Fragment_ViewBinding(final ContractStep2Fragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_card_number, "field 'tvIdCardNumber'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // Both clickable views are looked up with findRequiredView, so a layout missing either id
    // fails here at bind time with a message naming the field and onClick.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener filters out rapid repeated clicks before they reach onClick, which
    // here can send a sign request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCheckBox, "field 'llCheckBox' and method 'onClick'");
    target.llCheckBox = Utils.castView(view, R.id.llCheckBox, "field 'llCheckBox'", LinearLayout.class);
    llCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The checkbox itself gets no listener; its state is changed only through taps on the
    // surrounding row.
    target.imCheckBox = Utils.findRequiredViewAsType(source, R.id.imCheckBox, "field 'imCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractStep2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIdCardNumber = null;
    target.tvPhoneNumber = null;
    target.tvTip = null;
    target.btnConfirm = null;
    target.llCheckBox = null;
    target.imCheckBox = null;

    // Listeners are detached so neither view calls into the fragment once it is unbound.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llCheckBoxView.setOnClickListener(null);
    llCheckBoxView = null;
  }
}
