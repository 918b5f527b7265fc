/*
 * ButterKnife-generated binder for UnCollectionManagerFragment. It looks up each annotated view by
 * ID, casts it and stores it on the fragment, and also routes the submit button's clicks to the
 * fragment's onClick. unbind clears the view fields and detaches that click listener. The binder
 * keeps its own reference to the submit view, so the listener can still be removed after the
 * fragment's field has been set to null.
 */
package com.ixvoro.android.olddriver.view.my.collection;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

public class UnCollectionManagerFragment_ViewBinding implements Unbinder {
  private UnCollectionManagerFragment target;

  private View submitView;

  public UnCollectionManagerFragment_ViewBinding(final UnCollectionManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_collection_manager_recycleView, "field 'recyclerView'", MyRecyclerView.class);
    target.unCollectionLl = Utils.findRequiredViewAsType(source, R.id.activity_collection_manager_uncollection, "field 'unCollectionLl'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.activity_collection_manager_all_check, "field 'checkBox'", CheckBox.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.activity_collection_manager_amount, "field 'amountTv'", TextView.class);
    // The submit view is looked up once and serves both the submitBtn field and the click binding,
    // which is why the description names both.
    View view = Utils.findRequiredView(source, R.id.activity_collection_manager_submit, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.activity_collection_manager_submit, "field 'submitBtn'", Button.class);
    submitView = view;
    // DebouncingOnClickListener ignores a click that follows another before the next main-thread
    // pass, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.backIv = Utils.findRequiredViewAsType(source, R.id.activity_collection_manage_back, "field 'backIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    UnCollectionManagerFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.unCollectionLl = null;
    target.checkBox = null;
    target.amountTv = null;
    target.submitBtn = null;
    target.backIv = null;

    // The listener is cleared through the binder's own reference, because the fragment's submitBtn
    // field was already set to null above.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
