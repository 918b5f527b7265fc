/*
 * Lists drivers as rows showing a name, a phone number, a status tag and a selected state, and
 * passes a tapped driver to a listener. A driver with a non-empty state description is drawn in
 * dimmer colours, shows that description and ignores taps. A driver without a description can be
 * tapped. The current-user flag is checked after the state branch and overrides the tag with a
 * fixed green label.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage.driver;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.BoundDriverInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

public class SelectDriverAdapter extends BaseRecyclerAdapter<BoundDriverInfoResModel, BaseViewHolder2> {

    /**
     * This is optional; while it is null, taps are ignored.
     */
    private OnItemClickListener2 itemClickListener;

    public SelectDriverAdapter(Activity context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) { this.itemClickListener = listener; }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new AcceptDetailItemHolder(inflater.inflate(R.layout.item_select_driver_task, parent, false));
    }

    class AcceptDetailItemHolder extends BaseViewHolder2<BoundDriverInfoResModel> {
        @BindView(R.id.item_select_driver_name)
        TextView nameTv;
        @BindView(R.id.item_select_driver_status)
        TextView stausTv;
        @BindView(R.id.item_select_driver_phone)
        TextView phoneTv;
        @BindView(R.id.item_select_driver_task_Ll)
        LinearLayout taskLl;

        /**
         * This is updated on every bind, so a click reports the model the row shows now.
         */
        BoundDriverInfoResModel item;

        AcceptDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps reach the listener only for drivers without a state description; a row
                    // showing a status text never does, and no row does while the listener is
                    // null.
                    if (itemClickListener != null && TextUtils.isEmpty(item.getStateDes())) {
                        itemClickListener.onItemClick(v, item);
                    }
                }
            });
        }


        @Override
        public void bind(BoundDriverInfoResModel model) {
            this.item = model;
            nameTv.setText(model.getName());
            phoneTv.setText(model.getPhone());
            taskLl.setSelected(model.isSelect());

            // An empty or null description hides the tag and uses the normal text colours.
            // Recycled holders are why both branches set the colours.
            if (TextUtils.isEmpty(model.getStateDes())) {
                stausTv.setVisibility(View.GONE);
                nameTv.setTextColor(context.getResources().getColor(R.color.textBlack1));
                phoneTv.setTextColor(context.getResources().getColor(R.color.textBlack2));
            } else {
                nameTv.setTextColor(context.getResources().getColor(R.color.textBlack166));
                phoneTv.setTextColor(context.getResources().getColor(R.color.textBlack266));
                stausTv.setVisibility(View.VISIBLE);
                stausTv.setText(model.getStateDes());
            }

            // This runs after the state branch, so for the current user the tag is shown with its
            // fixed text and replaces any description, even when the description is empty.
            if (model.isContentCurrentUser()) {
                stausTv.setVisibility(View.VISIBLE);
                stausTv.setText("本人");
                stausTv.setBackgroundColor(context.getResources().getColor(R.color.colorGreen4));
                stausTv.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                // Resets the tag's background and text colour for other rows, since a recycled
                // holder may last have shown the current-user style.
                stausTv.setBackgroundResource(R.drawable.stroke_gray_solid_white);
                stausTv.setTextColor(context.getResources().getColor(R.color.textGray));
            }
        }
    }
}
