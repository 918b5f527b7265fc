/*
 * Generic RecyclerView adapter base that keeps its rows in one list, which holds either data items
 * or a single EmptyTip placeholder, plus an optional footer row past them. The update methods
 * insert the placeholder when a replace brings no data and drop it when an append brings some.
 * getItemViewType reports -1 for the placeholder and 1 for the last position, and
 * onCreateViewHolder turns those into NoDataItemHolder or FooterHolder, passing every other type
 * to the subclass's createItemViewHolder. Each update ends in notifyDataSetChanged.
 */
package com.ixvoro.android.olddriver.view.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.youhuodriver.R;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseRecyclerAdapter<D, V extends BaseViewHolder2> extends RecyclerView.Adapter {

    protected Context context;
    protected final LayoutInflater inflater;
    /**
     * Typed as Object so the EmptyTip placeholder can share the list with data rows; getData casts
     * it back without checking.
     */
    protected List<Object> items;
    private EmptyTip emptyTip;
    private View footerView;
    private boolean footerHidden = false;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new LinkedList<>();
    }

    public List<D> getData() {
        return (List<D>) items;
    }

    @Override
    public int getItemCount() {
        // The footer adds one row past the data: with 3 items and a footer set, the count is 4.
        return footerView == null ? items.size() : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // -1: empty tip, 1: last position (footer)
        if (items.size() == 1 && items.get(0) instanceof EmptyTip) {
            return -1;
        }
        // This check does not look at footerView, so without a footer the last data row also
        // reports type 1 and reaches createItemViewHolder with that type.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    public EmptyTip getEmptyTip() {
        // With no tip set, a fresh default tip with the no-data picture is built on each call.
        if (emptyTip == null) {
            return new EmptyTip("暂无数据~~", R.drawable.iv_no_data_task);
        } else {
            return emptyTip;
        }
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = inflater.inflate(R.layout.view_no_data_tip, parent, false);
            // Type -1 is only reported when the placeholder is the sole row, so index 0 is always
            // the tip here.
            return (V) new NoDataItemHolder(view, (EmptyTip) items.get(0));
        }
        if (footerView != null && viewType == 1) {
            return (V)new FooterHolder(footerView);
        }
        return createItemViewHolder(parent, viewType);
    }

    public abstract V createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 更新数据
     *
     * @param mode        1:覆盖更新, 非1：追加更新
     * @param targetItems
     */
    public void updateData(int mode, List<D> targetItems) {
        if (mode == 1) {
            items.clear();

            if (targetItems == null || targetItems.isEmpty()) {
                items.add(getEmptyTip());
            } else {
                items.addAll(targetItems);
            }
        } else {
            if (targetItems == null) return;
            if (items == null) items = new LinkedList<>();
            // Appending real rows first removes a lone placeholder so it does not sit above them;
            // an empty append leaves it in place.
            if (!targetItems.isEmpty() && items.size() == 1 && items.get(0) instanceof EmptyTip) {
                items.clear();
            }
            items.addAll(targetItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Same flow as updateData, except that a replace with no data inserts the caller's tip rather
     * than getEmptyTip().
     */
    public void updateDataWithEmptyTip(int mode, List<D> targetItems, EmptyTip emptyTip) {
        if (mode == 1) {
            items.clear();

            if (targetItems == null || targetItems.isEmpty()) {
                items.add(emptyTip);
            } else {
                items.addAll(targetItems);
            }
        } else {
            if (targetItems == null) return;
            if (items == null) items = new LinkedList<>();
            if (!targetItems.isEmpty() && items.size() == 1 && items.get(0) instanceof EmptyTip) {
                items.clear();
            }
            items.addAll(targetItems);
        }
        notifyDataSetChanged();
    }

    public void setDataWithEmptyTip(List<D> targetItems, EmptyTip emptyTip) {
        items.clear();

        if (targetItems == null || targetItems.isEmpty()) {
            items.add(emptyTip);
        } else {
            items.addAll(targetItems);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items != null && items.size() > 0) {
            // A hidden footer keeps its view but is never bound.
            if (getItemViewType(position) == 1 && footerHidden) {
                return;
            }
            ((BaseViewHolder2) holder).bind(items.get(position));
        }
    }

    public void setData(List<D> items) {
        this.items.clear();
        // Unlike the other setters, no placeholder is added, so empty or null input leaves zero
        // data rows.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    static class FooterHolder extends BaseViewHolder2<Object> {
        FooterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object item) {

        }
    }

    static class NoDataItemHolder extends BaseViewHolder2<EmptyTip> {
        @BindView(R.id.view_no_data_tip)
        TextView tipTv;
        @BindView(R.id.view_no_data_pic)
        ImageView picIv;

        NoDataItemHolder(View itemView, EmptyTip item) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(EmptyTip data) {
            // The string concatenation makes a null text show as "null" instead of throwing.
            tipTv.setText(data.text + "");
            picIv.setImageResource(data.iconRes);
        }
    }

}
