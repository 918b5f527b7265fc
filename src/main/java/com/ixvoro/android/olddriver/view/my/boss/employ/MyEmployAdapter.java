/*
 * Renders each BoundBossInfoResModel as a row with name and phone, plus up to two action buttons
 * or a status text chosen by the row's bossType and status. Both buttons forward the clicked view
 * and the row's model to a single OnItemClickListener2. MyEmployFragment tells the buttons apart
 * by view id.
 */
package com.ixvoro.android.olddriver.view.my.boss.employ;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.ui.OnItemClickListener2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.BoundBossInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class MyEmployAdapter extends BaseRecyclerAdapter<BoundBossInfoResModel, BaseViewHolder2> {

    /**
     * May stay null; clicks are then ignored.
     */
    public OnItemClickListener2 itemClickListener;

    public MyEmployAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_boss_car_list, parent, false);
        // Every view type gets the same holder and layout.
        return new PickUpTaskDetailItemHolder(view);
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<BoundBossInfoResModel> {

        /**
         * The model last passed to bind, read by the click handlers at click time. It is null
         * before the first bind or after binding a null item.
         */
        BoundBossInfoResModel model;

        @BindView(R.id.item_boss_car_list_status)
        TextView stausTv; // 状态
        @BindView(R.id.item_boss_car_list_date)
        TextView dateTv; // 日期
        @BindView(R.id.item_boss_car_list_license)
        TextView licenseTv;
        @BindView(R.id.item_boss_car_list_content)
        TextView contentTv;
        @BindView(R.id.item_boss_car_list_oneBtn)
        TextView oneBtn; // 第一个按钮
        @BindView(R.id.item_boss_car_list_twoBtn)
        TextView twoBtn; // 第二个按钮


        public PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Listeners are set once per holder and read model only when clicked, so a recycled
            // holder reports the row it was last bound to.
            oneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyEmployAdapter.this.itemClickListener != null)
                        MyEmployAdapter.this.itemClickListener.onItemClick(v, model);
                }
            });

            twoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyEmployAdapter.this.itemClickListener != null)
                        MyEmployAdapter.this.itemClickListener.onItemClick(v, model);
                }
            });
        }


        @Override
        public void bind(BoundBossInfoResModel model) {
            this.model = model;

            // For a null item the views keep whatever the previous bind left in them.
            if (model == null) {
                return;
            }
            // The date view is hidden for every item.
            dateTv.setVisibility(View.GONE);

            // The name view is hidden when the name is null or empty; its text is set either way.
            if (TextUtils.isEmpty(model.getName())) {
                licenseTv.setVisibility(View.GONE);
            } else {
                licenseTv.setVisibility(View.VISIBLE);
            }
            licenseTv.setText(model.getName());
            contentTv.setText(model.getPhone());

            // Visibilities are reset before the branches, so a recycled row does not keep a
            // previous row's hidden buttons or status text.
            twoBtn.setVisibility(View.VISIBLE);
            oneBtn.setVisibility(View.VISIBLE);
            stausTv.setVisibility(View.GONE);

            // For bossType 1, status 3 shows a single button to apply to end the relationship. Any
            // other status hides that button and shows a status text saying ending was already
            // requested. twoBtn is hidden in both cases.
            if (model.getBossType() == 1) {
                if (model.getStatus() == 3) {
                    oneBtn.setText("申请解除");
                } else {
                    oneBtn.setVisibility(View.GONE);
                    stausTv.setVisibility(View.VISIBLE);
                    stausTv.setText("已申请解除关系");
                }
                twoBtn.setVisibility(View.GONE);
            } else {
                // Every other bossType shows both buttons, reject and agree.
                oneBtn.setText("拒绝");
                twoBtn.setText("同意");
            }
        }

    }

}
