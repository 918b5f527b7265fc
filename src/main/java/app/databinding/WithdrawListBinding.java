/*
 * Holds public final references to a withdrawal list screen's views: a refresh layout around a
 * recycler view, a bottom bar with a select-all row, a check box and a button, and three amount
 * text views. A subclass supplies them by position, and the constructor assigns each field from
 * the parameter of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.olddriver.view.widget.MySwipeRefreshLayout;

public abstract class WithdrawListBinding
    extends ViewDataBinding {

    public final Button chooseAllBtn;
    public final LinearLayout chooseAllLl;
    public final TextView totalMoneyTv;
    public final RelativeLayout bottomRl;
    public final CheckBox checkBox;
    public final TextView actualMoneyTv;
    public final RecyclerView recyclerView;
    public final MySwipeRefreshLayout swipeRefreshLayout;
    public final TextView kpiMoneyTv;

    /**
     * Takes eleven positional arguments; with five TextViews among them, order alone decides which
     * view lands in which field.
     */
    protected WithdrawListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button chooseAllBtn
        , LinearLayout chooseAllLl
        , TextView totalMoneyTv
        , RelativeLayout bottomRl
        , CheckBox checkBox
        , TextView actualMoneyTv
        , RecyclerView recyclerView
        , MySwipeRefreshLayout swipeRefreshLayout
        , TextView kpiMoneyTv
        , TextView kpiTitleTv
        , TextView allTitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.chooseAllBtn = chooseAllBtn;
        this.chooseAllLl = chooseAllLl;
        this.totalMoneyTv = totalMoneyTv;
        this.bottomRl = bottomRl;
        this.checkBox = checkBox;
        this.actualMoneyTv = actualMoneyTv;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.kpiMoneyTv = kpiMoneyTv;
    }

}
