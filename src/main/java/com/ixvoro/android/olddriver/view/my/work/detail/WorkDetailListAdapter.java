/*
 * Shows the extension records of a work order as rows. Each row has a label, a collapsible list of
 * remark lines and a strip of up to five image thumbnails. Every time a row binds, its holder
 * builds a fresh WorkDetailListTextAdapter for the remarks and a fresh WorkPicAdapter for the
 * images, passing on the context kept by this adapter. The expanded state lives on the model
 * itself (isShowAll). Toggling it and calling notifyDataSetChanged therefore rebinds every row
 * from that flag.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ImageResModel;
import com.ixvoro.android.olddriver.model.response.WorkDetailTextModel;
import com.ixvoro.android.olddriver.model.response.WorkOrderExtensionDetailResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.my.work.pictrue.MorePicActivity;
import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 工单详情列表 - 适配器
 */
public class WorkDetailListAdapter extends BaseRecyclerAdapter<WorkOrderExtensionDetailResModel, BaseViewHolder2> {

    /**
     * The context this adapter was created with. Holders use it for child adapters, layout
     * managers and drawables.
     */
    public Context context;

    public WorkDetailListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        return new WorkDetailListItemHolder(inflater.inflate(R.layout.item_work_detail_list, parent, false));
    }

    /**
     * An inner (non-static) class, so holders can reach the outer adapter's context and
     * notifyDataSetChanged.
     */
    class WorkDetailListItemHolder extends BaseViewHolder2<WorkOrderExtensionDetailResModel> {

        @BindView(R.id.item_work_detail_list_name)
        TextView nameTv;
        @BindView(R.id.item_work_detail_list_text)
        RecyclerView textRecycleView;
        @BindView(R.id.activity_my_work_detail_more)
        TextView moreTv;
        @BindView(R.id.item_my_work_detail_pic_certificate)
        RecyclerView picRecycleView;
        @BindView(R.id.item_my_work_detail_pic_more)
        TextView morePicTv;

        /**
         * The model bound last, read by the click listeners set up in the constructor.
         */
        WorkOrderExtensionDetailResModel item;

        public WorkDetailListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are attached once per holder and act on whichever item is bound at click
            // time, since holders are reused across rows.
            moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setShowAll(!item.isShowAll());
                    // The whole list is refreshed, not only this row. bind then rebuilds the
                    // remark list from the flipped flag.
                    notifyDataSetChanged();
                }
            });
            morePicTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the model's full image list, not the five-thumbnail subset shown in
                    // the row.
                    MorePicActivity.start(item.getImages());
                }
            });
        }

        @Override
        public void bind(final WorkOrderExtensionDetailResModel model) {
            item = model;
            nameTv.setText(model.getLabel());
            // A null or empty remark list hides both the remark list and the more toggle.
            if (item.getRemark() != null && item.getRemark().size() > 0) {
                textRecycleView.setVisibility(View.VISIBLE);
                BaseRecyclerAdapter<WorkDetailTextModel, BaseViewHolder2> adapter = new WorkDetailListTextAdapter(context);
                textRecycleView.setLayoutManager(new LinearLayoutManager(context));
                textRecycleView.setAdapter(adapter);
                List<WorkDetailTextModel> list = new ArrayList<>();
                for (int i = 0; i < item.getRemark().size(); i++) {
                    WorkDetailTextModel detailModel = new WorkDetailTextModel();
                    detailModel.setContent(item.getRemark().get(i));
                    if (item.isShowAll()) {
                        detailModel.setShow(true);
                    } else {
                        if (i < 4) {
                            detailModel.setShow(true);
                        } else {
                            detailModel.setShow(false);
                        }
                    }
                    list.add(detailModel);
                }
                adapter.setData(list);
                // The arrow on the toggle points up while the row is expanded and down while it is
                // collapsed.
                if (item.isShowAll()) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.iv_down_arrow_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());/// 这一步必须要做,否则不会显示.
                    moreTv.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.iv_down_arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());/// 这一步必须要做,否则不会显示.
                    moreTv.setCompoundDrawables(null, null, drawable, null);
                }
                // The toggle appears only when there are lines to hide or reveal. Four or fewer
                // remarks never need it, because all of them are always shown.
                if (item.getRemark().size() > 4) {
                    moreTv.setVisibility(View.VISIBLE);
                } else {
                    moreTv.setVisibility(View.GONE);
                }
            } else {
                moreTv.setVisibility(View.GONE);
                textRecycleView.setVisibility(View.GONE);
            }
            if (item.getImages() != null && item.getImages().size() > 0) {
                picRecycleView.setVisibility(View.VISIBLE);
                // The five columns match the five-thumbnail cap applied below.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
                picRecycleView.setLayoutManager(gridLayoutManager);
                WorkPicAdapter adapter = new WorkPicAdapter(context);
                picRecycleView.setAdapter(adapter);
                // With more than five images, only the first five go to the grid and the more link
                // appears. With exactly five, all are shown and the link stays hidden.
                if (item.getImages().size() > 5) {
                    List<ImageResModel> list = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        list.add(item.getImages().get(i));
                    }
                    ((WorkPicAdapter) picRecycleView.getAdapter()).setData(list);
                    morePicTv.setVisibility(View.VISIBLE);
                } else {
                    morePicTv.setVisibility(View.GONE);
                    ((WorkPicAdapter) picRecycleView.getAdapter()).setData(item.getImages());
                }
            } else {
                morePicTv.setVisibility(View.GONE);
                picRecycleView.setVisibility(View.GONE);
            }
        }
    }
}
