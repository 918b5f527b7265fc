/*
 * Fills an UnCollectionManagerItemHolder's address, date, price, check box and code views from an
 * inflated item row, and sets them back to null on unbind.
 */
package com.ixvoro.android.olddriver.view.my.collection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class CollectionManagerAdapter$UnCollectionManagerItemHolder_ViewBinding implements Unbinder {
  private CollectionManagerAdapter.UnCollectionManagerItemHolder target;

  public CollectionManagerAdapter$UnCollectionManagerItemHolder_ViewBinding(CollectionManagerAdapter.UnCollectionManagerItemHolder target,
      View source) {
    this.target = target;

    // The ids come from the view_pay_collection_item layout that the adapter inflates for rows of
    // any type other than 0 or 1. A missing id or wrong view type throws.
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.view_pay_collection_item_address, "field 'addressTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.view_pay_collection_item_day, "field 'dateTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.view_pay_collection_item_price, "field 'priceTv'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.view_pay_collection_item_check, "field 'checkBox'", CheckBox.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.view_pay_collection_item_code, "field 'codeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionManagerAdapter.UnCollectionManagerItemHolder target = this.target;
    // Unbinding twice throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTv = null;
    target.dateTv = null;
    target.priceTv = null;
    target.checkBox = null;
    target.codeTv = null;
  }
}
