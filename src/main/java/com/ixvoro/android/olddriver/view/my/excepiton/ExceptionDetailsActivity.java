/*
 * Shows the exception details of one task in a list. start() puts the task id into the launch
 * extras and navigates here. onCreate binds the views and attaches the adapter, then reads the id
 * and asks the lazily created presenter to load. The result comes back through showDetails or
 * onFail, and each of them closes the waiting indicator that loadDetails opened. onDestroy
 * releases the presenter only if one was created.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ExceptionDetailsResModel;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.toast.ToastUtils;
import router.Router;

/**
 * 描述: 异常详情
 */

public class ExceptionDetailsActivity extends BaseActivity implements ExceptionDetailsView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_details)
    RecyclerView rvDetails;

    private ExceptionDetailsPresenter presenter;

    /**
     * The presenter is built on first use, so it stays null if loadDetails exits early on an empty
     * id.
     */
    private ExceptionDetailsPresenter getPresenter() {
        if (presenter == null) {
            presenter = new ExceptionDetailsPresenter(this);
        }
        return presenter;
    }

    private ExceptionDetailsAdapter adapter;

    public static void start(String taskId) {
        Bundle bundle = new Bundle();
        // The "TaskId" key must match the one loadDetails reads from the intent.
        bundle.putString("TaskId", taskId);
        Router.getInstance().with(ExceptionDetailsActivity.class).withExtras(bundle).navigate();
    }

    /**
     * This must run before loadDetails, because showDetails writes to the adapter created here.
     */
    private void initView() {
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        adapter = new ExceptionDetailsAdapter();
        rvDetails.setAdapter(adapter);
        rvDetails.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showDetails(ExceptionDetailsResModel exceptionDetailsResModel) {
        dismissWaiting();
        adapter.setData(exceptionDetailsResModel);

    }

    public void loadDetails() {
        String taskId = getIntent().getStringExtra("TaskId");
        // A missing or empty id shows a toast and closes the screen instead of starting a load.
        if(TextUtils.isEmpty(taskId)){
            ToastUtils.showToast("TaskId为空");
            finish();
            return;
        }
        showWaiting();
        getPresenter().loadDetails(taskId);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_details);
        initView();
        loadDetails();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when no load was started, so there is nothing to release then.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        ToastUtils.showToast(msg);
    }
}
