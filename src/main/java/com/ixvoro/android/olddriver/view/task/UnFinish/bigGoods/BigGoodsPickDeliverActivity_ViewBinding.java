/*
 * Connects the activity's annotated view fields to views in its layout by id, and routes
 * submit-button clicks to the activity's onClick. The constructor looks up and casts each view in
 * source, and fails if an id is missing or has the wrong type. unbind reverses every assignment
 * and may be called only once.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bigGoods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BigGoodsPickDeliverActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private BigGoodsPickDeliverActivity target;

    /**
     * Kept so that unbind can still detach the click listener after the activity's submitBtn field
     * is nulled.
     */
    private View submitView;

    public BigGoodsPickDeliverActivity_ViewBinding(final BigGoodsPickDeliverActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_task_big_goods_toolbar, "field 'toolbar'", Toolbar.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.activity_task_big_goods_date, "field 'dateTv'", TextView.class);
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.activity_task_big_goods_code, "field 'codeTv'", TextView.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.activity_task_big_goods_location, "field 'locationTv'", TextView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.activity_task_big_goods_number_goods, "field 'numberTv'", TextView.class);
        target.picNumberTv = Utils.findRequiredViewAsType(source, R.id.activity_task_big_goods_number_pic, "field 'picNumberTv'", TextView.class);
        target.goodNumberEt = Utils.findRequiredViewAsType(source, R.id.activity_task_big_goods_number, "field 'goodNumberEt'", EditText.class);
        // One lookup serves both the submitBtn field and the click listener, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.activity_task_big_goods_submit, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(view, R.id.activity_task_big_goods_submit, "field 'submitBtn'", Button.class);
        submitView = view;
        // The debouncing listener filters rapid repeated taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_task_big_goods_name, "field 'nameTv'", TextView.class);
        target.unitTv = Utils.findRequiredViewAsType(source, R.id.activity_task_big_goods_unit, "field 'unitTv'", TextView.class);
        target.recyclerViewPic = Utils.findRequiredViewAsType(source, R.id.activity_task_big_goods_recycleview, "field 'recyclerViewPic'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BigGoodsPickDeliverActivity target = this.target;
        if (target == null) {
            // A second unbind fails loudly rather than silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.dateTv = null;
        target.codeTv = null;
        target.locationTv = null;
        target.numberTv = null;
        target.picNumberTv = null;
        target.goodNumberEt = null;
        target.submitBtn = null;
        target.nameTv = null;
        target.unitTv = null;
        target.recyclerViewPic = null;

        // Removing the listener drops its reference to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
