/*
 * Shows each scene certificate entry as a row with its category name, its content text and a
 * status view. BaseRecyclerAdapter supplies the inflater and the data handling. This adapter
 * creates a single holder type, and each holder copies its item's fields into the three text
 * views, while StringUtils styles the status.
 */
package com.ixvoro.android.olddriver.view.my.certification.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ScenesCertificInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import util.StringUtils;

/**
 * Description: 我的上传－资质上传列表适配器
 */
public class LinkCertifitionAdapter extends BaseRecyclerAdapter<ScenesCertificInfoResModel, BaseViewHolder2> {

    /**
     * Kept for StringUtils, which styles the status view.
     */
    private Context context;

    public LinkCertifitionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout, inflated without attaching to the parent so
        // the RecyclerView can add it itself.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.item_my_upload_certication, parent, false));
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<ScenesCertificInfoResModel> {

        @BindView(R.id.item_my_upload_driving_status)
        TextView stausTv;
        @BindView(R.id.item_my_upload_driving_tip)
        TextView tipTv;
        @BindView(R.id.item_my_upload_driving)
        TextView nameTv;
        ScenesCertificInfoResModel item;

        public PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ScenesCertificInfoResModel data) {
            // A null item is stored but leaves the row's views as they were, which in a recycled
            // row means the previous item's text stays.
            item = data;
            if (item == null) {
                return;
            }
            nameTv.setText(item.getDocCategoryName());
            tipTv.setText(item.getContent());
            int status = item.getStatus();
            // The status number is passed on unchanged, and StringUtils decides the status view's
            // text and look.
            StringUtils.applyStatusView(context, stausTv, status);
        }

    }
}
