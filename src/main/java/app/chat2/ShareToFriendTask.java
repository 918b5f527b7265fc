/*
 * Runnable that builds the message's WeChat payload and sends it with scene code 0, the code
 * onShareFriend registered with.
 */
package app.chat2;

import app.discovery.util.WeChatShare;

class ShareToFriendTask implements Runnable {
    final MessageActionCallback callback;

    ShareToFriendTask(MessageActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WeChatShare.sendMessage(0, callback.chatMessage.createShareMessage(callback.context, callback.index));
    }
}
