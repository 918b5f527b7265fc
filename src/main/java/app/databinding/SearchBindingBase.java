/*
 * Exposes the search screen's views as public final fields under their own names. The constructor
 * assigns each one once from arguments a subclass supplies.
 */
package app.databinding;

public abstract class SearchBindingBase extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView imageBack;

    public final android.widget.EditText editSearch;

    public final android.widget.ImageView imageSearch;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final android.widget.TextView textMore;

    public final android.widget.TextView textTip;

    protected SearchBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView imageBack, android.widget.EditText editSearch, android.widget.ImageView imageSearch, android.widget.LinearLayout layoutSearch, android.widget.TextView moreTv, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tipTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.editSearch = editSearch;
        this.imageSearch = imageSearch;
        this.recyclerView = recyclerView;
        // The moreTv and tipTv arguments are stored as textMore and textTip, so callers read them
        // by these field names, not by the layout ids.
        this.textMore = moreTv;
        this.textTip = tipTv;
    }
}
