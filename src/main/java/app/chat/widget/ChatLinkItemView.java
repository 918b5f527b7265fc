/*
 * Builds one horizontal row with a title beside a square picture, then fills it from one article
 * of an ArticleMessage. The constructor only lays out the two child views. bind must run
 * afterwards, and it can run again for another article, since each call resets the picture and
 * replaces both listeners.
 */
package app.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.chat.WebActivity;

import app.chat.ChatActionListener;
import app.chat2.ArticleItem;
import app.chat2.ArticleMessage;
import app.discovery.util.ImageUtils;

/**
 * One article row of a multi-article card: its title beside its picture. A tap opens the article's
 * link; a long press goes to the chat screen's message menu.
 */
public class ChatLinkItemView extends LinearLayout {
    private final TextView titleView;
    private final ImageView imageView;

    public ChatLinkItemView(Context context, int index, ArticleMessage chatMessage) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Eight density-independent pixels converted to device pixels and truncated. At density
        // 2.0 this gives 16, so each side is padded by 16 px and the picture is 80 px square.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        // Zero width with weight 1 lets the title take whatever width the picture leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(pad * 5, pad * 5));
    }

    public void bind(final ArticleMessage chatMessage, int index, final ChatActionListener listener) {
        final Context context = getContext();
        final ArticleItem article = chatMessage.articles.get(index);
        titleView.setText(article.title);
        // An article with no picture link hides the picture entirely, so the title then spans the
        // whole row.
        if (!TextUtils.isEmpty(article.imgLink)) {
            imageView.setVisibility(VISIBLE);
            ImageUtils.loadImage(context, article.imgLink, ImageUtils.defaultRequestOptions()
                    .placeholder(R.drawable.chat_link_default_image), imageView);
        } else {
            // Cancels any load still pending from an earlier bind, so an older picture cannot
            // appear later in this now-hidden view.
            Glide.with(context).clear(imageView);
            imageView.setVisibility(GONE);
        }
        final String senderName = chatMessage.getSenderName();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Articles without a link ignore taps. The sender name passed along is the one
                // read when bind ran.
                if (!TextUtils.isEmpty(article.textLink)) {
                    WebActivity.start(context, article.title, article.desc, article.imgLink, article.textLink, senderName);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onMessageLongClicked(chatMessage);
                // Returning true consumes the long press, so no tap is delivered after it.
                return true;
            }
        });
    }
}
