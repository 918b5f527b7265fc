/*
 * Wires SetPasswordTwoActivity's fields and click handlers to the views of its inflated layout,
 * and undoes that on unbind. The constructor looks up each id, checks its type and stores it on
 * the activity. For the five clickable views it also installs a debouncing listener that forwards
 * to the activity's onClick, and it keeps those views so unbind can clear their listeners as well
 * as the activity's fields.
 */
package com.ixvoro.android.olddriver.view.my.setting.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class SetPasswordTwoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is also how a second unbind is
   * detected.
   */
  private SetPasswordTwoActivity target;

  /**
   * Clickable views are kept here as well as on the activity so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View originalEyeView;

  private View againEyeView;

  private View eyeView;

  private View saveView;

  private View forgetView;

  public SetPasswordTwoActivity_ViewBinding(final SetPasswordTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class; the
    // description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_set_password_two_toolbar, "field 'toolbar'", Toolbar.class);
    target.originalPasswordEt = Utils.findRequiredViewAsType(source, R.id.activity_set_password_two_originalEt, "field 'originalPasswordEt'", EditText.class);
    target.originalLl = Utils.findRequiredViewAsType(source, R.id.activity_set_password_two_originalLl, "field 'originalLl'", LinearLayout.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.activity_set_password_two_newEt, "field 'newPasswordEt'", EditText.class);
    target.againPasswordEt = Utils.findRequiredViewAsType(source, R.id.activity_set_password_two_againEt, "field 'againPasswordEt'", EditText.class);
    // For clickable views the lookup and the cast are separate so the same view can then get a
    // listener; the description names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.activity_set_password_two_original_eyeTv, "field 'passwordOriginalEyeIv' and method 'onClick'");
    target.passwordOriginalEyeIv = Utils.castView(view, R.id.activity_set_password_two_original_eyeTv, "field 'passwordOriginalEyeIv'", ImageView.class);
    originalEyeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap on save does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_password_two_again_eyeTv, "field 'passwordAgainEyeIv' and method 'onClick'");
    target.passwordAgainEyeIv = Utils.castView(view, R.id.activity_set_password_two_again_eyeTv, "field 'passwordAgainEyeIv'", ImageView.class);
    againEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_password_two_eyeTv, "field 'passwordEyeIv' and method 'onClick'");
    target.passwordEyeIv = Utils.castView(view, R.id.activity_set_password_two_eyeTv, "field 'passwordEyeIv'", ImageView.class);
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_password_two_saveBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.activity_set_password_two_saveBtn, "field 'saveBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line is kept as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.activity_set_password_two_original_line, "field 'line'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_login_password_forgetBtn, "field 'btnForget' and method 'onClick'");
    target.btnForget = Utils.castView(view, R.id.activity_login_password_forgetBtn, "field 'btnForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so any later unbind throws IllegalStateException instead of nulling
   * the fields again.
   */
  @Override
  public void unbind() {
    SetPasswordTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.originalPasswordEt = null;
    target.originalLl = null;
    target.newPasswordEt = null;
    target.againPasswordEt = null;
    target.passwordOriginalEyeIv = null;
    target.passwordAgainEyeIv = null;
    target.passwordEyeIv = null;
    target.saveBtn = null;
    target.line = null;
    target.tvContent = null;
    target.btnForget = null;

    // Removing each listener drops the activity reference held by its anonymous class.
    originalEyeView.setOnClickListener(null);
    originalEyeView = null;
    againEyeView.setOnClickListener(null);
    againEyeView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
