/*
 * Lets the user pick a driver or a car, depending on the search type passed in, and returns the
 * picked entry as JSON to the caller. On opening, initData runs an empty search whose results fill
 * the history list. Once the user submits text, showingHistory turns false and later results go to
 * the task list instead. Clicks in either list set RESULT_OK with the model under the data extra
 * and finish. The presenter reports back through showDriverList or onFail, and each of these
 * dismisses the waiting indicator that the search methods open.
 */
package com.ixvoro.android.olddriver.view.bid.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.OrgCarListReqModel;
import com.ixvoro.android.olddriver.model.request.OrgDriverListReqModel;
import com.ixvoro.android.olddriver.model.response.OrgDriverListResModel;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.carplate.ListDividerDecoration;
import app.picture.ImageUtils;
import app.util.AppUtils;
import app.util.KeyboardUtils;
import app.util.RequestCanceller;
import app.util.StatusBarHelper;

import java.util.List;

import app.util.JsonUtils;

import router.Router;

public class SearchDriverActivity extends BaseActivity implements SearchView2 {

    @BindView(R.id.activity_task_search_recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_task_search_driver_recycleView)
    RecyclerView taskRecycleView;
    @BindView(R.id.activity_task_search_historyLl)
    LinearLayout historyLl;
    @BindView(R.id.activity_task_search_content)
    EditText searchEt;
    @BindView(R.id.activity_task_search_history_nameLl)
    TextView nameTv;
    @BindView(R.id.activity_task_search_deleteBtn)
    ImageView deleteIv;

    private SearchPresenter presenter;
    private SearchDriverAdapter historyAdapter;
    private SearchDriverAdapter taskAdapter;
    /**
     * Starts true so the first empty search fills the history list; only the editor action handler
     * sets it to false, and nothing here sets it back.
     */
    private boolean showingHistory = true;
    /**
     * 1 searches drivers by name or phone and 2 searches by plate; it stays 0 if the extra was
     * absent.
     */
    private int searchType;

    @Override
    public void initData(Bundle bundle) {
        // Without the key, searchType stays 0, no initial search runs, and the title and hint keep
        // their layout values.
        if (bundle.containsKey("KEY_SEARCH_TYPE")) {
            searchType = bundle.getInt("KEY_SEARCH_TYPE");
            if (searchType == 1) {
                // The results of this empty query go to the history list, because showingHistory
                // is still true.
                searchByDriverName("");
                nameTv.setText("历史司机");
                searchEt.setHint("请输入完整的司机姓名/手机号");
            } else if (searchType == 2) {
                searchByPlate("");
                nameTv.setText("历史车辆");
                searchEt.setHint("请输入完整的车牌号");
            }
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setDarkText(this, true);
    }

    private void searchByPlate(String text) {
        showWaiting();
        OrgCarListReqModel reqModel = new OrgCarListReqModel();
        reqModel.setLicense(text);
        presenter.loadCarList(reqModel);
    }

    private void searchByDriverName(String text) {
        showWaiting();
        OrgDriverListReqModel reqModel = new OrgDriverListReqModel();
        reqModel.setNameOrPhone(text);
        presenter.loadDriverList(reqModel);
    }

    /**
     * Puts the type under the key that initData reads; for example, type 2 opens the plate search.
     */
    public static void startSearch(int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SEARCH_TYPE", type);
        Router.getInstance().putExtras(bundle).to(SearchDriverActivity.class).startForResult(requestCode);
    }

    @Override
    public void showDriverList(List<OrgDriverListResModel> orgDriverListResModels) {
        dismissWaiting();
        // History mode: a null or empty result hides the history block but still shows its
        // recycler.
        if (showingHistory) {
            if (orgDriverListResModels == null || orgDriverListResModels.size() == 0) {
                historyLl.setVisibility(View.GONE);
            } else {
                historyLl.setVisibility(View.VISIBLE);
                historyAdapter.setData(orgDriverListResModels);
            }
            taskRecycleView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            taskRecycleView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // Search mode replaces the task list's data and hides the history block, even when the
            // result is empty.
            taskAdapter.updateData(1, orgDriverListResModels);
            historyLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    public void initView() {
        historyAdapter = new SearchDriverAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only the history list gets dividers.
        recyclerView.addItemDecoration(new ListDividerDecoration(this, R.color.colorGray1));
        recyclerView.setAdapter(historyAdapter);

        taskAdapter = new SearchDriverAdapter(this);
        taskRecycleView.setLayoutManager(new LinearLayoutManager(this));
        taskRecycleView.setAdapter(taskAdapter);

        deleteIv.setVisibility(View.GONE);

        // Selecting an entry returns it as JSON to the caller
        taskAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, Object item) {
                OrgDriverListResModel model = (OrgDriverListResModel) item;
                Intent intent = new Intent();
                intent.putExtra("data", JsonUtils.toJson(model));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        historyAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, Object item) {
                OrgDriverListResModel model = (OrgDriverListResModel) item;
                Intent intent = new Intent();
                intent.putExtra("data", JsonUtils.toJson(model));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for any editor action, not only search; empty text only shows a toast and
                // leaves the mode unchanged.
                if (!TextUtils.isEmpty(searchEt.getText().toString())) {
                    KeyboardUtils.hideKeyboardForView(v);
                    showingHistory = false;
                    // Any type other than 1 searches by plate; for example, type 2 with the text
                    // ABC calls searchByPlate with ABC.
                    if (searchType == 1) {
                        searchByDriverName(searchEt.getText().toString());
                    } else {
                        searchByPlate(searchEt.getText().toString());
                    }
                    searchEt.clearFocus();
                } else {
                    AppUtils.showToast("请先输入搜索内容");
                }
                // Returning true consumes the action, so the editor's default handling does not
                // run.
                return true;
            }
        });
    }

    @OnClick({R.id.activity_task_search_back})
    public void onClick(View v) {
        if (v.getId() == R.id.activity_task_search_back) {
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_search);
        ButterKnife.bind(this);
        // The presenter must exist before initView installs listeners whose searches call it.
        presenter = new SearchPresenterImpl(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancel(ImageUtils.getImageDir());
    }
}
