/*
 * Feeds a list of menu entries into a RecyclerView, one row per entry, showing its name, icon and
 * a count badge. createItemViewHolder inflates the row and builds a holder. The holder binds its
 * views and keeps the last bound entry. On a row tap it passes that entry to whichever listener
 * the adapter holds at that moment.
 */
package com.ixvoro.android.olddriver.view.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.OnItemClickListener2;

import com.ixvoro.android.olddriver.model.response.MenuModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class MyCommonToolsAdapter extends BaseRecyclerAdapter<MenuModel, BaseViewHolder2> {
    /**
     * Read on every tap rather than captured when a holder is created, so setting it after rows
     * exist still takes effect; while it is null, taps are ignored.
     */
    public OnItemClickListener2 onItemClickListener;

    public MyCommonToolsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup viewGroup, int i) {
        return new MyCommonToolsAdapter.CollectionManagerItemHolder(inflater.inflate(R.layout.view_my_common_tools, viewGroup, false));
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class CollectionManagerItemHolder extends BaseViewHolder2<MenuModel> {
        @BindView(R.id.view_my_menu_pic)
        ImageView picIv;
        @BindView(R.id.view_my_menu_name)
        TextView nameTv;
        @BindView(R.id.view_my_menu_message_number)
        TextView numberTv;
        @BindView(R.id.rlBackground)
        RelativeLayout rlBackground;


        /**
         * Replaced by each bind call, so a recycled holder reports the entry it currently shows,
         * not the one it was first created for.
         */
        MenuModel model;

        CollectionManagerItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener2 itemClickListener = getAdapter().onItemClickListener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, model);
                    }
                }
            });
        }

        @Override
        public void bind(MenuModel model) {
            this.model = model;
            nameTv.setText(model.getName());
            picIv.setImageResource(model.getPicture());
            // The badge appears only for counts above zero, e.g. 3 shows "3". A count of 0 or less
            // hides it with GONE, so it takes no space in the row.
            if (model.getNumber() > 0) {
                numberTv.setVisibility(View.VISIBLE);
                numberTv.setText(model.getNumber() + "");
            } else {
                numberTv.setVisibility(View.GONE);
            }
        }

        final MyCommonToolsAdapter getAdapter() {
            return MyCommonToolsAdapter.this;
        }
    }
}
