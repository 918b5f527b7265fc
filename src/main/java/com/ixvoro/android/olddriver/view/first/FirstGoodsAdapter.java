/*
 * Shows a list of unquoted orders as cards and counts down each order's remaining time once a
 * second. setData stores the list under the adapter's lock and starts a Timer. Its CountdownTask
 * runs on the timer thread under the same lock, lowers every non-null countdownSeconds toward zero
 * and posts each row index to a main-looper Handler, which calls notifyItemChanged with an
 * "update-time" payload. FirstPageItemHolder.bind rebuilds a card from its model, choosing labels,
 * prices and attribute text by order search type and the remaining-time text from
 * countdownSeconds. A listener on the RecyclerView stops the timer when the list leaves the window
 * and restarts it when the list returns with data.
 */
package com.ixvoro.android.olddriver.view.first;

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
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * describe HomePage适配器
 */

public class FirstGoodsAdapter extends BaseRecyclerAdapter<UnQuoteOrdersResModel, BaseViewHolder2> {
    /**
     * The context this adapter was built with.
     */
    private Context mContext;
    /**
     * Static, so every instance of this adapter shares one listener and the last setGrabListener
     * call wins; holders read it at click time.
     */
    public static OnItemClickListener2 grabListener;
    /**
     * Null while no countdown runs; when non-null, countdownTask is scheduled on it at a
     * one-second period.
     */
    private Timer timer;
    private CountdownTask countdownTask;
    private Handler handler;
    public void setGrabListener(OnItemClickListener2 listener) {
        this.grabListener = listener;
    }

