/*
 * Binds a message shown as one article card, with title, date, description and an optional image
 * from the first article. A tap opens the article's link in WebActivity, and a long press opens
 * the share, delete and more sheet through CardLongClickListener. The base class's time label and
 * checkbox are set first.
 */
package chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.chat.WebActivity;
import com.bumptech.glide.Glide;

import app.chat.ChatActionListener;
import app.chat2.ArticleItem;
import app.chat2.ArticleMessage;
import app.chat2.ChatMessage;
import app.discovery.util.DateUtils;
import app.discovery.util.ImageUtils;

public class SingleCardHolder extends BaseMessageHolder {

    public TextView titleView;
    public ImageView imageView;
    public TextView textView;
    public TextView timeView;
    public LinearLayout mixPanel;

    private SingleCardHolder(View view) {
        super(view);
        mixPanel = view.findViewById(R.id.mixPanel);
        titleView = view.findViewById(R.id.tvTitle);
        imageView = view.findViewById(R.id.ivImage);
        timeView = view.findViewById(R.id.tvTime);
        textView = view.findViewById(R.id.tvText);
    }

    public static SingleCardHolder create(ViewGroup parent, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.chat_item_single_card_message, parent, false);
        return new SingleCardHolder(v);
    }

    private void bindCard(ArticleMessage chatMessage, boolean showCheckBox, final ChatActionListener listener) {
        final Context context = itemView.getContext();
        // Only the first article is used; the list must be non-null and hold at least one item, or
        // this throws.
        final ArticleItem article = chatMessage.articles.get(0);
        titleView.setText(article.title);
        // Seconds times 1000L gives milliseconds for the month-day label.
        timeView.setText(DateUtils.formatMonthDay(chatMessage.getMessage().timestamp()*1000L));
        textView.setText(article.desc);

        // Without an image link the image is hidden, and clearing it cancels any Glide load left
        // from an earlier binding of this recycled row.
        if(!TextUtils.isEmpty(article.imgLink)) {
            imageView.setVisibility(android.view.View.VISIBLE);
            ImageUtils.loadImage(context, article.imgLink, ImageUtils.defaultRequestOptions().centerCrop()
                    .placeholder(R.drawable.chat_link_default_image), imageView);
        } else {
            Glide.with(context).clear(imageView);
            imageView.setVisibility(android.view.View.GONE);
        }

        // Read once at bind time and captured by the click handler below.
        final String senderName = chatMessage.getSenderName();

        // Background and listeners are reset on every bind, so a recycled panel points at the
        // current article.
        mixPanel.setBackgroundResource(R.drawable.discovery_searchbar_background);
        mixPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on a card with an empty text link do nothing.
                if (!TextUtils.isEmpty(article.textLink)) {
                    WebActivity.start(context, article.title, article.desc, article.imgLink, article.textLink, senderName);
                }
            }
        });

        // 给单个画面添加长按监听
        mixPanel.setOnLongClickListener(new CardLongClickListener(this, context, chatMessage, listener));
    }

    @Override
    public void bind(final ChatMessage chatMessage, boolean showCheckBox, final ChatActionListener listener) {
        super.bind(chatMessage, showCheckBox, listener);
        if(chatMessage instanceof ArticleMessage) {
            bindCard((ArticleMessage) chatMessage, showCheckBox, listener);
        }
    }
}
