/*
 * Shows image thumbnails in a grid, loading each file with Picasso and marking images whose status
 * is 0 with an abnormal indicator. Tapping a cell opens BigPicActivity with this adapter's whole
 * data list. It also passes the index of the tapped image, found by matching file values.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ImageResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.image.BigPicActivity;
import com.ixvoro.android.youhuodriver.R;

import com.squareup.picasso.Picasso;

/**
 * Description: 图片 - 适配器
 */
public class WorkPicAdapter extends BaseRecyclerAdapter<ImageResModel, BaseViewHolder2> {

    /**
     * The context this adapter was created with, used for image loading.
     */
    Context context;

    public WorkPicAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new WorkPicItemHolder(inflater.inflate(R.layout.view_work_order_pic, parent, false));
    }

    /**
     * An inner class, so the holder can reach the outer adapter's getData and context.
     */
    class WorkPicItemHolder extends BaseViewHolder2<ImageResModel> {
        @BindView(R.id.view_work_order_pic)
        ImageView picIv;
        @BindView(R.id.view_work_order_abnormal)
        ImageView abnormalIv;

        ImageResModel item;

        WorkPicItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from matching files, not from the adapter position. The loop
                    // keeps the last match, so with duplicate files the last copy opens; with no
                    // match the index stays 0.
                    int position = 0;
                    for (int i = 0; i < getData().size(); i++) {
                        if (TextUtils.equals(getData().get(i).getFile(), item.getFile())) {
                            position = i;
                        }
                    }
                    BigPicActivity.launchWithResModels(getData(), position);
                }
            });
        }

        @Override
        public void bind(ImageResModel model) {
            item = model;
            // An empty or null file starts no load and clears the picture.
            if (!TextUtils.isEmpty(model.getFile())) {
                Picasso.with(context).load(model.getFile()).noPlaceholder().into(picIv);
            } else {
                picIv.setImageDrawable(null);
            }
            // Only status 0 shows the marker. Any other value hides it, which also resets a reused
            // cell.
            if (model.getStatus() == 0) {
                abnormalIv.setVisibility(View.VISIBLE);
            } else {
                abnormalIv.setVisibility(View.GONE);
            }
        }
    }

}
