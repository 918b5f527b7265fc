package app.discovery.conversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.contact.ContactActivity;
import popup.ActionSheet;
import com.ixvoro.android.discovery.widget.CustomLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

import app.carplate.DividerItemDecoration;

import app.chat2.BackgroundMessage;
import app.chat2.ChatMessage;
import app.chat2.ConversationItem;
import app.chat2.ConversationItem2;
import app.chat2.MenuMessage;
import app.chat2.MessageFactory;

import app.discovery.util.LogForwarder;
import app.discovery.util.NotificationHelper;

import discovery.DiscoveryManager;
import discovery.TabBadge;

import getConversationUser.TitleObservable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 发现首页
 * 主要负责新消息通知和查看会话列表
 */
public class DiscoveryFragment implements ConversationView {

    // 会话列表数据
    private List<ConversationItem> conversationList = new LinkedList<>();

    Activity activity;
    TextView statusView;
    SmartRefreshLayout refreshLayout;
    private RecyclerView listView;//消息列表显示view
    private ConversationAdapter adapter;//消息列表填充adapter
    private View rootView;//整体view
    private ConversationPresenter presenter;
    String pendingTitle;

    public DiscoveryFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * 消息未读数目统计
     */
    private long getTotalUnread() {
        long total = 0;
        for (ConversationItem c : conversationList) {
            total += c.getUnreadCount();
        }
        return total;
    }

    @Override
    public void showTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setText(text);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 新消息到来
     *
     * @param timMessage 消息
     */
    @Override
    public void onNewMessage(TIMMessage timMessage) {
        if (timMessage == null) {
            adapter.notifyDataSetChanged();
            return;
        }

        ChatMessage chatMessage = MessageFactory.create(timMessage);
        //非法消息判断
        if (chatMessage == null || timMessage.status() == TIMMessageStatus.HasDeleted
                || chatMessage instanceof MenuMessage
                || chatMessage instanceof BackgroundMessage) {
            timMessage.remove();
            return;
        }

        // pass  System conversation.
        TIMConversation conversation = timMessage.getConversation();
        if (conversation != null && conversation.getType() == TIMConversationType.System) {
            return;
        }

        ConversationItem2 conversationItem = new ConversationItem2(timMessage.getConversation());
        //置顶会话
        for (Iterator<ConversationItem> it = conversationList.iterator(); it.hasNext(); ) {
            ConversationItem item = it.next();
            if (conversationItem.equals(item)) {
                conversationItem = (ConversationItem2) item;
                it.remove();
                break;
            }
        }

        //填充页面消息后,刷新页面ui
        conversationItem.setLastMessage(chatMessage);
        conversationList.add(conversationItem);
        refreshList();
    }


    /**
     * 加载会话列表后更新
     *
     * @param timConversations 会话列表
     */
    @Override
    public void onConversationsLoaded(List<TIMConversation> timConversations) {
        conversationList.clear();
        for (TIMConversation c : timConversations) {
            switch (c.getType()) {
                // SYSTEM type conversation SHOULD always filtered out
                case System:
                    break;
                case C2C:
                case Group:
                    //填充消息列表数据
                    conversationList.add(new ConversationItem2(c));
                    break;
            }
        }
    }

    /**
     * 获取群信息后回调
     *
     * @param info 群信息
     */
    @Override
    public void onGroupInfoChanged(TIMGroupCacheInfo info) {
        //找到当前群的会话消息更新
        for (ConversationItem e : conversationList) {
            if (e.getPeer() != null && e.getPeer().equals(info.getGroupInfo().getGroupId())) {
                adapter.notifyItemChanged(conversationList.indexOf(e));
                break;
            }
        }
    }

    /**
     * 从本地获取最后一条消息为空时回调
     *
     * @param conversation 当前会话
     */
    @Override
    public void onLastMessageEmpty(TIMConversation conversation) {
        ConversationItem targetItem = new ConversationItem2(conversation);

        for (ConversationItem item : conversationList) {
            if (targetItem.equals(item)) {
                ((ConversationItem2) item).setLastMessage(null);
                refreshList();
                break;
            }
        }

    }


