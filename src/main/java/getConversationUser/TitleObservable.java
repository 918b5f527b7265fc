package getConversationUser;

import java.util.Observable;

/**
 * The IM login status shown as the discovery title: empty while logged in, else the text telling
 * why chat is unavailable. Observers get the new title.
 */
public class TitleObservable extends Observable {
    private static final TitleObservable instance = new TitleObservable();

    private String title;

    public static TitleObservable getInstance() {
        return instance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        setChanged();
        notifyObservers(title);
    }

    /**
     * Back to logged out.
     */
    public void release() {
        setTitle("请重新登录");
    }
}
