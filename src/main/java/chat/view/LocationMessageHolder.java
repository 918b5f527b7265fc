/*
 * Binds location messages. After the parent bind sets avatar, side and time, a LocationMessage
 * fills the snippet, title and icon views and attaches clicks to the content view, passing whether
 * multiple choice is on.
 */
package chat.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.android.discovery.R;

import app.chat.ChatActionListener;
import app.chat2.ChatMessage;
import app.chat2.LocationMessage;

public class LocationMessageHolder extends ChatMessageHolder {

    public TextView snippet;
    public TextView title;
    public ImageView locationIcon;

    private LocationMessageHolder(View view) {
        super(view);
        snippet = view.findViewById(R.id.snippet);
        title = view.findViewById(R.id.title);
        locationIcon = view.findViewById(R.id.ivLocation);
    }

    public static LocationMessageHolder create(ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView adds the row; the parent bind repositions
        // this left layout for own messages.
        View v = inflater.inflate(R.layout.chat_item_left_location_message, parent, false);
        return new LocationMessageHolder(v);
    }

    @Override
    public void bind(final ChatMessage chatMessage, boolean showCheckBox, final ChatActionListener listener) {
        super.bind(chatMessage, showCheckBox, listener);
        // Any other message type leaves these views as a previous binding left them.
        if(chatMessage instanceof LocationMessage) {
            LocationMessage locationMessage = (LocationMessage) chatMessage;
            locationMessage.bindView(snippet, title, locationIcon);
            locationMessage.setupClicks(contentView, showCheckBox, listener);
        }
    }
}
