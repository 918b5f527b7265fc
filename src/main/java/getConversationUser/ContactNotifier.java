package getConversationUser;

import java.util.Observable;

/**
 * Tells its observers that the friend list (contacts) changed.
 */
public class ContactNotifier extends Observable {
    private static final ContactNotifier instance = new ContactNotifier();

    public static ContactNotifier getInstance() {
        return instance;
    }

    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }
}
