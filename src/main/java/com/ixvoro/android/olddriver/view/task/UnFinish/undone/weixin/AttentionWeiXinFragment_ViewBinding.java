/*
 * Wires AttentionWeiXinFragment's five view fields to the dialog layout and routes both button
 * clicks to its onClick. It keeps the two clickable views so unbind can detach their listeners
 * once it has cleared the fields.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone.weixin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AttentionWeiXinFragment_ViewBinding implements Unbinder {
  private AttentionWeiXinFragment target;

  /**
   * This button and the next are kept only so unbind can remove their click listeners.
   */
  private View cancelBtnView;

  private View saveBtnView;

  public AttentionWeiXinFragment_ViewBinding(final AttentionWeiXinFragment target, View source) {
    this.target = target;

    View view;
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.dialog_weixin_attention_code, "field 'codeIv'", ImageView.class);
    // The lookup message names both the field and the click method, so a missing button reports
    // both uses in its error.
    view = Utils.findRequiredView(source, R.id.dialog_weixin_attention_cancelBtn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.dialog_weixin_attention_cancelBtn, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread next runs, which stops
    // a double tap from saving twice or sending two auth requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_weixin_attention_savePicBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.dialog_weixin_attention_savePicBtn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_weixin_attention_title, "field 'titleTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.dialog_weixin_attention_tip, "field 'tipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AttentionWeiXinFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeIv = null;
    target.cancelBtn = null;
    target.saveBtn = null;
    target.titleTv = null;
    target.tipTv = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment through the
    // captured target.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
