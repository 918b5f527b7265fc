/*
 * Holds the toolbar, the name text and the data list of a toolbar-plus-list layout as public final
 * fields. The constructor stores the views handed over by a concrete binding in toolbar, nameTv,
 * list order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarListBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView nameTv;
    public final androidx.recyclerview.widget.RecyclerView dataRecyclerView;
    protected ToolbarListBaseBinding(Object android, View root, int localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView nameTv
        , androidx.recyclerview.widget.RecyclerView dataRecyclerView) {
        super(android, root, localFieldCount);
        this.toolbar = toolbar;
        this.nameTv = nameTv;
        this.dataRecyclerView = dataRecyclerView;
    }
}
