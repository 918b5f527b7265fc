/*
 * Drives one chat screen for a single IM conversation: it loads history in pages, loads a menu
 * list stored per peer, sends messages, and passes events from four shared observables to the
 * ChatActionListener view. Call attach first. It registers the observers and starts loading
 * history and the stored menu, plus the remote menu when it is due. detach removes the
 * registrations and cancels the network subscription. The remote menu goes from the network fetch
 * to syncMembers, which saves it through MenuRepository, and then to loadMembers, which reads it
 * back, so the view gets the stored list rather than the raw response.
 */
package com.ixvoro.android.discovery.ui.chat;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import network.ApiClient;
import app.chat.ChatActionListener;
import app.chat2.ApiResponse;
import app.discovery.util.AppHelper;
import app.discovery.util.DateUtils;
import app.util.JsonUtils;
import app.discovery.util.MenuRepository;
import app.discovery.util.TaskExecutor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import getConversationUser.ContactNotifier;
import getConversationUser.MessageObservable;
import getConversationUser.ShareResponseObservable;
import getConversationUser.TitleObservable;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import menu.MenuModel2;

import retrofit2.Response;

public class ChatPresenter implements Observer {

    /**
     * Keeps loadHistory to one page request at a time. Both SDK callbacks reset it, so a call made
     * while a request is pending is dropped, not queued.
     */
    private boolean loadingHistory = false;
    private ChatActionListener view;
    /**
     * Resolved once from the type and recipient id. Its peer is the key for the menu store, the
     * request time, the refresh check and message filtering.
     */
    private TIMConversation conversation;

    /**
     * Holds only the latest remote-menu subscription. detach disposes it so its consumers no
     * longer reach the view.
     */
    private Disposable disposable;

    public ChatPresenter(ChatActionListener view, String recipientId, TIMConversationType type) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, recipientId);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * 加载远程列表并同步
     */
    public void loadRemoteMessages() {
        // The request runs on the io scheduler and results arrive on the main thread, so both
        // consumers can touch the view directly. The peer is sent JSON-encoded.
        disposable = ApiClient.getService()
                .getMenus(JsonUtils.toJson(conversation.getPeer()))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ApiResponse<List<MenuModel2>>>>() {
                    @Override
                    public void accept(Response<ApiResponse<List<MenuModel2>>> response) throws Exception {
                        // Checks stop at the first failure. An HTTP error or an unsuccessful body
                        // shows its message as a toast; a null response, body or data ends
                        // silently.
                        if (response == null) return;
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }

                        ApiResponse<List<MenuModel2>> rspBody = response.body();
                        if (rspBody == null) return;
                        if (!rspBody.isSuccess) {
                            view.showToast(rspBody.message);
                            return;
                        }
                        if (rspBody.data == null) return;

                        syncMembers(rspBody.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * 加载历史消息，每次10条
     */
    public void loadHistory(TIMMessage last) {
        if (!loadingHistory) {
            loadingHistory = true;
            // Asks for 10 messages older than last. Passing null, as attach and the
            // ContactNotifier branch do, fetches the newest page.
            conversation.getMessage(10, last, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onSuccess(List<TIMMessage> list) {
                    loadingHistory = false;
                    view.onMessagesLoaded(list);
                }

                @Override
                public void onError(int code, String desc) {
                    loadingHistory = false;
                    // On failure the view receives null instead of a list, so onMessagesLoaded
                    // must accept null.
                    view.onMessagesLoaded(null);
                    Log.e("ChatPresenter", "get message error" + desc);
                }
            });
        }
    }

    /**
     * 异步加载列表
     */
    public void loadMembers() {
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                // Reads the list stored for this peer on the executor and hands it to the view
                // from the load callback.
                MenuRepository.loadMenu(conversation.getPeer(), new MenuRepository.MenuLoadCallback() {
                    @Override
                    public void onLoaded(List<MenuModel2> menu) {
                        view.onMenuItemsLoaded(menu);
                    }
                });
            }
        });
    }

    /**
     * 标记已读
     */
    public void markRead() {
        conversation.setReadMessage();
    }

    /**
     * 保存远程列表，成功后记录时间并重新加载
     */
    void syncMembers(final List<MenuModel2> members) {
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                MenuRepository.saveMenu(conversation.getPeer(), members, new MenuRepository.MenuSaveCallback() {
                    @Override
                    public void onFail(String message) {
                        view.showToast(message);
                    }

                    @Override
                    public void onSuccess() {
                        // The save time is recorded under the same peer key that attach passes to
                        // DateUtils.isRefreshDue. The view is then refreshed from the saved copy.
                        AppHelper.putMenuRequestTime(conversation.getPeer(), System.currentTimeMillis());
                        loadMembers();
                    }
                });
            }
        });
    }

    public void sendMessage(final TIMMessage message) {
        // A non-empty title from TitleObservable blocks sending: the title is shown as a toast and
        // the message is never handed to the SDK.
        String msg = TitleObservable.getInstance().getTitle();
        if (!TextUtils.isEmpty(msg)) {
            view.showToast(msg);
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage timMessage) {
                view.onMessageSent(message);
            }

            @Override
            public void onError(int errCode, String desc) {
                view.onSendFailed(errCode, desc, message);
            }
        });
        // The broadcast happens as soon as the send starts, not in a callback, so observers learn
        // of the message before the SDK confirms or rejects it.
        MessageObservable.getInstance().notifyMessage(message);
    }

    public void attach() {
        ShareResponseObservable.getInstance().addObserver(this);
        TitleObservable.getInstance().addObserver(this);
        MessageObservable.getInstance().addObserver(this);
        ContactNotifier.getInstance().addObserver(this);

        loadHistory(null);
        loadMembers();

        // The remote fetch runs only when the peer's refresh is due. Otherwise the screen relies
        // on the stored menu loaded just above.
        if (DateUtils.isRefreshDue(conversation.getPeer())) {
            loadRemoteMessages();
        }
    }

    public void detach() {
        ShareResponseObservable.getInstance().deleteObserver(this);
        MessageObservable.getInstance().deleteObserver(this);
        ContactNotifier.getInstance().deleteObserver(this);
        TitleObservable.getInstance().deleteObserver(this);

        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageObservable) {
            // A message reaches the view only if its conversation matches this one on both peer
            // and type; the conversation is then marked read. Because && binds tighter than ||, a
            // null argument also goes to onNewMessage and markRead.
            TIMMessage message = (TIMMessage) arg;
            if (message == null || message.getConversation().getPeer().equals(conversation.getPeer())
                    && message.getConversation().getType() == conversation.getType()) {
                view.onNewMessage(message);
                markRead();
            }
            return;
        }

        if (o instanceof ContactNotifier) {
            // A contact change hides the keyboard and reloads the newest history page.
            view.hideKeyboard();
            loadHistory(null);
            return;
        }

        if (o instanceof TitleObservable) {
            String title = (String) arg;
            Log.d("ChatPresenter", title);
            view.setTitle(title);
            return;
        }

        if (o instanceof ShareResponseObservable) {
            SendMessageToWX.Resp resp = (SendMessageToWX.Resp) arg;
            final String transaction = resp.transaction;
            // Every observer receives every share result. Only transactions prefixed
            // discovery_chat belong to this presenter, so WebActivity's discovery_web shares are
            // ignored here.
            if (transaction == null || !transaction.startsWith("discovery_chat")) return;

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    view.showToast("分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    view.showToast("取消分享");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    view.showToast("分享拒绝");
                    break;
                default:
                    view.showToast("异常返回");
                    break;
            }
        }
    }
}
