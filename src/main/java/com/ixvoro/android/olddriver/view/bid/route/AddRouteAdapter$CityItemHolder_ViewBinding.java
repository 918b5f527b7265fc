/*
 * Binds the city name text view of a CityItemHolder by id and releases it on unbind. A missing
 * view, or one that is not a TextView, fails at bind time, and unbinding twice throws.
 */
package com.ixvoro.android.olddriver.view.bid.route;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AddRouteAdapter$CityItemHolder_ViewBinding implements Unbinder {
    private AddRouteAdapter.CityItemHolder target;

    public AddRouteAdapter$CityItemHolder_ViewBinding(AddRouteAdapter.CityItemHolder target, View source) {
        this.target = target;

        target.cityNameTv = Utils.findRequiredViewAsType(source, R.id.view_add_route_name, "field 'cityNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AddRouteAdapter.CityItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.cityNameTv = null;
    }
}
