/*
 * Shared binder for chat bubbles that have an avatar. On each bind it moves the row to the right
 * or left side, then fills avatar, name, bubble background and send state for either the user's
 * own message or someone else's, and finally lets the base class set the time label and checkbox.
 * Side switching uses two constraint sets cloned from the right and left content layouts. The
 * isSelfSent flag remembers which side the recycled row shows now, so constraints are applied only
 * when the side changes. Avatar taps lead to a group member page or a profile page when the needed
 * data is present.
 */
package chat.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.profile.GroupMemberProfileActivity;
import com.ixvoro.android.discovery.ui.profile.ProfileActivity;
import com.ixvoro.android.discovery.util.GsonUtil;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

import app.chat.ChatActionListener;
import app.chat2.ChatMessage;
import app.chat2.ContactItem;
import app.chat2.FriendManager;
import app.chat2.GroupMember;
import app.chat2.ProfileManager;
import app.chat2.StrangerProfileCache;
import app.discovery.util.ImageUtils;

/**
 * 消息对象ViewHolder的基类
 */
public abstract class ChatMessageHolder extends BaseMessageHolder {
    protected TextView nameText;
    protected ImageView avatar;
    protected View contentView;
    protected TextView descText;
    protected ProgressBar sendingProgress;
    protected ImageView sendError;

    /**
     * False for a freshly inflated row, which matches the subclasses inflating left-side layouts;
     * bind updates it on every call.
     */
    private boolean isSelfSent;
    private ConstraintSet leftConstraints = new ConstraintSet();
    private ConstraintSet rightConstraints = new ConstraintSet();


    public ChatMessageHolder(View itemView) {
        super(itemView);
        this.avatar = itemView.findViewById(R.id.avatar);
        this.nameText = itemView.findViewById(R.id.tvName);
        this.sendingProgress = itemView.findViewById(R.id.sending);
        this.sendError = itemView.findViewById(R.id.sendError);
        this.descText = itemView.findViewById(R.id.desc);
        this.contentView = itemView.findViewById(R.id.msgContent);

        // Cloning reads only each layout's constraints, so a row inflated from one layout can
        // later take the other side's positions.
        rightConstraints.clone(itemView.getContext(), R.layout.chat_item_right_content);
        leftConstraints.clone(itemView.getContext(), R.layout.chat_item_left_content);

    }

