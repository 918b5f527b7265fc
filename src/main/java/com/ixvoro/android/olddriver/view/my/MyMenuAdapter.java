/*
 * Shows menu entries in a RecyclerView with a name, icon, per-entry background, a count badge and
 * an optional tip label. createItemViewHolder inflates a row and wraps it in a holder, which binds
 * its views at construction. bind then fills them from one entry and remembers it. A tap on the
 * row hands that remembered entry to the adapter's current listener, if there is one.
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
import androidx.core.content.ContextCompat;

import com.ixvoro.android.olddriver.model.response.MenuModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class MyMenuAdapter extends BaseRecyclerAdapter<MenuModel, BaseViewHolder2> {
    /**
     * Looked up at tap time through getAdapter, so a listener set after rows are created is still
     * used; while it is null, taps do nothing.
     */
    public OnItemClickListener2 onItemClickListener;

    public MyMenuAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup viewGroup, int i) {
        return new CollectionManagerItemHolder(inflater.inflate(R.layout.view_my_menu, viewGroup, false));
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
        @BindView(R.id.btn_tip)
        TextView tipTv;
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
            // getBg must return a drawable resource id. ContextCompat resolves it against the
            // adapter's context, and an invalid id makes the lookup throw.
            rlBackground.setBackground(ContextCompat.getDrawable(MyMenuAdapter.this.context, model.getBg()));
            // Counts above zero show the badge, e.g. 12 shows "12"; zero or less hides it with
            // GONE.
            if (model.getNumber() > 0) {
                numberTv.setVisibility(View.VISIBLE);
                numberTv.setText(model.getNumber() + "");
            } else {
                numberTv.setVisibility(View.GONE);
            }

            // Both branches set visibility explicitly because holders are reused; otherwise a tip
            // left visible by an earlier entry would stay on the next one.
            if (model.isShowTip()) {
                tipTv.setVisibility(View.VISIBLE);
            } else {
                tipTv.setVisibility(View.GONE);
            }
        }

        final MyMenuAdapter getAdapter() {
            return MyMenuAdapter.this;
        }
    }
}
