/*
 * Runnable that builds the message's WeChat payload and sends it with scene code 1, the code
 * onShareTimeline registered with.
 */
package app.chat2;

import app.discovery.util.WeChatShare;

class ShareToTimelineTask implements Runnable {
    final MessageActionCallback callback;

    ShareToTimelineTask(MessageActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WeChatShare.sendMessage(1, callback.chatMessage.createShareMessage(callback.context, callback.index));
    }
}
