/*
 * Binds one list row's nameTv to item_name_tv. The binding keeps no reference to the holder, so
 * unbind has nothing to clear and throws IllegalStateException on every call.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepone;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AbnormalStepOneTypeAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  public AbnormalStepOneTypeAdapter$PickUpTaskDetailItemHolder_ViewBinding(AbnormalStepOneTypeAdapter$PickUpTaskDetailItemHolder target, View source) {
    TextView nameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'nameTv'", TextView.class);
    target.nameTv = nameTv;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
