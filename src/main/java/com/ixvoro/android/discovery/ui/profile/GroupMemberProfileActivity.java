/*
 * Shows the profile of one group member, passed in as JSON under the "data" extra. onCreate parses
 * the extra and registers with the stranger profile cache. It asks that cache for the member's
 * profile when the member is not a friend, then draws the screen; every cache notification redraws
 * it through refreshProfile. The layout depends on the member type: 联系人 shows the name, user code
 * and site rows, and any other type shows a description. The avatar opens AvatarActivity, and the
 * chat button opens a C2C chat.
 */
package com.ixvoro.android.discovery.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.chat2.FriendManager;
import app.chat2.GroupMember;
import app.chat2.StrangerProfileCache;
import app.discovery.util.ImageUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.chat.ChatActivity;
import com.ixvoro.android.discovery.ui.image.AvatarActivity;
import com.ixvoro.android.discovery.util.GsonUtil;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;

import app.theme.ThemedActivity;

import java.util.Observable;
import java.util.Observer;

public class GroupMemberProfileActivity extends ThemedActivity implements Observer, View.OnClickListener {

    /**
     * Null until onCreate parses the extra, and it stays null if parsing fails.
     */
    private GroupMember member;

    /**
     * Rewrites every profile view from member's current data, so each call fully redraws the
     * screen.
     */
    public void refreshProfile() {
        if (member == null) {
            return;
        }

        // Reloads the member's profile first so the fields below reflect the latest cached data.
        member.loadProfile();

        TextView tvUserName = findViewById(R.id.activity_profile_tvUserName);
        TextView tvName = findViewById(R.id.activity_profile_tvName);
        View llUserCode = findViewById(R.id.activity_profile_llUserCode);
        TextView tvUserCode = findViewById(R.id.activity_profile_tvUserCode);
        View llSite = findViewById(R.id.activity_profile_llSite);
        TextView tvSiteName = findViewById(R.id.activity_profile_tvSiteName);
        View rlDesc = findViewById(R.id.activity_profile_rlDesc);
        TextView tvDesc = findViewById(R.id.activity_profile_desc);
        Button btnChat = findViewById(R.id.activity_profile_btnChat);

        // With no type, the views are looked up but left as the layout inflated them.
        if (member.getType() == null) {
            return;
        }

        int defaultAvatar;
        switch (member.getType()) {
            case 联系人:
                rlDesc.setVisibility(View.GONE);
                defaultAvatar = R.drawable.chat_default_user_portrait_corner;
                tvUserName.setText("名称");
                tvName.setText(member.getName());

                String userCode = member.getUserCode();
                // The text "null" also counts as missing, so the row is hidden for it just as for
                // null or "".
                if (!TextUtils.isEmpty(userCode) && !userCode.equals("null")) {
                    llUserCode.setVisibility(View.VISIBLE);
                    tvUserCode.setText(userCode);
                } else {
                    llUserCode.setVisibility(View.GONE);
                }

                // The value from getSiteName() fills the site row.
                String site = member.getSiteName();
                // Follows the same rule as the user code: null, empty or the text "null" hides the
                // site row.
                if (!TextUtils.isEmpty(site) && !site.equals("null")) {
                    llSite.setVisibility(View.VISIBLE);
                    tvSiteName.setText(site);
                } else {
                    llSite.setVisibility(View.GONE);
                }
                btnChat.setText("聊一聊");
                break;
            // Any type other than 联系人 hides the code and site rows and shows the profile
            // description.
            default:
                llUserCode.setVisibility(View.GONE);
                llSite.setVisibility(View.GONE);

                rlDesc.setVisibility(View.VISIBLE);
                defaultAvatar = R.drawable.chat_default_user_portrait_corner;
                tvUserName.setText("发现号");
                tvName.setText(member.getName());
                tvDesc.setText(member.getDescription());
                btnChat.setText("进入发现号");
                break;
        }

        ImageView avatar = findViewById(R.id.activity_profile_avatar);
        String url = member.getAvatarUrl();
        // With a URL, the image loads with defaultAvatar as placeholder and corners rounded by 30,
        // and only then does the avatar respond to taps.
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.loadImage(this, url, ImageUtils.defaultRequestOptions()
                    .placeholder(defaultAvatar).transform(new RoundedCorners(30)), avatar);
            avatar.setOnClickListener(this);
        } else {
            // Clearing cancels any earlier Glide load into this view, so that load cannot replace
            // the default image after a refresh.
            Glide.with(this).clear(avatar);
            avatar.setImageResource(defaultAvatar);
            avatar.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        // The two checks are independent. The chat branch opens a C2C conversation with the
        // member's user id and closes this screen.
        if (view.getId() == R.id.activity_profile_btnChat) {
            ChatActivity.start(this, member.getUserId(), TIMConversationType.C2C);
            finish();
        }

        if(view.getId() == R.id.activity_profile_avatar) {
            Intent intent = new Intent(this, AvatarActivity.class);
            // AvatarActivity receives the avatar URL under "faceUrl".
            intent.putExtra("faceUrl", member.getAvatarUrl());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A parse failure lands here. If fromJson throws, member stays null and no observer is
        // added, so refreshProfile returns early.
        try {
            Intent intent = getIntent();
            String data = intent.getStringExtra("data");
            // Expects the JSON form that GsonUtil.toJson writes for a GroupMember.
            member = GsonUtil.fromJson(data, GroupMember.class);

            StrangerProfileCache cache = StrangerProfileCache.getInstance();
            cache.addObserver(this);
            // Only non-friends are fetched from the stranger profile cache.
            if (!FriendManager.getInstance().isFriend(member.getUserId())) {
                cache.fetchProfile(member.getUserId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when parsing failed; refreshProfile then returns at its null check.
        refreshProfile();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addObserver call in onCreate.
        StrangerProfileCache.getInstance().deleteObserver(this);
        super.onDestroy();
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
        refreshProfile();
    }
}
