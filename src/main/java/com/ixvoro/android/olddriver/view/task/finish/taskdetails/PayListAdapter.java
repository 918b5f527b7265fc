/*
 * Shows one row per PayDetailsResModel in the payment section of the completed-task details;
 * CompletedTaskDetailsAdapter creates a fresh instance on each bind of that section. The base
 * adapter creates rows through createItemViewHolder and hands each model to
 * FirstPageItemHolder.bind. ButterKnife fills the holder's TextViews from the item layout when the
 * holder is constructed.
 */
package com.ixvoro.android.olddriver.view.task.finish.taskdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.PayDetailsResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class PayListAdapter extends BaseRecyclerAdapter<PayDetailsResModel,BaseViewHolder2>{

    public PayListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same item layout; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        return new FirstPageItemHolder(inflater.inflate(R.layout.completed_task_details_pay_item, parent, false));
    }

    class FirstPageItemHolder extends BaseViewHolder2<PayDetailsResModel> {
        @BindView(R.id.completed_task_detail_pay_item_name)
        TextView nameTv;
        @BindView(R.id.completed_task_detail_pay_item_count)
        TextView countTv;
        @BindView(R.id.completed_task_detail_pay_item_time)
        TextView timeTv;
        @BindView(R.id.completed_task_detail_pay_item_code)
        TextView codeTv;

        FirstPageItemHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView; bind depends on this call having run
            // first.
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(PayDetailsResModel model) {
            // Maps payment type codes "1" to "5" to a method name; any other code, null included,
            // leaves the name empty, because the literal's equals returns false for null.
            if ("1".equals(model.type)){
                nameTv.setText("支付宝");
            }else if("2".equals(model.type)){
                nameTv.setText("微信");
            }else if("3".equals(model.type)){
                nameTv.setText("现金支付");
            }else if("4".equals(model.type)){
                nameTv.setText("POS支付");
            }else if("5".equals(model.type)){
                nameTv.setText("通联支付");
            }else{
                nameTv.setText("");
            }
            countTv.setText(model.amount + "元");
            // Concatenating with "" turns paymentDate and businessBillId into text, whatever their
            // types.
            timeTv.setText("" + model.paymentDate);
            codeTv.setText("" + model.businessBillId);
        }
    }
}
