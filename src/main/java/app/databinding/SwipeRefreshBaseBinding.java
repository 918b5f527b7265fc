/*
 * Keeps a recycler view and its custom swipe-refresh container as public final references; a
 * subclass finds both views and supplies them through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeRefreshBaseBinding
    extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final com.ixvoro.android.olddriver.view.widget.MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * Only stores the two views; the binding component, root and local field count go to the base
     * class unchanged.
     */
    protected SwipeRefreshBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , com.ixvoro.android.olddriver.view.widget.MySwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
