/*
 * Single-choice grid adapter for filter options, where each holder shows a model's name and marks
 * the text view selected from the model's flag. Tapping an item clears every flag in the adapter's
 * data and sets the one whose position matches the tapped model. It then refreshes the whole list
 * and notifies itemSelectListener if one was set.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.view.TaskSelectModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

/**
 * 筛选选项列表适配器（单选）
 */

public class OrderSelectAdapter extends BaseRecyclerAdapter<TaskSelectModel, BaseViewHolder2> {
    private OnItemClickListener2 itemSelectListener;

    public OrderSelectAdapter(Activity context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new OrderSelectAdapter.AcceptDetailItemHolder(inflater.inflate(R.layout.item_task_select, parent, false));
    }

    class AcceptDetailItemHolder extends BaseViewHolder2<TaskSelectModel> {
        @BindView(R.id.item_task_select_name)
        TextView nameTv;
        /**
         * The item last passed to bind, so the click handler knows which item this row currently
         * shows.
         */
        TaskSelectModel model;

        AcceptDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TaskSelectModel data : getData()) {
                        data.setSelect(false);
                        // Matching on position works for lists like those OrderSelectFragment
                        // builds, which are numbered 0, 1, 2 without repeats, so exactly one item
                        // ends up selected; tapping the second of three leaves only position 1
                        // selected.
                        if (data.getPosition() == model.getPosition()) {
                            data.setSelect(true);
                        }
                    }
                    // A full refresh also rebinds the previously selected row so it loses its
                    // highlight.
                    notifyDataSetChanged();
                    if (itemSelectListener != null)
                        itemSelectListener.onItemClick(v, model);
                }
            });
        }

        @Override
        public void bind(TaskSelectModel data) {
            model = data;
            nameTv.setText(data.getName());
            nameTv.setSelected(data.isSelect());
        }
    }
}
