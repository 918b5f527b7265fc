/*
 * Chat message built from a TIM custom element whose UTF-8 JSON payload carries a Type and an
 * Articles array. The constructor parses the articles up front, and copy, share and preview then
 * read that list by position. Sharing wraps one article's link into a WeChat webpage message with
 * a 118x118 thumbnail loaded through Glide.
 */
package app.chat2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;
import app.discovery.util.AppHelper;
import app.util.JsonUtils;

public class ArticleMessage extends ChatMessage {
    public List<ArticleItem> articles;

    public ArticleMessage(TIMMessage message) {
        messageType = "article";
        this.message = message;
        // Element 0 is cast to a custom element, so any other element type throws
        // ClassCastException.
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        parseArticles(elem.getData());
    }

    @Override
    protected String getCopyText(int position) {
        StringBuilder stringBuilder = new StringBuilder();
        // Gives the article's link, or an empty string when the entry is null or has no link.
        if (articles.get(position) != null && !TextUtils.isEmpty(articles.get(position).textLink)) {
            stringBuilder.append(articles.get(position).textLink);
        }
        return stringBuilder.toString();
    }

    @Override
    protected WXMediaMessage createShareMessage(Context context, final int position) {
        // Stays null when the article has no link, so nothing is shared.
        WXMediaMessage msg = null;
        if (articles.get(position) != null && !TextUtils.isEmpty(articles.get(position).textLink)) {
            try {
                WXWebpageObject web = new WXWebpageObject();
                web.webpageUrl = articles.get(position).textLink;
                msg = new WXMediaMessage(web);
                msg.title = articles.get(position).title;
                msg.description = articles.get(position).desc;
                // Glide's get() blocks until the bitmap is loaded and must not be called on the
                // main thread.
                Bitmap bitmap = Glide.with(context)
                        .asBitmap().load(articles.get(position).imgLink)
                        .apply(new RequestOptions().centerCrop().dontAnimate()).submit(118, 118).get();
                byte[] bitmapBytes = AppHelper.bitmapToPng(bitmap, false);
                msg.thumbData = bitmapBytes;
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    private void parseArticles(byte[] data) {
        try {
            String byteStr = new String(data, "UTF-8");
            JSONObject bodyObj = new JSONObject(byteStr);
            // getString throws JSONException when Type is missing; the catch below then leaves
            // articles null.
            String type = bodyObj.getString("Type");
            // Any Type other than "article", compared ignoring case, leaves articles null.
            if (type.equalsIgnoreCase("article")) {
                // The Articles value is taken as JSON text and parsed again by JsonUtils into a
                // list of ArticleItem.
                articles = JsonUtils.fromJson(bodyObj.getString("Articles"), new TypeReference<List<ArticleItem>>() {
                });
            }
        } catch (IOException | JSONException e) {
            Log.e("Message", "parse json error");
        }
    }

    @Override
    public String getPreview() {
        // The preview is the first article's title, or empty when no articles were parsed.
        if (articles == null) {
            return "";
        }
        return articles.get(0).title;
    }
}
