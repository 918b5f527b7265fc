/*
 * Lists bound drivers as rows showing a name, a phone number, optional status text and up to two
 * action buttons. Each row holder keeps the model it last showed. On a button tap it passes that
 * model and the tapped button to the adapter's item click listener, which the caller sets and
 * which can tell the buttons apart by view id. Which buttons appear, and with what labels, depends
 * on the model's status.
 */
package com.ixvoro.android.olddriver.view.my.boss.driver;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.OnItemClickListener2;

import com.ixvoro.android.olddriver.model.response.BoundDriverInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class BossDriverManageAdapter extends BaseRecyclerAdapter<BoundDriverInfoResModel, BaseViewHolder2> {

    /**
     * Read at click time, so a listener set after rows are created still receives taps; while it
     * is null, taps are ignored.
     */
    public OnItemClickListener2 itemClickListener;

    public BossDriverManageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_boss_driver_list, parent, false);
        return new PickUpTaskDetailItemHolder(itemView);
    }

    public void setItemClickListener(OnItemClickListener2 clickListener) {
        this.itemClickListener = clickListener;
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<BoundDriverInfoResModel> {
        @BindView(R.id.item_boss_car_list_status)TextView stausTv;
        @BindView(R.id.item_boss_car_list_license)TextView licenseTv;
        @BindView(R.id.item_boss_car_list_content)TextView contentTv;
        @BindView(R.id.item_boss_car_list_oneBtn)TextView oneBtn;
        @BindView(R.id.item_boss_car_list_twoBtn)TextView twoBtn;
        /**
         * Model from the last bind, handed to the listener on taps. It is null until the first
         * bind and after a null model is bound.
         */
        BoundDriverInfoResModel boundModel;

        public PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are attached once per holder and read boundModel when tapped, so reused
            // rows report their current model.
            oneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnItemClickListener2 listener = BossDriverManageAdapter.this.itemClickListener;
                    if (listener != null) {
                        listener.onItemClick(view, boundModel);
                    }
                }
            });

            twoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnItemClickListener2 listener = BossDriverManageAdapter.this.itemClickListener;
                    if (listener != null) {
                        listener.onItemClick(view, boundModel);
                    }
                }
            });
        }

        @Override
        public void bind(BoundDriverInfoResModel model) {
            boundModel = model;
            // The model is stored before the null check, so binding null clears the tap payload
            // while the views keep what the previous row showed.
            if (model == null) return;
            licenseTv.setText(model.getName());
            contentTv.setText(model.getPhone());
            // Both buttons are hidden first because holders are reused; without this a row could
            // keep buttons from a row bound earlier.
            oneBtn.setVisibility(View.GONE);
            twoBtn.setVisibility(View.GONE);
            // Status 3 shows only the first button, 4 shows both, 2 shows only the first with a
            // different label, and any other status shows none.
            if (model.getStatus() == 3) {
                oneBtn.setText("解除关系");
                oneBtn.setVisibility(View.VISIBLE);
            } else if (model.getStatus() == 4) {
                oneBtn.setText("拒绝");
                twoBtn.setText("同意");
                oneBtn.setVisibility(View.VISIBLE);
                twoBtn.setVisibility(View.VISIBLE);
            } else if(model.getStatus() == 2 ){
                oneBtn.setVisibility(View.VISIBLE);
                oneBtn.setText("重新添加");
            }
            // An empty or null status description hides the status label instead of showing blank
            // text.
            if (TextUtils.isEmpty(model.getStateDes())) {
                stausTv.setVisibility(View.GONE);
            } else {
                stausTv.setVisibility(View.VISIBLE);
                stausTv.setText(model.getStateDes());
            }
        }
    }
}
