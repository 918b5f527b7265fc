/*
 * Shows one card per photo detail in a list. Each card has the task requirement, a code
 * description, an upload counter out of 50 and a four-column grid of pictures. Each bind builds a
 * fresh ImageGridAdapter over the item's picture list. That adapter's delete and add actions are
 * sent back to the host through PhotoItemListener. Before an add is reported, the adapter records
 * which item asked in photoDetailId. The host can then read that id when the picked pictures come
 * back.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.receipt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.PhotoDetailResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.image.ImageGridAdapter;
import com.ixvoro.android.youhuodriver.R;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

public class ReceiptUploadAdapter extends BaseRecyclerAdapter<PhotoDetailResModel, BaseViewHolder2> {
    private PhotoItemListener listener;
    Activity activity;
    /**
     * This is shared by every card, and only the most recent add request is kept. Item 42 stays
     * here until another card's add button is pressed.
     */
    private String photoDetailId;

    public ReceiptUploadAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Every card uses the same layout, so viewType is ignored.
        return new ReceiptUploadItemHolder(inflater.inflate(R.layout.view_new_task_receipt_detail, parent, false));
    }

    public String getPhotoDetailId() {
        return photoDetailId;
    }

    public void setListener(PhotoItemListener listener) {
        this.listener = listener;
    }

    public void setPhotoDetailId(String photoDetailId) {
        this.photoDetailId = photoDetailId;
    }

    /**
     * Holds the bound views and the last bound item. The item is kept because the grid callbacks
     * need the current item, not the one from when the callback was built.
     */
    class ReceiptUploadItemHolder extends BaseViewHolder2<PhotoDetailResModel> {
        @BindView(R.id.view_new_task_receipt_detail_code)
        TextView codeTv;
        @BindView(R.id.view_new_task_receipt_detail_require)
        TextView requireTv;
        @BindView(R.id.view_new_task_receipt_detail_recycleView)
        RecyclerView recyclerViewPic;
        @BindView(R.id.view_new_task_receipt_detailRl)
        RelativeLayout detailRl;
        @BindView(R.id.view_new_task_receipt_detail_start)
        TextView startTv;
        @BindView(R.id.view_new_task_receipt_detail_num)
        TextView numberTv;
        PhotoDetailResModel photoDetail;

        ReceiptUploadItemHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(final PhotoDetailResModel photoDetail) {
            this.photoDetail = photoDetail;
            requireTv.setText("任务要求："+photoDetail.requment);
            // Escaped line breaks in the description text are turned into real ones. For example,
            // the text "A\nB" shows as two lines.
            codeTv.setText(photoDetail.businessCodeDescription.replace("\\n", "\n"));
            recyclerViewPic.setVisibility(View.VISIBLE);

            // A new layout manager and grid adapter are made on every bind. This way a recycled
            // card never keeps the previous item's pictures or callbacks.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
            recyclerViewPic.setLayoutManager(layoutManager);
            PictureWindowAnimationStyle mPictureWindowAnimationStyle = new PictureWindowAnimationStyle();
            mPictureWindowAnimationStyle.activityEnterAnimation=R.anim.right_enter;
            mPictureWindowAnimationStyle.activityExitAnimation=R.anim.left_exit;
            final ImageGridAdapter imageAdapter = new ImageGridAdapter(activity, new ImageGridAdapter.OnImageActionListener() {
                @Override
                public void onDelete(int position) {
                    // The picture leaves the item's own list before the host is told. The listener
                    // is given the updated item and the removed index. It must be set before a
                    // user can delete or add.
                    photoDetail.picList.remove(position);
                    listener.onPicRemoved(position,photoDetail);
                }

                @Override
                public void onAdd() {
                    // The id is stored first, so the host can call getPhotoDetailId from inside
                    // onAddPic.
                    setPhotoDetailId(ReceiptUploadItemHolder.this.photoDetail.photoDetailId);
                    listener.onAddPic(ReceiptUploadItemHolder.this.photoDetail);
                }
            });
            // This limit matches the "/50" shown in the counter below.
            imageAdapter.setMaxCount(50);
            recyclerViewPic.setAdapter(imageAdapter);
            imageAdapter.setData(photoDetail.picList);
            imageAdapter.notifyDataSetChanged();
            // isNeedPhotos alone decides whether startTv shows.
            if (photoDetail.isNeedPhotos()){
                startTv.setVisibility(View.VISIBLE);
            }else {
                startTv.setVisibility(View.GONE);
            }
            // A null list counts as zero pictures, and three pictures read "（3/50）". The counter
            // is only set at bind time, so removing a picture changes it only after the card is
            // bound again.
            if (photoDetail.picList !=null){
                numberTv.setText("请上传凭证图片（"+photoDetail.picList.size()+"/50）");
            }else {
                numberTv.setText("请上传凭证图片（"+"0/50）");
            }
            //控制是否可以选择照片详情
            if (photoDetail.isShowPicSelect){
                detailRl.setVisibility(View.VISIBLE);
            }else {
                detailRl.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The host implements this to react to picture changes on a specific item.
     */
    public interface PhotoItemListener {
        void onPicRemoved(int position,PhotoDetailResModel photoDetail);
        void onAddPic(PhotoDetailResModel photoDetail);
    }
}
