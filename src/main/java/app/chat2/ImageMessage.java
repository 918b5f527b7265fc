/*
 * Wraps an image chat message. One constructor builds an outgoing message from a file path;
 * another reads a received message and pulls out its local path and its thumbnail, original and
 * large URLs. The remaining methods serve the message bubble. loadThumbnail shows the local file
 * when it exists and otherwise loads the thumbnail URL at a bounded size. setupListeners opens a
 * preview on tap and a delete/share sheet on long press, and saveImage stores the picture in
 * Downloads. createShareMessage turns the first image into a bitmap share object.
 */
package app.chat2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixvoro.android.discovery.R;
import com.ixvoro.android.discovery.ui.image.DisplayImageActivity;
import com.ixvoro.android.discovery.util.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMValueCallBack;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.chat.ChatActionListener;
import discovery.DiscoveryManager;
import app.discovery.util.AppHelper;
import app.discovery.util.ImageUtils;
import popup.ActionSheet;

public class ImageMessage extends ChatMessage {
    /**
     * Taken from the element's path. When it names an existing file, loadThumbnail shows that file
     * instead of downloading.
     */
    public String localPath; //本地路径
    public String thumbUrl; //缩略图
    public String originalUrl; //原始图
    public String largeUrl; //大图
    /**
     * Kept for its pixel width and height, which size the thumbnail request.
     */
    public TIMImage thumbImage;

    public ImageMessage(String file) {
        this(file, false);
    }

    public ImageMessage(String file, boolean isOriginal) {
        this.messageType = "image";
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(file);
        // isOriginal selects level 0, otherwise level 1.
        elem.setLevel(isOriginal ? 0 : 1);
        message.addElement(elem);
    }

    public ImageMessage(TIMMessage timMessage) {
        messageType = "image";
        message = timMessage;
        // Assumes the first element is an image element; any other element type fails this cast.
        TIMImageElem elem = (TIMImageElem) timMessage.getElement(0);
        String path = elem.getPath();
        localPath = path;
        elem.getImageFormat();
        // The element carries one entry per size type. If a type repeats, the last entry wins.
        for (TIMImage timImage : elem.getImageList()) {
            if (timImage.getType() == TIMImageType.Original) {
                originalUrl = timImage.getUrl();
            }
            if (timImage.getType() == TIMImageType.Thumb) {
                thumbUrl = timImage.getUrl();
                thumbImage = timImage;
            }
            if (timImage.getType() == TIMImageType.Large) {
                largeUrl = timImage.getUrl();
            }
        }
    }

    @Override
    public String getPreview() {
        return "[图片]";
    }

    @Override
    protected WXMediaMessage createShareMessage(Context context, int clickPos) {
        try {
            // Reads the image element from the message field before the local variable named
            // message below shadows it.
            TIMImageElem elem = (TIMImageElem) message.getElement(0);
            // get() blocks the calling thread until Glide delivers a 118 by 118 center-cropped
            // bitmap of the first image in the list. A non-hardware bitmap is requested because
            // the bitmap goes into the share object and is PNG-encoded for the thumbnail.
            Bitmap bitmap = Glide.with(context)
                    .asBitmap()
                    .load(elem.getImageList().get(0).getUrl())
                    .apply(RequestOptions.centerCropTransform().disallowHardwareConfig())
                    .submit(118, 118)
                    .get();
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = imageObject;
            byte[] thumbBytes = AppHelper.bitmapToPng(bitmap, false);
            message.thumbData = thumbBytes;
            return message;
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected String getCopyText(int position) {
        // Image messages offer no text to copy.
        return null;
    }

    void openPreview(Context context, View origin) {
        Intent intent = new Intent(context, DisplayImageActivity.class);
        // Passes the message id and the tapped view's screen position and size as extras.
        intent.putExtra("data", this.getMsgId());
        int[] originLocation = new int[2];
        origin.getLocationOnScreen(originLocation);
        intent.putExtra("left", originLocation[0]);
        intent.putExtra("top", originLocation[1]);
        intent.putExtra("height", origin.getHeight());
        intent.putExtra("width", origin.getWidth());
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public void loadThumbnail(final ProgressBar pb, ImageView target) {
        final Context context = target.getContext();
        // A local file wins. Any pending Glide request on the view is cleared first, so a late
        // download can't overwrite the decoded local bitmap.
        if (!TextUtils.isEmpty(localPath) && FileUtil.fileExists(localPath)) {
            Glide.with(context).clear(target);
            pb.setVisibility(View.GONE);
            target.setImageBitmap(ImageUtils.decodeRotatedBitmap(localPath));
            return;
        }
        pb.setVisibility(View.VISIBLE);
        // 100 by 100 is used when there is no thumbnail info or its sizes are zero.
        long width = 100;
        long height = 100;

        if (null != thumbImage) {
            if (thumbImage.getWidth() != 0) {
                width = thumbImage.getWidth();
            }
            if (thumbImage.getHeight() != 0) {
                height = thumbImage.getHeight();
            }
        }
        long w;
        long h;
        // Fits the longer side to at most 198 pixels and scales the other side by the same ratio
        // with integer division. For example, 400 by 300 gives w = 198 and h = 198 * 300 / 400 =
        // 148, while the 100 by 100 default stays 100 by 100. Zero sizes were replaced above, so
        // the divisor is never zero.
        if (width > height) {
            w = Math.min(198, width);
            h = (w * height) / width;
        } else {
            h = Math.min(198, height);
            w = (h * width) / height;
        }
        Glide.with(context)
                .load(thumbUrl)
                .apply(ImageUtils.defaultRequestOptions()
                        .override((int)w, (int)h)
                        .placeholder(R.drawable.chat_default_album_grid_image))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        return false;
                    }
                }).into(target);
    }

