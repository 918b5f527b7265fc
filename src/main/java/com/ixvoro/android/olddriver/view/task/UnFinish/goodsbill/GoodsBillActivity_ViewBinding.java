/*
 * Fills the two view fields of GoodsBillActivity from the given source view. Each lookup fails if
 * the id is missing or the view has the wrong type, and unbind sets both fields back to null.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.goodsbill;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class GoodsBillActivity_ViewBinding implements Unbinder {
    private GoodsBillActivity target;

    public GoodsBillActivity_ViewBinding(GoodsBillActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.goods_bill_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_bill_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * Can run only once: target is cleared first, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        GoodsBillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
