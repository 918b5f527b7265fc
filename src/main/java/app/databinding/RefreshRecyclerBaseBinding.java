/*
 * Stores a recycler view and the custom swipe-refresh layout around it as public final fields, for
 * a subclass that finds both views and passes them in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RefreshRecyclerBaseBinding
    extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final com.ixvoro.android.olddriver.view.widget.MySwipeRefreshLayout swipeRefreshLayout;

    /**
     * Takes the recycler first and the refresh layout second.
     */
    protected RefreshRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , com.ixvoro.android.olddriver.view.widget.MySwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
