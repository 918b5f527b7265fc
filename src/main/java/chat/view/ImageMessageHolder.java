/*
 * Binds image messages. The common avatar, side and time handling runs first through the parent
 * bind, then an ImageMessage loads its thumbnail and click handling into this row.
 */
package chat.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvoro.android.discovery.R;

import app.chat.ChatActionListener;
import app.chat2.ChatMessage;
import app.chat2.ImageMessage;

/**
 * 图片信息的显示逻辑
 */
public class ImageMessageHolder extends ChatMessageHolder {
    public ImageView imageView;
    public ProgressBar progressBar;

    private ImageMessageHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.ivImage);
        progressBar = view.findViewById(R.id.pBImage);
    }

    public static ImageMessageHolder create(ViewGroup parent, LayoutInflater inflater) {
        // Inflated without attaching, since the RecyclerView adds the row itself; for own messages
        // the parent bind repositions this left layout.
        View v = inflater.inflate(R.layout.chat_item_left_image_message, parent, false);
        return new ImageMessageHolder(v);
    }

    @Override
    public void bind(ChatMessage chatMessage, boolean showCheckBox, ChatActionListener listener) {
        super.bind(chatMessage, showCheckBox, listener);
        // Other message types get only the common parts.
        if(chatMessage instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) chatMessage;
            imageMessage.loadThumbnail(progressBar, imageView);
            imageMessage.setupListeners(contentView, showCheckBox, listener);
        }
    }
}
