/*
 * Lists map points of interest in a RecyclerView with single selection and one extra row. That row
 * is a status row (progress bar and empty text) when the list is empty, or a load-more footer
 * after the last item otherwise. showProgress, showEmptyMessage and showLoadMore set the
 * visibility flags and refresh that row, and onBindViewHolder reads the flags to show or hide its
 * views. Tapping a POI row records it as the selection, moves the check mark to that row's box and
 * passes the adapter position to the listener.
 */
package com.ixvoro.android.discovery.ui.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.ixvoro.android.discovery.R;

import java.util.List;

public class PoiListAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener2 {
        void onItemClick(int index, View view);
    }

    private Context context;
    private List<PoiItem> poiItems;
    private EmptyViewHolder emptyViewHolder;
    private LoadingViewHolder loadingViewHolder;
    /**
     * These flags drive the status row: progressVisible shows its progress bar and
     * emptyTextVisible shows its empty text.
     */
    private boolean emptyTextVisible;
    private boolean progressVisible;
    /**
     * Shows or hides both the footer row and its progress bar.
     */
    private boolean loadMoreVisible;
    /**
     * Matched by reference in onBindViewHolder, so it must be the same PoiItem instance held in
     * poiItems, not an equal copy.
     */
    private PoiItem selectedItem;
    /**
     * Holds the check box that is currently checked, so the next selection can uncheck it without
     * rebinding the whole list.
     */
    private CheckBox selectedCheckBox;
    private OnItemClickListener2 listener;

    public PoiListAdapter(Context context, List<PoiItem> poiItems) {
        this.context = context;
        this.poiItems = poiItems;
    }

    private int getEmptyViewCount() {
        return (poiItems.size() != 0) ? 0 : 1;
    }

    private int getLoadMoreViewCount() {
        return (poiItems.size() == 0) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Returns one status row when the list is empty, otherwise every item plus the footer. For
        // 5 items this returns 6, and position 5 is the footer.
        return getEmptyViewCount() == 1 ? 1 : poiItems.size() + getLoadMoreViewCount();
    }

    /**
     * View types are 1365 for the status row, 0 for a POI row and 546 for the footer. With an
     * empty list every position gets 1365.
     */
    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return 1365;
        } else if (position < poiItems.size()) {
            return 0;
        } else {
            return 546;
        }
    }

    public void showEmptyMessage() {
        this.loadMoreVisible = false;
        this.emptyTextVisible = true;
        this.progressVisible = false;
        // poiItems.size() is 0 when the list is empty, which hits the status row; otherwise it is
        // the footer position.
        notifyItemChanged(poiItems.size());
    }

    public PoiItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Does not notify the list; the check mark moves when the matching row is next bound.
     */
    public void setSelectedItem(PoiItem item) {
        selectedItem = item;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public void showLoadMore() {
        this.loadMoreVisible = true;
        this.progressVisible = true;
        this.emptyTextVisible = false;
        notifyItemChanged(poiItems.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.getItemViewType(position)) {
            case 0:
                PoiItem poiItem = poiItems.get(position);
                PoiViewHolder poiViewHolder = (PoiViewHolder) holder;
                poiViewHolder.titleView.setText(poiItem.getTitle());
                poiViewHolder.snippetView.setText(poiItem.getSnippet());

                // Holders are recycled, so a bound row may carry a stale check. A non-selected row
                // is always unchecked, and the selected row takes over selectedCheckBox after the
                // previous box is cleared.
                if (selectedItem == poiItem) {
                    if (selectedCheckBox != null) {
                        // 清空上次选中项
                        selectedCheckBox.setChecked(false);
                    }
                    // 被选中
                    poiViewHolder.checkBox.setChecked(true);
                    selectedCheckBox = poiViewHolder.checkBox;
                } else {
                    // 默认未选中
                    poiViewHolder.checkBox.setChecked(false);
                }
                break;
            case 1365:
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                // The status row's views mirror the flags; loadMoreVisible has no effect on this
                // row.
                emptyHolder.progressBar.setVisibility(this.progressVisible ? View.VISIBLE : View.GONE);
                emptyHolder.emptyTextView.setVisibility(this.emptyTextVisible ? View.VISIBLE : View.GONE);
                break;
            case 546:
                LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
                // The row and its bar both follow loadMoreVisible, so showEmptyMessage and the
                // initial false value hide the whole footer.
                loadingHolder.itemView.setVisibility(this.loadMoreVisible ? View.VISIBLE : View.GONE);
                loadingHolder.progressBar.setVisibility(this.loadMoreVisible ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View layout;
        switch (viewType) {
            case 0:
                layout = LayoutInflater.from(context).inflate(R.layout.chat_poilist_item_layout, parent, false);
                viewHolder = new PoiViewHolder(layout);
                break;
            case 1365:
                // The status and footer holders are cached and the same instance is returned on
                // later requests for that type while it is not attached to a parent.
                if (this.emptyViewHolder == null || this.emptyViewHolder.itemView.getParent() != null) {
                    layout = LayoutInflater.from(context).inflate(R.layout.loaction_empty_view, parent, false);
                    this.emptyViewHolder = new EmptyViewHolder(layout);
                }

                viewHolder = this.emptyViewHolder;
                break;
            // Handles 546 and any other type, which all get a footer holder.
            default:
                if (this.loadingViewHolder == null || this.loadingViewHolder.itemView.getParent() != null) {
                    layout = LayoutInflater.from(context).inflate(R.layout.loading_view_item, parent, false);
                    this.loadingViewHolder = new LoadingViewHolder(layout);
                }

                viewHolder = this.loadingViewHolder;
        }

        return viewHolder;
    }

    /**
     * Refreshes only position 0, which is the status row when the list is empty.
     */
    public void showProgress() {
        this.progressVisible = true;
        this.emptyTextVisible = false;
        notifyItemChanged(0);
    }

    class PoiViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView snippetView;
        CheckBox checkBox;

        public PoiViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            snippetView = itemView.findViewById(R.id.snippet);
            checkBox = itemView.findViewById(R.id.checkBox);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder is no longer tied to an adapter position, and
                    // the tap is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Stores the item at the tapped position; the listener then receives that same
                    // adapter position and the tapped view.
                    selectedItem = poiItems.get(getAdapterPosition());
                    if (selectedCheckBox != null) {
                        // 取消上次选中项
                        selectedCheckBox.setChecked(false);
                    }
                    // 设置当前选中项
                    selectedCheckBox = checkBox;
                    checkBox.setChecked(true);
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition(), view);
                    }
                }
            });
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView emptyTextView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
            emptyTextView = itemView.findViewById(R.id.tvEmpty);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }
}
