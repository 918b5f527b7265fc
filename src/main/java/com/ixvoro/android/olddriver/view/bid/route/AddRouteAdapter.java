/*
 * Shows one of the route screen's city lists as a grid, drawing the "添加" entry as an add button
 * and every other entry as a city. Both holder types turn a click into a RouteModel that carries
 * the entry's text and the adapter's type, and pass it to the listener set through
 * setItemClickListener. The activity uses that type to tell its two lists apart.
 */
package com.ixvoro.android.olddriver.view.bid.route;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.view.RouteModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

public class AddRouteAdapter extends BaseRecyclerAdapter<String, BaseViewHolder2> {

    /**
     * Held per instance, so each adapter reports clicks to the listener set on it.
     */
    public OnItemClickListener2 itemClickListener;

    /**
     * Passed in by the activity (1 for the start list, 2 for the end list) and copied into every
     * RouteModel this adapter reports.
     */
    public int type;


    public AddRouteAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a city and any other value is the add button, matching getItemViewType.
        return viewType == 0 ? new CityItemHolder(inflater.inflate(R.layout.view_add_route, parent, false)) :
                new AddItemHolder(inflater.inflate(R.layout.view_add_route_new, parent, false));
    }

    // The "添加" entry is shown as the add button, every other entry as a city
    @Override
    public int getItemViewType(int position) {
        return "添加".equals(items.get(position)) ? 1 : 0;
    }

    public void setItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

    class CityItemHolder extends BaseViewHolder2<String> {
        @BindView(R.id.view_add_route_name)
        TextView cityNameTv;

        /**
         * Set by bind, so a click reports the city currently shown in this recycled holder.
         */
        String cityName;

        CityItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole item is clickable; the listener is called only when one has been set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    RouteModel routeModel = new RouteModel();
                    routeModel.setName(cityName);
                    routeModel.setType(type);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, routeModel);
                    }
                }
            });
        }

        @Override
        public void bind(String data) {
            cityName = data;
            cityNameTv.setText(data);
        }
    }

    class AddItemHolder extends BaseViewHolder2<String> {
        @BindView(R.id.view_add_route_add)
        TextView addCityTv;

        /**
         * Holds the bound text, which for this holder is the "添加" entry.
         */
        String cityName;


        AddItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the text view reacts to taps, not the rest of the item.
            addCityTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        RouteModel routeModel = new RouteModel();
                        routeModel.setName(cityName);
                        routeModel.setType(type);
                        itemClickListener.onItemClick(view, routeModel);
                    }
                }
            });
        }

        @Override
        public void bind(String data) {
            cityName = data;
        }
    }
}
