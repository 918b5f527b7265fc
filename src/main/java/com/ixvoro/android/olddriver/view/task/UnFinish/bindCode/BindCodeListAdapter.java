/*
 * Shows one row per ShipperBeanResModel and reports taps to a listener set by the owning screen.
 * createItemViewHolder inflates the row layout into a holder, bind fills it, and the holder's
 * click listener hands the bound item on.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ShipperBeanResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

public class BindCodeListAdapter extends BaseRecyclerAdapter<ShipperBeanResModel, BaseViewHolder2> {
  /**
   * Read at click time, not when the holder is created, so it may be set or replaced after rows
   * exist. While it is null, taps are ignored.
   */
  private OnItemClickListener2 itemClickListener;

  public void setItemClickListener(OnItemClickListener2 itemClickListener) {
    this.itemClickListener = itemClickListener;
  }


  public BindCodeListAdapter(Context context) {
    super(context);
  }


  @Override public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
    return new WorkDetailListItemHolder(inflater.inflate(R.layout.view_bind_code_list, parent, false));
  }

  class WorkDetailListItemHolder extends BaseViewHolder2<ShipperBeanResModel> {
    /**
     * Item last passed to bind. The click listener reads it, so a recycled holder reports its
     * current row; it is null before the first bind.
     */
    ShipperBeanResModel shipper;
    @BindView(R.id.view_bind_code_list_addressTv)
    TextView addressTv;
    @BindView(R.id.view_bind_code_list_location)
    TextView locationTv;

    public WorkDetailListItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Installed once per holder rather than in bind, because the item is taken from the shipper
      // field when the click happens.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemClickListener != null) itemClickListener.onItemClick(v, shipper);
        }
      });


    }

    @Override
    public void bind(ShipperBeanResModel item) {
      shipper = item;
      // Type 2 shows the shipper side, otherwise the receiver side
      if (item.getType() == 2) {
        addressTv.setText(item.getSourceLocationAddress());
        locationTv.setText(item.getShipperName());
      } else {
        addressTv.setText(item.getDestLocationAddress());
        locationTv.setText(item.getReceiverName());
      }

    }
  }
}
