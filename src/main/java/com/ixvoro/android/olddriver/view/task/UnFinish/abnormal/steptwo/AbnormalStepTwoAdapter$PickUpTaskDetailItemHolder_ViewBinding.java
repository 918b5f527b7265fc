/*
 * Attaches the nine views of one abnormal-upload row to the fields of an
 * AbnormalStepTwoAdapter.PickUpTaskDetailItemHolder, and detaches them again. The constructor
 * looks up each view by id in the given source view and stores it on the holder. unbind later sets
 * the same fields back to null. Every lookup is required, so the row layout must contain each
 * listed id with a compatible view type.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.steptwo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AbnormalStepTwoAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs and is null afterwards, which is how a second unbind
   * call is detected.
   */
  private AbnormalStepTwoAdapter.PickUpTaskDetailItemHolder target;

  public AbnormalStepTwoAdapter$PickUpTaskDetailItemHolder_ViewBinding(AbnormalStepTwoAdapter.PickUpTaskDetailItemHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_two_cb, "field 'checkBox'", CheckBox.class);
    target.waiCutIv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_two_wai_cut, "field 'waiCutIv'", ImageView.class);
    target.waiPlusIv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_two_wai_plus, "field 'waiPlusIv'", ImageView.class);
    target.waiEdit = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_two_wai_edit, "field 'waiEdit'", EditText.class);
    target.neiCutIv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_two_nei_cut, "field 'neiCutIv'", ImageView.class);
    target.neiPlusIv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_two_nei_plus, "field 'neiPlusIv'", ImageView.class);
    target.neiEdit = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_two_nei_edit, "field 'neiEdit'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_two_goods_name, "field 'nameTv'", TextView.class);
    target.internalLl = Utils.findRequiredViewAsType(source, R.id.view_abnormal_upload_step_two_internal_Count, "field 'internalLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AbnormalStepTwoAdapter.PickUpTaskDetailItemHolder target = this.target;
    // A second call finds target already cleared and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the holder's references to the row's views.
    target.checkBox = null;
    target.waiCutIv = null;
    target.waiPlusIv = null;
    target.waiEdit = null;
    target.neiCutIv = null;
    target.neiPlusIv = null;
    target.neiEdit = null;
    target.nameTv = null;
    target.internalLl = null;
  }
}
