/*
 * Shows exception-report pictures in a RecyclerView and starts the camera to add new ones. Each
 * item is a String: a remote address, a local file path or the "key_add_picture" placeholder. From
 * that string the row holder decides how to load the image and whether the delete icon shows.
 * Tapping the placeholder calls takePhoto, which stores the capture target in photoFile, read back
 * through getPhotoFile. Other row taps and delete taps go to the listeners set on the adapter,
 * along with the item string.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;
import app.base.ui.OnItemClickListener2;
import app.picture.ImageUtils;
import app.util.RequestCanceller;

import java.io.File;
import java.io.IOException;

import com.squareup.picasso.Picasso;

public class AbnormalRouteAdapter extends BaseRecyclerAdapter<String, BaseViewHolder2> {
    Activity activity;
    /**
     * takePhoto sets this to the file the camera should write into, and it keeps its last value
     * between calls.
     */
    File photoFile;
    private OnItemClickListener2 deleteListener;

    private OnItemClickListener2 itemClickListener;

    public AbnormalRouteAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new AcceptDetailItemHolder(inflater.inflate(R.layout.view_upload_pic, parent, false));
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public void setDeleteListener(OnItemClickListener2 deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Does nothing unless both the storage and camera permission checks pass and some activity can
     * handle the capture intent. With EXTRA_OUTPUT set, the camera writes the photo into photoFile
     * rather than returning it in the result intent. The result arrives in the activity's
     * onActivityResult with request code 98.
     */
    public void takePhoto() {
        if (ImageUtils.checkPermissions(activity,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    photoFile = RequestCanceller.createImageFile(activity);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If creating the file threw, the earlier photoFile (or null) is checked here. A
                // toast appears when there is no existing file to write into.
                if (photoFile != null && photoFile.exists()) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    activity.startActivityForResult(intent, 98);
                } else {
                    Toast.makeText(activity, "图片错误", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * This is a non-static inner class, so it reads the adapter's activity and listeners and calls
     * takePhoto directly.
     */
    class AcceptDetailItemHolder extends BaseViewHolder2<String> {
        @BindView(R.id.upload_pic)
        ImageView uploadIv;
        @BindView(R.id.iv_delete)
        ImageView deleteIv;
        /**
         * Holds the string last passed to bind. The click handlers read it, so a recycled holder
         * reports its current item.
         */
        String imagePath;

        AcceptDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the "add picture" placeholder item opens the camera
                    if ("key_add_picture".equals(imagePath)) {
                        takePhoto();
                    } else {
                        AnalyticsHelper.logEvent("异常图片", "大图展示");
                        if (null != itemClickListener) {
                            itemClickListener.onItemClick(itemView, imagePath);
                        }
                    }
                }
            });
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.logEvent("异常图片", "删除照片");
                    if (null != deleteListener) {
                        deleteListener.onItemClick(itemView, imagePath);
                    }
                }
            });
        }

        @Override
        public void bind(String model) {
            imagePath = model;
            // Any string containing "http" counts as remote and gets no delete icon. For example,
            // "/sdcard/a.jpg" falls to the local-file branch with the delete icon visible. The
            // placeholder string shows the add drawable instead.
            if (model.contains("http")) {
                Picasso.with(activity).load(model).fit().centerCrop().into(uploadIv);
                deleteIv.setVisibility(View.INVISIBLE);
            } else if (!"key_add_picture".equals(model)) {
                File file = new File(model);
                Picasso.with(activity).load(file).fit().centerCrop().into(uploadIv);
                deleteIv.setVisibility(View.VISIBLE);
            } else {
                Picasso.with(activity).load(R.drawable.iv_add)
                        .centerCrop().fit()
                        .into(uploadIv);
                deleteIv.setVisibility(View.INVISIBLE);
            }
        }
    }
}
