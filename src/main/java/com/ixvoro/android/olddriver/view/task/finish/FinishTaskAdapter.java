/*
 * Completed task rows: createItemViewHolder inflates item_finish_task into a FinishTaskHolder,
 * whose date view ButterKnife binds. bind shows that view only when the model's isShowDate flag is
 * set, and always sets its text.
 */
package com.ixvoro.android.olddriver.view.task.finish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.CompletedTasksResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

/**
 * Completed tasks, one row each; a row shows its date as a header when the fragment marks it so.
 */
public class FinishTaskAdapter extends BaseRecyclerAdapter<CompletedTasksResModel, BaseViewHolder2> {

    public FinishTaskAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new FinishTaskHolder(inflater.inflate(R.layout.item_finish_task, parent, false));
    }

    class FinishTaskHolder extends BaseViewHolder2<CompletedTasksResModel> {
        @BindView(R.id.item_finish_task_date)
        TextView dateTv;

        FinishTaskHolder(View itemView) {
            super(itemView);
            // Runs after super so dateTv is filled before any bind call; without it dateTv stays
            // null and bind fails.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CompletedTasksResModel model) {
            // GONE rather than INVISIBLE, so rows without a date header take no space; the text is
            // still set either way.
            dateTv.setVisibility(model.isShowDate ? View.VISIBLE : View.GONE);
            dateTv.setText(model.date);
        }
    }
}
