/*
 * Lists goods rows, one per ActivityShipUnitInfoResModel, and each row can expand into a nested
 * AbnormalStepTwoAdapter list of its exception ship units. Tapping a row's header toggles the
 * model's showDetail flag and rebinds the whole list. bind then expands a row only when that flag
 * is set and the model has no unfinished pre-activity name. Edits made in the nested rows are
 * passed up through this adapter's changeListener.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.steptwo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ActivityShipUnitInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

public class AbnormalStepTwoGoodsAdapter extends BaseRecyclerAdapter<ActivityShipUnitInfoResModel, BaseViewHolder2> {
    Context context;
    /**
     * Held per instance. Changes from the nested rows are forwarded here.
     */
    public OnItemClickListener2 changeListener;

    public AbnormalStepTwoGoodsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.item_pick_select_goods, parent, false));
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<ActivityShipUnitInfoResModel> {
        @BindView(R.id.item_pick_select_goods_recycleView)
        RecyclerView recyclerView;
        @BindView(R.id.item_pick_select_arrow)
        ImageView arrowIv;
        @BindView(R.id.item_pick_select_goods)
        TextView codeTv;
        @BindView(R.id.item_pick_select_goodsLl)
        LinearLayout goodsLl;
        @BindView(R.id.item_pick_select_tipTv)
        TextView tipTv;
        @BindView(R.id.item_pick_select_des)
        TextView desTv;
        ActivityShipUnitInfoResModel model;

        PickUpTaskDetailItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            goodsLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The expanded state lives in the model rather than in the holder, so it
                    // survives recycling; notifyDataSetChanged rebinds all rows, not just this
                    // one.
                    model.setShowDetail(!model.isShowDetail());
                    AbnormalStepTwoGoodsAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(ActivityShipUnitInfoResModel shipUnitInfoResModel) {
            this.model = shipUnitInfoResModel;
            codeTv.setText(shipUnitInfoResModel.getBusinessCode());
            // An empty or null unfinished pre-activity name means the row is usable: the tip is
            // hidden but keeps its space, and the arrow is shown. Otherwise the tip shows a prefix
            // followed by that name, and the arrow is removed.
            if (TextUtils.isEmpty(shipUnitInfoResModel.getUnFinishedPreActivityName())) {
                tipTv.setVisibility(View.INVISIBLE);
                arrowIv.setVisibility(View.VISIBLE);
            } else {
                tipTv.setVisibility(View.VISIBLE);
                tipTv.setText("请先完成" + shipUnitInfoResModel.getUnFinishedPreActivityName());
                arrowIv.setVisibility(View.GONE);
            }
            desTv.setText(shipUnitInfoResModel.getBusinessCodeDescription());

            // The tip visibility set above also serves as the test for a pending pre-activity. A
            // row with showDetail true but a name still to finish stays collapsed, and tapping it
            // only flips the flag.
            if (model.isShowDetail() && tipTv.getVisibility() == View.INVISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // A fresh inner adapter is built on every bind of an expanded row, and given a
                // forwarder to this class's listener.
                AbnormalStepTwoAdapter adapter = new AbnormalStepTwoAdapter(context);
                recyclerView.setAdapter(adapter);
                adapter.setData(shipUnitInfoResModel.getExceptionShipUnitInfos());
                // The forwarder reads changeListener only when a nested row fires, so a listener
                // set on this adapter after binding is still reached.
                adapter.setChangeListener(new OnItemClickListener2() {
                    @Override
                    public void onItemClick(View view, Object data) {
                        if (changeListener != null) {
                            changeListener.onItemClick(view, data);
                        }
                    }
                });


                arrowIv.setImageResource(R.drawable.iv_down_arrow_up);
            } else {
                recyclerView.setVisibility(View.GONE);
                arrowIv.setImageResource(R.drawable.iv_down_arrow);
            }
        }
    }

    /**
     * Receives each change reported by the nested rows of expanded goods rows, together with the
     * nested view that changed and its model.
     */
    public void setChangeListener(OnItemClickListener2 changeListener) {
        this.changeListener = changeListener;
    }

}
