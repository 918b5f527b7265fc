/*
 * Shows a group's profile: avatar, name, id, a preview of up to three members and a link to the
 * full member list. onCreate reads the "identify" extra and starts a GroupInfoLoader.
 * onGroupInfoLoaded fills the header, requests the member list with this activity as callback and
 * registers with the stranger profile cache. onSuccess draws the preview and asks the cache for
 * profiles of non-friends. Each cache notification redraws the preview from the stored members.
 * Tapping a preview row opens that member's profile, and tapping the link opens
 * GroupMemberActivity.
 */
package com.ixvoro.android.discovery.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.chat2.FriendManager;
import app.chat2.GroupCache;
import app.chat2.GroupMember;
import app.chat2.StrangerProfileCache;
import app.discovery.util.ImageUtils;
import app.theme.ThemedActivity;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.image.AvatarActivity;
import com.ixvoro.android.discovery.util.GsonUtil;
import com.bumptech.glide.Glide;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberSuccV2;
import com.tencent.TIMValueCallBack;

import contact.GroupInfoListener;
import contact.GroupInfoLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GroupProfileActivity extends ThemedActivity
        implements Observer, TIMValueCallBack<TIMGroupMemberSuccV2>, GroupInfoListener, View.OnClickListener {

    private GroupInfoLoader memberLoader;
    private String groupIdentify;
    /**
     * Filled from the loaded group detail and forwarded as the "type" extra to the member list.
     */
    private String groupType;
    /**
     * Holds the result of GroupCache.hasGroup for this group, which is passed to the loader.
     */
    private boolean isAdmin;
    private TIMGroupDetailInfo groupDetail;

    /**
     * Keeps the members from the last preview so update() can redraw it; it holds at most four
     * entries, as traced in showMemberPreview.
     */
    private List<TIMGroupMemberInfo> groupMembers = new ArrayList<>();

    ImageView avatarView;
    TextView groupIdView;
    TextView groupNameView;
    LinearLayout membersLayout;
    TextView moreMembersView;

    @Override
    public void onSuccess(TIMGroupMemberSuccV2 timGroupMemberSuccV2) {
        // A null or empty result disables the more-members link. A non-empty list draws the
        // preview and requests profiles for non-friends.
        if(timGroupMemberSuccV2 != null) {
            List<TIMGroupMemberInfo> infoList = timGroupMemberSuccV2.getMemberInfoList();
            if (infoList != null && !infoList.isEmpty()) {
                showMemberPreview(infoList);
                List<String> ids = new ArrayList<>();
                for(TIMGroupMemberInfo member : infoList) {
                    if (!FriendManager.getInstance().isFriend(member.getUser())) {
                        ids.add(member.getUser());
                    }
                }
                StrangerProfileCache.getInstance().fetchProfiles(ids);
            } else {
                moreMembersView.setOnClickListener(null);
            }
        }
    }

    public void showMemberPreview(List<TIMGroupMemberInfo> members) {
        // The views are found in onCreate; without the container, nothing is drawn.
        if (membersLayout == null) {
            return;
        }
        membersLayout.removeAllViews();
        if (this.groupMembers == null) {
            return;
        }
        // For 5 members, rows 1 to 3 are stored and shown, counting index up to 3. The 4th is
        // stored and inflated, then fails the index check and ends the loop, so groupMembers holds
        // 4 entries and the layout 3. A byte is enough because the loop stops on the fourth pass.
        byte index = 0;
        // The field is cleared here, so a caller must not pass groupMembers itself as the
        // argument.
        this.groupMembers.clear();
        for (TIMGroupMemberInfo member : members) {
            groupMembers.add(member);
            // Inflated without a parent; addView attaches it only for the first three rows.
            View view = LayoutInflater.from(this).inflate(R.layout.item_profile_summary, null);
            ImageView avatarView = view.findViewById(R.id.avatar);
            TextView nameView = view.findViewById(R.id.name);
            GroupMember gm = new GroupMember(member);

            // Clears the new view's image target before loading; without a URL, the layout's own
            // image stays.
            Glide.with(this).clear(avatarView);
            if (!TextUtils.isEmpty(gm.getAvatarUrl())) {
                ImageUtils.loadImage(this, gm.getAvatarUrl(), ImageUtils.defaultRequestOptions()
                        .placeholder(R.drawable.chat_default_user_portrait_corner).transform(new RoundedCorners(6)), avatarView);
            }
            // An empty name leaves the text as inflated.
            if (!TextUtils.isEmpty(gm.getName())) {
                nameView.setText(gm.getName());
            }
            if (index++ < 3) {
                membersLayout.addView(view);
                // gm is captured per row, so each row opens the profile of its own member.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GroupProfileActivity.this, GroupMemberProfileActivity.class);
                        // GroupMemberProfileActivity reads this "data" extra back with
                        // GsonUtil.fromJson.
                        intent.putExtra("data", GsonUtil.toJson(gm));
                        GroupProfileActivity.this.startActivity(intent);
                    }
                });
            } else {
                break;
            }
        }
    }

    @Override
    public void onGroupInfoLoaded(List<TIMGroupDetailInfo> groups) {
        // Only one group id is requested, so the first entry is taken as this group; an empty list
        // would throw here.
        this.groupDetail = groups.get(0);
        this.groupType = groupDetail.getGroupType();

        if (getSupportActionBar() != null) {
            // Falls back to the group id from the extra when the group has no name.
            getSupportActionBar().setTitle(TextUtils.isEmpty(groupDetail.getGroupName()) ? groupIdentify : groupDetail.getGroupName());
        }

        // The preview shows at most three members, so the link appears only when the group has
        // more.
        if (groupDetail.getMemberNum() > 3) {
            moreMembersView.setVisibility(View.VISIBLE);
        } else {
            moreMembersView.setVisibility(View.GONE);
        }

        groupNameView.setText(groupDetail.getGroupName());
        groupIdView.setText(groupDetail.getGroupId());
        if (!TextUtils.isEmpty(groupDetail.getFaceUrl())) {
            ImageUtils.loadImage(this, groupDetail.getFaceUrl(),
                    ImageUtils.defaultRequestOptions().placeholder(R.drawable.chat_default_group_avatar).transform(new RoundedCorners(30)), avatarView);
            // The avatar responds to taps only when a face URL exists, which is the URL onClick
            // forwards.
            avatarView.setOnClickListener(this);
        } else {
            avatarView.setOnClickListener(null);
        }

        moreMembersView.setOnClickListener(this);
        // Members are requested only after the detail loads, because the group id comes from it;
        // results arrive at onSuccess or onError.
        TIMGroupManager.getInstance().getGroupMembersV2(groupDetail.getGroupId(), 59, null,0, this);
        // Registered here rather than in onCreate, so no update() call can come before the detail
        // is loaded.
        StrangerProfileCache.getInstance().addObserver(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activity_group_profile_moreMembers) {
            Intent intent = new Intent(this, GroupMemberActivity.class);
            // GroupMemberActivity reads "id" as the group id for its member request.
            intent.putExtra("id", groupIdentify);
            intent.putExtra("type", groupType);
            startActivity(intent);
        }
        if(view.getId() == R.id.activity_group_profile_avatar) {
            Intent intent = new Intent(this, AvatarActivity.class);
            intent.putExtra("faceUrl", groupDetail.getFaceUrl());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_profile);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        groupIdentify = getIntent().getStringExtra("identify");
        isAdmin = GroupCache.getInstance().hasGroup(groupIdentify);
        memberLoader = new GroupInfoLoader(this, Collections.singletonList(groupIdentify), isAdmin);
        memberLoader.loadGroupInfo();

        avatarView = findViewById(R.id.activity_group_profile_avatar);
        groupIdView = findViewById(R.id.activity_group_profile_tvGroupId);
        groupNameView = findViewById(R.id.activity_group_profile_tvGroupName);
        membersLayout = findViewById(R.id.activity_group_profile_members);
        moreMembersView = findViewById(R.id.activity_group_profile_moreMembers);
    }

    @Override
    protected void onDestroy() {
        groupMembers.clear();
        StrangerProfileCache.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onError(int code, String desc) {
        // After an error callback, the more-members link no longer responds to taps.
        moreMembersView.setOnClickListener(null);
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
        if (groupMembers != null && !groupMembers.isEmpty()) {
            // Refresh member preview
            List<TIMGroupMemberInfo> list = new ArrayList<>();
            // A copy is passed because showMemberPreview clears groupMembers before iterating its
            // argument; passing the field itself would empty the list while it is in use.
            list.addAll(groupMembers);
            showMemberPreview(list);
        }
    }
}
