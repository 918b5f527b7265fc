/*
 * Wraps a group-tips IM message and turns its first element into a one-line preview. The preview
 * names who joined, quit, was removed or gained or lost the admin role, and other tip types give a
 * generic group-changed line. A tip offers no copy text and no share message.
 */
package app.chat2;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMMessage;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * A group event (member joined, left, removed, group changed), shown as a tip line.
 */
public class GroupTipsMessage extends ChatMessage {

    public GroupTipsMessage(TIMMessage message) {
        messageType = "groupTips";
        this.message = message;
    }

    @Override
    public String getPreview() {
        // Assumes the message's first element is a group-tips element; any other element type
        // fails this cast.
        TIMGroupTipsElem elem = (TIMGroupTipsElem) message.getElement(0);
        switch (elem.getTipsType()) {
            case Join:
                return elem.getOpUser() + " 加入群";
            case Quit:
                return elem.getOpUser() + " 退出群";
            case Kick:
                // Removed users are joined with an ideographic comma, so the list [a, b] gives
                // "a、b 被移出群".
                return TextUtils.join("、", elem.getUserList()) + " 被移出群";
            case SetAdmin:
                return elem.getOpUser() + " 成为管理员";
            case CancelAdmin:
                return elem.getOpUser() + " 被取消管理员";
            default:
                return "群资料已修改";
        }
    }

    @Override
    protected String getCopyText(int clickPos) {
        return null;
    }

    @Override
    protected WXMediaMessage createShareMessage(Context context, int clickPos) {
        return null;
    }
}
