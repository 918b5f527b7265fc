/*
 * Fills a CollectionManagerItemHolder's address, price, date, receipt button and code views from
 * an inflated item row, and sets them back to null on unbind.
 */
package com.ixvoro.android.olddriver.view.my.collection;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class CollectionManagerAdapter$CollectionManagerItemHolder_ViewBinding implements Unbinder {
  private CollectionManagerAdapter.CollectionManagerItemHolder target;

  public CollectionManagerAdapter$CollectionManagerItemHolder_ViewBinding(CollectionManagerAdapter.CollectionManagerItemHolder target,
      View source) {
    this.target = target;

    // The ids come from the view_pay_uncollection_item layout that the adapter inflates for type 0
    // and type 1 rows. A missing id or wrong view type throws.
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.view_pay_uncollection_item_address, "field 'addressTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.view_pay_uncollection_item_price, "field 'priceTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.view_pay_uncollection_item_day, "field 'dateTv'", TextView.class);
    target.receiptBtn = Utils.findRequiredViewAsType(source, R.id.view_pay_uncollection_item_arrow, "field 'receiptBtn'", Button.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.view_pay_uncollection_item_code, "field 'codeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionManagerAdapter.CollectionManagerItemHolder target = this.target;
    // Unbinding twice throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTv = null;
    target.priceTv = null;
    target.dateTv = null;
    target.receiptBtn = null;
    target.codeTv = null;
  }
}
