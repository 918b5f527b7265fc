/*
 * Shows message-center entries as RecyclerView rows on top of BaseRecyclerAdapter, one
 * PickUpTaskDetailItemHolder per row. Each holder binds its row views once, then bind fills them
 * from a MyMessageCenterListResModel and remembers that model for clicks. A row click is
 * forwarded, together with the bound model, to the single OnItemClickListener2 that
 * MessageListFragment installs through setOnItemClickListener.
 */
package com.ixvoro.android.olddriver.view.my.message.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.ui.OnItemClickListener2;
import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.MyMessageCenterListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class MessageListAdapter extends BaseRecyclerAdapter<MyMessageCenterListResModel, BaseViewHolder2> {
    Context context;

    public MessageListAdapter(Context context) {
        super(context);
        // Kept for Glide in bind.
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.item_message_list, parent, false));
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<MyMessageCenterListResModel> {
        MyMessageCenterListResModel item;
        @BindView(R.id.item_message_list_name)
        TextView nameTv;
        @BindView(R.id.item_message_list_time)
        TextView dateTv;
        @BindView(R.id.item_message_list_pic)
        ImageView picTv;
        @BindView(R.id.item_message_list_content)
        TextView contentTv;
        @BindView(R.id.item_message_list_btnName)
        TextView btnTv;
        @BindView(R.id.item_message_list_new)
        TextView newTv;
        @BindView(R.id.item_message_list_btnLl)
        RelativeLayout btnRl;
        @BindView(R.id.item_message_list_readed)
        TextView readedTv;

        PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);

            // Must run before bind is ever called, since bind writes to every bound field.
            ButterKnife.bind(PickUpTaskDetailItemHolder.this, itemView);
            //整个条目点击
            itemView.setOnClickListener(new View.OnClickListener() {
                // Both item and itemClickListener are read at click time, so a recycled holder
                // reports the model it currently shows, a listener set after rows exist still gets
                // clicks, and with no listener the click is dropped.
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(v, item);
                    }
                }
            });
        }

        @Override
        public void bind(MyMessageCenterListResModel model) {
            // Kept for the click handler; every optional part below is set to either VISIBLE or
            // GONE on each call because a recycled row may still carry the previous model's state.
            item = model;
            if (!TextUtils.isEmpty(model.getCreateTime())) {
                dateTv.setText("" + model.getCreateTime());
                dateTv.setVisibility(View.VISIBLE);
            } else {
                dateTv.setVisibility(View.GONE);
            }
            nameTv.setText("" + model.getTitle());
            // The new badge is shown only while the message is unread.
            if (!model.isHasRead()) {
                newTv.setVisibility(View.VISIBLE);
            } else {
                newTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.getImageUrl())) {
                Glide.with(context).load(model.getImageUrl()).into(picTv);
                picTv.setVisibility(View.VISIBLE);
            } else {
                picTv.setVisibility(View.GONE);
            }
            contentTv.setText("" + model.getContent());
            // The action area appears only when there are operation tips; btnTv's text is set
            // either way.
            if (!TextUtils.isEmpty(model.getOperationTips())) {
                btnRl.setVisibility(View.VISIBLE);
            } else {
                btnRl.setVisibility(View.GONE);
            }
            btnTv.setText(model.getOperationTips());

        }
    }


    /**
     * Each adapter instance keeps its own listener, and the last call to
     * setOnItemClickListener on it wins.
     */
    private OnItemClickListener2 itemClickListener;

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        itemClickListener = listener;
    }

}
