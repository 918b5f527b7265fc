/*
 * Lists scanned codes as rows showing each code's name in black or white text. Rows that allow
 * deletion also show a delete icon. Tapping the icon passes the row's model to the listener given
 * through setDeleteListener. This adapter removes nothing from its data itself.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.WorkScanResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

/**
 * Description: 工单详情 - 扫码 - 适配器
 */
public class WorkScanCodeAdapter extends BaseRecyclerAdapter<WorkScanResModel, BaseViewHolder2> {

    /**
     * Shared by all instances and overwritten by each constructor. bind reads the text colours
     * through it.
     */
    public static Context sContext;
    /**
     * Applies to the rows of the instance it is set on.
     */
    public OnItemClickListener2 deleteListener;

    public WorkScanCodeAdapter(Context context) {
        super(context);
        // Storing the application context keeps this static field from referencing the context
        // that was passed in, such as an activity.
        sContext = context.getApplicationContext();
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new WorkDetailListItemHolder(inflater.inflate(R.layout.item_work_detail_scan_code, parent, false));
    }

    public void setDeleteListener(OnItemClickListener2 onItemClickListener) {
        deleteListener = onItemClickListener;
    }

    class WorkDetailListItemHolder extends BaseViewHolder2<WorkScanResModel> {

        @BindView(R.id.item_work_detail_scan_code)
        TextView codeTv;
        @BindView(R.id.item_work_detail_scan_delete)
        ImageView deleteBtn;

        WorkScanResModel item;

        public WorkDetailListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap on the delete icon does nothing.
                    if (deleteListener != null) {
                        deleteListener.onItemClick(v, item);
                    }
                }
            });
        }

        @Override
        public void bind(WorkScanResModel model) {
            item = model;
            codeTv.setText(model.getName());
            // A model with isBlack true gets black text; every other model gets white.
            if (model.isBlack()) {
                codeTv.setTextColor(sContext.getResources().getColor(R.color.colorBlack1));
            } else {
                codeTv.setTextColor(sContext.getResources().getColor(R.color.white));
            }
            // Both branches set visibility, so a reused row never keeps the previous row's delete
            // icon.
            if (model.isCanDelete()) {
                deleteBtn.setVisibility(View.VISIBLE);
            } else {
                deleteBtn.setVisibility(View.GONE);
            }
        }
    }
}
