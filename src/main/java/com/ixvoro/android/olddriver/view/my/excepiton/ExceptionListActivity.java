/*
 * Shows a paged list of exception records between a start date and an end date. The two dates are
 * read from their TextViews every time a request is built. Opening the screen, picking either
 * date, pressing search, pull-to-refresh and load-more all build a page-size-50 request and pass
 * it to the presenter. The presenter answers through showList or onFail. The fields pageNo,
 * lastPage and exceptionList carry state between these calls: page 1 replaces the list, later
 * pages append to it, and a failed load-more steps pageNo back.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.ExceptionListReqModel;
import com.ixvoro.android.olddriver.model.response.ExceptionListResModel;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.carplate.NumberPickerDatePickerDialog;
import app.util.AppUtils;
import router.Router;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Description:异常信息
 */
public class ExceptionListActivity extends BaseActivity implements ExceptionListView {

    /**
     * Opens this screen through the app's router. It takes no extras, so each opening starts from
     * the current-month default range.
     */
    public static void start() {
        Router.getInstance()
                .to(ExceptionListActivity.class)
                .start();
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar; //导航栏
    @BindView(R.id.start_time)
    TextView startTimeTv; //开始时间
    @BindView(R.id.end_time)
    TextView endTimeTv; //结束时间
    @BindView(R.id.search_imageView)
    ImageView searchIv; //查询按钮
    @BindView(R.id.activity_exception_list_recycleView)
    MyRecyclerView recyclerView; //列表RV

    ExceptionListAdapter adapter; //适配器
    /**
     * Created in onCreate and destroyed in onDestroy. It calls back into this activity's showList
     * and onFail on the main thread.
     */
    ExceptionListPresenter presenter; //业务类
    /**
     * On a first-page result this field becomes the list object the presenter delivered. Later
     * pages are appended into that same object.
     */
    private List<ExceptionListResModel> exceptionList;
    /**
     * Starts at 1 and is set back to 1 by every new search. It is raised only by load-more and
     * lowered only by a failed load-more.
     */
    private int pageNo = 1;//当前页码数
    /**
     * Set from each showList result. It stops onLoadMore from asking for a page past the last one.
     */
    private boolean lastPage;//是否是最后一页
    /**
     * The two date pickers share this value. Each dialog opens on the date chosen last in either
     * field, and the first opening uses today.
     */
    private DateTime selectedDate = DateTime.now();//选中的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_list);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        presenter = new ExceptionListPresenterImpl(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any list request still running so its result is not delivered to this destroyed
        // activity.
        presenter.onDestroy();
    }

    @Override
    public void initData(Bundle bundle) {

    }


