package app.chat2;

import android.content.Context;

/**
 * A chat list entry: icon resource, initials, description, avatar URL, name, type and an open action.
 */
public interface ChatItem {

    int getIconRes();

    String getInitials();

    String getDescription();

    void open(Context context);

    String getAvatarUrl();

    String getName();

    ContactItem.UserType getType();
}
