/*
 * Binds MessageListFragment's recyclerView field to the activity_task_recycleView view of the
 * inflated layout and clears it on unbind. The lookup fails if the view is missing or is not a
 * MyRecyclerView, and a second unbind throws.
 */
package com.ixvoro.android.olddriver.view.my.message.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

public class MessageListFragment_ViewBinding implements Unbinder {
    private MessageListFragment target;

    public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_task_recycleView, "field 'recyclerView'", MyRecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
