/*
 * Row for tip messages that shows only the message's preview text in a single label. It extends
 * RecyclerView.ViewHolder directly, so it has no avatar, time label, checkbox or bind method like
 * the other holders.
 */
package chat.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.discovery.R;

import app.chat2.ChatMessage;

/**
 * 提示消息的显示逻辑
 */
public class TipMessageHolder extends RecyclerView.ViewHolder {
    protected TextView systemMessage;

    private TipMessageHolder(View itemView) {
        super(itemView);

        this.systemMessage = itemView.findViewById(R.id.systemMessage);
    }

    public static TipMessageHolder create(ViewGroup parent, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.chat_item_group_tip_message, parent, false);
        return new TipMessageHolder(v);
    }

    /**
     * 显示消息的预览文本
     */
    public void bindText(ChatMessage msg) {
        this.systemMessage.setText(msg.getPreview());
    }
}
