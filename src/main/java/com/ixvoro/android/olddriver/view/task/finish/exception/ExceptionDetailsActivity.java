/*
 * Shows the exceptions recorded at one pickup or delivery stop of a finished task. The static
 * start method stores the request as JSON in the extras, and initData parses it back, picks the
 * toolbar title from its type and calls requestData. requestData marks the request finished, opens
 * the waiting view and asks the presenter for details. Both showExceptionDetails and onFail close
 * that waiting view before updating the screen.
 */
package com.ixvoro.android.olddriver.view.task.finish.exception;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseActivity;
import app.databinding.ListPageBinding;
import exceptiondetails.ExceptionDetailsPresenter;
import exceptiondetails.ExceptionDetailsPresenterImpl;
import exceptiondetails.ExceptionDetailsView;
import app.util.JsonUtils;
import router.Router;
import app.toast.ToastUtils;

import com.ixvoro.android.olddriver.model.request.ActivityBusinessInfosReqModel;
import com.ixvoro.android.olddriver.model.response.FreightBaseActivityExceptionsResModel;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree.AbnormalStepThreeAdapter;

/**
 * 异常详情
 */
public class ExceptionDetailsActivity extends BaseActivity implements ExceptionDetailsView {

    private ExceptionDetailsPresenter presenter;
    private AbnormalStepThreeAdapter adapter;
    private ActivityBusinessInfosReqModel request;
    private ListPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ExceptionDetailsPresenterImpl(this);
        binding = DataBindingUtil.setContentView(this, com.ixvoro.android.youhuodriver.R.layout.activity_complete_exception_details);
        initView();
    }

    private void initView() {
        adapter = new AbnormalStepThreeAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The bundle key must match the one written by start. The parsed request is kept in a
        // field so that requestData can change and resend it.
        request = JsonUtils.fromJson(savedInstanceState.getString("LocationId"), ActivityBusinessInfosReqModel.class);
        // Type 1 gets the pickup exception title. Every other value, including unexpected ones,
        // gets the delivery exception title.
        if (request.type == 1){
            binding.toolbar.setTitle("提货异常");
        }else {
            binding.toolbar.setTitle("送货异常");
        }
        setupToolbar(binding.toolbar);
        requestData();

    }

    @Override
    public void showExceptionDetails(FreightBaseActivityExceptionsResModel activityExceptionsResModel) {
        dismissWaiting();
        // The location name goes into emptyTv, the outer task id into titleTv, and the exception
        // list to the adapter.
        binding.emptyTv.setText(activityExceptionsResModel.locationName);
        binding.titleTv.setText(activityExceptionsResModel.outTaskId);
        adapter.setData(activityExceptionsResModel.freightExceptionList);

    }

    public static void start(ActivityBusinessInfosReqModel request) {
        Bundle bundle = new Bundle();
        bundle.putString("LocationId", JsonUtils.toJson(request));
        Router.getInstance().to(ExceptionDetailsActivity.class).extras(bundle).navigate();
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        ToastUtils.showToastMessage(this, message);
    }

    public void requestData() {
        showWaiting();
        // The flag is set on the stored request before every load, so each reload also asks for
        // finished-task data.
        request.isFinished = true;
        presenter.loadDetails(request);
    }
}
