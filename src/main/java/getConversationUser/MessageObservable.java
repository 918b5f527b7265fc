package getConversationUser;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * Hands every new IM message (received, or sent from this device) to its observers, one message at
 * a time. It listens to the IM SDK from its creation until release.
 */
public class MessageObservable extends Observable implements TIMMessageListener {
    private static final MessageObservable instance = new MessageObservable();
    private boolean listening;

    public static synchronized MessageObservable getInstance() {
        if (!instance.listening) {
            instance.listening = true;
            TIMManager.getInstance().addMessageListener(instance);
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            notifyMessage(msg);
        }
        return false;
    }

    public void notifyMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }

    /**
     * Stops listening to the IM SDK; the next getInstance listens again.
     */
    public void release() {
        synchronized (MessageObservable.class) {
            listening = false;
            TIMManager.getInstance().removeMessageListener(this);
        }
    }
}
