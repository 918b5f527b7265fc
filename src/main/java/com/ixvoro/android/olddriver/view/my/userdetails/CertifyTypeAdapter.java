/*
 * Shows a list of certificate-flow status entries in a RecyclerView, one row for each entry, with
 * the category name colored by the entry's status. createItemViewHolder inflates every row from
 * item_user_detail_top, and the holder attaches its views through ButterKnife in its constructor.
 * The base adapter then passes each entry to bind.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.CertificateflowstatusResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class CertifyTypeAdapter extends BaseRecyclerAdapter<CertificateflowstatusResModel, BaseViewHolder2> {


    public CertifyTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout parameters
        // without adding it, because the RecyclerView adds rows itself.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.item_user_detail_top, parent, false));
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<CertificateflowstatusResModel> {

        @BindView(R.id.item_user_detail_top_name)
        TextView nameTv;
        @BindView(R.id.item_user_detail_top_round)
        TextView roundTv;

        CertificateflowstatusResModel model;

        public PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CertificateflowstatusResModel model) {
            // model is stored before the null check, so a null entry clears the holder's model,
            // but the text and color from the row shown earlier stay on screen.
            this.model = model;
            if (model == null) {
                return;
            }
            nameTv.setText(model.getDocCategoryName());

            // Status 1 gives black text, 2 gives orange and 0 gives gray; any other value leaves
            // nameTv with whatever color it already had, which for a reused holder is the previous
            // row's color.
            if (model.getStatus() == 1) {
                nameTv.setTextColor(CertifyTypeAdapter.this.context.getResources().getColor(R.color.textBlack1));
            } else if (model.getStatus() == 2){
                nameTv.setTextColor(CertifyTypeAdapter.this.context.getResources().getColor(R.color.orangeColor3));
            } else if (model.getStatus() == 0) {
                nameTv.setTextColor(CertifyTypeAdapter.this.context.getResources().getColor(R.color.textGray));
            }
        }
    }


}
