/*
 * Runnable that builds the message's WeChat payload and sends it with scene code 2, the code
 * onShareFavorite registered with.
 */
package app.chat2;

import app.discovery.util.WeChatShare;

class ShareToFavoriteTask implements Runnable {
    final MessageActionCallback callback;

    ShareToFavoriteTask(MessageActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WeChatShare.sendMessage(2, callback.chatMessage.createShareMessage(callback.context, callback.index));
    }
}