    /**
     * 初始化RV以及日期，数据
     */
    private void initView() {
        exceptionList = new ArrayList<>();
        adapter = new ExceptionListAdapter(this);
        // The adapter is set before any data arrives. showList later reaches it back through
        // recyclerView.getAdapter().
        recyclerView.setAdapter(adapter);
        //刷新以及加载更多
        recyclerView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh2() {
                // This path builds its request directly rather than through loadData, so the
                // waiting indicator is not shown. The list's own refresh indicator is cleared in
                // showList or onFail.
                pageNo = 1;//下拉刷新页数重置为1
                ExceptionListReqModel request = new ExceptionListReqModel();
                request.page = pageNo;
                request.pageSize = 50;
                request.startTime = startTimeTv.getText().toString();
                request.endTime = endTimeTv.getText().toString();
                presenter.loadList(request);
            }

            @Override
            public void onLoadMore() {
                if (!lastPage) {
                    // The page number is raised before the request. If the request fails, onFail
                    // lowers it again so the next load-more asks for the same page.
                    pageNo++; //不是最后一页页数+1
                    loadData(); //继续加载数据
                } else {
                    AppUtils.showToast("已经到最后一页了~~");
                }
            }
        });

        //默认时间：当月1号---当月当日
        startTimeTv.setText(selectedDate.minusDays(selectedDate.getDayOfMonth() - 1).toString("yyyy-MM-dd"));
        // Subtracting dayOfMonth minus one days gives the first of the month. For example, on day
        // 17 the code subtracts 16 days and lands on day 1. The end date is today.
        endTimeTv.setText(selectedDate.toString("yyyy-MM-dd"));

        pageNo = 1;//当前页码数置为1
        // The first query runs with the default range as soon as the views exist.
        loadData(); //第一次进来查询数据
    }

    /**
     * 点击事件
     *
     * @param view 点击的物件
     */
    @OnClick({R.id.start_time, R.id.end_time, R.id.search_imageView})
    public void OnClick(View view) {
        switch (view.getId()) {
            //起始时间选择
            case R.id.start_time:
                DatePickerDialog datePickerDialog = new NumberPickerDatePickerDialog(this
                        , new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months count from 0, so one is added. For example, a
                        // monthOfYear of 0 builds the string "year-1-day" for parsing.
                        selectedDate = DateTime.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        startTimeTv.setText(selectedDate.toString("yyyy-MM-dd"));
                        //已选结束时间再查询
                        if (!TextUtils.isEmpty(endTimeTv.getText().toString())) {
                            // Picking a new date starts a fresh search from page 1, but only when
                            // the other bound already has text.
                            pageNo = 1;
                            loadData();
                        }
                    }
                }
                        , selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth());
                //设置时间大边界为当前时间
                DatePicker startTimeDatePicker = datePickerDialog.getDatePicker();
                // The maximum is the last millisecond of today, so today can still be picked but
                // later days cannot.
                startTimeDatePicker.setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());
                datePickerDialog.show();
                break;
            //结束时间选择
            case R.id.end_time:
                DatePickerDialog dialog = new NumberPickerDatePickerDialog(this
                        , new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The end-date picker writes to the same selectedDate, so the start-date
                        // picker opens on this value next time.
                        selectedDate = DateTime.parse(year + "-" + (month + 1) + "-" + day);
                        endTimeTv.setText(selectedDate.toString("yyyy-MM-dd"));
                        //已选起始时间再查询
                        if (!TextUtils.isEmpty(startTimeTv.getText().toString())) {
                            pageNo = 1;
                            loadData();
                        }
                    }
                }
                        , selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth());
                //设置时间大边界为当前时间
                DatePicker endTimeDatePicker = dialog.getDatePicker();
                endTimeDatePicker.setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());
                dialog.show();
                break;
            //查询按钮
            case R.id.search_imageView:
                // A manual search always restarts from page 1, so showList replaces the list
                // instead of appending.
                pageNo = 1;
                loadData();
                break;
        }
    }

    /**
     * 加载数据（查询）
     */
    public void loadData() {
        // The waiting indicator is shown here and removed in both showList and onFail, so each
        // call needs exactly one of those callbacks.
        showWaiting();
        ExceptionListReqModel request = new ExceptionListReqModel();
        request.page = pageNo;
        request.pageSize = 50;
        request.startTime = startTimeTv.getText().toString();
        request.endTime = endTimeTv.getText().toString();
        presenter.loadList(request);
    }

    /**
     * 展示异常信息列表
     *
     * @param list 异常信息列表
     */
    @Override
    public void showList(List<ExceptionListResModel> list, boolean isLastPage) {
        dismissWaiting();
        // Clears the pull-to-refresh spinner whether this response came from refresh, load-more or
        // a search.
        recyclerView.setRefreshing(false);

        lastPage = isLastPage;
        if (pageNo == 1) {
            // pageNo is read when the response arrives, not when the request was made.
            exceptionList = list;
        } else {
            exceptionList.addAll(list);
        }

        //遍历确定是否显示当前日期
        for (int i = 0; i < exceptionList.size(); i++) {
            // The loop runs over the whole merged list every time. That way the date header is
            // correct where an appended page meets the earlier items.
            if (i == 0) {
                //第一条必定显示日期
                exceptionList.get(0).isShowDate = true;
            } else {
                //在非第一条中判断是不是一天，不在同一天显示日期
                if (!TextUtils.isEmpty(exceptionList.get(i).date) && exceptionList.get(i).date.equals(exceptionList.get(i - 1).date)) {
                    exceptionList.get(i).isShowDate = false;
                } else {
                    exceptionList.get(i).isShowDate = true;
                }
            }
        }
        ((ExceptionListAdapter) recyclerView.getAdapter()).updateData(1, exceptionList);
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        recyclerView.setRefreshing(false);
        // Rolls back only a failed load-more page. A failed first page leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo--; //加载更多失败，页数回退
        }
        AppUtils.showToast(message);
    }
}
