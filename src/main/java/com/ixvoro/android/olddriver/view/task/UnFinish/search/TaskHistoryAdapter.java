/*
 * Shows search-history strings in a RecyclerView, one row per string. createItemViewHolder
 * inflates each row into a FirstPageItemHolder, which binds its name view and installs a row click
 * listener once. bind later stores the current string, so a click reports the string last bound to
 * that row to the adapter's itemClickListener.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.OnItemClickListener2;

import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class TaskHistoryAdapter extends BaseRecyclerAdapter<String, BaseViewHolder2> {

    /**
     * May stay null, in which case row clicks are ignored.
     */
    public OnItemClickListener2 itemClickListener;

    public TaskHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new FirstPageItemHolder(inflater.inflate(R.layout.view_task_search_history_item, parent, false));
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class FirstPageItemHolder extends BaseViewHolder2<String> {

        String item;
        @BindView(R.id.view_select_province_name)
        TextView nameTv;

        FirstPageItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Installed once per holder; the listener reads item at click time, so a recycled row
            // reports its current string.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read through the outer adapter on each click, so a listener set after rows
                    // exist still takes effect.
                    if (getOuter().itemClickListener != null) {
                        getOuter().itemClickListener.onItemClick(view, item);
                    }
                }
            });
        }

        @Override
        public void bind(String item) {
            this.item = item;
            nameTv.setText(item);
        }

        final TaskHistoryAdapter getOuter() {
            return TaskHistoryAdapter.this;
        }
    }
}
