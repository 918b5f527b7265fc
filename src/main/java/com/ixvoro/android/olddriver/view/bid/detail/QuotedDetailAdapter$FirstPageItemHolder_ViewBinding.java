/*
 * Connects the view fields of QuotedDetailAdapter.FirstPageItemHolder to the widgets of one
 * inflated row, and later disconnects them. The constructor finds each field's widget by resource
 * id in the source view and casts it to the field's declared type, and unbind nulls the same
 * fields. ButterKnife.bind in the holder's constructor finds this class by its name, so the field
 * list here must match the holder's annotated fields whenever they change.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class QuotedDetailAdapter$FirstPageItemHolder_ViewBinding implements Unbinder {
    private QuotedDetailAdapter.FirstPageItemHolder target;

    public QuotedDetailAdapter$FirstPageItemHolder_ViewBinding(QuotedDetailAdapter.FirstPageItemHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout; the quoted field
        // description is used in that error message.
        target.cityNameTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_city, "field 'cityNameTv'", TextView.class);
        target.cityAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_city_address, "field 'cityAddressTv'", TextView.class);
        target.requireTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_require, "field 'requireTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_time, "field 'timeTv'", TextView.class);
        target.featureTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_features, "field 'featureTv'", TextView.class);
        target.locationIv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_pic, "field 'locationIv'", ImageView.class);
        target.navigationIv = Utils.findRequiredViewAsType(source, R.id.view_bid_order_detail_navigation, "field 'navigationIv'", ImageView.class);
        target.phoneBtn = Utils.findRequiredViewAsType(source, R.id.phoneBtn, "field 'phoneBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuotedDetailAdapter.FirstPageItemHolder target = this.target;
        // A second unbind throws, because the target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cityNameTv = null;
        target.cityAddressTv = null;
        target.requireTv = null;
        target.timeTv = null;
        target.featureTv = null;
        target.locationIv = null;
        target.navigationIv = null;
        target.phoneBtn = null;
    }
}
