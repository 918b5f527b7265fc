/*
 * Binds each subscribed route to a row showing its origin province prefixed with "始发".
 */
package com.ixvoro.android.olddriver.view.my.routesubscription;

import com.ixvoro.android.olddriver.model.response.SubscribedLineResModel;
import com.ixvoro.android.youhuodriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RouteSubscriptionAdapter extends BaseQuickAdapter<SubscribedLineResModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SubscribedLineResModel item) {
        helper.setText(R.id.item_route_subscription_name_tv,"始发" + item.originProv);
    }

    public RouteSubscriptionAdapter() {
        super(R.layout.view_route_subscription_item );
    }

}
