/*
 * Bridges the IM SDK's new-message callback to java.util.Observable. Each batch of incoming
 * messages sends one argument-free change notice to the observers, after register has been called
 * once.
 */
package getConversationUser;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * Tells its observers that the conversation list changed, whenever the IM SDK brings new messages.
 */
public class ConversationObservable extends Observable implements TIMMessageListener {
    private static final ConversationObservable instance = new ConversationObservable();
    private boolean registered;

    public static ConversationObservable getInstance() {
        return instance;
    }

    /**
     * The flag and synchronized make repeated calls add the SDK listener only once.
     */
    public synchronized void register() {
        if (!registered) {
            registered = true;
            TIMManager.getInstance().addMessageListener(this);
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        setChanged();
        notifyObservers();
        // Returning false lets the SDK pass the messages on to its other listeners.
        return false;
    }
}
