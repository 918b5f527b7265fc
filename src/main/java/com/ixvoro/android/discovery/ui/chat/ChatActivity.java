/*
 * Builds a chat screen in code and wires it to a ChatPresenter. The presenter and the
 * MessageAdapter both receive this activity, which implements ChatActionListener; loaded history,
 * new messages, menu items and send results reach the screen through its callbacks. The messages
 * list is shared with the adapter, and every insert or removal here is followed by a
 * dispatchChange or notifyDataSetChanged call on it. Image messages added to the list are
 * registered with ImageUtils so DisplayImageActivity can find them by id, and onDestroy clears
 * that registry.
 */
package com.ixvoro.android.discovery.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.discovery.ui.profile.GroupProfileActivity;
import com.ixvoro.android.discovery.util.FileUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;

import getConversationUser.ConversationListObservable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.chat.ChatActionListener;
import app.chat.ChatMenuAdapter;
import app.chat.MessageAdapter;
import app.chat2.ChatMessage;
import app.chat2.ContactItem;
import app.chat2.FriendManager;
import app.chat2.ImageMessage;
import app.chat2.MenuMessage;
import app.chat2.MessageFactory;
import app.chat2.TextMessage;
import app.discovery.util.ImageUtils;
import app.discovery.util.LoadingDialog;
import app.discovery.util.ToastUtils;
import app.theme.ThemedActivity;
import menu.MenuModel2;

/**
 * The chat screen of one conversation: its messages, the conversation's menu bar, a text input and
 * a picture action (a picture picked from the gallery is sent as an image message); a group's chat also
 * opens the group's profile.
 */
