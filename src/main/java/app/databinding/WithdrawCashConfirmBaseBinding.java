/*
 * Holds the views of the withdrawal confirmation screen as public final fields, filled once by the
 * constructor from a concrete binding. These are the toolbar, the list, the totals, and the
 * confirm button with its container.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WithdrawCashConfirmBaseBinding extends ViewDataBinding {
    public final android.widget.Button confirmBtn;
    public final android.widget.RelativeLayout confirmRl;
    public final android.widget.TextView kpiMoneyTv;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView totalMoneyTv;
    /**
     * Parameters are taken by position; passing kpiMoneyTv and totalMoneyTv swapped still compiles
     * but shows each amount in the wrong TextView.
     */
    protected WithdrawCashConfirmBaseBinding(Object android, View root, int localFieldCount
        , android.widget.Button confirmBtn
        , android.widget.RelativeLayout confirmRl
        , android.widget.TextView kpiMoneyTv
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView totalMoneyTv
        , android.widget.TextView withdrawCashConfirmTotalTitleTv) {
        super(android, root, localFieldCount);
        this.confirmBtn = confirmBtn;
        this.confirmRl = confirmRl;
        this.kpiMoneyTv = kpiMoneyTv;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.totalMoneyTv = totalMoneyTv;
    }
}
