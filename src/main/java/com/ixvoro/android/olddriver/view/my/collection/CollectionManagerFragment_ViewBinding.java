/*
 * ButterKnife-generated binder for CollectionManagerFragment. The constructor looks up each
 * annotated view in the inflated layout by its ID, casts it to the field's type and stores it on
 * the fragment; unbind clears those fields again.
 */
package com.ixvoro.android.olddriver.view.my.collection;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

public class CollectionManagerFragment_ViewBinding implements Unbinder {
  private CollectionManagerFragment target;

  /**
   * findRequiredViewAsType throws an exception naming the field when the ID is missing from the
   * layout or the view has a different type, so the layout and the annotations must stay in step.
   */
  public CollectionManagerFragment_ViewBinding(CollectionManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_collection_manager_recycleView, "field 'recyclerView'", MyRecyclerView.class);
    target.unCollectionLl = Utils.findRequiredViewAsType(source, R.id.activity_collection_manager_uncollection, "field 'unCollectionLl'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.activity_collection_manager_all_check, "field 'checkBox'", CheckBox.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.activity_collection_manager_amount, "field 'amountTv'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.activity_collection_manager_submit, "field 'submitBtn'", Button.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.activity_collection_manage_back, "field 'backIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectionManagerFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.unCollectionLl = null;
    target.checkBox = null;
    target.amountTv = null;
    target.submitBtn = null;
    target.backIv = null;
  }
}
