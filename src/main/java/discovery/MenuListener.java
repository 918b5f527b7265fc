package discovery;

import app.chat2.ChatMessage;

/**
 * 监听菜单消息的回调
 */
public interface MenuListener {
    /**
     * 收到菜单
     * @param message 收到的消息
     */
    void onMenuReceived(ChatMessage message);
}
