/*
 * Keeps a toolbar and three image views as public final fields, each assigned once from a view a
 * subclass passes to the constructor.
 */
package app.databinding;

public abstract class TaskTabsBindingBase extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView imageLeft;

    public final android.widget.ImageView imageMore;

    public final android.widget.ImageView imageRight;

    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Parameter order is imageLeft, imageLeftLayout, imageRight, toolbar, imageMore, which differs
     * from the field declaration order above; subclasses must follow the parameter order.
     */
    protected TaskTabsBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView imageLeft, android.widget.LinearLayout imageLeftLayout, android.widget.ImageView imageRight, androidx.appcompat.widget.Toolbar toolbar, android.widget.ImageView imageMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.toolbar = toolbar;
        this.imageMore = imageMore;
    }
}
