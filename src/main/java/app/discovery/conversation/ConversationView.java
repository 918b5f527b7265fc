package app.discovery.conversation;

import com.tencent.TIMConversation;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * 消息列表view
 */
public interface ConversationView {

    /**
     * 显示消息标题
     */
    void showTitle(String text);

    /**
     * 新消息到来
     *
     * @param timMessage 消息
     */
    void onNewMessage(final TIMMessage timMessage);

    /**
     * 会话加载成功回调
     *
     * @param timConversations 会话列表
     */
    void onConversationsLoaded(final List<TIMConversation> timConversations);

    /**
     * 获取群信息后回调
     *
     * @param info 群信息
     */
    void onGroupInfoChanged(final TIMGroupCacheInfo info);

    /**
     * 从本地获取最后一条消息为空时回调
     *
     * @param conversation 当前会话 的最后一条消息为空
     */
    void onLastMessageEmpty(final TIMConversation conversation);

    /**
     * 移除会话后更新UI
     *
     * @param id 会话id
     */
    void onConversationRemoved(final String id);

    /**
     * 更新列表
     */
    void refreshList();

}
