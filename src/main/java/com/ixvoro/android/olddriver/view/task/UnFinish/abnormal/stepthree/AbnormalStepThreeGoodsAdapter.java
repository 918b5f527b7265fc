/*
 * Shows ship units one row each, with the unit's name and a summary line of its abnormal outer box
 * count, abnormal inner piece count and amount. createItemViewHolder inflates the row layout and
 * wraps it in a holder whose fields are filled by the generated binding, and bind writes one
 * unit's values into that row.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ShipUnitDetailsResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class AbnormalStepThreeGoodsAdapter extends BaseRecyclerAdapter<ShipUnitDetailsResModel, BaseViewHolder2> {


    public AbnormalStepThreeGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row is inflated with the parent's layout params but not
        // added to it.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_abnormal_upload_step_three_goods, parent, false));
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<ShipUnitDetailsResModel> {
        @BindView(R.id.view_abnormal_upload_step_three_goods_name)
        TextView nameTv;
        @BindView(R.id.view_abnormal_upload_step_three_goods_number)
        TextView numberTv;


        PickUpTaskDetailItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(ShipUnitDetailsResModel data) {
            nameTv.setText(data.shipUnitName);

            // isShow decides whether the amount in yuan is appended; without it the row shows
            // counts only.
            if (data.isShow) {
                // The inner piece count is shown only when it is above zero. A unit with 3 outer
                // boxes, 0 inner pieces and isShow false reads just the outer box count of 3,
                // while 2 inner pieces would add the second segment.
                if (data.exceptionInternal > 0) {
                    numberTv.setText("异常外箱数：" + data.exceptionExternal + " | 异常内件数：" + data.exceptionInternal + " | 异常金额：" + data.amount + "元");
                } else {
                    numberTv.setText("异常外箱数：" + data.exceptionExternal  + " | 异常金额：" + data.amount + "元");
                }

            } else {
                if (data.exceptionInternal > 0) {
                    numberTv.setText("异常外箱数：" + data.exceptionExternal + " | 异常内件数：" + data.exceptionInternal);
                } else {
                    numberTv.setText("异常外箱数：" + data.exceptionExternal);
                }

            }
        }
    }
}
