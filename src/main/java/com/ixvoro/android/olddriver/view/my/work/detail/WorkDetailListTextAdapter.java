/*
 * Renders remark lines as a vertical list of text rows, one per WorkDetailTextModel.
 * WorkDetailListAdapter builds the list and decides for each line whether it is shown. This
 * adapter only applies that flag: every line keeps its row, but hidden ones collapse to GONE so
 * they take no space.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.WorkDetailTextModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

/**
 * Description: 工单详情列表文字 - 适配器
 */
public class WorkDetailListTextAdapter extends BaseRecyclerAdapter<WorkDetailTextModel, BaseViewHolder2> {

    public WorkDetailListTextAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new WorkDetailListItemHolder(inflater.inflate(R.layout.item_work_detail_text, parent, false));
    }

    /**
     * A static nested holder, since it needs nothing from the outer adapter.
     */
    static class WorkDetailListItemHolder extends BaseViewHolder2<WorkDetailTextModel> {

        @BindView(R.id.item_work_detail_list_content)
        TextView contentTv;


        public WorkDetailListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(WorkDetailTextModel model) {
            contentTv.setText(model.getContent());
            // Visibility is set in both branches because a reused row may still carry the previous
            // line's state.
            if (!model.isShow()) {
                contentTv.setVisibility(View.GONE);
            } else {
                contentTv.setVisibility(View.VISIBLE);
            }
        }
    }
}
