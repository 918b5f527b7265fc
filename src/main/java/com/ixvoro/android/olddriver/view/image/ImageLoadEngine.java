/*
 * Loads the picture selector's images with Glide, through one shared instance from getInstance or
 * create. Plain loads go straight into the view. Folder and grid thumbnails are decoded at fixed
 * sizes and center-cropped. The callback variant brackets the request with show-loading and
 * hide-loading calls, so a spinner can follow the request.
 */
package com.ixvoro.android.olddriver.view.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picture selector's images with Glide.
 */
public class ImageLoadEngine implements ImageEngine {

    /**
     * Created lazily on the first getInstance call and then reused.
     */
    private static ImageLoadEngine instance;

    private ImageLoadEngine() {
    }

    public static ImageLoadEngine getInstance() {
        if (instance == null) {
            instance = new ImageLoadEngine();
        }
        return instance;
    }

    /**
     * Returns the same shared instance as getInstance.
     */
    public static ImageLoadEngine create() {
        return getInstance();
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // A custom target is used so loading start, failure and success can each reach the
        // callback.
        Glide.with(context).load(url).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the loading indicator is hidden too, so it doesn't stay up.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Drawable resource) {
                // Loading is hidden before the drawable is set. Because setResource is overridden,
                // this target puts the drawable on the view itself.
                if (callback != null) {
                    callback.onHideLoading();
                }
                view.setImageDrawable(resource);
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are decoded at 180 by 180 pixels, slightly smaller than the 200 by 200
        // grid thumbnails.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
