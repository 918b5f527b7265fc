/*
 * Shows settlement records in a recycler list with two row layouts, chosen by each record's type.
 * Types 0 and 1 use a row with a price and a receipt button, which opens collection only for type
 * 0 records. Any other type uses a row with a check box; its state is written back into the record
 * and reported to the listener set by setCheckListener. Each holder keeps the record it was last
 * bound to, so its click and check callbacks act on the row's current data.
 */
package com.ixvoro.android.olddriver.view.my.collection;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics.AnalyticsHelper;
import app.base.ui.OnItemClickListener2;

import com.ixvoro.android.olddriver.model.response.CollectionSettlementResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.collect.CollectActivity;
import com.ixvoro.android.youhuodriver.R;

/**
 * The record's type field drives both getItemViewType and which amount each row shows.
 */
public class CollectionManagerAdapter extends BaseRecyclerAdapter<CollectionSettlementResModel, BaseViewHolder2> {

    /**
     * Each adapter instance holds its own listener. The last setCheckListener call on that
     * instance wins.
     */
    private OnItemClickListener2 checkListener;

    public CollectionManagerAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 share the receipt-button holder; every other view type gets the check box
        // holder.
        if (viewType == 0) {
            return new CollectionManagerItemHolder(inflater.inflate(R.layout.view_pay_uncollection_item, parent, false));
        } else if (viewType == 1) {
            return new CollectionManagerItemHolder(inflater.inflate(R.layout.view_pay_uncollection_item, parent, false));
        } else {
            return new UnCollectionManagerItemHolder(inflater.inflate(R.layout.view_pay_collection_item, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A -1 from the base adapter is passed on unchanged, and the record at that position is
        // not read.
        if (super.getItemViewType(position) == -1) {
            return -1;
        } else {
            // Record type to view type: 0 maps to 0, 1 maps to 1, and anything else, such as 2 or
            // -5, maps to 2.
            if (getData().get(position).type == 0) {
                return 0;
            } else if (getData().get(position).type == 1) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    public void setCheckListener(OnItemClickListener2 listener) {
        checkListener = listener;
    }


    public void refreshList() {
        // new Handler() uses the calling thread's Looper, so this must be called on a thread that
        // has one. The notify runs as a later message, after the current callback returns.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Static, so it cannot reach checkListener; its only action is to log events and start an
     * activity.
     */
    static class CollectionManagerItemHolder extends BaseViewHolder2<CollectionSettlementResModel> {
        @BindView(R.id.view_pay_uncollection_item_address)
        TextView addressTv;
        @BindView(R.id.view_pay_uncollection_item_price)
        TextView priceTv;
        @BindView(R.id.view_pay_uncollection_item_day)
        TextView dateTv;
        @BindView(R.id.view_pay_uncollection_item_arrow)
        Button receiptBtn;
        @BindView(R.id.view_pay_uncollection_item_code)
        TextView codeTv;

        CollectionSettlementResModel item;

        CollectionManagerItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            receiptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.logEvent("收款管理", "item");
                    // Every click is logged, but only type 0 records are also logged as a
                    // collection and open CollectActivity with their activity id.
                    if (item.type == 0) {
                        AnalyticsHelper.logEvent("收款管理", "收款");

                        CollectActivity.startWithActivity(item.activityId);

                    }
                }
            });
        }

        @Override
        public void bind(CollectionSettlementResModel model) {
            item = model;

            addressTv.setText(model.locationActivityName);

            // Type 0 shows the amount due with the button visible. Other types show the amount
            // received with the button hidden; for example, 120 becomes "120元".
            if (model.type == 0) {
                priceTv.setText(model.amount + "元");
                receiptBtn.setVisibility(View.VISIBLE);
            } else {
                priceTv.setText(model.amountReceived + "元");
                receiptBtn.setVisibility(View.GONE);
            }
            dateTv.setText(model.date);
            if (model.isShowDate) {
                dateTv.setVisibility(View.VISIBLE);
            } else {
                dateTv.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty treats null and empty alike, so either one hides the code line.
            if (TextUtils.isEmpty(model.getBusinessBillId())) {
                codeTv.setVisibility(View.GONE);
            } else {
                codeTv.setVisibility(View.VISIBLE);
                codeTv.setText(model.getBusinessBillId());
            }
        }
    }

    /**
     * An inner class rather than a static one, so the check callback can read the adapter's
     * checkListener.
     */
    class UnCollectionManagerItemHolder extends BaseViewHolder2<CollectionSettlementResModel> {

        @BindView(R.id.view_pay_collection_item_check)
        CheckBox checkBox;
        @BindView(R.id.view_pay_collection_item_address)
        TextView addressTv;
        @BindView(R.id.view_pay_collection_item_day)
        TextView dateTv;
        @BindView(R.id.view_pay_collection_item_price)
        TextView priceTv;
        @BindView(R.id.view_pay_collection_item_code)
        TextView codeTv;

        CollectionSettlementResModel item;

        UnCollectionManagerItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                    // Saving the state into the record lets a recycled row show it again through
                    // bind.
                    item.isCheck = isCheck;
                    // This sets the value the box already has, so it does not fire this listener
                    // again.
                    checkBox.setChecked(isCheck);
                    if (checkListener != null) {
                        checkListener.onItemClick(view, item);
                    }
                }
            });
        }

        @Override
        public void bind(CollectionSettlementResModel model) {
            // item must be set before setChecked below. If the recycled box's state differs, the
            // check callback runs during bind, writes into this new record and reports it.
            item = model;

            addressTv.setText(model.locationActivityName);
            priceTv.setText(model.amountReceived + "元");
            checkBox.setChecked(model.isCheck);
            dateTv.setText(model.date);
            if (model.isShowDate) {
                dateTv.setVisibility(View.VISIBLE);
            } else {
                dateTv.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(model.getBusinessBillId())) {
                codeTv.setVisibility(View.GONE);
            } else {
                codeTv.setVisibility(View.VISIBLE);
                codeTv.setText(model.getBusinessBillId());
            }
        }
    }
}
