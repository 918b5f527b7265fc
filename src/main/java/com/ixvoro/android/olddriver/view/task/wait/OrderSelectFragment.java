/*
 * Side filter popup with two modes, chosen by the select type of the incoming model. Task mode
 * offers carrier, time-range and sort choices, and any other value offers bid-type and goods-type
 * choices. The constructor stores the model and context, then initView inflates the layout, shows
 * the matching scroll area and fills one OrderSelectAdapter per option group from the stored
 * values. The reset and confirm buttons share clickListener, which writes the chosen options back
 * into that same model, saves it, notifies the listener and closes the popup.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.view.TaskSelectModel;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;
import app.config.AppPreferences;
import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述： 任务的筛选
 */

public class OrderSelectFragment extends PopupWindow {

    /**
     * Select-type value that switches the popup into task mode; every other value is handled as
     * bid mode.
     */
    public static int TYPE_TASK = 2;
    @BindView(R.id.fragment_task_select_person)
    LinearLayout personalLl;
    @BindView(R.id.fragment_task_select_reset)
    TextView resetTv;
    @BindView(R.id.fragment_task_select_sure)
    TextView sureTv;
    @BindView(R.id.fragment_task_select_recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_task_select_time_recycleView)
    RecyclerView timeRecycleView;
    @BindView(R.id.fragment_task_select_order_by_recycleView)
    RecyclerView sortRecycleView;
    @BindView(R.id.fragment_task_nv)
    NestedScrollView taskNv;
    @BindView(R.id.fragment_bid_nv)
    NestedScrollView bidNv;
    @BindView(R.id.fragment_bid_type_recycleView)
    RecyclerView bidRecyclerView;
    @BindView(R.id.fragment_bid_good_type_recycleView)
    RecyclerView goodsRecycleView;

    /**
     * The task-mode lists are built only in task mode and the bid-mode lists only in the other
     * mode, so the inactive mode's lists stay null and code touching them must branch on
     * selectType first.
     */
    private OrderSelectAdapter carrierAdapter;
    private List<TaskSelectModel> carrierTypes;
    public String[] carrierNames = {"全部", "我自己的", "给司机的"};
    private OrderSelectAdapter dayAdapter;
    private List<TaskSelectModel> dayList;
    public String[] dayNames = {"不限", "当天", "近3天", "近7天", "近30天", "近90天"};
    private OrderSelectAdapter sortAdapter;
    private List<TaskSelectModel> sortList;
    public String[] sortNames = {"智能排序", "按时间顺序", "按时间倒序"};
    /**
     * Parallel to dayNames by index: both have six entries, and the value at an index is the day
     * count stored for the label at the same index.
     */
    public int[] dayValues = {0, 1, 3, 7, 30, 90};

    private OrderSelectAdapter bidAdapter;
    private List<TaskSelectModel> bidTypes;
    public String[] bidNames = {"全部", "询价", "一口价", "摘单"};
    private OrderSelectAdapter goodsAdapter;
    private List<TaskSelectModel> goodsTypes;
    public String[] goodsNames = {"全部", "快递", "快运", "大宗", "普货"};

