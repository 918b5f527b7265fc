/*
 * Lists evaluation points, one row each, with a description, a rating bar and a score label. Each
 * row holder keeps the model it last bound, and moving the rating bar writes the whole-number
 * score back into that model. The adapter's data list therefore carries the user's scores, ready
 * for the caller to read back.
 */
package com.ixvoro.android.olddriver.view.bid.quoted;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.EvaluatePointResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class EvaluateEditAdapter extends BaseRecyclerAdapter<EvaluatePointResModel, BaseViewHolder2> {

    public EvaluateEditAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new FirstPageItemHolder(inflater.inflate(R.layout.view_order_evaluation, parent, false));
    }

    static class FirstPageItemHolder extends BaseViewHolder2<EvaluatePointResModel> {
        @BindView(R.id.view_order_evaluate_name)
        TextView nameTv;
        @BindView(R.id.fragment_order_evaluation_goods_on_time)
        RatingBar numberRB;
        @BindView(R.id.fragment_order_evaluation_goods_onTimeTv)
        TextView numberTv;
        /**
         * Model last passed to bind; the rating listener writes into it, so bind must run before
         * the user can touch the bar.
         */
        EvaluatePointResModel model;

        FirstPageItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            numberRB.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // The rating is truncated to an int, e.g. 3.5 stars becomes 3, and that same
                    // value goes to both the label and the model.
                    numberTv.setText((int) rating + "分");
                    model.setFraction((int) rating);
                }
            });
        }

        @Override
        public void bind(EvaluatePointResModel item) {
            // The model is assigned before setRating so that any rating callback for this recycled
            // holder updates the new item rather than the one bound before.
            model = item;
            nameTv.setText(item.getDescription());
            numberRB.setRating(item.getFraction());
            numberTv.setText(item.getFraction() + "分");
        }
    }
}
