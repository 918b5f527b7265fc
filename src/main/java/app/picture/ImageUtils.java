/*
 * Static helpers for the app's picture flow: Base64 encoding and decoding of bitmaps, downscaling
 * and JPEG re-encoding of picked or captured photos into a directory on external storage, saving
 * to the camera gallery, and permission-gated picture popups. Each show*Popup method opens
 * SelectPicturePopupWindow only if checkPermissions finds storage and camera granted; otherwise a
 * dialog can lead to requestPermissions. getCompressedPicturePaths picks the image source by
 * requestCode and calls compressImage, which uses calculateInSampleSize and getImageDir. The
 * camera branch reads the static SelectPicturePopupWindow.photoFile, the one piece of shared state
 * these methods rely on.
 */
package app.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.image.SelectPicturePopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.util.PermissionUtils;
import app.toast.ToastUtils;

import rx.functions.Action1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

public class ImageUtils {

    /**
     * 转成base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap skips all work and the method returns null.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                // Quality runs 50, 40, 30, 20, 10, 0, so there are at most five re-encodings. If
                // even quality 0 is over 40 KB (40960 bytes), that last output is kept anyway.
                int options = 50;
                // 质量降到0后不再继续压缩
                while (baos.size() > 40 * 1024 && options > 0) {
                    // reset drops the previous attempt, so the stream always holds exactly one
                    // encoding.
                    baos.reset();
                    options -= 10;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                }
                baos.flush();
                baos.close();
                // Reading after close works because closing a ByteArrayOutputStream has no effect
                // on its buffer.
                byte[] bitmapBytes = baos.toByteArray();
                // NO_WRAP gives a single line with no line breaks.
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // 计算SampleSize
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 when the image already fits. Example: 4000 wide by 3000 high with 1000x1000
        // requested gives widthRatio 4 and heightRatio 3, so 4. The decoder rounds values that are
        // not powers of two down to the nearest power of two.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中较大的比率作为inSampleSize的值
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    // Drawable -> Bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables with no intrinsic size report -1, and createBitmap rejects non-positive sizes,
        // so such drawables throw here.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Anything not reported as fully opaque gets ARGB_8888 to keep alpha; opaque drawables use
        // the smaller RGB_565.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints into its bounds, so they must be set to the full bitmap before draw.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 获取图片保存目录
     */
    public static String getImageDir() {
        String fileName = Environment.getExternalStorageDirectory() + "/driver/image/";
        File destDir = new File(fileName);
        if (!destDir.exists()) {
            // The result of mkdirs is not checked; if creation fails the path is still returned,
            // and later writes into it fail.
            destDir.mkdirs();
        }
        return fileName;
    }

    /**
     * 获取选择的照片绝对路径（多张）
     */
    public static List<String> getSelectedPaths(Intent data) {
        // 多图选择
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        // Paths are the selected items' real paths in selection order, with no compression or
        // filtering.
        List<String> picturePaths = new ArrayList<>();
        for (LocalMedia localMedia : list) {
            picturePaths.add(localMedia.getRealPath());
        }
        return picturePaths;
    }

    /**
     * 获得压缩后的照片文件路径集合(质量70)
     */
    public static List<String> getPicturePaths(Intent data, int requestCode) {
        // Fixes the JPEG quality at 70 for files that get re-encoded.
        return getCompressedPicturePaths(data, requestCode, 70);
    }

