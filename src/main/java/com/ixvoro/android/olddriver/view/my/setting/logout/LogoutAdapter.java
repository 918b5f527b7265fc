/*
 * Shows the cancellation check results as a list, one row per CancelCheckResultResModel, through
 * the base adapter's holder and bind mechanism. Each row shows the item name. Failed checks also
 * show the error reason, a failure label and a failure icon.
 */
package com.ixvoro.android.olddriver.view.my.setting.logout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.CancelCheckResultResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class LogoutAdapter extends BaseRecyclerAdapter<CancelCheckResultResModel, BaseViewHolder2> {

    public LogoutAdapter(Activity context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new AcceptDetailItemHolder(inflater.inflate(R.layout.item_logout, parent, false));
    }

    class AcceptDetailItemHolder extends BaseViewHolder2<CancelCheckResultResModel> {
        @BindView(R.id.item_logout_status)
        ImageView statusIv;
        @BindView(R.id.item_logout_name)
        TextView nameTv;
        @BindView(R.id.item_logout_reason)
        TextView reasonTv;
        @BindView(R.id.item_logout_fail)
        TextView failTv;


        AcceptDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CancelCheckResultResModel data) {
            // The reason text is set even for passed items, where it is then hidden.
            nameTv.setText(data.getInspectionItems());
            reasonTv.setText(data.getErrorReason());
            // Both branches set the icon and both visibilities, so a recycled row never keeps the
            // state of the item it showed before.
            if (data.isHasPassed()) {
                statusIv.setImageResource(R.drawable.iv_work_status_over);
                reasonTv.setVisibility(View.GONE);
                failTv.setVisibility(View.GONE);
            } else {
                statusIv.setImageResource(R.drawable.iv_logout_fail);
                reasonTv.setVisibility(View.VISIBLE);
                failTv.setVisibility(View.VISIBLE);
            }
        }
    }

}
