/*
 * Base row binder for the chat list. It finds the time label and the selection checkbox, shows the
 * time label only for messages flagged to show it, and switches the row between normal and
 * multiple-choice mode. Every bind shown in the other holders reaches this method through super.
 */
package chat.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.widget.CustomConstraintLayout;

import java.util.Date;

import app.chat.ChatActionListener;
import app.chat2.ChatMessage;
import app.discovery.util.DateUtils;

/**
 * 消息显示逻辑的基类
 */
public abstract class BaseMessageHolder extends RecyclerView.ViewHolder {
    protected TextView systemMessage;
    public CheckBox checkBox;

    public BaseMessageHolder(View itemView) {
        super(itemView);
        this.systemMessage = itemView.findViewById(R.id.systemMessage);
        this.checkBox = itemView.findViewById(R.id.checkBox);
    }

    public void bind(ChatMessage chatMessage, boolean enableMultipleChoice, ChatActionListener listener) {
        this.systemMessage.setVisibility(chatMessage.isTimeShown()?View.VISIBLE:View.GONE);
        // The message timestamp is in seconds; multiplying by 1000L gives milliseconds as a long,
        // so 90 becomes 90000.
        this.systemMessage.setText(DateUtils.formatChatTime(new Date(chatMessage.getMessage().timestamp()*1000L)));

        // 多选框的绑定显示
        if(enableMultipleChoice){
            if (itemView instanceof CustomConstraintLayout) {
                ((CustomConstraintLayout) itemView).setShouldIntercept(true);
            }
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.scrollToBottom();
                }
            });
        }else{
            if (itemView instanceof CustomConstraintLayout) {
                ((CustomConstraintLayout) itemView).setShouldIntercept(false);
            }
            checkBox.setVisibility(View.GONE);
            // Holders are recycled, so the listener is cleared here; otherwise a checkbox left
            // from a multiple-choice binding could still call the previous listener.
            checkBox.setOnCheckedChangeListener(null);
        }

    }
}