    /**
     * 我接收到的消息，显示逻辑
     */
    private void bindIncoming(ChatMessage chatMessage, ChatActionListener listener) {
        final Context context = itemView.getContext();
        TIMMessage msg = chatMessage.getMessage();
        String avatarUrl = "";
        final String identifier;

        // 判断是否是群聊
        if (msg.getConversation().getType() == TIMConversationType.Group) {
            this.nameText.setVisibility(android.view.View.VISIBLE);

            ContactItem contact = null;

            TIMUserProfile senderProfile = msg.getSenderProfile();
            final TIMGroupMemberInfo memberInfo = msg.getSenderGroupMemberProfile();

            // 判断是否被设置群名片
            String name = "";
            // The name falls back from group name card to nickname to sender id; an empty card
            // with nickname Ann shows Ann, and if both are empty the id is shown.
            if (memberInfo != null) {
                name = memberInfo.getNameCard();
            }
            if (senderProfile != null) {
                // 判断是否设置了本人的昵称
                if (TextUtils.isEmpty(name)) {
                    name = senderProfile.getNickName();
                }
            }

            // 名字也为空，就显示id
            if (TextUtils.isEmpty(name)) {
                name = chatMessage.getSenderId();
            }

            this.nameText.setText(name);

            // 获取用户头像
            if(senderProfile != null) {
                // The avatar URL falls back from the sender profile to the friend list to the
                // stranger cache, stopping at the first non-empty URL.
                contact = new ContactItem(senderProfile);
                avatarUrl = contact.getAvatarUrl();
            }
            if (TextUtils.isEmpty(avatarUrl)) {
                // This replaces contact even with null, so when this lookup and the stranger cache
                // both find nothing, the identifier below ends up empty although a sender profile
                // existed.
                contact = FriendManager.getInstance().getContact(chatMessage.getSenderId());
                if (contact != null) {
                    avatarUrl = contact.getAvatarUrl();
                }
            }
            if (TextUtils.isEmpty(avatarUrl)) {
                TIMUserProfile strangerProfile = StrangerProfileCache.getInstance().findProfile(chatMessage.getSenderId());
                if (strangerProfile != null) {
                    contact = new ContactItem(strangerProfile);
                    avatarUrl = strangerProfile.getFaceUrl();
                }
            }

            // 发送者id
            identifier = contact != null ? contact.getIdentifier() : "";

            // 设置点击跳转逻辑
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 如果有群成员信息，就跳转至群成员界面
                    if (memberInfo != null) {
                        // Group member info takes precedence over the identifier; the member is
                        // serialized to JSON under the data extra for the member page.
                        Intent intent = new Intent(context, GroupMemberProfileActivity.class);
                        intent.putExtra("data", GsonUtil.toJson(new GroupMember(memberInfo)));
                        context.startActivity(intent);
                    } else {
                        // 跳转至个人信息界面
                        if (!TextUtils.isEmpty(identifier)) {
                            ProfileActivity.start(context, identifier);
                        }
                    }
                }
            });

        } else {
            // 不是群聊，给个人消息
            nameText.setVisibility(android.view.View.GONE);

            // In one-to-one chats the listener supplies the partner's contact, so the listener
            // must not be null here; a null contact leaves the default avatar and makes taps do
            // nothing.
            ContactItem contact = listener.getChatInfo();
            if(contact != null) {
                avatarUrl = contact.getAvatarUrl();
            }

            // 显示用户信息
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(contact != null) {
                        ProfileActivity.start(context, contact.getIdentifier());
                    }
                }
            });
        }

        // 加载用户头像
        if(!TextUtils.isEmpty(avatarUrl)) {
            ImageUtils.loadImage(context, avatarUrl, ImageUtils.defaultRequestOptions()
                    .placeholder(R.drawable.chat_default_user_portrait_corner), this.avatar);
        } else {
            // Clearing cancels any Glide load still pending from an earlier binding of this
            // recycled view, so that load cannot replace the default portrait.
            Glide.with(context).clear(avatar);
            avatar.setImageResource(R.drawable.chat_default_user_portrait_corner);
        }

        contentView.setBackgroundResource(R.drawable.chat_other_message_bkgnd);
    }

    /**
     * 我发出的消息，显示逻辑
     */
    private void bindOutgoing(ChatMessage chatMessage, ChatActionListener listener) {
        final TIMMessage message = chatMessage.getMessage();
        final Context context = itemView.getContext();

        // 消息附带的描述标签
        String tag = chatMessage.getTag();
        String faceUrl = "";
        if (tag == null || tag.equals("")){
            descText.setVisibility(View.GONE);
        }else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(tag);
        }

        // 从单例模式中获取自己的头像url
        TIMUserProfile selfProfile = ProfileManager.getInstance().getCachedProfile();
        if(selfProfile != null) {
            faceUrl = selfProfile.getFaceUrl();
        }
        if(!TextUtils.isEmpty(faceUrl)) {
            ImageUtils.loadImage(context, faceUrl, ImageUtils.defaultRequestOptions()
                    .placeholder(R.drawable.chat_default_user_portrait_corner), this.avatar);
        } else {
            Glide.with(context).clear(avatar);
            avatar.setImageResource(R.drawable.chat_default_user_portrait_corner);
        }

        // 监听头像点击，跳转至群消息和单聊的不同界面
        this.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The conversation type and member info are read when the avatar is tapped, not
                // when the row is bound.
                if (message.getConversation().getType() == TIMConversationType.Group) {
                    final TIMGroupMemberInfo memberInfo = message.getSenderGroupMemberProfile();
                    if (memberInfo != null) {
                        Intent intent = new Intent(context, GroupMemberProfileActivity.class);
                        intent.putExtra("data", GsonUtil.toJson(new GroupMember(memberInfo)));
                        context.startActivity(intent);
                        return;
                    }
                }
                if (selfProfile != null) {
                    ProfileActivity.start(context, selfProfile.getIdentifier());
                }
            }
        });

        // 绑定是否发送中，是否发送成功，发送失败的不同UI对象
        switch (message.status()) {
            case Sending:
                sendError.setVisibility(View.GONE);
                sendingProgress.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                sendError.setVisibility(View.GONE);
                sendingProgress.setVisibility(View.GONE);
                break;
            case SendFail:
                sendError.setVisibility(View.VISIBLE);
                sendingProgress.setVisibility(View.GONE);
                // 监听发送失败消息的点击事件
                sendError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMessageLongClicked(chatMessage);
                        }
                    }
                });
                break;
        }

        contentView.setBackgroundResource(R.drawable.chat_my_message_bkgnd);
    }

    /**
     * Order matters: constraints are applied first, then side-specific content, then the base
     * class's time label and checkbox. The root view must be a ConstraintLayout or the casts below
     * fail.
     */
    @Override
    public void bind(final ChatMessage chatMessage, boolean showCheckBox, final ChatActionListener listener) {
        // 对界面进行左右偏移的对齐处理
        if (chatMessage.isSelf() && !isSelfSent) {
            // Applied only on a side change; a row last bound to an incoming message (isSelfSent
            // false) that now gets an own message takes the right set.
            rightConstraints.applyTo((ConstraintLayout) itemView);
        }
        if (!chatMessage.isSelf() && isSelfSent) {
            leftConstraints.applyTo((ConstraintLayout) itemView);
        }

        // 是消息的发送方，执行发送逻辑，消息的接收方执行接收逻辑
        if (isSelfSent = chatMessage.isSelf()) {
            // The assignment in the condition records this message's side, which the next bind
            // compares against.
            bindOutgoing(chatMessage, listener);
        } else {
            bindIncoming(chatMessage, listener);
        }

        super.bind(chatMessage, showCheckBox, listener);
    }
}