    public FirstGoodsAdapter(Context context) {
        super(context);
        mContext = context;
        // Bound to the main looper because CountdownTask runs on the Timer's own thread, while
        // RecyclerView change notifications must be made on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 is the only one sent, by CountdownTask, and arg1 holds the adapter
                // position to refresh.
                if (msg.what == 1) {
                    // update-time局部更新
                    notifyItemChanged(msg.arg1, "update-time");
                }
            }
        };
        // Created here but scheduled only once data arrives through setData or an attach to the
        // window.
        countdownTask= new CountdownTask();
    }

    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // Holds the adapter lock for the whole pass, so setData cannot replace the list
            // between the size read and the get calls.
            synchronized (FirstGoodsAdapter.this) {
            if (getData().isEmpty()) return;
            int size = getData().size();
            for(int i=0; i<size; ++i) {
                UnQuoteOrdersResModel bean = getData().get(i);
                // Orders without a countdown are left alone and get no refresh message.
                if (bean.countdownSeconds == null) {
                    continue;
                }
                int seconds = bean.countdownSeconds;
                seconds--;
                // Clamping keeps a finished countdown at 0. For example, 1 becomes 0, and on the
                // next tick the value drops to -1 and is set back to 0. A refresh is still posted
                // for that row every second.
                if (seconds <= 0) {
                    seconds = 0;
                }
                bean.countdownSeconds =seconds;
                // One message per counted row per tick, each carrying the row's index at the time
                // of that tick.
                Message message = handler.obtainMessage(1);
                message.arg1 = i;
                handler.sendMessage(message);
            }
            }
        }
    }

    @Override
    public void setData(List<UnQuoteOrdersResModel> data) {
        // Uses the same lock as CountdownTask, so a tick never walks a list halfway through its
        // replacement.
        synchronized (this) {
            super.setData(data);
        }
        // A TimerTask can be scheduled only once; scheduling countdownTask again would throw
        // IllegalStateException. So the timer starts on the first setData after none runs, and
        // later calls only swap the data the same task walks.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(countdownTask, 0, 1000);
        }
    }

    /**
     * The timer stops when the list leaves the window (its screen is gone), with a fresh task for
     * the next start, and starts again when the list comes back.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Restarts only when there is data. The task it schedules is the fresh one created on
            // detach.
            if (timer == null && !getData().isEmpty()) {
                timer = new Timer();
                timer.schedule(countdownTask, 0, 1000);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Cancelling stops any further ticks; the null timer then lets setData or the next
            // attach start a new one.
            if (timer != null) timer.cancel();
            timer = null;
            countdownTask = new CountdownTask();
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener sits on the RecyclerView itself, so timer control follows the whole list's
        // attachment to the window, not that of single rows.
        recyclerView.addOnAttachStateChangeListener(attachListener);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View v = inflater.inflate(R.layout.view_first_bid_goods_item, parent, false);
        return new FirstPageItemHolder(v);
    }

    class FirstPageItemHolder extends BaseViewHolder2<UnQuoteOrdersResModel> {

        @BindView(R.id.view_bid_goods_item_start_city)
        TextView startCityTv;

        @BindView(R.id.view_bid_goods_item_end_city)
        TextView endCityTv;

        @BindView(R.id.view_bid_goods_item_attributes)
        TextView attributesTv;

        @BindView(R.id.view_bid_goods_item_distance)
        TextView distanceTv;

        @BindView(R.id.view_bid_goods_item_end_time)
        TextView timeTv;

        @BindView(R.id.view_bid_goods_item_finish_time)
        TextView overTimeTv;

        @BindView(R.id.view_bid_goods_item_finishTv)
        TextView finishTv;

        @BindView(R.id.view_bid_goods_item_two)
        TextView twoTv;

        @BindView(R.id.view_bid_goods_item_three)
        TextView threeTv;

        @BindView(R.id.view_bid_goods_item_nameThree)
        TextView nameThreeTv;
        @BindView(R.id.view_bid_goods_item_nameTwo)
        TextView nameTwoTv;

        //距离您
        @BindView(R.id.view_bid_goods_item_distanceTv)
        TextView distanceAllTv;
        @BindView(R.id.view_bid_goods_item_type)
        TextView typeTv;
        @BindView(R.id.view_bid_goods_item_grabBtn)
        TextView grabOrderTv;
        @BindView(R.id.view_bid_goods_item_finish_timeLl)
        LinearLayout finishTimeLl;

        @BindView(R.id.view_bid_goods_item_threeLl)
        LinearLayout threeLl;
        @BindView(R.id.view_bid_goods_item_twoLl)
        LinearLayout twoLl;

        /**
         * The bean from the latest bind. The click handler reads it when clicked, so a recycled
         * holder reports the order it currently shows.
         */
        UnQuoteOrdersResModel model;

        FirstPageItemHolder(View itemView) {
            super(itemView);
            // Must run before the click listener is set, since it fills grabOrderTv.
            ButterKnife.bind(this, itemView);
            grabOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (grabListener!=null) {
                        grabListener.onItemClick(v,model);
                    }
                }
            });
        }

        @Override
        public void bind(final UnQuoteOrdersResModel bean) {
            model = bean;
            if(TextUtils.isEmpty(bean.distance)){
                distanceAllTv.setVisibility(View.GONE);
            }else {
                distanceAllTv.setVisibility(View.VISIBLE);
                // The highlight range starts after the two-character prefix and spans the
                // distance's length. For distance "12.5", the text is "距您12.5km" and the range
                // starts at 2 and ends at 6, covering "12.5".
                distanceAllTv.setText(StringUtils.highlightWithColor("距您" + StringUtils.orEmpty(bean.distance) + "km", 2, bean.distance.length() + 2, "#F34800"));
            }
            // Reset to visible because holders are recycled and the branches below hide these
            // views case by case.
            typeTv.setVisibility(View.VISIBLE);
            threeLl.setVisibility(View.VISIBLE);
            AppUtils.setTagStyle(bean.getProjectCargoType(),typeTv);
            String attrStr=null;
            // In each search type, a value row shows only while countdownSeconds is non-null and
            // non-zero and the value itself is set. An order that has ended or has no countdown
            // therefore hides its price, lowest quote, ranking and prepaid rate.
            if("BIDDING".equals(bean.getOrderSearchType())){
                if(bean.getBulkCargoPrice()!=0&&bean.countdownSeconds!=null&&bean.countdownSeconds!=0) {
                    nameTwoTv.setText("运费");
                    twoTv.setText(bean.getBulkCargoPrice() + bean.getBulkCargoPriceSuffix());
                    twoLl.setVisibility(View.VISIBLE);
                }else{
                    twoLl.setVisibility(View.GONE);
                }
                // BIDDING never shows the third row.
                threeLl.setVisibility(View.GONE);
                if (bean.getCargoWeight() != 0) {
                    attrStr = joinNonEmpty(attrStr, bean.getCargoWeight() + "吨");
                }
                attrStr = joinNonEmpty(attrStr, bean.vehicleType);
                attrStr = joinNonEmpty(attrStr, bean.vehicleLength);
            }else if("BARGAIN".equals(bean.getOrderSearchType())){
                nameTwoTv.setText("当前最低");
                if(bean.timeLowestQuote!=0&&bean.countdownSeconds!=null&&bean.countdownSeconds!=0) {
                    twoTv.setText(bean.timeLowestQuote + "元");
                    twoLl.setVisibility(View.VISIBLE);
                }else {
                    twoLl.setVisibility(View.GONE);
                }
                // The row was made visible above, so only the hiding case needs setting here.
                if(bean.getRanking()!=0&&bean.countdownSeconds!=null&&bean.countdownSeconds!=0) {
                    nameThreeTv.setText("排名");
                    threeTv.setText(String.valueOf(bean.getRanking()));
                }else{
                    threeLl.setVisibility(View.GONE);
                }
                if (bean.getCargoWeight() != 0) {
                    attrStr = joinNonEmpty(attrStr, bean.getCargoWeight() + "吨");
                }
                attrStr = joinNonEmpty(attrStr, bean.vehicleType);
                attrStr = joinNonEmpty(attrStr, bean.vehicleLength);
            }else if("BULK".equals(bean.getOrderSearchType())){
               if(bean.getBulkCargoPrice()!=0&&bean.countdownSeconds!=null&&bean.countdownSeconds!=0) {
                   nameTwoTv.setText("运费");
                   twoTv.setText(bean.getBulkCargoPrice() + bean.getBulkCargoPriceSuffix());
                   twoLl.setVisibility(View.VISIBLE);
               }else{
                   twoLl.setVisibility(View.GONE);
               }
               if(!TextUtils.isEmpty(bean.getPrepaidCashRate())&&bean.countdownSeconds!=null&&bean.countdownSeconds!=0) {
                   nameThreeTv.setText("预付比例");
                   threeTv.setText("预付" + bean.getPrepaidCashRate() + "%");
                   threeLl.setVisibility(View.VISIBLE);
               }else{
                   threeLl.setVisibility(View.GONE);
               }
               // BULK joins its attributes in this order: cargo name, remaining volume with its
               // suffix, vehicle type, vehicle length.
               attrStr = joinNonEmpty(attrStr, bean.getBulkCargoName());
               if (bean.getRestCargoVolume()!= 0) {
                    attrStr = joinNonEmpty(attrStr,  bean.getRestCargoVolume()+bean.getRestCargoVolumeSuffix());
                }
               attrStr = joinNonEmpty(attrStr, bean.vehicleType);
               attrStr = joinNonEmpty(attrStr, bean.vehicleLength);
            }
            // attrStr stays null when no part was joined, which includes any search type other
            // than the three handled.
            attributesTv.setText(StringUtils.orEmpty(attrStr));
            startCityTv.setText(bean.originProvince + bean.originCity);
            endCityTv.setText(bean.getDestProvince() + bean.destCity);
            if (TextUtils.isEmpty(bean.loadEndTime)) {
                timeTv.setVisibility(View.GONE);
            } else {
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText("装货时间：" + bean.loadStartTime + "-" + bean.loadEndTime);
            }
            // A totalDistance of "0" is treated like an empty one and clears the text instead of
            // showing 0km.
            if ((!TextUtils.isEmpty(bean.totalDistance)) && !"0".equals(bean.totalDistance)) {
                distanceTv.setText(bean.totalDistance + "km");
            } else {
                distanceTv.setText("");
            }
            // Both are reset to visible before the countdown cases, since a recycled holder may
            // have hidden them.
            finishTimeLl.setVisibility(View.VISIBLE);
            finishTv.setVisibility(View.VISIBLE);
            if (bean.countdownSeconds == null) {
                finishTimeLl.setVisibility(View.GONE);
            } else if (bean.countdownSeconds != 0) {
                // Whole days come first: 90000 seconds divided by 86400 gives 1 and shows "1天",
                // while 3600 seconds gives 0 days and falls through to the formatted duration.
                int day = bean.countdownSeconds / (60 * 60 * 24);
                long leftSeconds = bean.countdownSeconds;
                if (day >= 1) {
                    overTimeTv.setText(day + "天");
                } else if (leftSeconds > 0) {
                    overTimeTv.setText(StringUtils.formatDurationDhms((int) leftSeconds));
                } else {
                    // Reached only when countdownSeconds is negative, which the countdown here
                    // never produces because it clamps at 0. Type 1 shows the ended text; other
                    // types hide the whole row.
                    if (bean.type == 1) {
                        overTimeTv.setText("已结束");
                        finishTv.setVisibility(View.GONE);
                    } else {
                        finishTimeLl.setVisibility(View.GONE);
                    }
                }
            } else {
                // A zero countdown means ended: the ended text shows and finishTv is hidden.
                overTimeTv.setText("已结束");
                finishTv.setVisibility(View.GONE);
            }
            // When all three rows are hidden, the time row turns INVISIBLE instead, so it still
            // takes its space in the card's layout.
            if (finishTimeLl.getVisibility() == View.GONE && twoLl.getVisibility() == View.GONE && threeLl.getVisibility() == View.GONE) {
                finishTimeLl.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Joins with "|" and skips empty parts. For example, null and "10吨" give "10吨", and adding
     * "平板" then gives "10吨|平板". An empty suffix returns the prefix unchanged, so a run with no
     * parts returns null.
     */
    private String joinNonEmpty(String prefix, String suffix) {
        if (!TextUtils.isEmpty(suffix)) {
            if (TextUtils.isEmpty(prefix)) {
                prefix = suffix;
            } else {
                prefix += "|" + suffix;
            }
        }
        return prefix;
    }

}
