/*
 * Screen listing receipts for a date range, fifty per page, with pull-to-refresh and load-more
 * paging. Every load builds a ReceiptListReqModel from the current page counter and the two date
 * labels and hands it to the presenter, which answers through showReceipts or onFail on the main
 * thread. The page field is the shared state: date changes, search and refresh reset it to 1,
 * load-more raises it, and a failure lowers it. showReceipts reads it to choose between replacing
 * and appending the list.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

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

import com.ixvoro.android.olddriver.model.request.ReceiptListReqModel;
import com.ixvoro.android.olddriver.model.response.ReceiptListResModel;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.carplate.NumberPickerDatePickerDialog;
import router.Router;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 描述：结款列表
 */
public class ReceiptListActivity extends BaseActivity implements ReceiptListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.start_time)
    TextView tvStartTime;
    @BindView(R.id.end_time)
    TextView tvEndTime;
    @BindView(R.id.search_imageView)
    ImageView IvSearch;
    @BindView(R.id.rv_receipt_list)
    MyRecyclerView recyclerView;

    ReceiptListAdapter adapter;
    ReceiptListPresenter presenter;
    private boolean lastPage;

    /**
     * One date is shared by both pickers: it seeds whichever dialog opens next and holds the last
     * date picked in either one.
     */
    private DateTime selectedDate = DateTime.now();

    private List<ReceiptListResModel> receipts;

    private int page = 1;

    public static void launch() {
        Router.getInstance().to(ReceiptListActivity.class).navigate();
    }

    @OnClick({R.id.start_time, R.id.end_time, R.id.search_imageView})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.start_time:
               DatePickerDialog dialogStart = new NumberPickerDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker counts months from 0, so index 2 becomes month 3 before
                        // parsing. The list reloads only once the other end of the range is also
                        // filled in.
                        selectedDate = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                        tvStartTime.setText(selectedDate.toString("yyyy-MM-dd"));
                        if (!TextUtils.isEmpty(tvEndTime.getText().toString())) {
                            page = 1;
                            loadReceipts();
                        }

                    }
                }, selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth());
                // The cap is the last millisecond of today, so today stays selectable and later
                // days do not.
                dialogStart.getDatePicker().setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());
                dialogStart.show();
                break;
            case R.id.end_time:
                DatePickerDialog dialogEnd = new NumberPickerDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        selectedDate = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                        tvEndTime.setText(selectedDate.toString("yyyy-MM-dd"));
                        // Same rule as the start picker: reload from page 1 only when both dates
                        // are set.
                        if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
                            page = 1;
                            loadReceipts();
                        }
                    }
                }, selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth());
                dialogEnd.getDatePicker().setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());
                dialogEnd.show();
                break;
            case R.id.search_imageView:
                // Search restarts at page 1 with whatever the date labels show, even if one of
                // them is empty.
                page = 1;
                loadReceipts();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_list);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        // The presenter must exist before initView, which issues the first request.
        presenter = new ReceiptListPresenterImpl(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its pending request once the activity is gone.
        presenter.onDestroy();
    }

    @Override
    public void initData(Bundle bundle) {
    }

    private void initView() {
        receipts = new ArrayList<>();
        adapter = new ReceiptListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh2() {
                // Refresh sends the page-1 request directly, without the waiting dialog that
                // loadReceipts shows.
                page = 1;
                ReceiptListReqModel req = new ReceiptListReqModel();
                req.page=page;
                req.pageSize=50;
                req.startDate = tvStartTime.getText().toString();
                req.endDate = tvEndTime.getText().toString();
                presenter.requestReceipts(req);
            }

            @Override
            public void onLoadMore() {
                // lastPage comes from the most recent response. The page raised here is lowered
                // again by onFail if the request fails.
                if (!lastPage) {
                    page++;
                    loadReceipts();
                }else {
                    AppUtils.showToast("已经到最后一页了~~");
                }
            }
        });

        // Default range: first day of the current month up to today
        tvStartTime.setText(selectedDate.minusDays(selectedDate.getDayOfMonth() - 1).toString("yyyy-MM-dd"));
        // On the 15th, minusDays(14) gives the 1st. selectedDate itself stays today, so both
        // pickers first open on today.
        tvEndTime.setText(selectedDate.toString("yyyy-MM-dd"));

        page = 1;
        loadReceipts();

    }

    /**
     * Requests the current page for the dates as shown in the two labels, with a waiting dialog
     * that showReceipts or onFail dismisses.
     */
    public void loadReceipts() {
        showWaiting();
        ReceiptListReqModel req = new ReceiptListReqModel();
        req.page=page;
        req.pageSize=50;

        req.startDate = tvStartTime.getText().toString();
        req.endDate = tvEndTime.getText().toString();
        presenter.requestReceipts(req);
    }

    @Override
    public void showReceipts(List<ReceiptListResModel> pageReceipts, boolean isLast) {
        dismissWaiting();
        recyclerView.setRefreshing(false);
        this.lastPage = isLast;
        // Page 1 adopts the received list object itself, so later pages are appended into that
        // same list.
        if (page == 1) {
            receipts = pageReceipts;
        } else {
            receipts.addAll(pageReceipts);
        }
        // Show the date header only on the first item of each date
        for (int i = 0; i < receipts.size(); i++) {
            // With dates A, A, B the headers come out true, false, true. A row with an empty date
            // always gets a header, because equality is checked only for non-empty dates.
            if (i == 0) {
                receipts.get(0).isShowDate = true;
            } else {
                if (!TextUtils.isEmpty(receipts.get(i).date) && receipts.get(i).date.equals(receipts.get(i - 1).date)) {
                    receipts.get(i).isShowDate = false;
                } else {
                    receipts.get(i).isShowDate = true;
                }
            }
        }
        ((ReceiptListAdapter) recyclerView.getAdapter()).updateData(1, receipts);
    }

    @Override
    public void onFail(String msg) {
        // Undoes the load-more increment so the next load-more asks for the same page again; at
        // page 1 the counter stays put.
        if (page > 1) {
            page--;
        }
        dismissWaiting();
        recyclerView.setRefreshing(false);
        AppUtils.showToast(msg);
    }
}
