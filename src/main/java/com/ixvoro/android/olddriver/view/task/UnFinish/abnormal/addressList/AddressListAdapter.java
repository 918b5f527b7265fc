/*
 * Renders each freight row for the address list and reports taps and checkbox changes to the
 * listeners the activity sets. Each holder keeps the row model it last bound. A tap passes that
 * model to clickListener, and a checkbox change first writes the new state into the model, then
 * passes it to checkListener. bind greys out rows whose preceding step is unfinished and forces
 * their checkbox off and disabled, so only finished rows can be selected from the list.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.addressList;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.FreightBaseInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;
import util.StringUtils;

public class AddressListAdapter extends BaseRecyclerAdapter<FreightBaseInfoResModel, BaseViewHolder2> {

    /**
     * Held per instance, so each adapter's holders report to the listeners set on it.
     */
    public OnItemClickListener2 clickListener;
    public OnItemClickListener2 checkListener;

    public AddressListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder; viewType is not used.
        return new WorkDetailListItemHolder(inflater.inflate(R.layout.item_pick_deliver_list, parent, false));
    }

    class WorkDetailListItemHolder extends BaseViewHolder2<FreightBaseInfoResModel> {

        // 个码数
        @BindView(R.id.item_pick_deliver_list_number)
        TextView numberTv;
        // 任务号
        @BindView(R.id.item_pick_deliver_list_code)
        TextView codeTv;
        // 勾选框
        @BindView(R.id.item_pick_deliver_list_cb)
        CheckBox checkBox;
        // 地址
        @BindView(R.id.item_pick_deliver_list_address)
        TextView addressTv;

        /**
         * Row last bound to this holder; the click and check listeners act on it, so it changes as
         * views are recycled.
         */
        FreightBaseInfoResModel data;

        public WorkDetailListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 订单点击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, data);
                    }
                }
            });
            // 勾选
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Runs both for user taps and for setChecked in bind when the state changes,
                    // which is how the activity's totals refresh after select-all.
                    data.setSelect(isChecked);
                    if (checkListener != null) {
                        checkListener.onItemClick(buttonView, data);
                    }
                }
            });
        }

        @Override
        public void bind(FreightBaseInfoResModel data) {
            // Stored before setChecked below, so a change fired from setChecked updates this row
            // and not the previously bound one.
            this.data = data;
            // Turns each literal backslash-n pair in the description into a real line break.
            codeTv.setText(data.businessCodeDescription.replace("\\n", "\n"));
            if (TextUtils.isEmpty(data.shortDescription)) {
                addressTv.setVisibility(View.GONE);
            } else {
                addressTv.setVisibility(View.VISIBLE);
                addressTv.setText(data.shortDescription);
            }

            if (data.isPreActivityFinished) {
                numberTv.setTextColor(context.getResources().getColor(R.color.colorBlack1));
                codeTv.setTextColor(context.getResources().getColor(R.color.colorBlack1));
                addressTv.setTextColor(context.getResources().getColor(R.color.colorBlack1));
                checkBox.setEnabled(true);
                // For finished rows the checkbox mirrors the model's own select flag.
                checkBox.setChecked(data.isSelect());
                numberTv.setText(StringUtils.highlight(data.freightCount + " 箱", 0, ("" + data.freightCount).length()));
            } else {
                numberTv.setTextColor(context.getResources().getColor(R.color.colorGray3));
                codeTv.setTextColor(context.getResources().getColor(R.color.colorGray3));
                addressTv.setTextColor(context.getResources().getColor(R.color.colorGray3));
                checkBox.setEnabled(false);
                // Unfinished rows always show unchecked and cannot be toggled, whatever their
                // select flag.
                checkBox.setChecked(false);
                // Plain text, without the highlight used for finished rows.
                numberTv.setText(data.freightCount + " 箱");
            }
        }
    }

    /**
     * 设置数据点击监听
     */
    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    /**
     * 设置数据勾选监听
     */
    public void setOnItemCheckListener(OnItemClickListener2 checkListener) {
        this.checkListener = checkListener;
    }
}
