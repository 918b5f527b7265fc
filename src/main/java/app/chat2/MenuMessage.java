/*
 * Custom message whose payload is a JSON object with Type "menu" and an EventKey, stored as bytes
 * in a single TIMCustomElem. The String constructor builds such a payload for sending, and the
 * TIMMessage constructor parses it. It supplies no preview, copy text or share payload.
 */
package app.chat2;

import android.content.Context;
import android.util.Log;

import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuMessage extends ChatMessage {

    private String logTag = MenuMessage.class.getSimpleName();

    public MenuMessage(TIMMessage message) {
        messageType = "menu";
        this.message = message;
        // Assumes element 0 is a TIMCustomElem, as MessageFactory.createCustom has already cast it
        // and matched the Type before calling this.
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        byte[] data = elem.getData();
        parseJson(data);
    }

    private void parseJson(byte[] data) {
        try {
            String jsonString = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = jsonObject.getString("Type");
            if (type.equalsIgnoreCase("menu")) {
                jsonObject.getString("EventKey");
            }
        } catch (IOException | JSONException e) {
            // The UTF-8 decode can throw UnsupportedEncodingException, an IOException, hence the
            // catch. Malformed data is only logged and the message is still constructed.
            Log.e(logTag, "parse json error");
        }
    }

    @Override
    protected WXMediaMessage createShareMessage(Context context, int clickPos) {
        return null;
    }

    @Override
    public String getPreview() {
        return null;
    }

    @Override
    protected String getCopyText(int clickPos) {
        return null;
    }

    public MenuMessage(String value) {
        messageType = "menu";
        message = new TIMMessage();
        // Starts empty, so a JSON failure still yields a custom element, only with no bytes.
        String jsonString = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Type", "menu");
            jsonObject.put("EventKey", value);
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(logTag, "generate json error");
        }
        TIMCustomElem elem = new TIMCustomElem();
        // getBytes() uses the platform default charset, which on Android is UTF-8, matching the
        // decode in parseJson.
        elem.setData(jsonString.getBytes());
        message.addElement(elem);
    }
}
