/*
 * Binds a caller-held list of conversation items to RecyclerView rows inflated from a layout
 * chosen by the caller. Each row shows a title, an avatar, a summary, a relative time and an
 * unread badge. The avatar is a remote image when a URL exists and a fixed icon resource
 * otherwise. A tap opens the item at the row's current adapter position, and a long press passes
 * that position and the row view to an optional listener. The constructor stores the given list
 * itself, so later changes by the caller show up here once the adapter is notified.
 */
package app.discovery.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.discovery.R;
import com.bumptech.glide.Glide;

import app.chat2.ConversationItem;

import app.discovery.util.DateUtils;
import app.util.ScreenUtil;
import app.discovery.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页消息列表Adapter
 * 适用于RecyclerView
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {
    private OnItemLongClickListener longClickListener;
    /**
     * The empty initial list is replaced in the constructor. This list is what getItemCount,
     * binding and both click handlers read.
     */
    private List<ConversationItem> conversations = new ArrayList<>();
    private Context context;
    private int itemLayoutRes;

    /**
     * The layout given by itemLayoutRes must contain the five view ids looked up in
     * ConversationViewHolder.
     */
    public ConversationAdapter(Context context, int itemLayoutRes, List<ConversationItem> conversations) {
        this.itemLayoutRes = itemLayoutRes;
        this.context = context;
        this.conversations = conversations;
    }

    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        ConversationItem conversation = conversations.get(position);
        holder.nameView.setText(conversation.getTitle());

        // 头像单独处理
        String avatarUrl = conversation.getAvatarUrl();
        // Rows are recycled. Without a URL, the Glide clear cancels any pending load on this view
        // so that an image from an earlier row cannot land over the fallback icon.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageUtils.loadImage(context, avatarUrl, ImageUtils.defaultRequestOptions()
                    .placeholder(R.drawable.chat_default_user_portrait_corner)
                    .override(ScreenUtil.dpToPx(45.0F)), holder.avatarView);
        } else {
            Glide.with(context).clear(holder.avatarView);
            holder.avatarView.setImageResource(conversation.getIconRes());
        }

        holder.contentView.setText(conversation.getSummary());
        holder.timeView.setText(DateUtils.formatRelativeTime(conversation.getTimestamp()));

        long unread = conversation.getUnreadCount();
        // A count of zero or less hides the badge with INVISIBLE, which keeps its layout space so
        // the row does not shift.
        if (unread <= 0) {
            holder.unreadView.setVisibility(View.INVISIBLE);
        } else {
            holder.unreadView.setVisibility(View.VISIBLE);
            String shown = String.valueOf(unread);
            // Counts above 99 are capped in text: 150 shows "99+", while 99 shows "99".
            if (unread > 99) {
                shown = "99+";
            }
            holder.unreadView.setText(shown);
        }
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(itemLayoutRes, parent, false);
        return new ConversationViewHolder(itemView);
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * This is an inner class, so its handlers can reach the adapter's list, context and long-click
     * listener.
     */
    class ConversationViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView avatarView;
        TextView contentView;
        TextView timeView;
        TextView unreadView;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.listview_message_item_tvCreateUser);
            avatarView = itemView.findViewById(R.id.listview_message_item_ivIcon);
            contentView = itemView.findViewById(R.id.listview_message_item_tvMess);
            timeView = itemView.findViewById(R.id.listview_message_item_tvTime);
            unreadView = itemView.findViewById(R.id.listview_message_item_unReadCount);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time. It is NO_POSITION while the row is being
                    // removed or pending a data change, and calling get with it would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    conversations.get(getAdapterPosition()).open(context);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Both branches return true, which consumes the long press so no tap follows
                    // it. With no listener set, a long press does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return true;
                    if (longClickListener != null)
                        longClickListener.onItemLongClick(getAdapterPosition(), v);
                    return true;
                }
            });
        }
    }

    /**
     * Receives the row's adapter position at the moment of the long press, plus the row view.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int index, View v);
    }
}
