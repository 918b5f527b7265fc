/*
 * Connects ShareSheet buttons to one ChatMessage. Each WeChat target first calls
 * WeChatShare.checkAndRegister with its own scene code and, only if that returns true, hands a
 * share task to TaskExecutor; copy goes straight to copyContent. index is the clickPos given to
 * showMenu and is passed on to both copy and share.
 */
package app.chat2;

import android.content.Context;

import app.discovery.util.TaskExecutor;
import app.discovery.util.WeChatShare;
import popup.ShareSheet;

class MessageActionCallback implements ShareSheet.ShareSheetCallback {

    final ChatMessage chatMessage;
    final Context context;
    final int index;

    MessageActionCallback(ChatMessage chatMessage, Context context, int index) {
        this.chatMessage = chatMessage;
        this.context = context;
        this.index = index;
    }

    @Override
    public void onShareFriend() {
        boolean registered = WeChatShare.checkAndRegister(context, 0);
        if (registered) {
            TaskExecutor.executeTask(new ShareToFriendTask(this));
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onShareTimeline() {
        boolean registered = WeChatShare.checkAndRegister(context, 1);
        if (registered) {
            TaskExecutor.executeTask(new ShareToTimelineTask(this));
        }
    }

    @Override
    public void onShareFavorite() {
        boolean registered = WeChatShare.checkAndRegister(context, 2);
        if (registered) {
            TaskExecutor.executeTask(new ShareToFavoriteTask(this));
        }
    }

    @Override
    public void onCopy() {
        chatMessage.copyContent(context, index);
    }
}
