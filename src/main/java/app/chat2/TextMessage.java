/*
 * Plain-text chat message whose text comes from element 0 of a received TIMMessage or from the
 * String constructor for sending. The text is used unchanged as the preview, the copy text and the
 * WeChat share text. bindView fills a TextView, makes its links open WebActivity with the sender's
 * name, and sets up the long-press menu.
 */
package app.chat2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.chat.ChatActionListener;
import android.text.method.LinkMovementMethod;
import app.discovery.util.LinkifyHelper;
import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.chat.WebActivity;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

public class TextMessage extends ChatMessage {

    public String text;

    public TextMessage(TIMMessage msg) {
        messageType = "text";
        message = msg;
        // Assumes element 0 is a TIMTextElem, which MessageFactory has checked before calling
        // this.
        TIMTextElem textElem = (TIMTextElem) msg.getElement(0);
        text = textElem.getText();
    }

    @Override
    protected WXMediaMessage createShareMessage(Context context, int clickPos) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = textObject;
        // The same text serves as both the share body and its description.
        message.description = text;
        return message;
    }

    @Override
    protected String getCopyText(int clickPos) {
        return text;
    }

    public void bindView(final View view, boolean isChatDetail, ChatActionListener listener) {
        final Context context = view.getContext();
        final String appName = context.getResources().getString(R.string.app_name);
        TextView textContent = (TextView) view;
        textContent.setText(text);
        // LinkMovementMethod lets the clickable link spans in the TextView receive taps.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The sender name is computed once at bind time and captured for the link handler.
        final String senderName = getSenderName();
        LinkifyHelper.linkifyView(textContent, new LinkifyHelper.LinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                // The page is titled with the app name, and its subtitle reads "a share from" that
                // app name.
                WebActivity.start(context, appName, "来自" + appName + "的一条分享", null, url, senderName);
            }
        });
        textContent.setOnLongClickListener(new TextLongClickListener(this, context, listener));
    }

    @Override
    public String getPreview() {
        return text;
    }

    /**
     * Builds an outgoing message holding one text element, the shape MessageFactory.create maps to
     * TextMessage.
     */
    public TextMessage(String content) {
        messageType = "text";
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(content);
        message.addElement(elem);
        text = content;
    }
}
