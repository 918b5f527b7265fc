/*
 * Lists the cars bound to the owner, one row per BoundCarInfoResModel, with date, plate, content
 * text, a status label and up to two buttons. bind chooses the content text and button labels from
 * the car type. Both buttons forward clicks to one shared OnItemClickListener2 held by the
 * adapter. The listener can be set or replaced at any time, because each click reads it from the
 * adapter.
 */
package com.ixvoro.android.olddriver.view.my.boss.car;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.BoundCarInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

public class BossCarManageAdapter extends BaseRecyclerAdapter<BoundCarInfoResModel, BaseViewHolder2> {

    /**
     * Null until setClickListener is called, and clicks before then are ignored.
     */
    public OnItemClickListener2 clickListener;

    public BossCarManageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_boss_car_list, parent, false);
        return new PickUpTaskDetailItemHolder(view);
    }

    public void setClickListener(OnItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<BoundCarInfoResModel> {
        /**
         * The item most recently passed to bind. Both click handlers send it, so the callback gets
         * the row's current item, or null if bind was given null.
         */
        BoundCarInfoResModel model;

        @BindView(R.id.item_boss_car_list_status)
        TextView stausTv;
        @BindView(R.id.item_boss_car_list_date)
        TextView dateTv;
        @BindView(R.id.item_boss_car_list_license)
        TextView licenseTv;
        @BindView(R.id.item_boss_car_list_content)
        TextView contentTv;
        @BindView(R.id.item_boss_car_list_oneBtn)
        TextView oneBtn;
        @BindView(R.id.item_boss_car_list_twoBtn)
        TextView twoBtn;

        public PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            oneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener2 clickListener = getOuterAdapter().clickListener;
                    if (clickListener != null) {
                        // Both buttons call the same method, so the receiver tells them apart by
                        // the clicked view v.
                        clickListener.onItemClick(v, model);
                    }
                }
            });
            twoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener2 clickListener = getOuterAdapter().clickListener;
                    if (clickListener != null) {
                        clickListener.onItemClick(v, model);
                    }
                }
            });
        }

        @Override
        public void bind(BoundCarInfoResModel data) {
            model = data;
            // A null item leaves the row's old text and visibility in place.
            if (data == null) return;
            dateTv.setText(data.getBoundDate() + "");
            licenseTv.setText(data.getLicense());
            // Reset on each bind because rows are reused. Otherwise a type 2 or type 3 row shown
            // after a row with a hidden button would keep twoBtn gone.
            twoBtn.setVisibility(View.VISIBLE);
            // oneBtn always reads 查看资证. Car type 2 shows the fail reason and offers 重新认证. Type 3
            // shows vehicle info and offers 解绑. Every other type shows vehicle info with no second
            // button.
            if (data.getCarType() == 2) {
                contentTv.setText(data.getFailReason());
                oneBtn.setText("查看资证");
                twoBtn.setText("重新认证");
            } else {
                contentTv.setText(data.getVehicleInfo());
                if (data.getCarType() == 3) {
                    oneBtn.setText("查看资证");
                    twoBtn.setText("解绑");
                } else {
                    oneBtn.setText("查看资证");
                    twoBtn.setVisibility(View.GONE);
                }
            }
            // A null or empty state description hides the label instead of leaving a blank space.
            // Visibility is set in both branches because rows are reused, as with twoBtn.
            if (TextUtils.isEmpty(data.getStateDes())) {
                stausTv.setVisibility(View.GONE);
            } else {
                stausTv.setVisibility(View.VISIBLE);
                stausTv.setText(data.getStateDes());
            }
        }

        final BossCarManageAdapter getOuterAdapter() {
            // Lets the anonymous click listeners read the enclosing adapter's current
            // clickListener.
            return BossCarManageAdapter.this;
        }
    }
}
