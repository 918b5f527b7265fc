/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (JitPack only, not on Maven Central): a working RecyclerView adapter. */
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added with RecyclerView.addOnItemTouchListener: a tap (down and up on the same row, without
 * moving past the touch slop) on a data row calls onSimpleItemClick with its index in the data.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private View downChild;
    private float downX;
    private float downY;

    /**
     * This stub detects only taps. The library's version derives from a listener that also handles
     * long presses and clicks on child views.
     */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downChild = rv.findChildViewUnder(e.getX(), e.getY());
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (child != null && child == downChild
                        && Math.abs(e.getX() - downX) <= slop && Math.abs(e.getY() - downY) <= slop) {
                    click(rv, child);
                }
                downChild = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                downChild = null;
                break;
            default:
                break;
        }
        return false;
    }

    private void click(RecyclerView rv, View child) {
        if (!(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        int position = holder.getAdapterPosition();
        int type = holder.getItemViewType();
        if (position == RecyclerView.NO_POSITION || type == BaseQuickAdapter.EMPTY_VIEW
                || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.HEADER_VIEW) {
            return;
        }
        onSimpleItemClick(adapter, child, position - adapter.getHeaderLayoutCount());
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
