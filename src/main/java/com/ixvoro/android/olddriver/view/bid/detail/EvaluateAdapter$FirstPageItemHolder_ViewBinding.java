/*
 * Looks up the single name view of an EvaluateAdapter row and stores it in the holder. unbind
 * clears that field again and throws if it is called a second time.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class EvaluateAdapter$FirstPageItemHolder_ViewBinding implements Unbinder {
  private EvaluateAdapter.FirstPageItemHolder target;

  public EvaluateAdapter$FirstPageItemHolder_ViewBinding(EvaluateAdapter.FirstPageItemHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a TextView.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_evaluate_name, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateAdapter.FirstPageItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
