/*
 * Binds the add-driver form's toolbar, save button and two text fields to the fragment.
 * Save-button clicks go to the fragment's onClick through a DebouncingOnClickListener, which
 * collapses rapid repeat clicks into one. unbind clears the fields and detaches the click
 * listener, and it may run only once.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AddDriverFragment_ViewBinding implements Unbinder {
  private AddDriverFragment target;

  private View saveView;

  public AddDriverFragment_ViewBinding(final AddDriverFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_licence_add_driver_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.btn_save, "field 'saveBtn'", Button.class);
    // The button view is kept so that unbind can remove its listener. Without this, the listener
    // would keep referencing the fragment after the binding is released.
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cardIdEt = Utils.findRequiredViewAsType(source, R.id.fragment_licence_add_driver_idCard, "field 'cardIdEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.fragment_licence_add_driver_phone, "field 'phoneEt'", EditText.class);
  }

  @Override
  public void unbind() {
    AddDriverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.saveBtn = null;
    target.cardIdEt = null;
    target.phoneEt = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
