/*
 * Turns WeChat share responses from the EventBus into Observable notifications. The single
 * instance registers itself with the default bus when it is first requested.
 */
package getConversationUser;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Observable;

/**
 * Hands WeChat share results (posted on the EventBus by WXEntryActivity) to its observers.
 */
public class ShareResponseObservable extends Observable {
    /**
     * It is created lazily under the class lock, so the bus registration happens only once.
     */
    private static ShareResponseObservable instance;

    private ShareResponseObservable() {
        EventBus.getDefault().register(this);
    }

    public static synchronized ShareResponseObservable getInstance() {
        if (instance == null) {
            instance = new ShareResponseObservable();
        }
        return instance;
    }

    /**
     * With EventBus's default posting mode, the observers run on the thread that posted the
     * response.
     */
    @Subscribe
    public void onShareResponse(SendMessageToWX.Resp resp) {
        setChanged();
        notifyObservers(resp);
    }
}
