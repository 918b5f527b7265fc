/*
 * Shows a bottom popup that lets the user take a photo or choose images from the gallery, started
 * from either an Activity or a Fragment. Each static show method writes request codes, a source
 * mode, an optional preview path and a take-photo item id into static fields before constructing
 * the popup. It has to do this first, because setupView and the Fragment constructor read those
 * fields during construction. A button tap starts the system camera, TakePhotoActivity or the
 * PictureSelector gallery for a result, then dismisses the popup. The result reaches the caller's
 * onActivityResult under the stored request code.
 */
package com.ixvoro.android.olddriver.view.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.view.my.userdetails.TakePhotoActivity;
import com.ixvoro.android.youhuodriver.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import app.util.RequestCanceller;
import app.util.PopupDimUtils;
import app.util.ScreenUtil;

import java.io.File;
import java.io.IOException;

import com.squareup.picasso.Picasso;

/**
 * Description:
 * PopupWindow样式照片选取器，支持activity和fragment调用，
 * 还可以指定拍照和相册选择来源样式
 * 约定：必须重写onActivityResult来处理拿图后的逻辑
 */
public class SelectPicturePopupWindow extends PopupWindow {

    @BindView(R.id.activity_select_picture_picture)
    ImageView pictureIv;

    @BindView(R.id.activity_select_picture_take_photo)
    TextView takePhotoBtn;

    @BindView(R.id.activity_select_picture_select)
    TextView selectPhotoBtn;

    @BindView(R.id.activity_select_picture_line)
    View line;

    private Activity activity;

    private Context context;

    private Fragment fragment;

    private int maxSelectNum;

    /**
     * These static codes are read in onClick when the camera or gallery starts, so they hold
     * whatever the most recent show method wrote.
     */
    public static int takePhotoRequestCode;

    public static int selectRequestCode;

    private int takePhotoId;

    /**
     * Set just before the system camera starts, so the caller can open the image written to it
     * once the capture result comes back.
     */
    public static File photoFile;

    /**
     * Carries the item id from showFromFragmentWithSize into the Fragment constructor; the
     * Activity constructor never reads it.
     */
    private static int styleFlag;

    /**
     * 1 shows only the gallery button, 2 only the camera button, and any other value shows both
     * with the divider; every show method sets it before constructing.
     */
    private static int sourceType;

    private static String imagePath;

