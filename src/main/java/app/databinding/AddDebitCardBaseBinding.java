/*
 * Holds typed references to the add-debit-card screen's button and toolbar, which a subclass
 * supplies after finding the views in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AddDebitCardBaseBinding
    extends ViewDataBinding {

    public final Button addBtn;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Subclasses call this with views already cast from their bindings array, and the stored
     * arguments are kept as given.
     */
    protected AddDebitCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button addBtn
        , FrameLayout fragmentDebitCardContainer
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.addBtn = addBtn;
        this.toolbar = toolbar;
    }

}
