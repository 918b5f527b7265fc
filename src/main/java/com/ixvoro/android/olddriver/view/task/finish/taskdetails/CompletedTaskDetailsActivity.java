/*
 * Shows the details of one finished task. start puts the task id in the router bundle, initData
 * reads it back, and requestDetails shows a waiting indicator before asking the presenter to load.
 * The activity passes itself to the presenter and implements two callbacks, both of which dismiss
 * the indicator. showCompletedTaskDetails fills the list and header and keeps outTaskId for the
 * feedback button. onFail shows the message as a toast. The presenter is created in onCreate and
 * released in onDestroy.
 */
package com.ixvoro.android.olddriver.view.task.finish.taskdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.response.CompletedTaskDetailsModel;
import com.ixvoro.android.olddriver.view.my.feed.commit.FeedBackCommitActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.carplate.DragHelper;
import router.Router;
import app.toast.ToastUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CompletedTaskDetailsActivity extends BaseActivity implements CompletedTaskDetailsPresenter {

    private CompletedTaskDetailsAdapter adapter;
    private List<TaskDetailsItem> items;
    private String taskId;
    private CompletedTaskDetailsView presenter;
    @BindView(R.id.completed_task_detail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.completed_task_detail_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.completed_task_detail_header_code)
    TextView codeTv;
    @BindView(R.id.completed_task_detail_header_licensePlate)
    TextView licensePlateTv;
    @BindView(R.id.completed_task_detail_status)
    ImageView statusIv;
    @BindView(R.id.activity_completed_task_detail_feedback)
    TextView feedbackBtn;
    /**
     * This is set only once details have been shown; until then it is null, and that null is what
     * the feedback button passes on.
     */
    private String outTaskId;

    public static void start(String taskId){
        Bundle bundle = new Bundle();
        // This key must match the one initData reads.
        bundle.putString("task_id",taskId);
        Router.getInstance().target(CompletedTaskDetailsActivity.class)
            .params(bundle).go();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_task_details);
        // Binding has to come before setupToolbar and the RecyclerView setup, because both use the
        // bound views.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        items = new ArrayList<>();
        // The adapter starts with an empty list, which showCompletedTaskDetails later replaces.
        adapter = new CompletedTaskDetailsAdapter(this,items);
        recyclerView.setAdapter(adapter);
        // requestDetails calls loadTaskDetails on this field, so it must be set before any request
        // is made.
        presenter = new TaskDetailsPresenterImpl(this);
        recyclerView.smoothScrollToPosition(0);
        DragHelper.makeDraggable(this, feedbackBtn);
    }

    @Override
    public void initData(Bundle bundle) {
        // With no bundle, no id is read and no request is made, so the screen stays empty.
        if(bundle != null){
            taskId = bundle.getString("task_id");
            requestDetails();
        }
    }

    public void requestDetails() {
        showWaiting();
        presenter.loadTaskDetails(taskId);
    }

    @Override
    public void showCompletedTaskDetails(List<TaskDetailsItem> items, CompletedTaskDetailsModel model) {
        dismissWaiting();
        this.items = items;
        // setNewData swaps in the received list and replaces whatever the adapter showed before.
        adapter.setNewData(items);
        recyclerView.smoothScrollToPosition(0);
        //明细上面的header需要绑定数据
        codeTv.setText(model.outTaskId);
        licensePlateTv.setText(model.licensePlate);
        statusIv.setImageResource(StringUtils.getTaskStatusIcon(model.status));
        outTaskId = model.outTaskId;
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        ToastUtils.showToastMessage(this, message);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.activity_completed_task_detail_feedback)
    public void onClick(View view){
        // Only the feedback view is routed here, and it sends the stored outTaskId, not taskId, to
        // the feedback screen.
        if(view.getId() == R.id.activity_completed_task_detail_feedback){
            FeedBackCommitActivity.start(outTaskId);
        }
    }
}