public class ChatActivity extends ThemedActivity implements ChatActionListener {
    /**
     * Request code that links the gallery pick started in onCreate to onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Conversation peer id from the intent. It is also the key for the contact lookup and the
     * title fallback.
     */
    private String identify;
    private TIMConversationType type;
    private ChatPresenter presenter;
    /**
     * Backing list of the MessageAdapter. Change it only through the methods here, since each of
     * them also tells the adapter what changed.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private RecyclerView listView;
    private LinearLayout menuBar;
    private EditText input;

    /**
     * Stores identify and type under the keys onCreate reads. A non-Activity context, such as the
     * application, needs FLAG_ACTIVITY_NEW_TASK, because Android will not start an activity
     * outside a task from it.
     */
    public static void start(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        identify = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // A height of 0 with weight 1 makes the list take whatever space the menu bar and input
        // bar leave.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        menuBar = new LinearLayout(this);
        root.addView(menuBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout inputBar = new LinearLayout(this);
        Button picture = new Button(this);
        picture.setText("图片");
        inputBar.addView(picture);
        input = new EditText(this);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        inputBar.addView(send);
        // Only group conversations get the profile button, which opens GroupProfileActivity with
        // the same identify.
        if (type == TIMConversationType.Group) {
            Button profile = new Button(this);
            profile.setText("群资料");
            profile.setOnClickListener(v -> startActivity(new Intent(this, GroupProfileActivity.class).putExtra("identify", identify)));
            inputBar.addView(profile);
        }
        root.addView(inputBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        adapter = new MessageAdapter(this, messages, this);
        listView.setAdapter(adapter);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                // Input made only of whitespace is ignored, but other text is sent untrimmed: "
                // hi " goes out with its spaces. The field is cleared after sending.
                if (!TextUtils.isEmpty(text.trim())) {
                    presenter.sendMessage(new TextMessage(text).getMessage());
                    input.setText("");
                }
            }
        });
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_IMAGE);
            }
        });
        // Passing null takes the fallback in setTitle: the contact's name, or identify.
        setTitle(null);

        // The presenter is created after the views and adapter exist, because its callbacks touch
        // them. The click listeners above can already refer to it, since no click can run before
        // onCreate returns.
        presenter = new ChatPresenter(this, identify, type);
        presenter.attach();
        presenter.markRead();
    }

    /**
     * The picked picture is copied to a temp file, which the image message is sent from.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for REQUEST_IMAGE that carries a content Uri goes on.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked content is copied into a temp file, 8 KB at a time, and the image message is
        // then built from that file's path.
        File file = FileUtil.createTempFile(FileUtil.FileType.IMG);
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // If the copy fails, the partial temp file is removed and nothing is sent.
            file.delete();
            showToast("图片发送失败");
            return;
        }
        presenter.sendMessage(new ImageMessage(file.getAbsolutePath()).getMessage());
    }

    @Override
    protected void onDestroy() {
        // The conversation list is notified about this conversation before the presenter is
        // detached.
        ConversationListObservable.getInstance().notifyConversation(presenter.getConversation());
        presenter.detach();
        // Drops the image messages that add registered.
        ImageUtils.clearImageMessages();
        super.onDestroy();
    }

    /**
     * Wraps msg through MessageFactory and inserts it at index. If the factory yields null,
     * nothing changes and null is returned, so callers count only rows that were really added.
     */
    private ChatMessage add(TIMMessage msg, int index) {
        ChatMessage message = MessageFactory.create(msg);
        if (message != null) {
            messages.add(index, message);
            // a row shows its time when ten minutes passed since the message above it
            message.updateTimeShown(index > 0 ? messages.get(index - 1).getMessage() : null);
            // The row now below the new one compares its time against msg. For example, inserting
            // at 0 into [A, B] gives [new, A, B], and A is re-evaluated against new.
            if (index + 1 < messages.size()) {
                messages.get(index + 1).updateTimeShown(msg);
            }
            if (message instanceof ImageMessage) {
                ImageUtils.addImageMessage((ImageMessage) message);
            }
        }
        return message;
    }

    @Override
    public void onMenuItemClicked(MenuModel2 menuItem, View anchorView) {
        final List<MenuModel2> children = menuItem.menuChildModels;
        // An item with children opens a popup of them, anchored to the pressed view. Picking a
        // child recurses, so each deeper level opens another popup. A leaf of type "view" with a
        // URL opens WebActivity; any other leaf sends a MenuMessage carrying the item's key.
        if (children != null && !children.isEmpty()) {
            final ListPopupWindow popup = new ListPopupWindow(this);
            popup.setAdapter(new ChatMenuAdapter(this, children));
            popup.setAnchorView(anchorView);
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popup.dismiss();
                    onMenuItemClicked(children.get(position), view);
                }
            });
            popup.show();
        } else if ("view".equals(menuItem.type) && !TextUtils.isEmpty(menuItem.url)) {
            WebActivity.start(this, menuItem.name, "", "", menuItem.url, menuItem.name);
        } else {
            presenter.sendMessage(new MenuMessage(menuItem.key).getMessage());
        }
    }

    /**
     * The IM status while chat is unavailable, else the conversation's name.
     */
    @Override
    public void setTitle(String text) {
        // A null or empty title falls back to the contact's name, or to identify when
        // FriendManager has no such contact.
        if (TextUtils.isEmpty(text)) {
            ContactItem contact = getChatInfo();
            text = contact != null ? contact.getName() : identify;
        }
        super.setTitle(text);
    }

    @Override
    public void onMessagesLoaded(List<TIMMessage> chatList) {
        if (chatList == null) {
            return;
        }
        // Each loaded message is inserted at index 0, so the last one in chatList ends up on top.
        // For example, loading [m1, m2] into [x] gives [m2, m1, x]. dispatchChange receives code 0
        // if the list was empty before and 1 otherwise, together with the number of rows actually
        // added.
        boolean first = messages.isEmpty();
        int added = 0;
        for (TIMMessage msg : chatList) {
            if (add(msg, 0) != null) {
                added++;
            }
        }
        adapter.dispatchChange(first ? 0 : 1, added);
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    @Override
    public void showMenu() {
        menuBar.setVisibility(View.VISIBLE);
    }

    /**
     * The message menus' "删除": the message leaves the conversation and its row.
     */
    @Override
    public void deleteMessage(ChatMessage item) {
        // The message is deleted before its row is looked up. If it is not in the list, only the
        // deletion happens and no row changes.
        item.delete();
        int position = messages.indexOf(item);
        if (position >= 0) {
            messages.remove(position);
            // Code 4 is passed together with the index of the removed row.
            adapter.dispatchChange(4, position);
        }
    }

    @Override
    public void onMessageLongClicked(ChatMessage message) {
        message.showMenu(this, 0);
    }

    @Override
    public void onMenuItemsLoaded(List<MenuModel2> menuItems) {
        // Old buttons are removed first, so a null list leaves the bar empty. Each item gets an
        // equal-width button that goes through onMenuItemClicked.
        menuBar.removeAllViews();
        if (menuItems == null) {
            return;
        }
        for (final MenuModel2 item : menuItems) {
            Button button = new Button(this);
            button.setText(item.name);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuItemClicked(item, v);
                }
            });
            menuBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * A message could not be sent: the reason is shown and the row shows its failed state.
     */
    @Override
    public void onSendFailed(int code, String desc, TIMMessage msg) {
        showToast(desc);
        // A full refresh lets the failed message's row redraw its state.
        adapter.notifyDataSetChanged();
    }

    /**
     * The message menus' "更多": the message's share sheet.
     */
    @Override
    public void showShareSheet(ChatMessage chatMessage) {
        chatMessage.showMenu(this, 0);
    }

    @Override
    public void onBackPressed2() {
        onBackPressed();
    }

    /**
     * A new message of this conversation (null: reload the whole list).
     */
    @Override
    public void onNewMessage(TIMMessage msg) {
        // A null message clears every row and reloads the history from the start.
        if (msg == null) {
            clearMessages();
            presenter.loadHistory(null);
            return;
        }
        // The message is appended at the end. Code 2 with count 1 is sent only when add actually
        // produced a row.
        if (add(msg, messages.size()) != null) {
            adapter.dispatchChange(2, 1);
        }
    }

    @Override
    public ContactItem getChatInfo() {
        // Can return null, which setTitle allows for.
        return FriendManager.getInstance().getContact(identify);
    }

    @Override
    public void onMessageSent(TIMMessage timMessage) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearMessages() {
        messages.clear();
        // Code 0 with count 0 follows the clearing of the list.
        adapter.dispatchChange(0, 0);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    @Override
    public void scrollToBottom() {
        // The guard avoids scrolling to position -1 when the list is empty.
        if (!messages.isEmpty()) {
            listView.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }
}
