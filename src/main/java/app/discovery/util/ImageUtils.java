/*
 * Keeps a process-wide, ordered view of image chat messages and decodes, scales, rotates, saves
 * and loads bitmaps. Image messages go into a static map keyed by message id through add and
 * remove. getImageMessages rebuilds a shared list from that map, newest first, and
 * clearImageMessages empties both the map and that list. The bitmap helpers are stateless. Most
 * catch decoding or IO failures and return null or false rather than throw.
 */
package app.discovery.util;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import app.chat2.ImageMessage;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ImageUtils {

    /**
     * A static map keyed by message key. add, remove, clear and getImageMessages lock on the
     * class.
     */
    static HashMap<String, ImageMessage> messageCache = new HashMap<>();
    /**
     * Rebuilt on each getImageMessages call. clearImageMessages empties the list last returned to
     * callers, because it is the same object.
     */
    static ArrayList<ImageMessage> messageList = null;

    /**
     * A message with a null or empty id is ignored. A repeated id replaces the earlier message.
     */
    public static synchronized void addImageMessage(ImageMessage message) {
        try {
            if (message != null && !TextUtils.isEmpty(message.getMsgId()))
                messageCache.put(message.getMsgId(), message);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ImageMessage", "addToImageMessageList", e);
        }
    }


    public static synchronized void removeImageMessage(ImageMessage message) {
        try {
            if (message != null && !TextUtils.isEmpty(message.getMsgId()))
                messageCache.remove(message.getMsgId());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ImageMessage", "removeFromImageMessageList", e);
        }
    }

    public static synchronized void clearImageMessages() {
        messageCache.clear();
        if (messageList != null)
            messageList.clear();
    }

    /**
     * Scales only when a side is larger than the target, and then to exactly the target size, so
     * 800x600 with a 400x400 target becomes 400x400 and the aspect ratio changes. The input bitmap
     * is recycled when a new one is made, so the caller must use only the returned bitmap. Any
     * Throwable, including running out of memory, gives null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, final int desiredWidth, final int desiredHeight) {
        if (bitmap == null)
            return null;
        if (desiredWidth == 0 || desiredHeight == 0) {
            return bitmap;
        }

        Bitmap result = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width > desiredWidth || height > desiredHeight) {
                result = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true);
                bitmap.recycle();
            } else {
                result = bitmap;
            }
        } catch (Throwable e) {
            Log.w("ImageHelper", "Out of memory");
            result = null;
        }
        return result;
    }

    public static Bitmap decodeSampledBitmap(String path, final int desiredWidth, final int desiredHeight) {
        Bitmap croppedImage = null;
        if (TextUtils.isEmpty(path))
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving decode memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        // A zero target in either dimension decodes the full-size image without sampling.
        if (desiredWidth == 0 || desiredHeight == 0) {
            try {
                croppedImage = BitmapFactory.decodeFile(path, options);
            } catch (Throwable e) {
                e.printStackTrace();
                Log.e("ImageUtil", "decodeFile", e);
            }

            return croppedImage;
        }

        // The first pass reads only the image size into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,options);

        int width = options.outWidth;
        int height = options.outHeight;

        int inSampleSize = 1;
        // Only the longer side is used; a square image uses its width. For 3000x2000 with a
        // width target of 1000, the sample size is 3, which the decoder rounds down to 2.
        if (width >= height && width > desiredWidth) {
            inSampleSize = width / desiredWidth;
        }else if(width < height && height > desiredHeight){
            inSampleSize = height / desiredHeight;
        }
        // Keeps the sample size at least 1; for example a negative target makes the ratio
        // negative, and it is reset here to 1.
        inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        try {
            croppedImage = BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            croppedImage = null;
        }

        return croppedImage;
    }

    public static void insertImageToGallery(Activity activity, String path) {
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATA, path);
        // Returns without inserting when the activity is null or when the requestPermissions call
        // returns true. 111 is the request code passed through with the request.
        if (activity == null || PermissionUtils.requestPermissions(activity, 111, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        // Adds a row pointing at the existing file path as a JPEG, then broadcasts a media scan
        // for the returned Uri so gallery apps pick it up.
        Uri url = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, url));
    }



    public static RequestOptions defaultRequestOptions() {
        // dontTransform keeps the image as decoded, disallowHardwareConfig keeps pixels readable
        // from software, and DiskCacheStrategy.ALL caches both the source data and the decoded
        // result.
        return new RequestOptions()
         .dontTransform()
         .disallowHardwareConfig()
         .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static synchronized ArrayList<ImageMessage> getImageMessages(){
        messageList = new ArrayList<>();
        for (HashMap.Entry<String, ImageMessage> msg : messageCache.entrySet())
        {
            messageList.add(msg.getValue());
        }
        // Sorts newest first: a later timestamp on the second message returns 1, which places the
        // first message after it.
        Collections.sort(messageList, new Comparator<ImageMessage>(){
            @Override
            public int compare(ImageMessage first, ImageMessage second) {
                long duration = second.message.timestamp() - first.message.timestamp();
                if (duration > 0){
                    return 1;
                }else if (duration < 0){
                    return -1;
                }else{
                    return 0;
                }
            }
        });
        return messageList;
    }

    /**
     * Decodes a small preview whose longer side stays near 198 px and applies the EXIF rotation.
     * Example: 4000x3000 gives targets 198 and 148. The halves 2000x1500 keep the loop going while
     * both are above target: the factor doubles 1, 2, 4, 8, 16, and stops when 2000/16 = 125 is no
     * longer above 198. The decoded image is about 250x188.
     */
    public static Bitmap decodeRotatedBitmap(String path) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds this call returns no pixels, only the size in opts. bitmap is
        // set later by createBitmap.
        Bitmap bitmap =  BitmapFactory.decodeFile(path, opts);        
        int originalWidth = opts.outWidth;
        int originalHeight = opts.outHeight;
        int be = 1;//be=1表示不缩放
        int desiredWidth;
        int desiredHeight;
        int options = 198;
        if(originalWidth > originalHeight){
            desiredWidth = options;
            desiredHeight = options * originalHeight / originalWidth;
        }else{
            desiredHeight = options;
            desiredWidth = options * originalWidth / originalHeight;
        }
        if (originalHeight > desiredHeight || originalWidth > desiredWidth) { //如果超出指定大小，则缩小相应的比例  
            int halfHeight = originalHeight / 2;
            int halfWidth = originalWidth / 2;
            // Only powers of two are tried, and the loop stops once either half-size reaches its
            // target. The decoded image therefore stays at or above the target on at least one
            // side.
            while ((halfHeight / be) > desiredHeight && (halfWidth / be) > desiredWidth) {
                be *= 2;
            }
        }
        try {
            opts.inSampleSize = be;
            opts.inJustDecodeBounds = false;
            Matrix matrix = new Matrix();
            Bitmap photoBmp = BitmapFactory.decodeFile(path, opts);
            if (photoBmp == null) {
                return null;
            }
            int mPhotoDegree = 0;
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only 90°, 180° and 270° are handled. Other EXIF orientations decode without rotation.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    mPhotoDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    mPhotoDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    mPhotoDegree = 270;
                    break;
            }
            if (mPhotoDegree != 0) {
                matrix.postRotate(mPhotoDegree);
            }
            // Rotating the whole bitmap swaps width and height for 90 and 270 degrees. The filter
            // flag smooths the rotated pixels.
            bitmap = Bitmap.createBitmap(photoBmp, 0, 0, photoBmp.getWidth(), photoBmp.getHeight(), matrix, true);
        } catch (IOException e) {
            return null;
        }
        
        return bitmap;
    }

    public static void loadImage(Context c, String url, RequestOptions options, ImageView into) {
        // The caller supplies the options. The cross-fade blends the new bitmap over whatever the
        // view showed before.
        Glide.with(c)
                .asBitmap()
                .load(url)
                .apply(options)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(into);
    }

    public static boolean saveBitmap(String filePath, Bitmap bitmap, int quality) {
        if (TextUtils.isEmpty(filePath) || bitmap == null) {
            return false;
        }
        // mkdirs on the target path creates any missing parent folders along with a folder at the
        // path itself. The delete that follows removes that empty folder or any old file, so the
        // stream can create a fresh file. If a non-empty folder sits at the path, the delete fails
        // and opening the stream throws, which gives false.
        File f = new File(filePath);
        if (!f.exists()) {
            f.mkdirs();
        }
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                // Writes JPEG with the given quality from 0 to 100. The finally block closes the
                // stream even when compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
