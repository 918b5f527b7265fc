/*
 * Adapter for the picture grid. Each cell is a WorkPicItemHolder that loads the image from the
 * item's file value with Picasso and shows a marker when status is 0. When tapped, a cell opens
 * BigPicActivity with the whole data list and the index of the tapped item.
 */
package com.ixvoro.android.olddriver.view.my.work.pictrue;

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

public class MorePicAdapter extends BaseRecyclerAdapter<ImageResModel, BaseViewHolder2> {
    Context context;

    public MorePicAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Each cell is inflated from view_work_order_more_pic without being attached to the
        // parent, which leaves attaching to the RecyclerView.
        return new WorkPicItemHolder(inflater.inflate(R.layout.view_work_order_more_pic, parent, false));
    }

    class WorkPicItemHolder extends BaseViewHolder2<ImageResModel> {
        @BindView(R.id.view_work_order_pic)
        ImageView picIv;
        @BindView(R.id.view_work_order_abnormal)
        ImageView abnormalIv;
        /**
         * Set on every bind and read by the click listener, so a recycled holder reports the item
         * it currently shows.
         */
        ImageResModel item;

        WorkPicItemHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is found by comparing file values, and the last match wins: with
                    // files a, b, a, tapping an item with file a gives 2. If nothing matches, the
                    // index stays 0.
                    int position = 0;
                    for (int i = 0; i < getData().size(); i++) {
                        ImageResModel imageResModel = getData().get(i);
                        if (TextUtils.equals(imageResModel.getFile(), item.getFile())) {
                            position = i;
                        }
                    }
                    BigPicActivity.launchWithResModels(getData(), position);
                }
            });
        }

        @Override
        public void bind(ImageResModel data) {
            item = data;
            // An empty or null file skips the Picasso load entirely.
            if (!TextUtils.isEmpty(data.getFile())) {
                // fit and centerCrop scale the image to fill the cell and trim the overflow, and
                // no placeholder is drawn while it loads.
                Picasso.with(context)
                        .load(data.getFile())
                        .fit()
                        .centerCrop()
                        .noPlaceholder()
                        .into(picIv);
            }

            // Only status 0 shows the abnormal marker; any other value hides it, which also resets
            // a recycled cell.
            if (data.getStatus() == 0) {//异常
                abnormalIv.setVisibility(View.VISIBLE);
            } else {//正常
                abnormalIv.setVisibility(View.GONE);
            }
        }
    }
}
