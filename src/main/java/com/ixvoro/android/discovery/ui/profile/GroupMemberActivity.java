/*
 * Shows a chat group's members as a sorted list with an A to Z side bar. onCreate shows a loading
 * dialog and starts the member request with this activity as callback. onSuccess or onError
 * dismisses the dialog. On success each member is wrapped, profiles for non-friends are requested
 * from the stranger profile cache, and the letter index is built. Each cache notification reloads
 * every member's profile and rebuilds the index. Side bar touches scroll the list to the first
 * member filed under the touched letter.
 */
package com.ixvoro.android.discovery.ui.profile;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.StatusListener;
import app.chat2.FriendManager;
import app.chat2.GroupMember;
import app.chat2.StrangerProfileCache;
import app.carplate.DividerItemDecoration;
import app.discovery.util.AppHelper;
import app.discovery.util.LoadingDialog;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import app.theme.ThemedActivity;
import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.widget.quickSideBar.QuickSideBarTipsView;
import com.ixvoro.android.discovery.widget.quickSideBar.QuickSideBarView;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;

import contact.ContactAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GroupMemberActivity extends ThemedActivity implements Observer, StatusListener,
        TIMValueCallBack<List<TIMGroupMemberInfo>> {

    /**
     * Group id, read from the "id" extra and passed to the member request.
     */
    String groupId;

    RecyclerView recyclerView;
    QuickSideBarView sideBar;
    QuickSideBarTipsView tipsView;

    ContactAdapter adapter;

    List<GroupMember> members = new ArrayList<>();
    /**
     * Maps a letter (or "#") to the index of the first member under it; it is cleared and refilled
     * on every buildSectionIndex call.
     */
    HashMap<String, Integer> letterPositions = new HashMap<>();
    /**
     * The side bar always shows all 27 entries, A to Z then "#", whether or not any member falls
     * under them.
     */
    List<String> letters = Arrays.asList("A B C D E F G H I J K L M N O P Q R S T U V W X Y Z #".split(" "));

    /**
     * Maps each letter to the first member index under it. The key is the first character of
     * getInitials(). For example, sorted keys starting with A, A, B, 9 give A→0, B→2, #→3.
     */
    void buildSectionIndex() {
        // Indices are recorded after the in-place sort, so they refer to sorted positions.
        // getInitials() must return at least one character, or charAt(0) throws.
        Collections.sort(members);
        letterPositions.clear();
        int index = 0;
        for (GroupMember item : members) {
            String letter = "" + item.getInitials().charAt(0);
            // Only the first member per letter is recorded, and every initial that is not a letter
            // shares the single "#" key.
            if (!letterPositions.containsKey(letter) && AppHelper.startsWithLetter(letter)) {
                letterPositions.put(letter, index);
            } else if (!letterPositions.containsKey("#") && !AppHelper.startsWithLetter(letter)) {
                letterPositions.put("#", index);
            }
            index++;
        }
        sideBar.setLetters(letters);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onValueChanged(String letter, int position, float y) {
        tipsView.showTip(letter, position, y);
        // A letter with no member only shows the tip and leaves the scroll position alone. A known
        // letter scrolls its first member to the top with offset 0.
        if (letterPositions.containsKey(letter)) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(letterPositions.get(letter), 0);
        }
    }

    @Override
    public void onToggled(boolean touched) {
        // The tip bubble is visible only while the side bar is being touched.
        tipsView.setVisibility(touched ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        groupId = getIntent().getStringExtra("id");
        getIntent().getStringExtra("type");

        recyclerView = findViewById(R.id.activity_group_member_rvData);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        adapter = new ContactAdapter(members);
        recyclerView.setAdapter(adapter);

        LoadingDialog.showLoading(this, "加载中...");
        // The result arrives at onSuccess or onError, and both of them dismiss the loading dialog.
        TIMGroupManager.getInstance().getGroupMembers(groupId, this);

        sideBar = findViewById(R.id.quickSideBarView);
        tipsView = findViewById(R.id.quickSideBarTipsView);
        sideBar.setOnQuickSideBarTouchListener(this);

        // Registered so that update() runs on cache notifications; onDestroy removes the
        // registration.
        StrangerProfileCache.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops later cache notifications from reaching this destroyed activity.
        members.clear();
        StrangerProfileCache.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onError(int code, String desc) {
        LoadingDialog.dismissLoading();
        Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void update(Observable observable, Object data) {
        // There is nothing to refresh until the member list has arrived.
        if (members != null && !members.isEmpty()) {
            for (GroupMember member : members) {
                member.loadProfile();
            }
            buildSectionIndex();
        }
    }

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> memberList) {
        LoadingDialog.dismissLoading();
        // Old entries are dropped before the null check, so a null result leaves the list empty.
        members.clear();
        List<String> ids = new ArrayList<>();
        if (memberList == null) {
            return;
        }

        for (TIMGroupMemberInfo member : memberList) {
            members.add(new GroupMember(member));
            // Friends are skipped, so only non-friend ids are sent for stranger profile loading.
            if (!FriendManager.getInstance().isFriend(member.getUser())) {
                ids.add(member.getUser());
            }
        }

        StrangerProfileCache.getInstance().fetchProfiles(ids);
        // These decorations are added again on each successful result.
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        buildSectionIndex();
    }
}
