package discovery;

/**
 * Shows or hides the unread mark of the discovery tab.
 */
public interface TabBadge {
    void onUnreadChanged(boolean unread);
}