    public void saveImage(final Activity activity) {
        TIMImageElem element = (TIMImageElem) message.getElement(0);
        // For a message whose status isn't SendSucc, the file at the element's own path is copied
        // to Downloads under a name built from the current millisecond time.
        if (message.status() != TIMMessageStatus.SendSucc) {
            String localPath = FileUtil.getStoragePath(System.currentTimeMillis() + ".jpg", Environment.DIRECTORY_DOWNLOADS);
            Context context = DiscoveryManager.getInstance().getContext();
            int flag = FileUtil.copyFile(element.getPath(), localPath);
            // A copyFile result of 0 is treated as success; any other value shows the failure
            // toast.
            if (flag == 0) {
                ImageUtils.insertImageToGallery(activity, localPath);
                Toast.makeText(context, "成功保存到" + localPath, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        List<TIMImage> imageList = element.getImageList();
        // Otherwise only the Original entry is downloaded; other sizes are skipped.
        for (TIMImage item : imageList) {
            if (item.getType() == TIMImageType.Original) {
                final String uuid = item.getUuid();
                // getImage is asynchronous, so the file is written and the toast shown in the
                // callback after saveImage has returned. Errors are only logged.
                item.getImage(new TIMValueCallBack<byte[]>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("ImageMessage", "getFile failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess(byte[] bytes) {
                        // The path shown and added to the gallery is computed separately from the
                        // write, from the same uuid name and Downloads directory.
                        String localPath = FileUtil.getStoragePath(uuid + ".jpg", Environment.DIRECTORY_DOWNLOADS);
                        Context context = DiscoveryManager.getInstance().getContext();
                        if (FileUtil.writeBytesToFile(bytes, uuid + ".jpg", Environment.DIRECTORY_DOWNLOADS)) {
                            ImageUtils.insertImageToGallery(activity, localPath);
                            Toast.makeText(context, "成功保存到" + localPath, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "保存失败,文件或已经存在", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }

    }

    public void setupListeners(final View target, final boolean send, final ChatActionListener listener) {
        final Context context = target.getContext();
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview is anchored on the ivImage child of the tapped bubble, not on the
                // bubble itself.
                openPreview(context, v.findViewById(R.id.ivImage));
            }
        });
        target.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(context)
                        .setAnchor(v)
                        .setGravity(Gravity.TOP)
                        .setItems(Arrays.asList("删除", "更多"))
                        .setItemClickListener(new ActionSheet.ActionSheetItemListener() {
                            @Override
                            public void onItemClick(int index, View item) {
                                // Index 0 deletes the message and index 1 opens the share sheet,
                                // matching the order of the item list above.
                                switch (index) {
                                    case 0:
                                        listener.deleteMessage(ImageMessage.this);
                                        break;
                                    case 1:
                                        listener.showShareSheet(ImageMessage.this);
                                        break;
                                }
                            }
                        });
                builder.build().show();
                // Returning true consumes the long press, so the tap handler doesn't also fire.
                return true;
            }
        });

    }
}
