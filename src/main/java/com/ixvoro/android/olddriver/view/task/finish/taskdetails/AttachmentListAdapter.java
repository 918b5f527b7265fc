/*
 * Binds each uploaded attachment to a square grid cell. The container's size is computed once in
 * the constructor, and the thumbnail at item.file is loaded with Picasso. Tapping the thumbnail
 * logs an analytics event and opens BigPicActivity with item.originalFile as its only URL.
 */
package com.ixvoro.android.olddriver.view.task.finish.taskdetails;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.view.image.BigPicActivity;
import com.ixvoro.android.youhuodriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.analytics.AnalyticsHelper;
import com.squareup.picasso.Picasso;
import util.StringUtils;
import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件列表控制器
 */
public class AttachmentListAdapter extends BaseQuickAdapter<UploadFileResultReqModel, BaseViewHolder> {
    Context context;
    RelativeLayout.LayoutParams layoutParams;

    public AttachmentListAdapter(Context context) {
        super(R.layout.view_attachment_item);
        this.context = context;
        // Five cells share the screen width minus 40 dp. For example, on a 1080 px screen where 40
        // dp is 120 px, each cell is (1080-120)/5 = 192 px wide and the same high.
        int width = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(40.0F)) / 5;
        layoutParams = new RelativeLayout.LayoutParams(width, width);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UploadFileResultReqModel item) {
        RelativeLayout parent = helper.getView(R.id.attachment_rl);
        // The single params object built in the constructor is applied to every row's container,
        // so all cells get the same square size.
        parent.setLayoutParams(layoutParams);
        ImageView attachmentImage = helper.getView(R.id.attachment_iv);
        // With no thumbnail URL, nothing is loaded and the image and click listener are cleared.
        if (!StringUtils.isNullOrEmpty(item.file)) {
            Picasso.with(this.context).load(item.file).noPlaceholder().into(attachmentImage);

            attachmentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.logEvent("已结束任务明细","查看大图");

                    List<String> paths = new ArrayList<>();
                    // The full view opens originalFile rather than the thumbnail URL loaded into
                    // the cell.
                    paths.add(item.originalFile);
                    BigPicActivity.launchWithUrls(paths);
                }
            });
        } else {
            // Row views are reused, so without this a row would keep a previous item's picture and
            // open its file when tapped.
            attachmentImage.setImageDrawable(null);
            attachmentImage.setOnClickListener(null);
        }
    }
}
