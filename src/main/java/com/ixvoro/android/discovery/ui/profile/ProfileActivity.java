/*
 * Shows one user's profile, chosen by the identifier passed in the "identify" extra, and lets the
 * viewer open a one-to-one chat or a full-size avatar. onCreate registers the activity as an
 * observer of the StrangerProfileCache singleton, asks it to fetch the profile of anyone who is
 * not a friend, and then calls loadProfile once. Each cache notification reaches update, which
 * calls loadProfile again, so a stranger's page fills in once the fetch lands. onDestroy removes
 * the observer again. loadProfile picks which rows to show from the contact's type and binds the
 * avatar and its click handling.
 */
package com.ixvoro.android.discovery.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.chat.ChatActivity;
import com.ixvoro.android.discovery.ui.image.AvatarActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMUserProfile;

import java.util.Observable;
import java.util.Observer;

import app.theme.ThemedActivity;
import app.chat2.ContactItem;
import app.chat2.FriendManager;
import app.chat2.StrangerProfileCache;
import app.discovery.util.ImageUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ProfileActivity extends ThemedActivity implements Observer, View.OnClickListener {

    /**
     * Read once from the intent in onCreate and reused for every lookup, every reload and the chat
     * launch.
     */
    private String identifier;
    /**
     * Stays null until loadProfile finds the user, and is replaced on every reload.
     */
    ContactItem profile;

    @Override
    public void onClick(View v) {
        // Opens a C2C conversation with this user and finishes, so pressing back from the chat
        // skips this page.
        if (v.getId() == R.id.activity_profile_btnChat) {
            ChatActivity.start(this, identifier, TIMConversationType.C2C);
            finish();
        }

        // The avatar gets this listener only when loadProfile found a profile with a non-empty
        // avatar URL, so profile is non-null here.
        if (v.getId() == R.id.activity_profile_avatar) {
            Intent intent = new Intent(this, AvatarActivity.class);
            intent.putExtra("faceUrl", profile.getAvatarUrl());
            this.startActivity(intent);
        }
    }


    public static void start(Context context, String identifier) {
        // The extra key must match the one onCreate reads, or identifier arrives as null.
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("identify", identifier);
        context.startActivity(intent);
    }

    /**
     * Looks in the friend list first and only then in the stranger cache. If both miss, it returns
     * without touching the views, and a later cache notification runs it again.
     */
    public void loadProfile(String identifier) {
        profile = FriendManager.getInstance().getContact(identifier);
        if (profile == null) {
            TIMUserProfile userProfile = StrangerProfileCache.getInstance().findProfile(identifier);
            if (userProfile != null) {
                profile = new ContactItem(userProfile);
            }
        }
        if (profile == null) {
            return;
        }
        if (getSupportActionBar() != null) {
            // Only 发现号 profiles replace the action bar title with the contact's name.
            if (this.profile.getType() == ContactItem.UserType.发现号) getSupportActionBar().setTitle(this.profile.getName());
        }
        TextView mTextViewUserName = findViewById(R.id.activity_profile_tvUserName);
        TextView mTextViewName = findViewById(R.id.activity_profile_tvName);
        View userCode_container = findViewById(R.id.activity_profile_llUserCode);
        TextView mTextViewUserCode = findViewById(R.id.activity_profile_tvUserCode);
        View site_container = findViewById(R.id.activity_profile_llSite);
        TextView mTextViewSite = findViewById(R.id.activity_profile_tvSiteName);
        View desc_container = findViewById(R.id.activity_profile_rlDesc);
        TextView mTextViewDesc = findViewById(R.id.activity_profile_desc);
        Button mButtonChat = findViewById(R.id.activity_profile_btnChat);

        int defaultRes;
        // A contact with no type keeps the layout's default fields and gets no avatar handling,
        // because this return comes before both.
        if (profile.getType() == null) {
            return;
        }
        switch (profile.getType()) {
            // Because default shares this branch, any type other than 联系人 is shown the same way as
            // 发现号.
            default:
            case 发现号:
                userCode_container.setVisibility(View.GONE);
                site_container.setVisibility(View.GONE);
                desc_container.setVisibility(View.VISIBLE);
                defaultRes = R.drawable.chat_default_user_portrait_corner;
                mTextViewUserName.setText("发现号");
                mTextViewName.setText(profile.getName());
                mTextViewDesc.setText(profile.getDescription());
                mButtonChat.setText("进入发现号");
                break;
            case 联系人:
                desc_container.setVisibility(View.GONE);
                defaultRes = R.drawable.chat_default_user_portrait_corner;
                mTextViewUserName.setText("名称");
                mTextViewName.setText(profile.getName());
                String usercode = profile.getUserCode();
                // An empty code and the literal text "null" both hide the row, so a code of "null"
                // never shows up as text.
                if (!TextUtils.isEmpty(usercode) && !usercode.equals("null")) {
                    userCode_container.setVisibility(View.VISIBLE);
                    mTextViewUserCode.setText(usercode);
                } else {
                    userCode_container.setVisibility(View.GONE);
                }
                String sitename = profile.getSiteName();
                // Same check as the user code, applied to the site name.
                if (!TextUtils.isEmpty(sitename) && !sitename.equals("null")) {
                    site_container.setVisibility(View.VISIBLE);
                    mTextViewSite.setText(sitename);
                } else {
                    site_container.setVisibility(View.GONE);
                }
                mButtonChat.setText("聊一聊");
        }
        ImageView mImageView = findViewById(R.id.activity_profile_avatar);
        String avatarUrl = profile.getAvatarUrl();
        // This is the only place the avatar listener is attached. Without a URL the avatar falls
        // back to the default and does not respond to clicks.
        if (!TextUtils.isEmpty(avatarUrl)) {
            // The default portrait is shown as the placeholder while the image loads, and corners
            // are rounded with a radius of 30.
            ImageUtils.loadImage(
                    this,
                    avatarUrl,
                    ImageUtils.defaultRequestOptions()
                            .placeholder(defaultRes)
                            .transform(new RoundedCorners(30)),
                    mImageView);
            mImageView.setOnClickListener(this);
        } else {
            // Clearing cancels any Glide load still pending on this view from an earlier call.
            // Without it, a late image could replace the default, since loadProfile runs again on
            // every cache update.
            com.bumptech.glide.Glide.with(this).clear(mImageView);
            mImageView.setImageResource(defaultRes);
            mImageView.setOnClickListener(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.identifier = getIntent().getStringExtra("identify");
        // Registered before fetchProfile so the notification from that fetch reaches update.
        StrangerProfileCache.getInstance().addObserver(this);
        // Friends are skipped because getContact already supplies their data.
        if (!FriendManager.getInstance().isFriend(identifier)) {
            StrangerProfileCache.getInstance().fetchProfile(identifier);
        }
        this.loadProfile(this.identifier);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the long-lived singleton from calling update on a destroyed
        // activity.
        StrangerProfileCache.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow behaves like the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Every notification reloads this page, whichever profile the cache changed.
        this.loadProfile(this.identifier);
    }
}
