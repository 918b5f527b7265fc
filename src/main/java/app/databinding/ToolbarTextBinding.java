/*
 * Exposes a content text view and a toolbar as public final fields, each assigned once from the
 * views a subclass passes in, content text first.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextBinding
    extends ViewDataBinding {

    public final TextView contentTv;
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ToolbarTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contentTv
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.contentTv = contentTv;
        this.toolbar = toolbar;
    }

}
