/*
 * Shows a list of organization certificate items, each with a name, a styled status and two
 * optional action buttons. Clicks on the actions go to one listener set on the adapter. Each
 * holder attaches its two click handlers once, when it is created, and they read the item from the
 * last bind, so a recycled row reports its current item. The item's canCertify value controls
 * whether the upload button is visible, and its laFlag value controls the file button.
 */
package com.ixvoro.android.olddriver.view.my.organization;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.ui.OnItemClickListener2;
import util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class OtherCertifitionAdapter extends BaseRecyclerAdapter<OrgCertificateResModel, BaseViewHolder2> {


    /**
     * The listener belongs to this adapter instance; the latest setItemClickListener call wins.
     */
    public OnItemClickListener2 itemClickListener;
    /**
     * Passed to StringUtils.applyStatusView for each row that is bound.
     */
    private Context context;

    public OtherCertifitionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, so viewType is not used.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.item_org_upload_certication, parent, false));
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        // This writes the per-instance field.
        this.itemClickListener = itemClickListener;
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<OrgCertificateResModel> {
        @BindView(R.id.item_my_upload_driving_status)
        TextView stausTv;
        @BindView(R.id.item_my_upload_driving_tip)
        TextView tipTv;
        @BindView(R.id.item_my_upload_driving)
        TextView nameTv;
        @BindView(R.id.item_my_upload_driving_upload)
        TextView upload;
        @BindView(R.id.item_my_upload_driving_get_file)
        TextView getFileTv;

        /**
         * bind sets this before its null check, so after a null bind any click passes null.
         */
        OrgCertificateResModel data;

        public PickUpTaskDetailItemHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // The listener field is read at click time, not here, so a listener set after rows
            // exist still receives clicks. Both buttons pass their own view, which lets the
            // receiver tell them apart by id.
            upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, data);
                    }
                }
            });
            getFileTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, data);
                    }
                }
            });
        }

        @Override
        public void bind(OrgCertificateResModel item) {
            data = item;
            // A null item stops here, leaving the text and visibility from the item bound before
            // it.
            if (item == null) {
                return;
            }
            nameTv.setText(item.getDocName());
            if (item.isCanCertify()) {
                upload.setVisibility(View.VISIBLE);
            } else {
                upload.setVisibility(View.GONE);
            }
            if (item.isLaFlag()) {
                getFileTv.setVisibility(View.VISIBLE);
            } else {
                getFileTv.setVisibility(View.GONE);
            }
            // OtherCertifitionAdapter.this.context reaches the outer adapter's field from the
            // inner holder.
            StringUtils.applyStatusView(OtherCertifitionAdapter.this.context, stausTv, item.getState());
        }


    }
}
