/*
 * Wraps a single RecyclerView in a pull-to-refresh layout and turns two gestures into listener
 * calls. The pull-down refresh becomes onRefresh2, and a scroll that comes to rest where the list
 * cannot move further toward its end becomes onLoadMore. The list is built in code with a vertical
 * LinearLayoutManager. The pass-through methods let callers set its adapter, layout manager and
 * decorations.
 */
package com.ixvoro.android.olddriver.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 封装的下拉刷新的 RecyclerView
 */
public class MyRecyclerView extends SwipeRefreshLayout {
    private RecyclerView recyclerView;
    /**
     * May be null. Both gesture handlers check it first, so gestures made before
     * setMyRefreshListener are dropped.
     */
    private RefreshLoadListener refreshLoadListener;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        recyclerView = new RecyclerView(getContext());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLayoutParams(layoutParams);

        // Becomes the layout's content child, the view the refresh gesture works over.
        addView(recyclerView);

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshLoadListener != null) {
                    refreshLoadListener.onRefresh2();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load-more fires only when scrolling stops, canScrollUp is false and isRefreshing() is
                // false. It fires again on every later stop in that state, so the listener must
                // tolerate repeated calls.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !canScrollUp()) {
                    if (refreshLoadListener != null) {
                        if (!isRefreshing()) {
                            refreshLoadListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Direction 1 checks scrolling toward the end of the list, so false means the bottom has been
     * reached.
     */
    private boolean canScrollUp() {
        return ViewCompat.canScrollVertically(recyclerView, 1);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the vertical LinearLayoutManager set up in setupRecyclerView.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decorator) {
        recyclerView.addItemDecoration(decorator);
    }

    public void setMyRefreshListener(RefreshLoadListener myRefreshListener) {
        this.refreshLoadListener = myRefreshListener;
    }

    /**
     * Implementations are called on the UI thread, from touch and scroll callbacks.
     */
    public interface RefreshLoadListener {
        void onRefresh2();

        void onLoadMore();
    }
}
