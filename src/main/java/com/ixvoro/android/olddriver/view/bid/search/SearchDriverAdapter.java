/*
 * Shows organisation drivers or vehicles in a RecyclerView, one FirstPageItemHolder per
 * OrgDriverListResModel, and tracks a single selected row. A row click reports the model to the
 * registered OnItemClickListener2, stores it as selectedModel and redraws the list, so bind marks
 * only that row as selected. Rows whose masked phone is empty render with the license as title and
 * one status view; the rest render with name, phone and two status views.
 */
package com.ixvoro.android.olddriver.view.bid.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.OrgDriverListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;
import util.StringUtils;

public class SearchDriverAdapter extends BaseRecyclerAdapter<OrgDriverListResModel, BaseViewHolder2> {

    public OnItemClickListener2 itemClickListener;
    /**
     * Static, so every holder styles its status views with the application context of the most
     * recently constructed adapter.
     */
    private static Context appContext;

    private OrgDriverListResModel selectedModel;

    public SearchDriverAdapter(Context context) {
        super(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_select_driver_bid, parent, false);
        return new FirstPageItemHolder(view);
    }


    class FirstPageItemHolder extends BaseViewHolder2<OrgDriverListResModel> {

        @BindView(R.id.item_select_driver_phone)
        TextView phoneTv;
        @BindView(R.id.item_select_idCard_status)
        TextView idCardTv;
        @BindView(R.id.item_select_driver_status)
        TextView driverTv;
        @BindView(R.id.item_select_driver_name)
        TextView nameTv;
        @BindView(R.id.item_select_driver_task_Ll)
        LinearLayout bidLl;

        /**
         * Set on every bind so the click listener, created once per holder, reports the model
         * currently shown in a recycled row.
         */
        OrgDriverListResModel driverModel;

        FirstPageItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener2 listener = getOuter().itemClickListener;
                    // Without a listener a click does nothing, not even selection.
                    if (listener != null) {
                        listener.onItemClick(v, driverModel);
                        selectedModel = driverModel;
                        bidLl.setSelected(true);
                        // A full redraw is needed so the previously selected row rebinds and loses
                        // its selected state.
                        SearchDriverAdapter.this.notifyDataSetChanged();
                    }
                }

            });
        }

        @Override
        public void bind(OrgDriverListResModel model) {
            driverModel = model;
            // Selection is by reference, so a model equal in content but a different instance is
            // not marked.
            bidLl.setSelected(model == selectedModel);
            // An empty or null masked phone hides the phone and driver status views, shows the
            // license as title and puts the general state into idCardTv.
            if (TextUtils.isEmpty(model.getMaskingPhone())) {
                phoneTv.setVisibility(View.GONE);
                driverTv.setVisibility(View.GONE);
                nameTv.setText(model.getLicense());
                StringUtils.applyStatusViewWithPrefix(appContext, idCardTv, model.getState(), "行驶证");
            } else {
                phoneTv.setVisibility(View.VISIBLE);
                driverTv.setVisibility(View.VISIBLE);
                // An empty or null name shows "--" so the title is never blank.
                if(TextUtils.isEmpty(model.getName())){
                    nameTv.setText("--");
                }else {
                    nameTv.setText(model.getName());
                }
                phoneTv.setText(model.getMaskingPhone());
                StringUtils.applyStatusViewWithPrefix(appContext, idCardTv, model.getIdCardState(), "身份证");
                StringUtils.applyStatusViewWithPrefix(appContext, driverTv, model.getDriverLicenseState(), "驾驶证");
            }
        }

        final SearchDriverAdapter getOuter() {
            return SearchDriverAdapter.this;
        }

    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }
}