    /**
     * 移除会话后更新UI
     *
     * @param id 会话id
     */
    @Override
    public void onConversationRemoved(String id) {
        for (Iterator<ConversationItem> it = conversationList.iterator(); it.hasNext(); ) {
            ConversationItem item = it.next();
            if (item.getPeer() != null && item.getPeer().equals(id)) {
                int index = conversationList.indexOf(item);
                it.remove();
                adapter.notifyItemRemoved(index);
                adapter.notifyItemRangeRemoved(index, conversationList.size() - index);
                break;
            }
        }
    }

    /**
     * 刷新list
     */
    @Override
    public void refreshList() {
        Collections.sort(conversationList);
        adapter.notifyDataSetChanged();                           //adapter刷新
        refreshLayout.finishRefresh(); //用于下拉刷新完成时调用

        TabBadge listener = DiscoveryManager.getInstance().getListener();
        if (listener != null) {
            //使用斑点指示器
            listener.onUnreadChanged(getTotalUnread() != 0);
        }
    }


    /**
     * 通讯录
     */
    public void openContacts() {
          Intent intent = new Intent(activity, ContactActivity.class);
          activity.startActivity(intent);
    }

    /**
     * 长按会话时显示删除菜单
     */
    void showItemMenu(final int position, View v) {
        final ConversationItem item = conversationList.get(position);
        if (item instanceof ConversationItem2) {
            new ActionSheet.ActionSheetBuilder(activity).setAnchor(v).setItems(Arrays.asList("删除会话"))
                    .setItemClickListener(new ActionSheet.ActionSheetItemListener() {
                @Override
                public void onItemClick(int index, View menuItem) {
                    if (index == 0 && item != null
                            && presenter.deleteConversation(item.getConversationType(), item.getPeer())) {
                        //删除消息列表
                        conversationList.remove(item);
                        //更新ui
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeRemoved(position, conversationList.size() - position);
                    }
                }
            }).build().show();
        }
    }


    /**
     * 创建页面视图，只在首次调用时初始化
     */
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            //获取消息内容布局
            rootView = inflater.inflate(R.layout.view_discovery, container, false);

            statusView = rootView.findViewById(R.id.view_discovery_user_status_tv);
            refreshLayout = rootView.findViewById(R.id.view_discovery_ptr);   //下拉刷新
            listView = rootView.findViewById(R.id.view_discovery_lvData);               //加载消息的View
            adapter = new ConversationAdapter(activity, R.layout.view_discovery_listitem, conversationList);
            //设置布局管理器
            listView.setLayoutManager(new CustomLinearLayoutManager(activity));
            //添加分割线
            listView.addItemDecoration(new DividerItemDecoration(activity));
            //设置适配器
            listView.setAdapter(adapter);

            //长按弹出删除会话菜单
            adapter.setLongClickListener(new ConversationAdapter.OnItemLongClickListener() {
                public void onItemLongClick(int index, View v) {
                    showItemMenu(index, v);
                }
            });

            //presenter加入观察者模式,观察消息动态
            presenter = new ConversationPresenter(this);
            presenter.start();

            //下拉刷新的列表view
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    if (!TextUtils.isEmpty(pendingTitle)) {
                        DiscoveryFragment.this.refreshLayout.finishRefresh();
                    } else {
                        refreshList();
                    }
                }
            });
        }
        return rootView;
    }


    public void onPause() {
        LogForwarder.logDebug("发现首页");
    }

    /**
     * 页面销毁时注销观察者
     */
    public void onDestroy() {
        if (presenter != null) {
            presenter.stop();
        }
    }

    public void onResume() {
        LogForwarder.logError("发现首页");
        pendingTitle = TitleObservable.getInstance().getTitle();
        showTitle(pendingTitle);
        refreshList();
        NotificationHelper.getInstance().cancelNotification();
    }
}
