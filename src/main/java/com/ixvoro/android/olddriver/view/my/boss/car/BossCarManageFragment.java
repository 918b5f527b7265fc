/*
 * Shows one tab's list of cars bound to the current account and lets the user act on each row. The
 * state passed to newInstance is stored in the arguments and used twice: as the status filter of
 * each load request, and as the carType stamped on every returned row, which the row click handler
 * then checks. Loads start on resume and whenever the fragment is shown again. The presenter
 * reports back through onDataLoaded, onFail or onUnbindSuccess, and a successful unbind reloads
 * the list. Each load also passes three counts to the hosting BossCarManageActivity for its tab
 * titles.
 */
package com.ixvoro.android.olddriver.view.my.boss.car;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.ui.BaseFragment;
import app.base.ui.OnItemClickListener2;
import app.carplate.DragHelper;
import app.util.AppUtils;

import com.ixvoro.android.olddriver.model.request.BoundCarManageReqModel;
import com.ixvoro.android.olddriver.model.request.UserDetailModel;
import com.ixvoro.android.olddriver.model.response.BoundCarInfoResModel;
import com.ixvoro.android.olddriver.model.response.BoundCarManageResModel;
import com.ixvoro.android.olddriver.model.response.UploadPhoneModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.my.boss.CarBossCertificationActivity;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;

public class BossCarManageFragment extends BaseFragment implements BossCarManageView {

    private BossCarManagePresenter presenter;
    private Context context;
    private BossCarManageAdapter adapter;
    /**
     * Driver car count from the most recent successful load. It stays zero until a load arrives
     * and is passed on by the add button.
     */
    private int driverCarCount;
    /**
     * Argument key under which newInstance stores the state; fetchData and onViewCreated read it
     * back.
     */
    public static String ARG_KEY = "KEY_REQ_MODEL_BOSS_CAR";
    @BindView(R.id.activity_my_employ_list)RecyclerView mRecyclerView;
    @BindView(R.id.fragment_boss_add_roud)TextView addDriverBtn;
    /**
     * Copy of the state argument, set in onViewCreated. Every row from a load gets this value, so
     * the row click handler can choose between unbinding and opening details.
     */
    private int carType;

    /**
     * Keeping the state in the arguments lets it survive when the system re-creates the fragment,
     * which a constructor parameter would not.
     */
    public static BossCarManageFragment newInstance(int state) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY, state);
        BossCarManageFragment fragment = new BossCarManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_my_employ_list, container, false);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void fetchData() {
        // Relies on the presenter that initViews creates, so this must not run before
        // onViewCreated.
        int state = getArguments().getInt(ARG_KEY);
        BoundCarManageReqModel reqModel = new BoundCarManageReqModel();
        reqModel.setStatus(state);
        showWaiting();
        presenter.loadBoundCars(reqModel);
    }

    @Override
    public void onDataLoaded(BoundCarManageResModel data) {
        // Hides the waiting indicator before the null check, so it is cleared even when no data
        // arrives.
        dismissWaiting();
        if (data == null) return;
        driverCarCount = data.getDriverCarCount();
        // Gives every row this tab's value for the click handler. For example, on the tab created
        // with newInstance(3) every row gets carType 3, and its second button opens the unbind
        // dialog.
        for (BoundCarInfoResModel responseModel : data.getDetails()) {
            responseModel.setCarType(carType);
        }
        adapter.updateData(1, data.getDetails());
        // Counts are added in a fixed order (bound, in audit, audit failure), so the hosting
        // activity receives them by position.
        List<Integer> list = new ArrayList<>();
        list.add(data.getBoundCount());
        list.add(data.getInAuditCount());
        list.add(data.getAuditFailureCount());
        getManageActivity().counts = list;
        getManageActivity().updateTabTitles();
    }

    @OnClick(R.id.fragment_boss_add_roud)
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_boss_add_roud) {
            // Passes the driver car count from the last load, which is zero before any load
            // succeeds.
            UserDetailsActivity.startWithCarNumber(22, driverCarCount, 2);
        }
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    public void onUnbindSuccess() {
        dismissWaiting();
        AppUtils.showToast("解绑成功");
        // Reloads the current tab so the list reflects the unbind.
        fetchData();
    }

    /**
     * Asks for confirmation first. Only the confirm button calls unbindCar, and the waiting
     * indicator shown there is cleared by onUnbindSuccess or onFail.
     */
    private void showUnbindDialog(final BoundCarInfoResModel model) {
        SystemDialog systemDialog = new SystemDialog(getContext())
                .setTitleText("车辆解绑")
                .setContentText("解除后无法再指派该车辆，是否确认解绑？");
        systemDialog.setLeftButton("取消", new SystemDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SystemDialog dialog) {
                dialog.dismiss();
            }
        })
                .setRightButton("确认", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        showWaiting();
                        presenter.unbindCar(model.getId());
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The cast assumes the fragment is hosted by BossCarManageActivity; any other host makes it
     * throw ClassCastException.
     */
    private BossCarManageActivity getManageActivity() {
        return (BossCarManageActivity) getActivity();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentName("WithdrawBeforeFragment");
        initViews();
        // carType is set here, so loads started later from onResume stamp rows with the tab's
        // state.
        carType = getArguments().getInt(ARG_KEY);
    }

    private void initViews() {
        // The presenter and adapter are created here, so fetchData and onDataLoaded depend on
        // onViewCreated having run.
        presenter = new BossCarManagePresenterImpl(this);
        context = getContext();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BossCarManageAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        addDriverBtn.setVisibility(View.VISIBLE);
        adapter.setClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object data) {
                // The cast assumes the adapter only holds BoundCarInfoResModel items.
                final BoundCarInfoResModel model = (BoundCarInfoResModel) data;
                int viewId = view.getId();
                if (viewId == R.id.item_boss_car_list_oneBtn) { //认证
                    UploadPhoneModel uploadPhoneModel = new UploadPhoneModel();
                    uploadPhoneModel.setType(2);
                    uploadPhoneModel.setId(model.getId());
                    CarBossCertificationActivity.launch(uploadPhoneModel);
                } else if (viewId == R.id.item_boss_car_list_twoBtn) {
                    // The choice uses the carType stamped in onDataLoaded. A value of 3 opens the
                    // unbind dialog, 2 opens the user details page for this car's id, and any
                    // other value does nothing.
                    if (model.getCarType() == 3) {
                        showUnbindDialog(model);
                    } else if (model.getCarType() == 2) {
                        UserDetailModel userDetailModel = new UserDetailModel();
                        userDetailModel.setType(4);
                        userDetailModel.setBossType(2);
                        userDetailModel.setId(model.getId());

                        UserDetailsActivity.startWithUserOnly(userDetailModel);
                    }

                }
            }
        });
        DragHelper.makeDraggable(getActivity(), addDriverBtn);
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again, so the list is refreshed on every
        // show.
        if (!hidden) {
            fetchData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the certification or details pages shows
        // fresh data.
        fetchData();
    }
}
