/*
 * Screen that lists contracts in a RecyclerView through ContractListAdapter, with data loaded by
 * ContractListPresenterImpl. The list reloads in every onResume under a waiting indicator, which
 * onFail or showContractList then dismisses. An optional source extra, read in initData, is passed
 * to the adapter and decides how a tapped item opens the contract screen.
 */
package com.ixvoro.android.olddriver.view.my.contract.list;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ContractListResModel;
import com.ixvoro.android.youhuodriver.R;

import java.util.List;

import router.Router;

public class ContractListActivity extends BaseActivity implements ContractListView {

    @BindView(R.id.activity_contact_management_recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_contact_management_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_contract_item_title_date)
    TextView dateTv;

    ContractListPresenter presenter;
    ContractListAdapter adapter;
    private String source;


    /**
     * Navigates with an empty bundle, so initData finds no source.
     */
    public static void start() {
        Bundle bundle = new Bundle();
        Router.getInstance().setExtras(bundle).setTarget(ContractListActivity.class).navigate();
    }

    /**
     * Puts source under the key that initData checks for.
     */
    public static void startWithSource(String source){
            Bundle bundle = new Bundle();
        bundle.putString("source", source);
        Router.getInstance().setExtras(bundle).setTarget(ContractListActivity.class).navigate();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_management);
        ButterKnife.bind(this);

        // The presenter and adapter are built here, so they exist when onResume triggers the first
        // load.
        presenter = new ContractListPresenterImpl(this);
        adapter = new ContractListAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        setupToolbar(toolbar);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume, not just on create, refreshes the list each time the screen
        // comes back to the foreground.
        loadContracts();
    }

    public void loadContracts() {
        showWaiting();
        presenter.loadContractList();
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    public void showContractList(List<ContractListResModel> resModelList) {
        dismissWaiting();
        adapter.setData(resModelList);
    }

    @Override
    public void initData(Bundle bundle) {
        // Without the key, the adapter's source stays null and item taps take the request-code
        // path.
        if (null != bundle && bundle.containsKey("source")) {
            source = bundle.getString("source");
            adapter.setSource(source);
        }

    }
}
