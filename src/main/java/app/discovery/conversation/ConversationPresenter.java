/*
 * Feeds instant-messaging conversation data from the Tencent SDK into a ConversationView. start
 * subscribes this presenter to seven observables and then loads the list. stop removes those
 * subscriptions, so the two calls must be paired or the singletons keep the presenter and its view
 * alive. A load drops System conversations and gathers non-friend C2C peers for one batch profile
 * fetch. It also asks each conversation for its latest message, and those results come back
 * through onNewMessage or onLastMessageEmpty, separate from onConversationsLoaded. update sends
 * each notification to a view call chosen by the observable's class.
 */
package app.discovery.conversation;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import getConversationUser.ChatGroupNotifier;
import getConversationUser.ContactNotifier;
import getConversationUser.ConversationListObservable;
import getConversationUser.ConversationObservable;
import getConversationUser.MessageObservable;
import getConversationUser.TitleObservable;

import app.chat2.FriendManager;
import app.chat2.StrangerProfileCache;

public class ConversationPresenter implements Observer {

    private ConversationView view;

    public ConversationPresenter(ConversationView view) {
        this.view = view;
    }


    /**
     * 删除会话及本地消息
     */
    public boolean deleteConversation(final TIMConversationType conversationType, final String id) {
        // Returns the SDK's success flag and does not touch the view, so the caller must update
        // the list itself.
        return TIMManager.getInstance().deleteConversationAndLocalMsgs(conversationType, id);
    }

    /**
     * 获取会话列表
     */
    public void loadConversations() {
        List<TIMConversation> conversations = TIMManager.getInstance().getConversionList();
        List<TIMConversation> supported = new ArrayList<>();
        List<String> strangers = new ArrayList<>();
        for (TIMConversation conversation : conversations) {
            // System conversations are left out of the list and get no last-message request.
            if (conversation.getType() == TIMConversationType.System) {
                // Ignore system conversation
                continue;
            }

            supported.add(conversation);

            // Only C2C peers outside the friend list are collected, and group conversations never
            // are. When StrangerProfileCache later notifies its observers, update refreshes the
            // list.
            if (conversation.getType() == TIMConversationType.C2C && !FriendManager.getInstance().isFriend(conversation.getPeer())) {
                strangers.add(conversation.getPeer());
            }

            loadLastMessage(conversation);
        }
        StrangerProfileCache.getInstance().fetchProfiles(strangers);
        view.onConversationsLoaded(supported);
    }

    public void loadLastMessage(final TIMConversation conversation) {
        // Asks for one message with no starting message. On error the failure is only logged, so
        // the view gets no callback for that conversation.
        conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("ConversationPresenter", "get message error" + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // An empty result still reports the conversation itself, because there is no
                // message to identify it.
                if (timMessages.size() > 0) {
                    view.onNewMessage(timMessages.get(0));
                } else {
                    view.onLastMessageEmpty(conversation);
                }
            }
        });
    }

    /**
     * 注册各个观察对象并加载会话列表
     */
    public void start() {
        // Observers are added before the first load, so changes that arrive afterwards reach
        // update.
        MessageObservable.getInstance().addObserver(this);
        ContactNotifier.getInstance().addObserver(this);
        ConversationObservable.getInstance().addObserver(this);
        TitleObservable.getInstance().addObserver(this);
        ChatGroupNotifier.getInstance().addObserver(this);
        StrangerProfileCache.getInstance().addObserver(this);
        ConversationListObservable.getInstance().addObserver(this);
        loadConversations();
    }

    /**
     * 注销各个观察对象
     */
    public void stop() {
        // The same seven observables that start subscribes to are unsubscribed here.
        MessageObservable.getInstance().deleteObserver(this);
        ContactNotifier.getInstance().deleteObserver(this);
        ConversationObservable.getInstance().deleteObserver(this);
        TitleObservable.getInstance().deleteObserver(this);
        ChatGroupNotifier.getInstance().deleteObserver(this);
        StrangerProfileCache.getInstance().deleteObserver(this);
        ConversationListObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Each branch casts data to the payload type it expects from that observable. A different
        // payload would throw ClassCastException.
        if (observable instanceof MessageObservable) {
            //获取实时消息后更新ui
            TIMMessage message = (TIMMessage) data;
            view.onNewMessage(message);
        } else if (observable instanceof ContactNotifier) {
            view.refreshList();
        } else if (observable instanceof TitleObservable) {
            String title = (String) data;

            Log.d("ConversationPresenter", title);
            // An empty title forces a full reload before it is shown, while a non-empty title is
            // only displayed.
            if (TextUtils.isEmpty(title)) {
                loadConversations();
            }
            view.showTitle(title);
        } else if (observable instanceof ChatGroupNotifier) {
            //获取数据后更新ui
            ChatGroupNotifier.GroupChangeEvent event = (ChatGroupNotifier.GroupChangeEvent) data;
            // UPDATE and ADD both treat event.data as TIMGroupCacheInfo, while DEL treats it as
            // the conversation id string. Any other type is ignored.
            switch (event.type) {
                case UPDATE:
                case ADD:
                    view.onGroupInfoChanged((TIMGroupCacheInfo) event.data);
                    break;
                case DEL:
                    view.onConversationRemoved((String) event.data);
                    break;
            }
        } else if (observable instanceof ConversationObservable) {
            view.refreshList();
        } else if (observable instanceof StrangerProfileCache) {
            view.refreshList();
        } else if (observable instanceof ConversationListObservable) {
            //获取该会话的最后一条消息
            final TIMConversation last = (TIMConversation) data;
            loadLastMessage(last);
        }
    }

}
