/*
 * Lists the user's completed tasks between a start date and an end date, fifty at a time, with
 * pull-to-refresh and load-more paging. Requests go to the presenter with the dates read back from
 * the two date labels, and replies come back through showCompletedTasks or showError. currentPage
 * and totalPages drive the paging: page 1 replaces the list, later pages are appended, and a
 * failed later page steps currentPage back. The start date defaults to the first day of the
 * current month and the end date to today.
 */
package com.ixvoro.android.olddriver.view.task.finish;

import app.util.AppUtils;
import app.base.ui.BaseFragment;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.R;
import com.ixvoro.android.olddriver.model.request.CompletedTasksReqModel;
import com.ixvoro.android.olddriver.model.response.CompletedTasksResModel;
import app.carplate.NumberPickerDatePickerDialog;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class FinishTaskFragment extends BaseFragment implements FinishTaskContract.View {
    @BindView(R.id.fragment_new_finish_task_recycleView)
    MyRecyclerView recyclerView;
    @BindView(R.id.fragment_new_finish_task_start_time)
    TextView startTimeTv;
    @BindView(R.id.fragment_new_finish_task_end_time)
    TextView endTimeTv;
    @BindView(R.id.fragment_new_finish_task_search)
    ImageView searchIv;
    FinishTaskContract.Presenter presenter;
    FinishTaskAdapter adapter;

    List<CompletedTasksResModel> models;

    /**
     * Starts at 1 and is set back to 1 by every new search, refresh or date change; it is raised
     * only by load-more.
     */
    private int currentPage;
    /**
     * The page count from the latest reply, used to stop load-more at the last page.
     */
    private int totalPages;

    /**
     * Shared by both date pickers: it seeds the date each dialog opens on and holds whichever date
     * was picked last.
     */
    private DateTime selectedDate = DateTime.now();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_new_finsh_task, viewGroup, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        presenter = new FinishTaskPresenter(this);
        initView(view);
    }


    /**
     * Builds the request from the current page and the texts of the two date labels, so those
     * labels must be set before the first call.
     */
    @Override
    public void fetchData() {
        showWaiting();
        CompletedTasksReqModel reqModel = new CompletedTasksReqModel();
        reqModel.page = currentPage;
        reqModel.pageSize = 50;
        reqModel.startTime = startTimeTv.getText().toString();
        reqModel.endTime = endTimeTv.getText().toString();
        presenter.requestCompletedTasks(reqModel);
    }

    private void initView(View view) {

        models = new ArrayList<>();
        adapter = new FinishTaskAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh2() {
                // A refresh restarts at page 1 and sends the request directly, without the waiting
                // dialog that fetchData shows.
                currentPage = 1;
                CompletedTasksReqModel requestModel = new CompletedTasksReqModel();
                requestModel.page = currentPage;
                requestModel.pageSize = 50;
                requestModel.startTime = startTimeTv.getText().toString();
                requestModel.endTime = endTimeTv.getText().toString();
                presenter.requestCompletedTasks(requestModel);
            }

            @Override
            public void onLoadMore() {
                // Loads the next page only while pages are left, otherwise it tells the user the
                // last page has been reached.
                if (currentPage < totalPages) {
                    currentPage++;
                    fetchData();
                } else {
                    AppUtils.showToast("已经到最后一页了~~");
                }
            }
        });

        // Moving back by the day of month minus one lands on the first day: on day 17,
        // minusDays(16) gives day 1 of the same month.
        startTimeTv.setText(selectedDate.minusDays(selectedDate.getDayOfMonth() - 1).toString("yyyy-MM-dd"));
        endTimeTv.setText(selectedDate.toString("yyyy-MM-dd"));
        currentPage = 1;
        fetchData();

    }


    @OnClick({R.id.fragment_new_finish_task_end_time, R.id.fragment_new_finish_task_search, R.id.fragment_new_finish_task_start_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_new_finish_task_end_time:
                NumberPickerDatePickerDialog dialog = new NumberPickerDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1: a monthOfYear of 2
                        // becomes month 3.
                        selectedDate = DateTime.parse(year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
                        endTimeTv.setText(selectedDate.toString("yyyy-MM-dd"));
                        // Searches right away only when the other end of the range is already set.
                        if (!TextUtils.isEmpty(startTimeTv.getText().toString())) {
                            currentPage = 1;
                            fetchData();
                        }
                    }
                }, selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth());
                dialog.getDatePicker().setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());//设置最大时间为当前时间
                dialog.show();
                break;
            case R.id.fragment_new_finish_task_start_time:
                NumberPickerDatePickerDialog dialog1 = new NumberPickerDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        selectedDate = DateTime.parse(year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
                        startTimeTv.setText(selectedDate.toString("yyyy-MM-dd"));
                        if (!TextUtils.isEmpty(endTimeTv.getText().toString())) {
                            currentPage = 1;
                            fetchData();
                        }
                    }
                }, selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth());
                dialog1.getDatePicker().setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());//设置最大时间为当前时间
                dialog1.show();
                break;
            case R.id.fragment_new_finish_task_search:
                currentPage = 1;
                fetchData();
                break;
        }
    }


    @Override
    public void showCompletedTasks(List<CompletedTasksResModel> response, int totalPages) {
        dismissWaiting();
        this.totalPages = totalPages;
        recyclerView.setRefreshing(false);
        // Page 1 replaces the list, and each later page is added after the rows already shown.
        if (currentPage == 1)
            models = response;
        else
            models.addAll(response);

        // Marks which rows show a date header: the first row always does, and a later row does
        // when its date is empty or differs from the row above. Dates X, X, Y give true, false,
        // true.
        for (int i = 0; i < models.size(); i++) {
            if (i == 0) {
                models.get(0).isShowDate = true;
            } else {
                if (!TextUtils.isEmpty(models.get(i).date) && models.get(i).date.equals(models.get(i - 1).date)) {
                    models.get(i).isShowDate = false;
                } else {
                    models.get(i).isShowDate = true;
                }
            }
        }
        ((FinishTaskAdapter) recyclerView.getAdapter()).updateData(1, models);
    }

    @Override
    public void showError(String error) {
        // A failed later page is requested again on the next load-more.
        if (currentPage > 1)
            currentPage--;
        // Clears both the spinner and the waiting dialog, since either may have started the failed
        // request.
        recyclerView.setRefreshing(false);
        dismissWaiting();
        AppUtils.showToast(error);
    }

}
