/*
 * Base type for one chat message that wraps a TIMMessage. Each subclass sets messageType and
 * message in its constructors and supplies copy text, a share payload and a list preview. The
 * shared code reads sender, id and status straight from the wrapped message, so message must be
 * set before any of those calls. showMenu opens a ShareSheet whose MessageActionCallback calls
 * back into copyContent or createShareMessage with the same clickPos. updateTimeShown compares
 * timestamps with another message to decide whether a time label is shown, and tag is a free slot
 * that callers can set.
 */
package app.chat2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.discovery.util.DateUtils;
import app.discovery.util.ToastUtils;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMUserProfile;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import discovery.DiscoveryManager;
import popup.ShareSheet;

public abstract class ChatMessage {

    /**
     * Set by each subclass constructor; the base class never assigns messageType or message.
     */
    public String messageType;
    public TIMMessage message;
    /**
     * Holds the result of the last updateTimeShown call and stays false until it runs.
     */
    private boolean timeShown;
    private String tag;

    public void copyContent(Context context, int clickPos) {
        // On API level 10 (GINGERBREAD_MR1) and below, copying is refused with a toast saying the
        // system version is too low for clipboard copy.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            ToastUtils.showToast(context, "您的手机系统版本过低，不支持剪贴板复制功能");
        } else {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // clickPos is passed through so a subclass can choose which part of the message to
            // copy.
            ClipData clip = ClipData.newPlainText("copytext", getCopyText(clickPos));
            clipboard.setPrimaryClip(clip);
            ToastUtils.showToast(context, "成功复制到剪贴板");
        }
    }

    /**
     * clickPos is the index given to copyContent; TextMessage ignores it and returns its whole
     * text.
     */
    protected abstract String getCopyText(int clickPos);

    public TIMMessage getMessage() {
        return message;
    }

    public String getMsgId() {
        return message.getMsgId();
    }

    public long getUniqueId() {
        return message.getMsgUniqueId();
    }

    /**
     * Tries each source in turn and keeps the first non-empty name: the cached self nickname for
     * own messages, the group name card, the sender profile nickname, the contact name from
     * FriendManager, a profile already held by StrangerProfileCache, and finally the raw sender
     * id. A group member profile replaces the self name even when its card is empty, and the later
     * steps then fill it in.
     */
    public String getSenderName() {
        String name = "";
        if (message.isSelf()) {
            TIMUserProfile selfInfo = ProfileManager.getInstance().getCachedProfile();
            if (selfInfo != null) {
                name = selfInfo.getNickName();
            }
        }
        if (message.getSenderGroupMemberProfile() != null) {
            name = message.getSenderGroupMemberProfile().getNameCard();
        }
        if (TextUtils.isEmpty(name) && message.getSenderProfile() != null) {
            name = message.getSenderProfile().getNickName();
        }

        if (TextUtils.isEmpty(name)) {
            ContactItem contact = FriendManager.getInstance().getContact(getSenderId());
            if (contact != null) {
                name = contact.getName();
            }
        }

        if (TextUtils.isEmpty(name)) {
            // This step only reads the cache and never fetches, so the name stays the sender id
            // until fetchProfiles or fetchProfile has stored that user.
            TIMUserProfile timUserProfile = StrangerProfileCache.getInstance().findProfile(message.getSender());
            if (timUserProfile != null) {
                name = timUserProfile.getNickName();
            }
        }

        if (TextUtils.isEmpty(name)) {
            name = message.getSender();
        }

        return name;
    }

    public String getSenderId() {
        // A null sender becomes an empty string, so the contact lookup above always gets a
        // non-null id.
        if (message.getSender() == null) {
            return "";
        }

        return message.getSender();
    }

    public boolean isTimeShown() {
        return timeShown;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public boolean isSendFailed() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    public void delete() {
        if (message != null) {
            message.remove();
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The given message's timestamp is passed first and this message's second. With null,
     * timeShown is always true.
     */
    public void updateTimeShown(TIMMessage message) {
        if (message == null) {
            timeShown = true;
        } else {
            // Whether the gap is long enough is decided by DateUtils.isTenMinutesElapsed. The
            // wrapped message must be non-null here, because its timestamp is read.
            timeShown = DateUtils.isTenMinutesElapsed(message.timestamp(), this.message.timestamp());
        }
    }

    /**
     * Builds the WeChat payload for the three share actions; LocationMessage and MenuMessage
     * return null.
     */
    protected abstract WXMediaMessage createShareMessage(Context context, int clickPos);

    public void showMenu(Context context, int clickPos) {
        // The favorite entry is enabled only when DiscoveryManager holds a non-empty WeChat app
        // id.
        boolean enableFavorite = !TextUtils.isEmpty(DiscoveryManager.getInstance().getWeiXinAppId());
        // The cast requires an Activity context. The callback keeps this message and clickPos for
        // whichever sheet action is chosen.
        new ShareSheet((Activity) context)
                .setCallback(new MessageActionCallback(this, context, clickPos))
                .show(false, enableFavorite);
    }

    /**
     * Short text for list previews; MenuMessage returns null.
     */
    public abstract String getPreview();
}
