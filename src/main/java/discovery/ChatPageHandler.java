package discovery;

/**
 * 聊天页面处理.
 */
public interface ChatPageHandler {
    /**
     * Intent 来自聊天页时调用.
     */
    void onChatOpened();
}
