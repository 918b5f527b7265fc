/*
 * Holds a list screen's recycler view and toolbar as public final fields, set once by a subclass
 * constructor after the ViewDataBinding superclass is initialised.
 */
package app.databinding;

public abstract class ListToolbarBindingBase extends androidx.databinding.ViewDataBinding {

    public final com.ixvoro.android.olddriver.view.widget.MyRecyclerView recyclerView;

    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ListToolbarBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.ixvoro.android.olddriver.view.widget.MyRecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