    /**
     * The caller's model, edited in place: it supplies the initial selections and receives the
     * confirmed ones, so the listener gets the same object back.
     */
    private TaskSelectModel selectedModel;
    private OnSelectListener selectListener;
    private int selectType;
    /**
     * Must be an Activity, because each adapter is created with this context cast to Activity.
     */
    private Context context;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fragment_task_select_reset:
                    // Reset puts every list of the active mode back to its first item. The click
                    // then goes on to submit and dismiss just as confirm does, so a reset also
                    // applies those defaults.
                    if (selectType == TYPE_TASK) {
                        resetList(carrierTypes, carrierAdapter);
                        resetList(dayList, dayAdapter);
                        resetList(sortList, sortAdapter);
                    } else {
                        resetList(bidTypes, bidAdapter);
                        resetList(goodsTypes, goodsAdapter);
                    }
                    break;
                case R.id.fragment_task_select_sure:
                    AnalyticsHelper.logEvent("任务删选", "确认");
                    break;
                default:
                    break;
            }
            // Runs for every click handled here, including ids other than the two buttons.
            submitSelection();
            if (selectListener != null) {
                selectListener.onSelect(selectedModel);
            }
            dismiss();
        }
    };

    private void submitSelection() {
        // Each loop copies the selected item's fields into selectedModel. If no item is selected
        // the model keeps its previous values, and if several were selected the last one in list
        // order would win.
        if (selectType == TYPE_TASK) {
            for (TaskSelectModel model : dayList) {
                if (model.isSelect()) {
                    selectedModel.setDay(model.getDay());
                    selectedModel.setDayName(model.getName());
                }
            }
            for (TaskSelectModel model : carrierTypes) {
                if (model.isSelect()) {
                    selectedModel.setCarrierType(model.getPosition());
                    selectedModel.setCarrierTypeName(model.getName());
                }
            }
            for (TaskSelectModel model : sortList) {
                if (model.isSelect()) {
                    selectedModel.setSortType(model.getPosition());
                    selectedModel.setSortName(model.getName());
                }
            }

            AppPreferences.getInstance().saveTaskSelect(selectedModel);
            // Only task mode publishes the updated model on the default EventBus; bid mode just
            // saves it.
            EventBus.getDefault().post(selectedModel);
        } else {
            for (TaskSelectModel model : bidTypes) {
                if (model.isSelect()) {
                    selectedModel.setBidType(model.getPosition());
                    selectedModel.setBidTypeName(model.getName());
                }
            }

            for (TaskSelectModel model : goodsTypes) {
                if (model.isSelect()) {
                    selectedModel.setGoodsType(model.getPosition());
                    selectedModel.setGoodsTypeName(model.getName());
                }
            }
        }

        AppPreferences.getInstance().saveTaskSelect(selectedModel);

    }

    private void initView(Context context) {

        // selectedModel must already be set, since its select type decides which mode is built.
        selectType = selectedModel.getSelectType();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_task_select, null);
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(view);
        ButterKnife.bind(this, view);
        resetTv.setOnClickListener(clickListener);
        sureTv.setOnClickListener(clickListener);

        // Only the active mode's lists are created, which is why reset and submit branch on the
        // same test.
        if (selectType == TYPE_TASK) {
            initTaskViews();
            taskNv.setVisibility(View.VISIBLE);
        } else {

            initBidAndGoodsViews();
            bidNv.setVisibility(View.VISIBLE);
        }
        // Width is the screen width less 90 dp, so on a 360 dp wide screen the popup spans 270 dp;
        // height is the full screen height.
        setWidth(ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(90.0F));
        setHeight(ScreenUtil.getScreenHeight());
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

    }

    // 全部取消选中后默认选中第一项
    private void resetList(List<TaskSelectModel> list, OrderSelectAdapter adapter) {
        for (TaskSelectModel bidType : list) {
            bidType.setSelect(false);
        }
        // An empty list ends with nothing selected; otherwise the first item becomes the default.
        if (list.size() > 0)
            list.get(0).setSelect(true);

        // Setting the data again refreshes the grid so the reset highlight shows.
        adapter.setData(list);
    }

    private void initBidAndGoodsViews() {
        bidTypes = new ArrayList<>();
        for (int i = 0; i < bidNames.length; i++) {
            TaskSelectModel model = new TaskSelectModel();
            model.setName(bidNames[i]);
            model.setPosition(i);
            // Bid and goods types are matched by index, so a stored bid type of 2 pre-selects the
            // third label, and a stored value outside 0 to 3 leaves no bid item selected.
            if (selectedModel.getBidType() == i) {
                model.setSelect(true);
            }
            bidTypes.add(model);
        }

        bidAdapter = new OrderSelectAdapter((Activity) context);
        bidRecyclerView.setAdapter(bidAdapter);
        // With three columns, the four bid labels fill one row of three plus one, and the five
        // goods labels one row of three plus two.
        bidRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        bidAdapter.setData(bidTypes);

        goodsTypes = new ArrayList<>();
        for (int i = 0; i < goodsNames.length; i++) {
            TaskSelectModel model = new TaskSelectModel();
            model.setName(goodsNames[i]);
            model.setPosition(i);
            if (selectedModel.getGoodsType() == i) {
                model.setSelect(true);
            }
            goodsTypes.add(model);
        }

        goodsAdapter = new OrderSelectAdapter((Activity) context);
        goodsRecycleView.setAdapter(goodsAdapter);
        goodsRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
        goodsAdapter.setData(goodsTypes);

    }

    private void initTaskViews() {
        carrierTypes = new ArrayList<>();
        for (int i = 0; i < carrierNames.length; i++) {
            TaskSelectModel model = new TaskSelectModel();
            model.setName(carrierNames[i]);
            model.setPosition(i);
            if (selectedModel.getCarrierType() == i) {
                model.setSelect(true);
            }
            carrierTypes.add(model);
        }

        carrierAdapter = new OrderSelectAdapter((Activity) context);
        recyclerView.setAdapter(carrierAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        carrierAdapter.setData(carrierTypes);

        dayList = new ArrayList<>();
        for (int i = 0; i < dayNames.length; i++) {
            TaskSelectModel model = new TaskSelectModel();
            model.setName(dayNames[i]);
            model.setDay(dayValues[i]);
            model.setPosition(i);
            // Unlike the other groups, days are matched by value rather than index: a stored day
            // of 30 pre-selects index 4, the fifth label, and submitSelection writes back the
            // value, not the position.
            if (selectedModel.getDay() == model.getDay()) {
                model.setSelect(true);
            }
            dayList.add(model);
        }
        dayAdapter = new OrderSelectAdapter((Activity) context);
        timeRecycleView.setAdapter(dayAdapter);
        timeRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
        dayAdapter.setData(dayList);

        sortList = new ArrayList<>();
        for (int i = 0; i < sortNames.length; i++) {
            TaskSelectModel model = new TaskSelectModel();
            model.setName(sortNames[i]);
            model.setPosition(i);
            if (selectedModel.getSortType() == i) {
                model.setSelect(true);
            }
            sortList.add(model);
        }
        sortAdapter = new OrderSelectAdapter((Activity) context);
        sortRecycleView.setAdapter(sortAdapter);
        sortRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
        sortAdapter.setData(sortList);
        UserModel userModel = AppPreferences.getInstance().getUserInfo();
        // The personalLl section is shown only when a stored user exists and has user type 2;
        // otherwise it is removed from the layout.
        if (userModel != null && userModel.getUserType() == 2) {
            personalLl.setVisibility(View.VISIBLE);
        } else {
            personalLl.setVisibility(View.GONE);
        }
    }

    public void setSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(TaskSelectModel model);
    }

    /**
     * The attribute constructor sets up the popup first, and selectedModel and context must be
     * assigned before initView, because initView and its helpers read both.
     */
    public OrderSelectFragment(Context context, TaskSelectModel model) {
        this(context, (AttributeSet) null);
        selectedModel = model;
        this.context = context;
        initView(context);
    }

    public OrderSelectFragment(Context context, AttributeSet attrs) {
        // Passes the AppCompat list popup style attribute as the default style.
        super(context, attrs, androidx.appcompat.R.attr.listPopupWindowStyle);
    }

}
