/*
 * Looks up the selection screen's toolbar, search box, search icon and list in the given root
 * view, and assigns them to the activity's fields. It also routes clicks on the search icon to the
 * activity's onClick. The icon view is kept on its own so unbind can detach its listener. unbind
 * also clears the fields and the target, and a second call throws.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage.driver;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class SelectDriverActivity_ViewBinding implements Unbinder {
  private SelectDriverActivity target;

  /**
   * Kept so that unbind can still reach the icon to remove its click listener after the activity's
   * field is cleared.
   */
  private View searchBtnView;

  public SelectDriverActivity_ViewBinding(final SelectDriverActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_select_driver_toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEv = Utils.findRequiredViewAsType(source, R.id.activity_select_driver_search, "field 'searchEv'", EditText.class);
    // The icon is looked up without a type first, because the same view is used both for the field
    // cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.activity_select_driver_searchIv, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.activity_select_driver_searchIv, "field 'searchBtn'", ImageView.class);
    searchBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the icon does
    // not send two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_select_driver_recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectDriverActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.searchEv = null;
    target.searchBtn = null;
    target.recyclerView = null;

    // Detaching the listener drops the listener's captured reference to the activity.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
