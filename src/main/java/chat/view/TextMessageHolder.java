/*
 * Binds text messages. After the parent bind handles avatar, side and time, it moves the bubble
 * from the content container onto the text view itself, with white text on own messages and black
 * on others. A TextMessage then binds its text and click handling.
 */
package chat.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.android.discovery.R;

import app.chat.ChatActionListener;
import app.chat2.ChatMessage;
import app.chat2.TextMessage;

public class TextMessageHolder extends ChatMessageHolder {

    private TextMessageHolder(View view) {
        super(view);
        textView = view.findViewById(R.id.tvText);
    }

    public static TextMessageHolder create(ViewGroup parent, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.chat_item_left_text_message, parent, false);
        return new TextMessageHolder(v);
    }

    /**
     * Assigned in the constructor after super, so it is null while the parent constructor runs.
     */
    TextView textView;

    @Override
    public void bind(final ChatMessage chatMessage, boolean showCheckBox, final ChatActionListener listener) {
        super.bind(chatMessage, showCheckBox, listener);
        // 自己发出的消息，设置白色字体和自己的气泡背景
        if (chatMessage.isSelf()) {
            textView.setTextColor(textView.getResources().getColor(R.color.white));
            textView.setLinkTextColor(textView.getResources().getColor(R.color.white));
            // The parent bind has already set a bubble on contentView; clearing it here keeps only
            // the text view's bubble, so super.bind must stay first.
            contentView.setBackground(null);
            textView.setBackgroundResource(R.drawable.chat_my_message_bkgnd);
        } else {
            // 如果消息是别人发的，设置黑色字体
            textView.setTextColor(textView.getResources().getColor(R.color.black));
            textView.setLinkTextColor(textView.getResources().getColor(R.color.black));
            contentView.setBackground(null);

            textView.setBackgroundResource(R.drawable.chat_other_message_bkgnd);
        }

        if(chatMessage instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) chatMessage;
            textMessage.bindView(textView, showCheckBox, listener);
        }
    }
}
