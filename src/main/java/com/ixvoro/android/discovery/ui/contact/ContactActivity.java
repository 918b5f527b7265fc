/*
 * Lists the joined groups, in the order GroupCache returns them, followed by the friends in sorted
 * order. Tapping a row calls open on the matching ChatItem. The activity observes ContactNotifier
 * and GroupCache and rebuilds the whole list whenever either one notifies.
 */
package com.ixvoro.android.discovery.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.chat2.ChatItem;
import app.chat2.ContactItem;
import app.chat2.FriendManager;
import app.chat2.GroupCache;
import app.theme.ThemedActivity;
import getConversationUser.ContactNotifier;

/**
 * The address book: the joined groups, then the friends; a tap opens the chat or profile.
 */
public class ContactActivity extends ThemedActivity implements Observer {
    /**
     * Kept in the same order as the adapter's names, so a tapped position indexes the matching
     * ChatItem.
     */
    private final List<ChatItem> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("通讯录");
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                items.get(position).open(ContactActivity.this);
            }
        });
        setContentView(listView);
        // Both observers are removed in onDestroy, so a closed activity is no longer refreshed.
        ContactNotifier.getInstance().addObserver(this);
        GroupCache.getInstance().addObserver(this);
        refresh();
    }

    @Override
    protected void onDestroy() {
        ContactNotifier.getInstance().deleteObserver(this);
        GroupCache.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void refresh() {
        items.clear();
        items.addAll(GroupCache.getInstance().getAllGroups());
        List<ContactItem> friends = FriendManager.getInstance().getContacts();
        // Friends are sorted by ContactItem's natural order; the groups stay in the order the
        // cache returns them.
        Collections.sort(friends);
        items.addAll(friends);
        adapter.clear();
        for (ChatItem item : items) {
            adapter.add(item.getName());
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications may arrive off the main thread, and the adapter must only be changed on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }
}
