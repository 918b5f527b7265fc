/*
 * Feeds a list of image URL strings to a banner carousel. onCreateHolder builds a full-size,
 * center-cropped ImageView for each page, and onBindView hands that page's URL to its holder. The
 * holder loads the URL with Glide using the adapter's stored context.
 */
package com.ixvoro.android.olddriver.view.first;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import com.bumptech.glide.Glide;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.ImageHolder> {

    /**
     * Context passed to Glide for every page load; the inner holder reads it from its outer
     * adapter instance.
     */
    private Context context;

    public BannerImageAdapter(List<String> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        holder.loadImage(data);
    }


    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }

        /**
         * Glide fills this page's view, and a recycled holder gets its new URL on the next bind.
         */
        public void loadImage(String url) {
            Glide.with(context).load(url).into(imageView);
        }


    }
}
