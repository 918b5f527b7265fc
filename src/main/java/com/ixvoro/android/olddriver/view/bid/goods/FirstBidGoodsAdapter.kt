/*
 * Shows bid goods orders as a RecyclerView list and keeps a per-item countdown ticking while the
 * list is on screen. A java.util.Timer runs CountdownTask once a second on its own thread, which
 * lowers each item's countdown in place and posts the item's position to a main-looper Handler.
 * The Handler then calls notifyItemChanged on the UI thread. The Timer starts on the first bind,
 * or reattach, that has a positive countdown, and stops when the RecyclerView leaves the window or
 * drops this adapter. Button taps inside a row either open screens directly or go to the host
 * through the (Any, Int) listener, whose Int tells which action was chosen.
 */
package com.ixvoro.android.olddriver.view.bid.goods

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsHelper
import app.analytics.EventTracker
import app.click.setGone
import app.click.setInvisible
import app.click.setNoDoubleClickListener
import app.click.setVisible
import com.ixvoro.android.olddriver.R
import com.ixvoro.android.olddriver.model.event.EvaluationEven
import com.ixvoro.android.olddriver.model.event.MainMessageEvent
import com.ixvoro.android.olddriver.model.request.AssignDriverReqModel
import com.ixvoro.android.olddriver.model.response.ButtonShowResModel
import com.ixvoro.android.olddriver.model.response.DepositUiModel
import com.ixvoro.android.olddriver.model.response.QuotedOrUnQuotedResModel
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2
import com.ixvoro.android.olddriver.view.bid.detail.BtnAdapter
import com.ixvoro.android.olddriver.view.bid.detail.QuotedDetailActivity
import com.ixvoro.android.olddriver.view.bid.pay.PayDepositActivity
import com.ixvoro.android.olddriver.view.bid.quoted.EvaluationPopupWindow
import app.config.AppPreferences
import org.greenrobot.eventbus.EventBus
import app.util.AppUtils
import util.StringUtils
import app.util.PopupDimUtils
import java.util.Timer
import java.util.TimerTask

/**
 * 竞价货源列表
 */
