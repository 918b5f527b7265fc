package app.chat2;

import android.content.Context;

/**
 * A chat list entry: icon resource, avatar, last text, identity, and an open action.
 */
public interface ChatItem {

    int getIconRes();

    String getAvatarUrl();

    String getLastMessageText();

    void open(Context context);

    String getId();

    String getName();

    ContactItem.UserType getType();
}
