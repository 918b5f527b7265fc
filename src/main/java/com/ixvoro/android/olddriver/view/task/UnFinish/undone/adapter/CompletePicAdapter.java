/*
 * Shows uploaded pictures as thumbnails in a RecyclerView and opens a full-screen viewer when one
 * is tapped. createItemViewHolder inflates a row for each holder. bind stores the item in the
 * holder and loads its file URL into the image. The click handler set up in the constructor reads
 * the adapter's current data and that stored item to build the viewer's list and starting
 * position.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.image.BigPicActivity;
import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

public class CompletePicAdapter extends BaseRecyclerAdapter<UploadFileResultReqModel, BaseViewHolder2> {

    public CompletePicAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, because RecyclerView attaches rows itself.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_completed_task_pic, parent, false));
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<UploadFileResultReqModel> {

        @BindView(R.id.view_completed_task_pic)
        ImageView picIv;

        UploadFileResultReqModel model;

        PickUpTaskDetailItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open all original pictures, starting at the one that was tapped
                    List<String> urls = new ArrayList<>();
                    // Stays 0 when no item matches the stored model's file, so the viewer opens at
                    // the first picture.
                    int index = 0;
                    for (int i = 0; i < CompletePicAdapter.this.getData().size(); i++) {
                        UploadFileResultReqModel model = CompletePicAdapter.this.getData().get(i);
                        urls.add(model.originalFile);
                        // The loop does not stop at a match, so duplicate file URLs resolve to the
                        // last one: with data files [A, B, A], tapping either A row gives index 2.
                        if (model.file.equals(PickUpTaskDetailItemHolder.this.model.file)) {
                            index = i;
                        }
                    }
                    // The urls hold each item's originalFile in adapter order, so index points at
                    // the same item in both lists.
                    BigPicActivity.launchWithUrlsAt(urls, index);
                }
            });
        }

        @Override
        public void bind(UploadFileResultReqModel item) {
            model = item;
            // fit() defers loading until picIv has a measured size, and centerCrop() fills that
            // size without distortion.
            Picasso.with(context).load(item.file).fit().centerCrop().into(picIv);
        }
    }
}
