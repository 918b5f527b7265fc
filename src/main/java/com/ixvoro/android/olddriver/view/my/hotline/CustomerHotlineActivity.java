/*
 * Customer service screen listing two fixed feedback entries and offering a hotline call. onCreate
 * binds views with Butter Knife, builds the presenter and FeedBackSystemAdapter, and fills the
 * list locally. Each onResume then asks the presenter for the current user, whose reply or failure
 * dismisses the waiting indicator. onDestroy forwards to the presenter so a pending request is
 * dropped.
 */
package com.ixvoro.android.olddriver.view.my.hotline;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;
import app.base.ui.BaseActivity;
import app.util.AppUtils;
import app.util.PhoneUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.FeedBackBusinessRedModel;
import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;

import router.Router;

/**
 * 描述：反馈类型
 */
public class CustomerHotlineActivity  extends BaseActivity implements CustomerHotlineView {

    private CustomerHotlinePresenter presenter;
    private FeedBackSystemAdapter adapter;

    @BindView(R.id.activity_my_hotline_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_my_hotline_recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_my_hotine)
    TextView tipTv;

    /**
     * Starts the screen with an empty extras bundle.
     */
    public static void start() {
        Bundle bundle = new Bundle();
        Router.getInstance().to(CustomerHotlineActivity.class).withExtras(bundle).start();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    private void initView() {
        presenter = new CustomerHotlinePresenterImpl(this);
        adapter = new FeedBackSystemAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void loadBusinessList(){
        showWaiting();
        List<FeedBackBusinessRedModel> dataSource = new ArrayList<>();
        // The codes "1" and "2" are what FeedBackSystemAdapter checks to open the feedback form or
        // the record list, so they must stay in step with it.
        FeedBackBusinessRedModel model = new FeedBackBusinessRedModel("发起投诉与反馈","1");
        dataSource.add(model);

        model = new FeedBackBusinessRedModel("投诉与反馈记录","2");
        dataSource.add(model);

        adapter.setData(dataSource);
    }

    @Override
    public void showUserInfo(CurrentUserInfoResModel model) {
        dismissWaiting();
    }

    /**
     * Bound by the generated binding through a debounced listener; it opens the hotline dialog and
     * records the tap with both analytics helpers.
     */
    @OnClick({R.id.activity_my_hotline_phone_youhuo})
    public void onClick(View view) {
        if (view.getId() == R.id.activity_my_hotline_phone_youhuo) {
            PhoneUtils.showHotlineDialog(this);
            AnalyticsHelper.logEvent("客服热线", "优货");
            EventTracker.logEventWithParam(this, "客服电话", "优货", "4001234567");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_hotline);
        // Must follow setContentView so the annotated fields find their views, and must precede
        // setupToolbar and initView, which use them.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        initView();
        loadBusinessList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        showWaiting();
        // Runs on every resume, so coming back from the feedback screens loads the user again.
        presenter.loadUserInfo();
        super.onResume();
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }
}