    /**
     * 获得压缩指定质量后的照片文件路径集合
     *
     * requestCode取值：
     * 选择图片=188、100、104、106；
     * 拍照=101、102、105、103；
     * 122、123：压缩intent中"data"指定的图片；
     */
    public static List<String> getCompressedPicturePaths(Intent data, int requestCode, int quality) {
        // Gallery codes: each picked file under 2 MB (2048 * 1024 = 2,097,152 bytes) is used as
        // is. Larger files are re-encoded into the image directory, and any that fail to compress
        // are dropped without notice, so the list can be shorter than the selection.
        if (requestCode == 188 ||
                requestCode == 100 || requestCode == 104 || requestCode == 106) {
            // 多图选择
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            List<String> picturePaths = new ArrayList<>();
            // 小于2M的图片直接使用原图，其余压缩
            for (LocalMedia localMedia : list) {
                if (localMedia.getSize() < (2048 * 1024)) {
                    picturePaths.add(localMedia.getRealPath());
                } else {
                    // 文件名称
                    String fileName = String.format("%s-%s",
                            new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
                            UUID.randomUUID().toString().substring(0, 5));
                    // Names follow the shape yyyyMMddHHmmss-xxxxx.jpg. The time has one-second
                    // resolution, so two files made in the same second differ only by the five
                    // UUID characters.
                    String pathname = String.format("%s/%s.jpg", getImageDir(), fileName);
                    String path = compressImage(localMedia.getRealPath(), pathname, 1200, 1200, quality);
                    if (path != null) {
                        picturePaths.add(path);
                    }
                }
            }
            return picturePaths;

        } else if (requestCode == 101 || requestCode == 102 || requestCode == 105 || requestCode == 103) {
            List<String> list = new ArrayList<>();
            String fileName = String.format("%s-%s",
                    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
                    UUID.randomUUID().toString().substring(0, 5));
            String pathname = String.format("%s/%s.jpg", getImageDir(), fileName);
            // 拍照
            String path = compressImage(SelectPicturePopupWindow.photoFile.getAbsolutePath(), pathname, 1200, 1200, quality);
            // On failure the user gets a toast and the caller gets an empty list, never null.
            if (path == null) {
                ToastUtils.showToast("选定的图片无效");
            } else {
                list.add(path);
            }
            return list;

        } else if (requestCode == 122 || requestCode == 123) {
            List<String> list = new ArrayList<>();
            String fileName = String.format("%s-%s",
                    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
                    UUID.randomUUID().toString().substring(0, 5));
            String pathname = String.format("%s/%s.jpg", getImageDir(), fileName);
            String path = compressImage(data.getStringExtra("data"), pathname, 1200, 1200, quality);
            if (path == null) {
                ToastUtils.showToast("选定的图片无效");
            } else {
                list.add(path);
            }
            return list;
        } else {
            // Any other request code yields an empty list.
            return new ArrayList<>();
        }
    }

    /**
     * 请求定位权限
     */
    public static void requestLocationPermission(Activity activity) {
        final RxPermissions request = new RxPermissions(activity);
        request.setLogging(true);
        // requestEach emits one Permission per requested permission, so call runs once for each.
        // requestLocation therefore runs once per granted location permission.
        request.requestEach(LocationServiceManager.LOCATION_PERMISSIONS).subscribe(new Action1<Permission>() {
                    // The flag belongs to this one subscriber, so every new call to
                    // requestLocationPermission can show the settings dialog again.
                    private boolean shown;

                    @Override
                    public void call(Permission result) {
                        // A denial with no rationale to show sends the user to the settings
                        // dialog, once; a denial with rationale does nothing.
                        if (result.granted) {
                            LocationServiceManager.getInstance().requestLocation(null);
                        } else if (!shown && !result.shouldShowRequestPermissionRationale) {
                            shown = true;
                            PermissionUtils.showGoSettingsDialog(activity, "前往设置打开定位权限");
                        }
                    }
                });
    }

    /**
     * 请求权限（多个）
     */
    public static void requestPermissions(final Context context, final String... permissions) {
        // The context is cast to Activity, so callers must pass an Activity; any other context
        // throws ClassCastException.
        final RxPermissions request = new RxPermissions((Activity) context);
        request.setLogging(true);
        request.requestEach(permissions).subscribe(new Action1<Permission>() {
            private boolean shown;

            @Override
            public void call(Permission result) {
                // Unlike the location flow, a grant does nothing here; only the first denial with
                // no rationale to show opens the settings dialog.
                if (!shown && !result.granted && !result.shouldShowRequestPermissionRationale) {
                    shown = true;
                    // The text depends only on how many permissions were requested, not which:
                    // more than one names camera and album, one names camera.
                    String text = permissions.length > 1 ? "前往设置打开相机和相册权限" : "前往设置打开相机权限";
                    PermissionUtils.showGoSettingsDialog((Activity) context, text);
                }
            }
        });
    }