class FirstBidGoodsAdapter(mContext: Context) :
    BaseRecyclerAdapter<QuotedOrUnQuotedResModel, BaseViewHolder2<QuotedOrUnQuotedResModel>>(mContext) {

    /**
     * Kept for inflating button grids, building popups and logging page views from inside the view
     * holders.
     */
    private val adapterContext: Context = mContext

    /**
     * Host callback for row buttons that need the host's help. The first argument is the row's
     * QuotedOrUnQuotedResModel. The Int is 0 for ConfirmFreightFee, 1 for SelectVehicle or
     * ReSelectVehicle, 2 for SelectCarrier or ReSelectCarrier, and 3 for ModifyQuote.
     */
    private var listener: ((Any, Int) -> Unit)? = null

    public fun getOnItemButtonClickListener(): ((Any, Int) -> Unit)? {
        return listener
    }

    public fun setOnItemButtonClickListener(listener: ((Any, Int) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Created on the first bind that shows a positive countdown. It is cancelled when the list
     * leaves the window, and countdownTask is replaced then, since a TimerTask cannot be
     * scheduled a second time.
     */
    private var timer: Timer? = null

    /**
     * Bound to the main looper because CountdownTask runs on the Timer thread, and RecyclerView
     * change notifications have to be made on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Message 1 carries the item position in arg1. The "update-time" payload is passed to
            // notifyItemChanged, so the bind path receives it with the change.
            if (msg.what == 1) {
                notifyItemChanged(msg.arg1, "update-time")
            }
        }
    }
    /**
     * The single task given to the Timer. stopCountdown swaps in a fresh instance so that a later
     * schedule call gets a task that has never been scheduled.
     */
    private var countdownTask = CountdownTask()

    /**
     * Registered on the RecyclerView itself in onAttachedToRecyclerView. Ticking follows the
     * list's window attachment, not the attachment of single rows.
     */
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Restarts only when no Timer is running and at least one item still has seconds left.
            // Items with null or zero countdowns do not wake the Timer; if none is positive, bind
            // starts it later when needed.
            if (timer == null && items.any {
                    (it as? QuotedOrUnQuotedResModel)?.getCountdownSeconds()?.let { s -> s > 0 } == true
                }) {
                timer = Timer()
                // No initial delay and a period of 5 * 200 = 1000 ms, so the first decrement
                // happens right away and then once per second.
                timer!!.schedule(countdownTask, 0, (5 * 200).toLong())
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            stopCountdown()
        }
    }

    private fun stopCountdown() {
        // Cancelling the Timer also ends its worker thread. Setting it to null lets the next bind
        // or reattach create a new one.
        timer?.cancel()
        timer = null
        countdownTask = CountdownTask()
        // Drops refresh messages that are already queued, so positions posted before the stop are
        // not notified afterwards.
        handler.removeMessages(1)
    }

    override fun createItemViewHolder(
        parent: ViewGroup, viewType: Int,
    ): BaseViewHolder2<QuotedOrUnQuotedResModel> {
        // The layout comes from a different package's R class than the view IDs used in
        // GoodsViewHolder.
        val view: View = inflater.inflate(
            com.ixvoro.android.youhuodriver.R.layout.view_first_bid_goods_item,
            parent, false
        )
        return GoodsViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int,
    ) {
        super.onBindViewHolder(holder, position)
    }

    override fun getItemId(position: Int): Long {
        // IDs are the positions themselves, so an item's ID changes whenever items are inserted or
        // removed before it.
        return position.toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The listener is attached to the RecyclerView rather than to rows, so it fires when the
        // whole list enters or leaves the window.
        recyclerView.addOnAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(attachListener)
        // Detaching the adapter also stops the Timer, so no task keeps changing items that nothing
        // displays.
        stopCountdown()
    }

    /**
     * 每秒递减各条目的倒计时，并通知刷新对应条目
     */
    inner class CountdownTask : TimerTask() {
        /**
         * Runs on the Timer's background thread. It changes countdown values inside the shared
         * items list and only sends messages to the Handler; all view work happens on the main
         * thread.
         */
        override fun run() {
            if (items.isEmpty() || items == null || items.size == 0) return
            val size = items.size
            var i = 0
            // The loop bound is the size read when the tick starts. The check below re-reads the
            // size, so if the list shrinks during the tick, the loop stops instead of indexing
            // past the end.
            while (i < size) {
                if (items.size <= i) break
                // The tick ends at the first entry that is not a QuotedOrUnQuotedResModel, so
                // later entries are not decremented in that tick.
                if (items[i] !is QuotedOrUnQuotedResModel) break
                val order = items[i] as QuotedOrUnQuotedResModel
                // Items without a countdown are skipped, and no refresh is posted for them.
                if (order.getCountdownSeconds() == null) {
                    i++
                    continue
                }
                // Subtracts one second. For example, 3 becomes 2 and is stored as 2.
                var seconds: Long = (order.getCountdownSeconds().toInt() - 1).toLong()
                // Clamps at zero. A value of 1 becomes 0, and 0 becomes -1, which is stored as 0,
                // so expired items stay at 0.
                if (seconds <= 0) order.setCountdownSeconds(0)
                else order.setCountdownSeconds(seconds.toInt())
                // Every item with a non-null countdown, including those already at zero, gets a
                // refresh message for its position on each tick.
                val message = handler.obtainMessage(1)
                message.arg1 = i
                handler.sendMessage(message)
                i++
            }
        }
    }

    /**
     * Holds the bound row's model, which the click handlers set up in init read later. bind has to
     * run before any click, because those handlers dereference model with !!.
     */
    inner class GoodsViewHolder(view: View) : BaseViewHolder2<QuotedOrUnQuotedResModel>(view) {
        var model: QuotedOrUnQuotedResModel? = null
            private set

        init {

            // A tap on the whole row opens the quote detail screen for this round and quote, with
            // 90 as the third argument. It then logs a "详情" event under the quoted or unquoted
            // list name.
            itemView.setNoDoubleClickListener {
                val roundsId = model!!.getRoundsId()
                QuotedDetailActivity.startWithQuote(
                    roundsId,
                    model!!.getQuoteId(), 90
                )
                val name: String
                if (model!!.isQuoted()) {
                    name = "已报价列表"
                } else {
                    name = "货源列表"
                }
                AnalyticsHelper.logEvent(name, "详情")
            }
        }

        /**
         * Quoted rows align the three label/value pairs to the end, and unquoted rows to the
         * start. It is called before the pairs are filled, so recycled views do not keep the
         * previous row's alignment.
         */
        private fun setDescTextGravity(quoted: Boolean) {
            if (quoted) {
                itemView.findViewById<TextView>(R.id.tvTitleOne)
                    .setGravity(Gravity.END)
                itemView.findViewById<TextView>(R.id.tvContentOne)
                    .setGravity(Gravity.END)
                itemView.findViewById<TextView>(R.id.tvTitleTwo)
                    .setGravity(Gravity.END)
                itemView.findViewById<TextView>(R.id.tvContentTwo)
                    .setGravity(Gravity.END)
                itemView.findViewById<TextView>(R.id.tvTitleThree)
                    .setGravity(Gravity.END)
                itemView.findViewById<TextView>(R.id.tvContentThree)
                    .setGravity(Gravity.END)
            } else {
                itemView.findViewById<TextView>(R.id.tvTitleOne)
                    .setGravity(Gravity.START)
                itemView.findViewById<TextView>(R.id.tvContentOne)
                    .setGravity(Gravity.START)
                itemView.findViewById<TextView>(R.id.tvTitleTwo)
                    .setGravity(Gravity.START)
                itemView.findViewById<TextView>(R.id.tvContentTwo)
                    .setGravity(Gravity.START)
                itemView.findViewById<TextView>(R.id.tvTitleThree)
                    .setGravity(Gravity.START)
                itemView.findViewById<TextView>(R.id.tvContentThree)
                    .setGravity(Gravity.START)
            }
        }

        /**
         * Fills every part of the row from resModel on each call, setting visibility both ways, so
         * a recycled holder shows nothing left over from the previous row.
         */
        override fun bind(resModel: QuotedOrUnQuotedResModel) {
            model = resModel
            // Quoted rows show the quote time and unquoted rows the publish time. Times from today
            // get a fixed "just now" style text instead of the timestamp.
            if (resModel.isShowDate()) {
                itemView.findViewById<TextView>(R.id.tvDate)
                    .setVisible()
                if (resModel.isQuoted()) {
                    if (!AppUtils.isToday(resModel.getQuoteTime())) {
                        itemView.findViewById<TextView>(R.id.tvDate)
                            .setText(resModel.getQuoteTime() + "报价")
                    } else {
                        itemView.findViewById<TextView>(R.id.tvDate)
                            .setText("刚刚报价")
                    }
                } else {
                    if (!AppUtils.isToday(resModel.getPublishTime())) {
                        itemView.findViewById<TextView>(R.id.tvDate)
                            .setText(resModel.getPublishTime() + "发布")
                    } else {
                        itemView.findViewById<TextView>(R.id.tvDate)
                            .setText("刚刚发布")
                    }
                }
            } else {
                itemView.findViewById<TextView>(R.id.tvDate)
                    .setGone()
            }

            // The countdown label is shown only for a positive value. It is the description
            // followed by the seconds formatted as days, hours, minutes and seconds.
            if (resModel.getCountdownSeconds() != null && resModel.getCountdownSeconds() > 0) {
                itemView.findViewById<TextView>(R.id.timeTv)
                    .setVisible()
                itemView.findViewById<TextView>(R.id.timeTv).setText(
                    resModel.getCountdownDesc() +
                            StringUtils.formatDurationDhms(resModel.getCountdownSeconds().toInt())
                )
                // Starts the shared Timer the first time any row shows a positive countdown. Later
                // binds reuse the running Timer.
                if (timer == null) {
                    timer = Timer()
                    timer!!.schedule(countdownTask, 0, (5 * 200).toLong())
                }
            } else {
                itemView.findViewById<TextView>(R.id.timeTv)
                    .setGone()
            }
            // Uses INVISIBLE rather than GONE, so the distance slot keeps its space when empty.
            if (TextUtils.isEmpty(resModel.getTotalDistance())) {
                itemView.findViewById<TextView>(R.id.tvDistance)
                    .setInvisible()
            } else {
                // The prefix "距您" is two characters long, so the highlight runs from index 2 to 2
                // + length of the distance. For example, distance "12.5" gives "距您12.5km", and
                // indices 2 to 6 color only "12.5".
                val light: String = "距您" + StringUtils.orEmpty(resModel.getTotalDistance()) + "km"
                itemView.findViewById<TextView>(R.id.tvDistance).setVisible()
                itemView.findViewById<TextView>(R.id.tvDistance).setText(
                    StringUtils.highlightWithColor(
                        light,
                        2,
                        resModel.getTotalDistance().length + 2,
                        "#F34800"
                    )
                )
            }
            // The tag is made visible first, then AppUtils.setTagStyle styles it according to the
            // cargo type.
            itemView.findViewById<TextView>(R.id.tvType).setVisibility(View.VISIBLE)
            val mainResModel = resModel.getQuoteOrderMain()
            AppUtils.setTagStyle(
                mainResModel.getCargoType(),
                itemView.findViewById<TextView>(R.id.tvType)
            )
            itemView.findViewById<TextView>(R.id.tvStartCity)
                .setText(mainResModel.getOriginCity())
            itemView.findViewById<TextView>(R.id.tvEndCity)
                .setText(mainResModel.getDestCity())
            if (mainResModel.getEstimateDistance() != null) {
                itemView.findViewById<TextView>(R.id.tvTotalDistance)
                    .setText(mainResModel.getEstimateDistance().toDouble().toString() + "km")
            } else {
                itemView.findViewById<TextView>(R.id.tvTotalDistance)
                    .setText("")
            }
            // A route count of zero clears the text instead of showing "0个途径点".
            if (mainResModel.getRouteCount() != 0) {
                itemView.findViewById<TextView>(R.id.tvWayCount)
                    .setText(mainResModel.getRouteCount().toString() + "个途径点")
            } else {
                itemView.findViewById<TextView>(R.id.tvWayCount)
                    .setText("")
            }

            bindSubscribeTexts(mainResModel.getDescContentList())
            bindDescList(resModel)
            // Quoted rows hide the single button, show the status text and lay out the full button
            // grid. Unquoted rows do the opposite and show only the first button.
            if (resModel.isQuoted()) {
                itemView.findViewById<TextView>(R.id.tvUnQuotedBtn).setGone()
                itemView.findViewById<TextView>(R.id.tvStatus)
                    .setVisible()
                itemView.findViewById<TextView>(R.id.tvStatus)
                    .setText(resModel.getStatusDesc())
                bindButtons(mainResModel.getButtonList())
            } else {
                itemView.findViewById<LinearLayout>(R.id.llQuotedButton).setGone()
                itemView.findViewById<TextView>(R.id.tvStatus).setGone()
                // Only the first entry of the button list is used for unquoted rows. Its tap
                // always opens the detail screen, whatever that button's value is.
                if (mainResModel.getButtonList() == null || mainResModel.getButtonList().isEmpty()) {
                    itemView.findViewById<TextView>(R.id.tvUnQuotedBtn).setGone()
                } else {
                    itemView.findViewById<TextView>(R.id.tvUnQuotedBtn).setVisible()
                    itemView.findViewById<TextView>(R.id.tvUnQuotedBtn)
                        .setText(mainResModel.getButtonList().get(0).label)
                    itemView.findViewById<TextView>(R.id.tvUnQuotedBtn)
                        .setNoDoubleClickListener {
                            QuotedDetailActivity.startWithQuote(
                                model!!.roundsId,
                                model!!.quoteId, 90
                            )
                            AnalyticsHelper.logEvent("货源列表", "详情")
                        }
                }
            }
        }

        /**
         * Fills three label/value slots from the foot description list. Empty or null lists make
         * all three INVISIBLE, so the row keeps its height.
         */
        private fun bindDescList(resModel: QuotedOrUnQuotedResModel) {
            val mainResModel = resModel.getQuoteOrderMain()
            if (mainResModel.getDescFootList() == null || mainResModel.getDescFootList()
                    .isEmpty()
            ) {
                itemView.findViewById<LinearLayout>(R.id.llTextOne).setInvisible()
                itemView.findViewById<LinearLayout>(R.id.llTextTwo).setInvisible()
                itemView.findViewById<LinearLayout>(R.id.llTextThree).setInvisible()
            } else {
                // Lists longer than three match no branch below. In that case only the alignment
                // is set, and the slots keep their previous visibility and text.
                setDescTextGravity(resModel.isQuoted())
                val descFootResModels = mainResModel.getDescFootList()
                when (mainResModel.getDescFootList().size) {
                    1 -> {
                        // A quoted single entry goes in the third slot, and the other two are
                        // GONE, so with end alignment it sits at the trailing edge. An unquoted
                        // single entry goes in the first slot, with the others INVISIBLE.
                        if (resModel.isQuoted()) {
                            itemView.findViewById<LinearLayout>(R.id.llTextThree)
                                .setVisible()
                            itemView.findViewById<TextView>(R.id.tvTitleThree)
                                .setText(descFootResModels.get(0).label)
                            itemView.findViewById<TextView>(R.id.tvContentThree)
                                .setText(descFootResModels.get(0).value)
                            itemView.findViewById<LinearLayout>(R.id.llTextTwo).setGone()
                            itemView.findViewById<LinearLayout>(R.id.llTextOne).setGone()
                        } else {
                            itemView.findViewById<LinearLayout>(R.id.llTextOne)
                                .setVisible()
                            itemView.findViewById<TextView>(R.id.tvTitleOne)
                                .setText(descFootResModels.get(0).label)
                            itemView.findViewById<TextView>(R.id.tvContentOne)
                                .setText(descFootResModels.get(0).value)
                            itemView.findViewById<LinearLayout>(R.id.llTextTwo)
                                .setInvisible()
                            itemView.findViewById<LinearLayout>(R.id.llTextThree)
                                .setInvisible()
                        }
                    }

                    2 -> {
                        // With two entries, a quoted row puts the first entry in slot three and
                        // the second in slot two, and hides slot one. An unquoted row fills slots
                        // one and two in order.
                        if (resModel.isQuoted()) {
                            itemView.findViewById<LinearLayout>(R.id.llTextThree)
                                .setVisible()
                            itemView.findViewById<TextView>(R.id.tvTitleThree)
                                .setText(descFootResModels.get(0).label)
                            itemView.findViewById<TextView>(R.id.tvContentThree)
                                .setText(descFootResModels.get(0).value)
                            itemView.findViewById<LinearLayout>(R.id.llTextOne).setGone()
                        } else {
                            itemView.findViewById<LinearLayout>(R.id.llTextOne)
                                .setVisible()
                            itemView.findViewById<TextView>(R.id.tvTitleOne)
                                .setText(descFootResModels.get(0).label)
                            itemView.findViewById<TextView>(R.id.tvContentOne)
                                .setText(descFootResModels.get(0).value)
                            itemView.findViewById<LinearLayout>(R.id.llTextThree)
                                .setInvisible()
                        }
                        itemView.findViewById<LinearLayout>(R.id.llTextTwo).setVisible()
                        itemView.findViewById<TextView>(R.id.tvTitleTwo)
                            .setText(descFootResModels.get(1).label)
                        itemView.findViewById<TextView>(R.id.tvContentTwo)
                            .setText(descFootResModels.get(1).value)
                    }

                    // Three entries fill the slots in list order, whether or not the row is
                    // quoted.
                    3 -> {
                        itemView.findViewById<LinearLayout>(R.id.llTextOne).setVisible()
                        itemView.findViewById<TextView>(R.id.tvTitleOne)
                            .setText(descFootResModels.get(0).label)
                        itemView.findViewById<TextView>(R.id.tvContentOne)
                            .setText(descFootResModels.get(0).value)
                        itemView.findViewById<LinearLayout>(R.id.llTextTwo).setVisible()
                        itemView.findViewById<TextView>(R.id.tvTitleTwo)
                            .setText(descFootResModels.get(1).label)
                        itemView.findViewById<TextView>(R.id.tvContentTwo)
                            .setText(descFootResModels.get(1).value)
                        itemView.findViewById<LinearLayout>(R.id.llTextThree)
                            .setVisible()
                        itemView.findViewById<TextView>(R.id.tvTitleThree)
                            .setText(descFootResModels.get(2).label)
                        itemView.findViewById<TextView>(R.id.tvContentThree)
                            .setText(descFootResModels.get(2).value)
                    }
                }
            }
        }

        /**
         * Used only for quoted rows. A null or empty list hides both the container and the grid.
         */
        private fun bindButtons(buttonList: List<ButtonShowResModel>?) {
            if (buttonList == null || buttonList.isEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.llQuotedButton).setGone()
                itemView.findViewById<RecyclerView>(R.id.recycleViewBtn)
                    .setGone()
            } else {
                itemView.findViewById<LinearLayout>(R.id.llQuotedButton).setVisible()
                itemView.findViewById<RecyclerView>(R.id.recycleViewBtn)
                    .setVisible()
                // The span count equals the number of buttons, so all buttons share one row. For
                // example, three buttons give three columns.
                itemView.findViewById<RecyclerView>(R.id.recycleViewBtn).layoutManager =
                    GridLayoutManager(adapterContext, buttonList.size, GridLayoutManager.VERTICAL, false)
                // A new BtnAdapter is created on each bind. Its click callback goes to
                // handleButtonClick with the tapped button model.
                val adapter = BtnAdapter(adapterContext)
                adapter.setListener { view, item ->
                    handleButtonClick(
                        view,
                        item as ButtonShowResModel
                    )
                }
                itemView.findViewById<RecyclerView>(R.id.recycleViewBtn).adapter = adapter
                adapter.setData(buttonList)
            }
        }

        /**
         * Shows up to three subtitle lines from the content list, in order, and hides any unused
         * ones. Lists longer than three match no branch and leave the lines as they were.
         */
        private fun bindSubscribeTexts(descContentList: List<String>?) {
            if (descContentList == null || descContentList.isEmpty()) {
                itemView.findViewById<TextView>(R.id.tvSubscribeFirst).setGone()
                itemView.findViewById<TextView>(R.id.tvSubscribeSecond).setGone()
                itemView.findViewById<TextView>(R.id.tvSubscribeThird).setGone()
                return
            }
            when (descContentList.size) {
                1 -> {
                    itemView.findViewById<TextView>(R.id.tvSubscribeFirst).setVisible()
                    itemView.findViewById<TextView>(R.id.tvSubscribeFirst)
                        .setText(descContentList.get(0))
                    itemView.findViewById<TextView>(R.id.tvSubscribeSecond).setGone()
                    itemView.findViewById<TextView>(R.id.tvSubscribeThird).setGone()
                }

                2 -> {
                    itemView.findViewById<TextView>(R.id.tvSubscribeFirst).setVisible()
                    itemView.findViewById<TextView>(R.id.tvSubscribeFirst)
                        .setText(descContentList.get(0))
                    itemView.findViewById<TextView>(R.id.tvSubscribeSecond).setVisible()
                    itemView.findViewById<TextView>(R.id.tvSubscribeSecond)
                        .setText(descContentList.get(1))
                    itemView.findViewById<TextView>(R.id.tvSubscribeThird).setGone()
                }

                3 -> {
                    itemView.findViewById<TextView>(R.id.tvSubscribeFirst).setVisible()
                    itemView.findViewById<TextView>(R.id.tvSubscribeFirst)
                        .setText(descContentList.get(0))
                    itemView.findViewById<TextView>(R.id.tvSubscribeSecond).setVisible()
                    itemView.findViewById<TextView>(R.id.tvSubscribeSecond)
                        .setText(descContentList.get(1))
                    itemView.findViewById<TextView>(R.id.tvSubscribeThird).setVisible()
                    itemView.findViewById<TextView>(R.id.tvSubscribeThird)
                        .setText(descContentList.get(2))
                }
            }
        }

        /**
         * Dispatches on the button's value string. Values not listed here do nothing. Here
         * this.model is the row model and model is the tapped button.
         */
        private fun handleButtonClick(view: View, model: ButtonShowResModel) {
            when (model.value) {
                "Quote", "OnePrice" -> {
                    QuotedDetailActivity.startWithQuote(
                        this.model!!.roundsId,
                        this.model!!.quoteId, 90
                    )
                    val name = if (!this.model!!.isQuoted) "货源列表" else "已报价列表"
                    AnalyticsHelper.logEvent(name, "详情")
                }

                "ConfirmFreightFee" -> {
                    // Freight confirmation is left to the host with code 0, and only runs if a
                    // listener is set. The analytics events are logged either way.
                    if (listener != null) listener!!.invoke(this.model!!, 0)
                    AnalyticsHelper.logEvent("已报价列表", "竞价-运费确认")
                    EventTracker.logPageView(adapterContext, "竞价-运费确认")
                }

                "SelectCarrier" -> {
                    val resModel = this.model!!
                    // If check info is present, the driver state and then the organisation state
                    // must equal 3, or a toast is shown instead. Null check info skips both
                    // checks. The page view is logged in every case.
                    if (resModel.getCheckInfo() != null && resModel.getCheckInfo()
                            .getDriverState() != 3
                    ) {
                        AppUtils.showToast("请先认证身份证")
                    } else if ((resModel.getCheckInfo() != null) && resModel.getCheckInfo()
                            .getOrgState() != 3
                    ) {
                        AppUtils.showToast("当前企业未认证通过")
                    } else {
                        notifyModifyQuote(resModel.getRoundsId(), model.label)
                    }
                    EventTracker.logPageView(adapterContext, "竞价-添加承运")
                }

                "ReSelectCarrier" -> {
                    // Uses the same two checks as SelectCarrier, but each failure returns early,
                    // so the page view is logged only when the host is notified.
                    AppPreferences.getInstance().getUserInfo()
                    val resModel = this.model
                    if (resModel!!.checkInfo != null) {
                        if (resModel.checkInfo.driverState != 3
                        ) {
                            AppUtils.showToast("请先认证身份证")
                            return
                        }
                    }
                    if (resModel.checkInfo != null) {
                        if (resModel.checkInfo.orgState != 3
                        ) {
                            AppUtils.showToast("当前企业未认证通过")
                            return
                        }
                    }
                    notifyModifyQuote(resModel.getRoundsId(), model.label)
                    EventTracker.logPageView(adapterContext, "竞价-变更承运")
                }

                "SelectVehicle" -> notifySelectVehicle(this.model!!.roundsId, model.label)
                "ReSelectVehicle" -> {
                    notifySelectVehicle(this.model!!.roundsId, model.label)
                    AnalyticsHelper.logEvent("已报价列表", "重新派车")
                    EventTracker.logPageView(adapterContext, "竞价-重新派车")
                }

                "DoTask" -> {
                    val msgEvent: MainMessageEvent = MainMessageEvent()
                    val quoteOrderMain = this.model!!.quoteOrderMain
                    // A bid mode of 3 makes the posted MainMessageEvent type 4, and any other mode
                    // makes it 3. EventBus then passes it to whatever subscribes to
                    // MainMessageEvent.
                    if (quoteOrderMain.bidMode == 3) msgEvent.type = 4
                    else msgEvent.type = 3
                    AnalyticsHelper.logEvent("已报价列表", "执行任务")
                    EventTracker.logPageView(adapterContext, "竞价-执行任务")
                    EventBus.getDefault().post(msgEvent)
                }

                "ModifyQuote" -> {
                    if (listener != null) listener!!.invoke(this.model!!, 3)
                }

                "PayDeposit" -> {
                    // Builds the payment screen input from the row: the deposit ID from the main
                    // order, the amount and countdown from the row, and the round ID as orderid.
                    val depositUiModel: DepositUiModel? = DepositUiModel()
                    depositUiModel!!.depositId = this.model!!.quoteOrderMain.depositId
                    depositUiModel.depositVal = this.model!!.depositVal
                    depositUiModel.orderid = this.model!!.roundsId
                    depositUiModel.countdownSeconds = this.model!!.countdownSeconds
                    PayDepositActivity.start(
                        depositUiModel,
                    )
                }

                "Evaluate" ->
                    if (this.model != null && this.model!!.evaluateInfo != null) {
                        val popupWindow: PopupWindow = EvaluationPopupWindow(
                            adapterContext,
                            this.model!!.roundsId,
                            this.model!!.quoteId,
                            EvaluationEven.List,
                            this.model!!.evaluateInfo.evaluatePoints
                        )
                        popupWindow.setOutsideTouchable(true)
                        popupWindow.setFocusable(true)
                        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                        PopupDimUtils.dimBackground(popupWindow, 0.5f)
                    }

                "Carriage" -> {
                    QuotedDetailActivity.startWithQuote(
                        this.model!!.roundsId,
                        this.model!!.quoteId, 90
                    )
                    val name = if (!this.model!!.isQuoted) "货源列表" else "已报价列表"
                    AnalyticsHelper.logEvent(name, "详情")
                }
            }
        }

        /**
         * Reaches the host only when a listener is set. The button label is stored on the row
         * model only when quotedInfo is present, and the host then gets the model with code 2.
         */
        private fun notifyModifyQuote(roundsId: String, btnName: String) {
            if (listener != null) {
                if (model != null && model!!.quotedInfo != null) {
                    model!!.setBtnName(btnName)
                }
                listener!!.invoke(model!!, 2)
            }
        }

        /**
         * When a listener is set, stores the tapped button's label on the row model and passes the
         * model to the host with code 1. It then logs the vehicle selection page view.
         */
        private fun notifySelectVehicle(roundsId: String, btnName: String) {
            if (listener != null) {
                val assignDriverReqModel = AssignDriverReqModel()
                assignDriverReqModel.setRoundsId(roundsId)
                model!!.setBtnName(btnName)
                listener!!.invoke(model!!, 1)
                EventTracker.logPageView(adapterContext, "竞价-选择车辆")
            }
        }
    }
}
