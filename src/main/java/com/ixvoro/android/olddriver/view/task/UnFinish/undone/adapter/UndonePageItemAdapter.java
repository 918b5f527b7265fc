/*
 * Supplies the list adapter for the pending-pickup task screen, where every row is built from one
 * ProcessingLocationResModel. The adapter keeps the context and a click listener in public fields.
 * It hands itself to each new row holder, so holders can reach those fields.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvoro.android.olddriver.model.response.ProcessingLocationResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

/**
 * Description: 待跑货界面 列表Adapter
 */
public class UndonePageItemAdapter extends BaseRecyclerAdapter<ProcessingLocationResModel, BaseViewHolder2> {

    /**
     * Holds the same context that is passed to the base class, kept as a public field that holders
     * can read.
     */
    public Context appContext;
    /**
     * Stays null until setListener is called, so any code that reads it must handle the unset
     * case.
     */
    public OnItemClickListener2 listener;

    public UndonePageItemAdapter(Context context) {
        super(context);
        appContext = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // All view types share one row layout, and viewType is ignored; attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new UndonePageItemHolder(inflater.inflate(R.layout.view_new_first_task_item, parent, false), this);
    }

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }
}