    /**
     * 照片图片压缩
     */
    public static String compressImage(String filePath, String targetPath, int ww, int hh,
                                       int quality) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 只读取图片尺寸
        newOpts.inJustDecodeBounds = true;
        // This first pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(filePath, newOpts);
        // 目标宽高为原图的一半
        int reqWidth = newOpts.outWidth / 2;
        int reqHeight = newOpts.outHeight / 2;
        // With half-size targets the sample size is normally 2. Example: a 4000x3000 image gives
        // targets 2000x1500, ratios 2 and 2, so inSampleSize is 2.
        newOpts.inSampleSize = calculateInSampleSize(newOpts, reqWidth, reqHeight);
        newOpts.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(filePath, newOpts);
        // An unreadable or non-image path ends here with null.
        if (bm == null) {
            return null;
        }

        // 获取当前的图片的宽度
        int ctW = newOpts.outWidth;
        // 宽高比
        float ratio = (float) ctW / newOpts.outHeight;
        // 按宽高比把图片限制在目标宽高内，得到缩放比例
        float scale = (float) ((int) (reqWidth / ratio) > reqHeight ? (int) (reqHeight * ratio) : reqWidth) / ctW;

        Matrix m = new Matrix();
        // A one-pixel-wide image gives reqWidth 0, hence scale 0, which would produce an empty
        // result; such images fall back to no scaling.
        if (scale == 0.0f) {
            scale = 1.0f;
        }
        // Continuing the 4000x3000 example: the decoded width is 2000 and the ratio is about 1.33.
        // reqWidth/ratio comes to about 1500, which is not above reqHeight 1500, so reqWidth 2000
        // is used and scale = 2000/2000 = 1. The matrix shrinks only when the decoded width
        // exceeds the target.
        m.postScale(scale, scale);
        int width = bm.getWidth();
        int height = bm.getHeight();
        if (width > 0 && height > 0) {
            // 利用矩阵进行缩放不会损坏图片
            Bitmap scaled = Bitmap.createBitmap(bm, 0, 0, width, height, m, true);

            // An existing file at targetPath is overwritten.
            File file = new File(targetPath);
            FileOutputStream fileOutputStream = null;
            boolean saved = false;
            try {
                fileOutputStream = new FileOutputStream(file);
                if (scaled.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)) {
                    fileOutputStream.flush();
                    // saved is set only when compress reports success and flush does not throw. On
                    // failure the target path is not returned, but the partly written file stays
                    // on disk.
                    saved = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Both pixel buffers are released right away, so neither bitmap may be used
            // afterwards.
            bm.recycle();
            scaled.recycle();
            return saved ? targetPath : null;
        }
        return null;
    }

