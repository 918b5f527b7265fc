/*
 * Connects WaitTaskFragment to its layout. The constructor looks up the required recycler view by
 * id inside source and stores it in the fragment's recyclerView field. unbind clears that field,
 * and a second call throws because target is already null.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

public class WaitTaskFragment_ViewBinding implements Unbinder {
    private WaitTaskFragment target;

    public WaitTaskFragment_ViewBinding(WaitTaskFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_task_recycleView, "field 'recyclerView'", MyRecyclerView.class);
    }

    @Override
    public void unbind() {
        WaitTaskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
