package getConversationUser;

import com.tencent.TIMConversation;

import java.util.Observable;

/**
 * Tells its observers which conversation changed, so its last message is read again.
 */
public class ConversationListObservable extends Observable {
    private static final ConversationListObservable instance = new ConversationListObservable();

    public static ConversationListObservable getInstance() {
        return instance;
    }

    public void notifyConversation(TIMConversation conversation) {
        setChanged();
        notifyObservers(conversation);
    }
}
