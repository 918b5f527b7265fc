/*
 * Binds a message carrying a list of article links. After the base class sets time and checkbox,
 * the panel is emptied and one ChatLinkItemView is built per article, each bound to the message
 * and its article index. It has no avatar or side handling.
 */
package chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvoro.android.discovery.R;

import java.util.List;

import app.chat.ChatActionListener;
import app.chat.widget.ChatLinkItemView;
import app.chat2.ArticleItem;
import app.chat2.ArticleMessage;
import app.chat2.ChatMessage;

public class MixListHolder extends BaseMessageHolder {

    public LinearLayout mixListPanel;

    private MixListHolder(View view) {
        super(view);
        mixListPanel = view.findViewById(R.id.mixListPanel);
    }

    public static MixListHolder create(ViewGroup parent, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.chat_item_card_list_message, parent, false);
        return new MixListHolder(v);
    }

    private void bindCards(ArticleMessage chatMessage, boolean showCheckBox, ChatActionListener listener) {
        Context context = itemView.getContext();
        mixListPanel.removeAllViews();
        List<ArticleItem> articles = chatMessage.articles;

        // Since the panel was just emptied, this is 0 here.
        int childNum = mixListPanel.getChildCount();
        // A null or empty list (a payload that failed to parse) leaves the panel empty.
        int linkNum = articles == null ? 0 : articles.size();

        // Children below linkNum are shown and rebound to the article at the same index; the rest
        // are hidden.
        for (int index = 0; index < childNum; index++) {
            // The cast assumes every child of the panel is a ChatLinkItemView.
            final ChatLinkItemView linkItemView = (ChatLinkItemView) mixListPanel.getChildAt(index);
            if(index < linkNum) {
                linkItemView.setVisibility(android.view.View.VISIBLE);
                linkItemView.bind(chatMessage, index, listener);
            } else {
                linkItemView.setVisibility(android.view.View.GONE);
            }
        }

        // The number of views still needed: 3 articles with childNum 0 gives 3, creating views for
        // article indexes 0, 1 and 2; a zero or negative value adds nothing.
        int viewsLackToShowNum = linkNum - childNum;
        if (viewsLackToShowNum > 0) {
            for (int index = 0; index < viewsLackToShowNum; index++) {
                ChatLinkItemView linkItemView = new ChatLinkItemView(context, index + childNum, chatMessage);
                linkItemView.bind(chatMessage, index + childNum, listener);
                mixListPanel.addView(linkItemView);
            }
        }
    }

    @Override
    public void bind(final ChatMessage chatMessage, boolean showCheckBox, final ChatActionListener listener) {
        super.bind(chatMessage, showCheckBox, listener);
        if(chatMessage instanceof ArticleMessage) {
            bindCards((ArticleMessage) chatMessage, showCheckBox, listener);
        }
    }
}
