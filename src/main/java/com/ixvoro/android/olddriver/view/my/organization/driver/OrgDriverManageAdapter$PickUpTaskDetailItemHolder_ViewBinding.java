/*
 * Binds the five TextViews of an OrgDriverManageAdapter row holder by resource id, and nulls them
 * again on unbind. The holder's constructor calls ButterKnife.bind, which creates this binding, so
 * the views are set before that constructor attaches click listeners. Each lookup throws if the
 * row layout lacks the id or holds a view of another type.
 */
package com.ixvoro.android.olddriver.view.my.organization.driver;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class OrgDriverManageAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
    private OrgDriverManageAdapter.PickUpTaskDetailItemHolder holder;

    public OrgDriverManageAdapter$PickUpTaskDetailItemHolder_ViewBinding(OrgDriverManageAdapter.PickUpTaskDetailItemHolder holder, View source) {
        this.holder = holder;

        holder.stausTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_status, "field 'stausTv'", TextView.class);
        holder.licenseTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_license, "field 'licenseTv'", TextView.class);
        holder.contentTv = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_content, "field 'contentTv'", TextView.class);
        holder.oneBtn = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_oneBtn, "field 'oneBtn'", TextView.class);
        holder.twoBtn = Utils.findRequiredViewAsType(source, R.id.item_boss_car_list_twoBtn, "field 'twoBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        OrgDriverManageAdapter.PickUpTaskDetailItemHolder holder = this.holder;
        // Unbinding twice throws here, because the first call has already cleared holder.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.stausTv = null;
        holder.licenseTv = null;
        holder.contentTv = null;
        holder.oneBtn = null;
        holder.twoBtn = null;
    }
}
