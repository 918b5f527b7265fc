/*
 * Binds the add button's text view of an AddItemHolder by id and releases it on unbind. A missing
 * view, or one that is not a TextView, fails when the holder is created, and a second unbind
 * throws.
 */
package com.ixvoro.android.olddriver.view.bid.route;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AddRouteAdapter$AddItemHolder_ViewBinding implements Unbinder {
    private AddRouteAdapter.AddItemHolder target;

    public AddRouteAdapter$AddItemHolder_ViewBinding(AddRouteAdapter.AddItemHolder target, View source) {
        this.target = target;

        target.addCityTv = Utils.findRequiredViewAsType(source, R.id.view_add_route_add, "field 'addCityTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AddRouteAdapter.AddItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.addCityTv = null;
    }
}
