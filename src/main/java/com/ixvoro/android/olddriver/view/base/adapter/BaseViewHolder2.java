/*
 * Base view holder whose subclasses fill their views from one item of type D in bind.
 */
package com.ixvoro.android.olddriver.view.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder2<D> extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public abstract void bind(D data);

}
