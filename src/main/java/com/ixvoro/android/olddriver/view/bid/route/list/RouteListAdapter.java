/*
 * Turns subscribed routes into rows that show origin and destination cities, each with edit and
 * delete buttons. Each row's holder attaches its click listeners once, in its constructor, and
 * those listeners read routeModel at click time, so a recycled row acts on whatever item bind last
 * gave it. Delete is reported to the itemClickListener that the activity sets. Edit opens
 * AddRouteActivity directly with the route id and request code 99.
 */
package com.ixvoro.android.olddriver.view.bid.route.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.SubscribeRouteListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.bid.route.AddRouteActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

public class RouteListAdapter extends BaseRecyclerAdapter<SubscribeRouteListResModel, BaseViewHolder2> {

    /**
     * Each RouteListAdapter holds its own listener, set by setOnItemClickListener.
     */
    public OnItemClickListener2 itemClickListener;

    public RouteListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same CityItemHolder; viewType is not consulted.
        return new CityItemHolder(inflater.inflate(R.layout.view_route_manage_list, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

    class CityItemHolder extends BaseViewHolder2<SubscribeRouteListResModel> {
        @BindView(R.id.view_route_manage_list_start)
        TextView startTv;
        @BindView(R.id.view_route_manage_list_end)
        TextView endTv;
        @BindView(R.id.view_route_manage_list_edit)
        ImageView editBtn;
        @BindView(R.id.view_route_manage_list_delete)
        ImageView deleteBtn;

        SubscribeRouteListResModel routeModel;

        CityItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, delete taps are ignored.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, routeModel);
                    }
                }
            });

            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bypasses itemClickListener; 99 matches the request code that
                    // RouteListActivity checks in onActivityResult.
                    AddRouteActivity.startForResult(routeModel.getRouteId(), 99);
                }
            });
        }

        @Override
        public void bind(SubscribeRouteListResModel subscribeRouteListResModel) {
            // Stored so the click handlers above use the row's current item rather than the one
            // the holder was first created for.
            routeModel = subscribeRouteListResModel;
            startTv.setText(subscribeRouteListResModel.getOriginCityStr());
            endTv.setText(subscribeRouteListResModel.getDestCityStr());
        }
    }
}
