/*
 * Callback contract between a chat screen and the views that show its messages and menu:
 * implementers react to loaded, new, sent and failed messages and menu items, and serve requests
 * for toasts, menus, share sheets, loading state, clearing, scrolling and the current ContactItem.
 */
package app.chat;

import android.view.View;

import com.tencent.TIMMessage;

import java.util.List;

import app.chat2.ChatMessage;
import app.chat2.ContactItem;
import menu.MenuModel2;

public interface ChatActionListener {
    void onMenuItemClicked(MenuModel2 menuItem, View anchorView);

    void setTitle(String text);

    void onMessagesLoaded(List<TIMMessage> chatList);

    void showToast(String text);

    void showMenu();

    void deleteMessage(ChatMessage item);

    void onMessageLongClicked(ChatMessage message);

    void onMenuItemsLoaded(List<MenuModel2> menuItems);

    void onSendFailed(int code, String desc, TIMMessage msg);

    void showShareSheet(ChatMessage chatMessage);

    void onBackPressed2();

    void onNewMessage(TIMMessage msg);

    ContactItem getChatInfo();

    void onMessageSent(TIMMessage timMessage);

    void clearMessages();

    void hideKeyboard();

    void scrollToBottom();

    void showLoading();

    void hideLoading();
}
