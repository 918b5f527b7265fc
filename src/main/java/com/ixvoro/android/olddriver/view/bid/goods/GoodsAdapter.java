/*
 * Lists unquoted orders in a RecyclerView, each row with an end-of-bidding countdown that ticks
 * once a second. A java.util.Timer runs CountdownTask on its own thread. On each tick the task
 * lowers every item's countdownSeconds in place and posts one message per item to a main-looper
 * Handler, which calls notifyItemChanged for that position. setData starts the timer the first
 * time, and so does attaching the RecyclerView to a window when data exists. Detaching cancels the
 * timer and makes a fresh task for the next start. FirstPageItemHolder.bind turns an order into
 * row text and visibility, with order types 1 and 5 shown differently, and a row click opens the
 * quote detail screen.
 */
package com.ixvoro.android.olddriver.view.bid.goods;

import app.analytics.AnalyticsHelper;
import app.util.AppUtils;
import util.StringUtils;
import app.base.ui.OnItemClickListener2;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.R;
import com.ixvoro.android.olddriver.model.response.UnQuoteOrdersResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder;
import com.ixvoro.android.olddriver.view.bid.detail.QuotedDetailActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GoodsAdapter extends BaseRecyclerAdapter<UnQuoteOrdersResModel, BaseViewHolder> {
    private Context context;
    /**
     * Null whenever no timer runs: setData and the attach listener create one only when it is
     * null, and detach sets it back to null.
     */
    private Timer timer;
    private Handler handler;
    /**
     * The task that the next new timer will schedule. It is replaced on every detach.
     */
    private GoodsAdapter.CountdownTask countdownTask;
    /**
     * Static field, so setCallback on any instance replaces the one value shared by all
     * GoodsAdapter instances.
     */
    public static OnItemClickListener2 callback;

    public void setCallback(OnItemClickListener2 callback) {
        this.callback = callback;
    }

    public GoodsAdapter(Context context) {
        super(context);
        this.context = context;
        // 用来刷新倒计时
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // arg1 carries the list index. The "update-time" payload goes to the adapter's
                    // payload bind for that position.
                    notifyItemChanged(msg.arg1,"update-time");
                }
            }
        };
        // A TimerTask can be scheduled only one time, and a second schedule call throws
        // IllegalStateException, so a new one is made whenever the timer stops.
        countdownTask = new CountdownTask();
    }

    @Override
    public void setData(List<UnQuoteOrdersResModel> list) {
        super.setData(list);
        // The timer starts on the first setData after none runs, with no delay and a 1000 ms
        // period. Later calls keep the same timer, which reads dataList on each tick.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(countdownTask, 0, 1000);
        }
    }

    /**
     * The timer stops when the list leaves the window (its screen is gone) and starts again when
     * the list comes back.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // An empty list leaves the timer off here, and a later setData starts it.
            if (timer == null && !dataList.isEmpty()) {
                timer = new Timer();
                timer.schedule(countdownTask, 0, 1000);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // cancel stops future runs of the current task; the task can't be scheduled again,
            // hence the replacement below.
            if (timer != null) timer.cancel();
            timer = null;
            countdownTask = new CountdownTask();
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener is on the RecyclerView itself, so the timer follows the list's attachment
        // to a window, not the attachment of single rows.
        recyclerView.addOnAttachStateChangeListener(attachListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    //为了实现无限个需要倒计时的ITEM项
    class CountdownTask extends TimerTask {
        public void run() {
            if (dataList.isEmpty() || dataList == null || dataList.size() == 0) return;
            int size = dataList.size();

            for (int i = 0; i < size; i++) {
                //因为这边是计时是1秒执行一次所以会存在size还没来得及改变黑么b.size内就可能少了就会抛出异常
                if (dataList.size() <= i) break;
                UnQuoteOrdersResModel item = dataList.get(i);
                // A null countdown means the order has no countdown, so it is skipped and no
                // refresh is posted for it.
                if (item.countdownSeconds == null) continue;
                Integer countdownSeconds = item.countdownSeconds;
                // For example, 61 becomes 60 on this tick, and the row at index i is asked to
                // refresh.
                countdownSeconds = countdownSeconds - 1;

                if (countdownSeconds <= 0) item.countdownSeconds = 0;
                item.countdownSeconds = countdownSeconds;
                // what = 1 matches the handler's check, and each counting item gets its own
                // message per tick.
                Message msg = handler.obtainMessage(1);
                msg.arg1 = i;
                handler.sendMessage(msg);


            }

        }
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, which the ViewBinding class maps to this holder's
        // fields.
        return new FirstPageItemHolder(inflater.inflate(R.layout.view_bid_goods_item, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id follows a place in the list, not a particular order.
        return position;
    }

    class FirstPageItemHolder extends BaseViewHolder<UnQuoteOrdersResModel> {

        @BindView(R.id.view_bid_goods_item_start_city)
        TextView startCityTv;

        @BindView(R.id.view_bid_goods_item_end_city)
        TextView endCityTv;

        @BindView(R.id.view_bid_goods_item_attributes)
        TextView attributesTv;

        @BindView(R.id.view_bid_goods_item_type)
        TextView typeTv;

        @BindView(R.id.view_bid_goods_item_distance)
        TextView distanceTv;

        @BindView(R.id.view_bid_goods_item_start_time)
        TextView startTimeTv;

        @BindView(R.id.view_bid_goods_item_end_time)
        TextView endTimeTv;

        @BindView(R.id.view_bid_goods_item_time)
        TextView overTimeTv;

        @BindView(R.id.view_bid_goods_item_money)
        TextView moneyTv;

        @BindView(R.id.view_bid_goods_item_moneyLl)
        LinearLayout moneyLl;

        @BindView(R.id.view_bid_goods_item_line)
        View line;

        @BindView(R.id.view_bid_goods_item_pickup_time)
        TextView pickupTimeTv;

        @BindView(R.id.view_bid_goods_item_time_end)
        TextView transportTimeTv;

        @BindView(R.id.view_bid_goods_item_distanceTv)
        TextView distanceAllTv;

        @BindView(R.id.view_bid_goods_item_money_plan)
        TextView moneyPlanTv;

        /**
         * Set in bind and read by the click listener, so a recycled row opens the order it
         * currently shows.
         */
        UnQuoteOrdersResModel model;

        FirstPageItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound order's id and code with the constant 90, then logs a
                    // list-detail analytics event.
                    QuotedDetailActivity.start(model.orderId,model.getOrderCode(), 90);
                    AnalyticsHelper.logEvent("货源列表", "详情");
                }
            });
        }

        @Override
        public void bind(UnQuoteOrdersResModel data) {
            model = data;
            // An empty distance blanks the text. Otherwise "12.5" shows as "距离我12.5km".
            if (TextUtils.isEmpty(data.distance)) distanceAllTv.setText("");
            else distanceAllTv.setText("距离我" + StringUtils.orEmpty(data.distance) + "km");

            typeTv.setVisibility(View.VISIBLE);
            AppUtils.setTagStyle(data.getProjectCargoType(), typeTv);
            startCityTv.setText(data.originCity);
            endCityTv.setText(data.destCity);

            // Type 1 shows the current lowest quote only when it is nonzero, type 5 shows the
            // freight price with its suffix, and any other type hides the price.
            if (data.type == 1) {
                if (data.timeLowestQuote != 0) {
                    moneyTv.setText("当前最低价 " + data.timeLowestQuote + "元");
                    moneyTv.setVisibility(View.VISIBLE);
                } else moneyTv.setVisibility(View.GONE);
            } else if (data.type == 5) {
                moneyTv.setVisibility(View.VISIBLE);
                moneyTv.setText("运费 " + data.getBulkCargoPrice() + data.getBulkCargoPriceSuffix());
            } else moneyTv.setVisibility(View.GONE);

            // Type 5 hides separate start and end times because its combined pickup-time line is
            // shown further down instead.
            if (TextUtils.isEmpty(data.loadStartTime) || data.type == 5) startTimeTv.setVisibility(View.GONE);
            else {
                startTimeTv.setVisibility(View.VISIBLE);
                startTimeTv.setText("预计出发：" + data.loadStartTime);
            }
            if (TextUtils.isEmpty(data.loadEndTime) || data.type == 5) endTimeTv.setVisibility(View.GONE);
            else {
                endTimeTv.setVisibility(View.VISIBLE);
                endTimeTv.setText("预计到达：" + data.loadEndTime);
            }

            // A distance of "0" is treated like a missing one and hides the view.
            if (TextUtils.isEmpty(data.totalDistance) || "0".equals(data.totalDistance))
                distanceTv.setVisibility(View.GONE);
            else {
                distanceTv.setText(data.totalDistance + "km");
                distanceTv.setVisibility(View.VISIBLE);
            }

            attributesTv.setText(data.vehicleType + " | " + data.vehicleLength);

            //倒计时显示 和 时间
            overTimeTv.setVisibility(View.VISIBLE);
            // A null or zero countdown hides the text, so only nonzero values reach the day and
            // duration branches.
            if (data.countdownSeconds == null) overTimeTv.setVisibility(View.GONE);
            else {//有规定说明需要倒计时
                if (data.countdownSeconds == 0) overTimeTv.setVisibility(View.GONE);
                else {
                    // Integer division by 86400 gives whole days: 90000 seconds gives day 1 and
                    // shows "距结束1天", while 3600 gives day 0 and falls through to the duration
                    // format.
                    int day = data.countdownSeconds / (24 * 60 * 60);
                    long time = (data.countdownSeconds);
                    if (day >= 1) {
                        overTimeTv.setText("距结束" + day + "天");
                    } else {
                        // Values below zero end up here: type 1 says bidding has ended, and other
                        // types hide the text.
                        if (time > 0) {
                            overTimeTv.setText("距结束" + StringUtils.formatDurationDhms((int) time));
                        } else {
                            if (data.type == 1) overTimeTv.setText("竞价已结束");
                            else overTimeTv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Type 5 shows the cargo name, the remaining volume and its suffix, and appends
            // "|预付N%" only when a prepaid rate is present.
            if (data.type == 5) {
                moneyPlanTv.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(data.getPrepaidCashRate())) moneyPlanTv.setText(data.getBulkCargoName() + " " + data.getRestCargoVolume() + data.getRestCargoVolumeSuffix());
                else
                    moneyPlanTv.setText(data.getBulkCargoName() + " " + data.getRestCargoVolume() + data.getRestCargoVolumeSuffix() + "|预付" + data.getPrepaidCashRate() + "%");
            } else moneyPlanTv.setVisibility(View.GONE);


            // This must run after the three views above are set: the price row and its divider
            // show only if at least one of them is visible.
            if (moneyPlanTv.getVisibility() == View.VISIBLE || overTimeTv.getVisibility() == View.VISIBLE || moneyTv.getVisibility() == View.VISIBLE) {
                moneyLl.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                moneyLl.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            //装货时间只在大票货且有时间时显示
            if (TextUtils.isEmpty(data.loadStartTime) && TextUtils.isEmpty(data.loadEndTime) || data.type != 5)
                pickupTimeTv.setVisibility(View.GONE);
            else {
                pickupTimeTv.setVisibility(View.VISIBLE);
                pickupTimeTv.setText("装货时间：" + StringUtils.orEmpty(data.loadStartTime) + "-" + StringUtils.orEmpty(data.loadEndTime));
            }

            //时效要求
            if (data.transportTime != 0) {
                transportTimeTv.setVisibility(View.VISIBLE);
                transportTimeTv.setText("时效要求" + data.transportTime + "小时");
            } else {
                transportTimeTv.setVisibility(View.GONE);
            }


        }
    }
}
