/*
 * Picks the ChatMessage subclass for a received TIMMessage. Any message with more than one element
 * becomes a LocationMessage; otherwise the type of element 0 decides, and custom elements are
 * sorted by the Type string in their JSON payload. Unknown types yield null, so callers must
 * handle a null result.
 */
package app.chat2;

import android.util.Log;

import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFactory {

    public static ChatMessage create(TIMMessage msg) {
        // A location message built from a PoiItem carries both a location and an image element, so
        // the count is checked before the first element's type.
        if (msg.getElementCount() > 1) {
            return new LocationMessage(msg);
        }

        TIMElem e = msg.getElement(0);
        switch (e.getType()) {
            case Text:
                return new TextMessage(msg);
            case Image:
                return new ImageMessage(msg);
            case Location:
                return new LocationMessage(msg);
            case GroupTips:
                return new GroupTipsMessage(msg);
            case Custom:
                return createCustom(msg);
            default:
                return null;
        }
    }

    private static ChatMessage createCustom(TIMMessage msg) {
        TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
        try {
            String jsonString = new String(elem.getData(), "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.getString("Type");
            // Matching is case-sensitive. For example, the payload {"Type":"menu","EventKey":"k"}
            // returns a MenuMessage, while an unlisted Type or unparsable JSON ends in null.
            switch (type) {
                case "article":
                    return new ArticleMessage(msg);
                case "menu":
                    return new MenuMessage(msg);
                case "background":
                    return new BackgroundMessage(msg);
            }
        } catch (IOException | JSONException e) {
            Log.e("MessageFactory", "parse json error");
        }
        return null;
    }
}
