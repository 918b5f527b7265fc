/*
 * Connects SelectorFragment's annotated fields and clear-button handler to the views of its
 * layout, and undoes that in unbind. The constructor looks each view up by id, failing at once if
 * one is missing or of the wrong type, and wires the clear button to the fragment's onClick
 * through a debouncing listener.
 */
package com.ixvoro.android.olddriver.view.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public final class SelectorFragment_ViewBinding implements Unbinder {
  private SelectorFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewIbClear;

  public SelectorFragment_ViewBinding(final SelectorFragment target, View source) {
    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ib_clear, "field 'ivClear'", ImageButton.class);
    viewIbClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectorFragment target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvData = null;
    target.etSearchKey = null;
    target.ivClear = null;

    viewIbClear.setOnClickListener(null);
    viewIbClear = null;
  }
}
