/*
 * Holds public final references to the twelve views of a data-entry form: a root layout, a back
 * image, title, code-title and hint texts, two edit fields, three recycler views, a submit button
 * and a toolbar. A subclass finds and casts the views and passes them to the constructor, which
 * stores each one as given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DataEntryBaseBinding
    extends ViewDataBinding {

    public final LinearLayout rootLl;
    public final ImageView backIv;
    public final TextView titleTv;
    public final EditText nameEt;
    public final TextView codeTitleTv;
    public final EditText codeEt;
    public final RecyclerView listRv;
    public final RecyclerView rvA;
    public final RecyclerView rvB;
    public final Button submitBtn;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final TextView hintTv;

    /**
     * Arguments are matched by position only, so a subclass must pass the views in exactly this
     * sequence; the button argument ends up in submitBtn.
     */
    protected DataEntryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLl
        , ImageView backIv
        , TextView titleTv
        , EditText nameEt
        , TextView codeTitleTv
        , EditText codeEt
        , RecyclerView listRv
        , RecyclerView rvA
        , RecyclerView rvB
        , Button btnSubmit
        , androidx.appcompat.widget.Toolbar toolbar
        , TextView hintTv
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.rootLl = rootLl;
        this.backIv = backIv;
        this.titleTv = titleTv;
        this.nameEt = nameEt;
        this.codeTitleTv = codeTitleTv;
        this.codeEt = codeEt;
        this.listRv = listRv;
        this.rvA = rvA;
        this.rvB = rvB;
        this.submitBtn = btnSubmit;
        this.toolbar = toolbar;
        this.hintTv = hintTv;
    }

}