    /**
     * base64字符串转bitmap
     */
    public static Bitmap base64ToBitmap(String base64) {
        Bitmap bitmap = null;
        try {
            // Malformed Base64 throws and is caught, giving null; decodeByteArray also returns
            // null for bytes that are not an image.
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存照片到相册中
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String filename) {
        // 首先保存图片
        String appDir = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator
                + "Camera" + File.separator;
        //创建文件
        File file = new File(appDir, filename + ".jpg");
        // Target is DCIM/Camera/<filename>.jpg on external storage. The directory is not created
        // here, so if it is missing the open fails and false is returned. An existing file with
        // the same name is overwritten.
        String absPath = file.toString();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(absPath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 其次把文件插入到系统图库
        if (!TextUtils.isEmpty(absPath)) {
            // insertImage adds the bitmap to MediaStore as its own entry, with absPath as the
            // title. The scan broadcast then asks the media scanner to index the file written
            // above.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, absPath, null);
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
        // True means only that opening and writing the file did not throw; the outcomes of
        // insertImage and the scan are not checked.
        return true;
    }

    /**
     * 检查权限
     */
    public static boolean checkPermissions(final Context context, final String ...permissions) {
        String message = "为了您可以正常进行人脸识别、上传照片环节，需要获取相机及相册权限，请点击【下一步】，然后选择【始终允许】";
        // Zero or one permission selects the camera-only message; two or more select the
        // camera-and-album message.
        if (permissions.length <= 1) {
            message = "为了您可以正常进行人脸识别，需要获取相机权限，请点击【下一步】，然后选择【始终允许】";
        }
        // When anything is missing, the method returns false at once, before the user responds.
        // The dialog's right button runs requestPermissions, and a grant there reopens nothing, so
        // the user must start the action again.
        if (!PermissionUtils.checkPermissions(context, permissions)) {
            new SystemDialog(context)
                    .setTitleText("权限申请")
                    .setContentText(message)
                    .setLeftButton("以后再说", new SystemDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SystemDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButton("下一步", new SystemDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SystemDialog dialog) {
                            requestPermissions(context, permissions);
                            dialog.dismiss();
                        }
                    })
                    .show();
            return false;
        }
        return true;
    }

    /**
     * 有存储和相机权限时显示拍照底部弹出选择框
     */
    public static void showPicturePopup(Activity activity, int requestCode, View mViewLayout) {
        // Storage write and camera are checked together, so the popup opens only when both are
        // granted.
        if (checkPermissions(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            SelectPicturePopupWindow.showFromActivity(activity, requestCode, mViewLayout);
        }
    }

    /**
     * 有存储和相机权限时显示拍照底部弹出选择框
     */
    public static void showPicturePopupWithSize(Activity activity, int requestCode, View mViewLayout, int type) {
        if (checkPermissions(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            SelectPicturePopupWindow.showFromActivityWithSource(activity, requestCode, mViewLayout, type);
        }
    }

    /**
     * 有存储和相机权限时显示拍照底部弹出选择框
     */
    public static void showPicturePopupWithTag(Activity activity, int requestCode, View mViewLayout, String picturePaths) {
        if (checkPermissions(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            SelectPicturePopupWindow.showFromActivityWithPath(activity, requestCode, mViewLayout, picturePaths);
        }
    }

    /**
     * 有存储和相机权限时显示拍照底部弹出选择框，用于Fragment
     */
    public static void showFragmentPopup(Fragment fragment, int requestCode, View mViewLayout, int pictureSelectionNumber, int flagNum, int type, String picturePaths) {
        // getContext() is null for a detached fragment, and the permission flow later casts it to
        // Activity, so call this only while the fragment is attached to an activity.
        if (checkPermissions(fragment.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            SelectPicturePopupWindow.showFromFragmentWithSize(fragment, requestCode, mViewLayout, pictureSelectionNumber, flagNum, type, picturePaths);
        }
    }

    /**
     * 有存储和相机权限时显示拍照底部弹出选择框，用于Fragment，type为0
     */
    public static void showFragmentPopupSimple(Fragment fragment, int requestCode, View mViewLayout, int pictureSelectionNumber, int flagNum, String picturePaths) {
        if (checkPermissions(fragment.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            // Same as showFragmentPopup with type fixed at 0.
            SelectPicturePopupWindow.showFromFragmentWithSize(fragment, requestCode, mViewLayout, pictureSelectionNumber, flagNum, 0, picturePaths);
        }
    }


    /**
     * 有存储和相机权限时显示拍照底部弹出选择框，用于Fragment
     */
    public static void showFragmentPopupAlt(Fragment fragment, int requestCode, String mViewLayout, int type) {
        if (checkPermissions(fragment.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            SelectPicturePopupWindow.showFromFragmentWithPath(fragment, requestCode, mViewLayout, type);
        }
    }

}
