/*
 * Location chat message holding a TIMLocationElem plus an optional image element, either read from
 * a received TIMMessage or built from a chosen PoiItem and a local image path. The location desc
 * packs title and address as "title|snippet", which bindView splits back into two text views. The
 * cover image comes from the local file when it exists and otherwise from the thumbnail URL.
 * setupClicks makes a tap open LocationDetailActivity when a map key is configured, and a long
 * press open the delete/more sheet.
 */
package app.chat2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.ChatActionListener;
import app.discovery.util.ImageUtils;
import app.discovery.util.ToastUtils;
import com.amap.api.services.core.PoiItem;
import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.location.LocationDetailActivity;
import com.ixvoro.android.discovery.util.FileUtil;
import com.ixvoro.android.discovery.util.GsonUtil;
import com.bumptech.glide.Glide;
import com.tencent.TIMElemType;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMLocationElem;
import com.tencent.TIMMessage;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import discovery.DiscoveryManager;

public class LocationMessage extends ChatMessage {

    /**
     * URL of the Thumb-type entry in the image element; it stays null when there is none.
     */
    public String thumbUrl;
    /**
     * Local path from the image element; bindView checks that the file really exists before
     * decoding it.
     */
    public String imagePath;

    TIMLocationElem locationElem;

    public LocationMessage(TIMMessage msg) {
        messageType = "location";
        message = msg;
        long size = msg.getElementCount();
        // Every element is scanned. If several share a type the last one wins, and with no image
        // element both image fields stay null.
        for (int i = 0; i < size; ++i) {
            if (msg.getElement(i).getType() == TIMElemType.Location) {
                locationElem = (TIMLocationElem) msg.getElement(i);
            }
            if (msg.getElement(i).getType() == TIMElemType.Image) {
                TIMImageElem imageElem = (TIMImageElem) msg.getElement(i);
                imagePath = imageElem.getPath();
                for (TIMImage entry : imageElem.getImageList()) {
                    if (entry.getType() == TIMImageType.Thumb) {
                        thumbUrl = entry.getUrl();
                    }
                }
            }
        }
    }

    void openDetail(Context context) {
        Intent intent = new Intent(context, LocationDetailActivity.class);
        // The location element is serialized with Gson under the key "data" for the detail screen.
        intent.putExtra("data", GsonUtil.toJson(locationElem));
        // The context must be an Activity, because the transition override that follows casts it.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.chat_image_enter, R.anim.chat_stay);
    }

    public void bindView(final TextView textContent, final TextView textTitle, final ImageView imageCover) {
        if (locationElem != null) {
            String desc = locationElem.getDesc();
            // split takes a regex, so the pipe is escaped. For example, "Cafe|12 Main St" gives
            // title "Cafe" and content "12 Main St", while a desc with no pipe gives one part and
            // takes the else branch.
            String[] details = desc.split("\\|");
            if (details.length > 1) {
                textTitle.setText(details[0]);
                textContent.setText(details[1]);
            } else {
                textTitle.setText("[位置]");
                textContent.setText(locationElem.getDesc());
            }
        } else {
            textTitle.setText("[位置]");
            textContent.setText("未知");
        }
        // A local file is preferred. Without one, the thumbnail URL is loaded with a placeholder
        // and error image, and with neither the cover is not touched.
        if (TextUtils.isEmpty(imagePath) || !FileUtil.fileExists(imagePath)) {
            if (!TextUtils.isEmpty(thumbUrl)) {
                ImageUtils.loadImage(textContent.getContext(), thumbUrl,
                        ImageUtils.defaultRequestOptions().placeholder(R.drawable.chat_default_album_grid_image).error(R.drawable.chat_default_album_grid_image),
                        imageCover);
            }
        } else {
            // Clearing any Glide request on the view stops a later URL load from replacing the
            // decoded local bitmap.
            Glide.with(textContent.getContext()).clear(imageCover);
            Bitmap bitmap = ImageUtils.decodeRotatedBitmap(imagePath);
            imageCover.setImageBitmap(bitmap);
        }
    }

    @Override
    protected String getCopyText(int pos) {
        return null;
    }

    public void setupClicks(final View view, boolean isChatDetail, ChatActionListener listener) {
        final Context context = view.getContext();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an AMap key, a tap only shows a toast saying location viewing is not yet
                // supported.
                if (TextUtils.isEmpty(DiscoveryManager.getInstance().getAmapApiKey())) {
                    ToastUtils.showToast(context, "暂不支持查看地理位置");
                    return;
                }
                openDetail(context);
            }
        });
        // The long-press sheet calls the listener to delete or share this message.
        view.setOnLongClickListener(new LocationLongClickListener(this, context, listener));
    }

    @Override
    public String getPreview() {
        return "[位置信息]";
    }

    @Override
    protected WXMediaMessage createShareMessage(Context context, int pos) {
        return null;
    }

    /**
     * Builds an outgoing message with two elements: a location whose desc joins the POI title and
     * snippet with "|" in the form bindView expects, plus the POI coordinates, and an image
     * element pointing at the given path. Two elements is the shape MessageFactory.create maps to
     * LocationMessage.
     */
    public LocationMessage(PoiItem poi, String imagePath) {
        messageType = "location";
        message = new TIMMessage();
        TIMLocationElem elem = new TIMLocationElem();
        elem.setDesc(poi.getTitle() + "|" + poi.getSnippet());
        elem.setLatitude(poi.getLatLonPoint().getLatitude());
        elem.setLongitude(poi.getLatLonPoint().getLongitude());
        message.addElement(elem);
        TIMImageElem imageElem = new TIMImageElem();
        imageElem.setPath(imagePath);
        message.addElement(imageElem);
    }
}
