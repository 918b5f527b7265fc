/*
 * Chat message of type "background" that only keeps the TIM message. It has no copy text, share
 * message or preview, and returns null for each.
 */
package app.chat2;

import android.content.Context;

import com.tencent.TIMMessage;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class BackgroundMessage extends ChatMessage {
    public BackgroundMessage(TIMMessage message) {
        messageType = "background";
        this.message = message;
    }

    @Override
    protected String getCopyText(int position) {
        return null;
    }

    @Override
    protected WXMediaMessage createShareMessage(Context context, int position) {
        return null;
    }

    @Override
    public String getPreview() {
        return null;
    }
}
