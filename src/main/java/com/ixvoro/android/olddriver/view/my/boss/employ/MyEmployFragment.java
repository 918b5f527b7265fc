/*
 * Shows one page of employment relationships for the bossType given to newInstance, and sends
 * accept, reject or end-relationship actions for a row. fetchData goes through MyEmployPresenter
 * to showRelationships, which stamps each item with this bossType, hands counts to the host
 * activity for its tab titles and updates the adapter. A button click builds a
 * HandleBossBoundReqModel, and the answer arrives in onContractHandled, which may open
 * ContractActivity and then reloads. A waiting indicator is shown before each request and
 * dismissed in every callback.
 */
package com.ixvoro.android.olddriver.view.my.boss.employ;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseFragment;
import app.base.ui.OnItemClickListener2;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.request.HandleBossBoundReqModel;
import com.ixvoro.android.olddriver.model.request.RelationshipManageReqModel;
import com.ixvoro.android.olddriver.model.response.BoundBossInfoResModel;
import com.ixvoro.android.olddriver.model.response.ContractListResModel;
import com.ixvoro.android.olddriver.model.response.RelationshipManageResModel;
import com.ixvoro.android.olddriver.view.my.contract.ContractActivity;
import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;

public class MyEmployFragment extends BaseFragment implements MyEmployView {

    @BindView(R.id.activity_my_employ_list)
    RecyclerView mRecyclerView;

    private MyEmployPresenter presenter;
    private MyEmployAdapter adapter;
    private Context context;
    /**
     * Key for the bossType argument, written by newInstance and read in onViewCreated.
     */
    public static String ARGUMENT_KEY = "KEY_REQ_MODEL";
    /**
     * 1 or 2 as MyEmployActivity creates them; also sent as the request status in fetchData.
     */
    private int bossType;


    private MyEmployActivity getMyEmployActivity() {
        // Assumes the host is MyEmployActivity; showRelationships writes its tabCounts through
        // this cast.
        return (MyEmployActivity) getActivity();
    }


    private void setupList() {
        presenter = new MyEmployPresenterImpl(this);

        context = getContext();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new MyEmployAdapter(getContext());
        mRecyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object o) {
                BoundBossInfoResModel boundBossInfoResModel = (BoundBossInfoResModel) o;
                HandleBossBoundReqModel model = new HandleBossBoundReqModel();
                model.setUserID(boundBossInfoResModel.getUserID());
                // handleType by button and type: oneBtn sends 0 for bossType 1 and 1 for bossType
                // 2, and twoBtn always sends 2. A oneBtn click with any other bossType sends
                // nothing and shows no indicator.
                switch (view.getId()) {
                    case R.id.item_boss_car_list_oneBtn:
                        if (boundBossInfoResModel.getBossType() == 1) {
                            showWaiting();
                            model.setHandleType(0);
                            presenter.handleBossBound(model);
                        } else if (boundBossInfoResModel.getBossType() == 2) {
                            showWaiting();
                            model.setHandleType(1);
                            presenter.handleBossBound(model);
                        }
                        break;
                    case R.id.item_boss_car_list_twoBtn:
                        showWaiting();
                        model.setHandleType(2);
                        presenter.handleBossBound(model);
                        break;
                }
            }
        });
    }

    public static MyEmployFragment newInstance(int bossType) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_KEY, bossType);
        MyEmployFragment fragment = new MyEmployFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // 加入Fragment标题栏
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_employ_list, container, false);

        ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, which also covers the first display.
        fetchData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates presenter and adapter once the RecyclerView is bound, then reads bossType from
        // the arguments newInstance set.
        setupList();
        this.bossType = getArguments().getInt(ARGUMENT_KEY);
    }

    @Override
    public void onContractHandled(ContractListResModel model) {
        dismissWaiting();
        // For bossType 1 only a toast is shown. Otherwise a response without a contractCode shows
        // a success toast, and one with a code opens ContractActivity with the code passed twice
        // and 90 as the last argument.
        if (bossType == 1) {
            AppUtils.showToast("已发送消息给车老板确认");
        } else if (TextUtils.isEmpty(model.contractCode)) {
            AppUtils.showToast("操作成功");
        } else {
            ContractActivity.startWithRequestCode("",
                    model.status + "",
                    model.contractCode,
                    model.contractCode,
                    model.needShortMsg, 90);
        }
        // Reloads in every branch so the handled row shows its new state.
        fetchData();
    }

    @Override
    public void showRelationships(RelationshipManageResModel model) {
        dismissWaiting();
        // A null response only dismisses the indicator; the list and tab titles stay as they were.
        if (model == null) return;
        List<BoundBossInfoResModel> list = model.getDetails();
        for (BoundBossInfoResModel boundBossInfoResModel : list) {
            // Each item is stamped with this page's bossType, which the adapter and the click
            // handler branch on. Its date is set to the current time.
            boundBossInfoResModel.setBossType(bossType);
            boundBossInfoResModel.setDate(System.currentTimeMillis());
        }

        // Order must match the tabs: index 0 is the confirmed count, index 1 the to-be-confirmed
        // count. Each page replaces the whole list, so the last page to load sets the titles.
        List<Integer> tabCounts = new ArrayList<>();
        tabCounts.add(model.getConfirmedCount());
        tabCounts.add(model.getToBeConfirmedCount());
        getMyEmployActivity().tabCounts = tabCounts;
        getMyEmployActivity().refreshTabTitles();

        adapter.updateData(1, list);
    }

    @Override
    public void fetchData() {
        showWaiting();
        RelationshipManageReqModel model = new RelationshipManageReqModel();
        // The page's bossType doubles as the status filter of the request.
        model.setStatus(bossType);
        // presenter is null until onViewCreated, for example when the activity calls fetchData on
        // a page whose view is not created yet. The request is then skipped.
        if (presenter != null) {
            presenter.loadRelationships(model);
        }
    }
}
