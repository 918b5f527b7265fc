/*
 * Lists evaluation scores in a RecyclerView, with one text row per EvaluatePointResModel. Every
 * view type gets the same row layout. Each holder writes the item's description and score into a
 * single line.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.EvaluatePointResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class EvaluateAdapter extends BaseRecyclerAdapter<EvaluatePointResModel, BaseViewHolder2> {
	/**
	 * A static class, so it touches no adapter state. ButterKnife fills nameTv through the
	 * matching _ViewBinding class.
	 */
	static class FirstPageItemHolder extends BaseViewHolder2<EvaluatePointResModel> {

		@BindView(R.id.item_evaluate_name) TextView nameTv;

		FirstPageItemHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@Override public void bind(EvaluatePointResModel item) {
			// For example, a description of Service with a fraction of 5 gives Service：5分, joined
			// by a full-width colon.
			nameTv.setText(item.getDescription() + "：" + item.getFraction() + "分");
		}
	}

	public EvaluateAdapter(Context context) {
		super(context);
	}

	@Override public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored, and false leaves attaching the row to RecyclerView.
		return new FirstPageItemHolder(inflater.inflate(R.layout.item_evaluate_list, parent, false));
	}

}