    public SelectPicturePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs, androidx.appcompat.R.attr.listPopupWindowStyle);
    }

    /**
     * 直接弹出自身的启动方式
     *
     * @param activity        当前activity
     * @param maxSelectNum    相册可选图片数量
     * @param parent          弹出点
     */
    public static void showFromActivity(final Activity activity, final int maxSelectNum, final View parent) {
        // The Activity launchers use the fixed codes 101 for the camera and 188 for the gallery.
        SelectPicturePopupWindow.takePhotoRequestCode = 101;
        SelectPicturePopupWindow.selectRequestCode = 188;
        sourceType = 0;
        SelectPicturePopupWindow select = new SelectPicturePopupWindow(activity, maxSelectNum);
        select.setOutsideTouchable(true);
        select.setFocusable(true);
        select.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(select, 0.6f);
    }

    /**
     * 指定拍照或者相册选择样式
     *
     * @param source 1相册 2拍照
     */
    public static void showFromActivityWithSource(final Activity activity, final int maxSelectNum, final View parent, int source) {
        SelectPicturePopupWindow.takePhotoRequestCode = 101;
        SelectPicturePopupWindow.selectRequestCode = 188;
        SelectPicturePopupWindow.sourceType = source;
        SelectPicturePopupWindow select = new SelectPicturePopupWindow(activity, maxSelectNum);
        select.setOutsideTouchable(true);
        select.setFocusable(true);
        select.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(select, 0.6f);
    }

    /**
     * 带一个默认图片地址
     *
     * @param activity        当前activity
     * @param maxSelectNum    相册可选图片数量
     * @param parent          弹出点
     */
    public static void showFromActivityWithPath(final Activity activity, final int maxSelectNum, final View parent, String path) {
        SelectPicturePopupWindow.takePhotoRequestCode = 101;
        SelectPicturePopupWindow.selectRequestCode = 188;
        SelectPicturePopupWindow.imagePath = path;
        sourceType = 0;
        SelectPicturePopupWindow select = new SelectPicturePopupWindow(activity, maxSelectNum);
        select.setOutsideTouchable(true);
        select.setFocusable(true);
        select.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(select, 0.6f);
    }

    /**
     * takePhotoId stays 0 here, so popups built from an Activity always use the system camera for
     * the take-photo button.
     */
    public SelectPicturePopupWindow(final Activity activity, final int maxSelectNum) {
        this(activity, null);

        this.maxSelectNum = maxSelectNum;
        this.activity = activity;
        this.context = activity;
        setupView(activity);
    }

    /**
     * 指定拍照关联条目id及请求码，并设置宽高
     *
     * @param fragment        当前fragment
     * @param maxSelectNum    相册可选图片数量
     * @param parent          弹出点
     * @param takePhotoRC     拍照请求码
     * @param selectRC        相册请求码
     * @param itemId          拍照关联条目id
     */
    public static void showFromFragmentWithSize(Fragment fragment, final int maxSelectNum, final View parent, final int takePhotoRC, final int selectRC, int itemId, String path) {
        // The caller's request codes and itemId replace the shared statics; a non-zero itemId
        // later sends the camera button to TakePhotoActivity.
        SelectPicturePopupWindow.takePhotoRequestCode = takePhotoRC;
        SelectPicturePopupWindow.selectRequestCode = selectRC;
        SelectPicturePopupWindow.styleFlag = itemId;
        SelectPicturePopupWindow.imagePath = path;
        sourceType = 0;
        SelectPicturePopupWindow select = new SelectPicturePopupWindow(fragment, maxSelectNum);
        select.setOutsideTouchable(true);
        select.setFocusable(true);
        select.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        select.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        PopupDimUtils.dimBackground(select, 0.6f);
    }

    /**
     * 带一个默认图片地址，并指定拍照或者相册选择样式
     *
     * @param source 1相册 2拍照
     */
    public static void showFromFragmentWithPath(Fragment fragment, final int maxSelectNum, final String path, int source) {
        SelectPicturePopupWindow.takePhotoRequestCode = 101;
        SelectPicturePopupWindow.selectRequestCode = 188;
        SelectPicturePopupWindow.sourceType = source;
        // Reset to 0 so an item id left by an earlier showFromFragmentWithSize call does not carry
        // into this popup.
        SelectPicturePopupWindow.styleFlag = 0;
        SelectPicturePopupWindow.imagePath = path;

        SelectPicturePopupWindow select = new SelectPicturePopupWindow(fragment, maxSelectNum);
        select.setOutsideTouchable(true);
        select.setFocusable(true);
        PopupDimUtils.dimBackground(select, 0.6f);
    }


    public SelectPicturePopupWindow(final Fragment fragment, final int maxSelectNum) {
        this(fragment.getContext(), null);

        this.maxSelectNum = maxSelectNum;
        this.fragment = fragment;
        this.context = fragment.getContext();
        // The static id is copied at construction, so a later show call cannot change this popup's
        // camera behaviour.
        this.takePhotoId = styleFlag;
        setupView(fragment.getContext());
    }

    private void setupView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_select_picture, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        if (sourceType == 1) {
            takePhotoBtn.setVisibility(View.GONE);
            selectPhotoBtn.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        } else if (sourceType == 2) {
            selectPhotoBtn.setVisibility(View.GONE);
            takePhotoBtn.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        } else {
            selectPhotoBtn.setVisibility(View.VISIBLE);
            takePhotoBtn.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }

        setWidth(ScreenUtil.getScreenWidth());
        getContentView().measure(0, 0);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the window height.
        setHeight(-1);
        setBackgroundDrawable(null);
        setInputMethodMode(
                PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.PictureThemeSelect);

        // A path containing "http" is loaded as a remote url and any other path as a local file.
        // The path is then cleared so it does not show up as a stale preview in the next popup.
        if (!TextUtils.isEmpty(imagePath)) {
            if (imagePath.contains("http")) {
                Picasso.with(this.context).load(imagePath).into(pictureIv);
            } else {
                Picasso.with(this.context).load(new File(imagePath)).into(pictureIv);
            }
            imagePath = null;
        }
        showAsDropDown(view);
    }

    @OnClick({
            R.id.activity_select_picture_cancel,
            R.id.activity_select_picture_take_photo,
            R.id.activity_select_picture_select})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_select_picture_cancel:
                dismiss();
                break;
            case R.id.activity_select_picture_take_photo:
                // A non-zero item id routes this tap to TakePhotoActivity and is cleared
                // afterwards; otherwise the system camera intent is used.
                if (takePhotoId != 0) {
                    TakePhotoActivity.startForResult(takePhotoRequestCode, takePhotoId);
                    takePhotoId = 0;
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // If no app can handle the capture intent, nothing starts, but the popup is
                    // still dismissed below.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        try {
                            photoFile = RequestCanceller.createImageFile(context);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // If no file could be created, a toast is shown instead. Otherwise the
                        // camera writes into photoFile, and the result goes to the fragment when
                        // one was given, else to the activity.
                        if (photoFile == null || !photoFile.exists()) {
                            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                            if (fragment != null) {
                                fragment.startActivityForResult(intent, takePhotoRequestCode);
                            } else {
                                activity.startActivityForResult(intent, takePhotoRequestCode);
                            }
                        }
                    }
                }
                dismiss();
                break;
            case R.id.activity_select_picture_select:
                //相册页面进出动画
                PictureWindowAnimationStyle mPictureWindowAnimationStyle = new PictureWindowAnimationStyle();
                mPictureWindowAnimationStyle.activityEnterAnimation= R.anim.right_enter;
                mPictureWindowAnimationStyle.activityExitAnimation =R.anim.right_exit;

                // The gallery allows at most five picks: maxSelectNum 8 becomes 5, while 3 stays
                // 3. Only this Fragment branch also sets the selector language to 0.
                if (fragment != null) {
                    PictureSelector.create(fragment)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(ImageLoadEngine.getInstance())
                            .maxSelectNum(maxSelectNum < 5 ? maxSelectNum : 5)
                            .setLanguage(0)
                            .isCamera(false)
                            .setPictureWindowAnimationStyle(
                                    mPictureWindowAnimationStyle)
                            .forResult(selectRequestCode);
                } else {
                    // On this path the popup was built by the Activity constructor, so context is
                    // that Activity and the cast holds.
                    PictureSelector.create((Activity) context)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(ImageLoadEngine.getInstance())
                            .maxSelectNum(maxSelectNum < 5 ? maxSelectNum : 5)
                            .isCamera(false)
                            .setPictureWindowAnimationStyle(
                                    mPictureWindowAnimationStyle)
                            .forResult(selectRequestCode);
                }


                dismiss();
                break;
        }
    }

}
