/*
 * Search screen that looks up tasks by the out-task id typed into editSearch and hands the chosen
 * id back to the caller as an activity result. onCreate inflates the data-bound layout, wires the
 * list and controls in initView, then fetches page 1. Each query goes through requestData to
 * SearchTaskPresenter, which answers on showTasks or onFail. pageNo is the shared paging state: a
 * new search resets it to 1, textMore advances it, and a failed later page steps it back.
 */
package com.ixvoro.android.olddriver.view.my.feed.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.click.DebouncedClickListener;
import app.databinding.SearchBindingBase;
import app.util.AppUtils;
import app.util.KeyboardUtils;

import com.ixvoro.android.olddriver.model.request.FeedBackTaskReqModel;
import com.ixvoro.android.youhuodriver.R;

import java.util.List;

import router.Router;

public class SearchTaskActivity extends BaseActivity implements SearchTaskView {

    private SearchTaskPresenter presenter;
    private SearchTaskAdapter adapter;
    private int pageNo = 1;
    private SearchBindingBase binding;

    /**
     * Opens this screen for a result; the caller reads the chosen id from the "data" extra when
     * its result for requestCode arrives.
     */
    public static void start(int requestCode) {
        Router.getInstance().to(SearchTaskActivity.class).startForResult(requestCode);
    }

    @Override
    public void initData(Bundle bundle) {
    }

    private void initView() {
        adapter = new SearchTaskAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        presenter = new SearchTaskPresenterImpl(this);

        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View itemView, Object item) {
                // The adapter passes the row's out-task id rather than the model, which is why the
                // cast to String holds; it goes back under the "data" key with RESULT_OK.
                String selectedItem = (String) item;

                Intent resultIntent = new Intent();
                resultIntent.putExtra("data", selectedItem);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });

        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a fresh search from page 1; returning true consumes the
                // action.
                KeyboardUtils.hideKeyboardForView(v);
                pageNo = 1;
                requestData();
                return true;
            }
        });
        binding.imageBack.setOnClickListener(clickListener);
        binding.textMore.setOnClickListener(clickListener);
        binding.imageSearch.setOnClickListener(clickListener);
    }

    /**
     * Created with the activity, before binding is set; it reads binding only when a click
     * arrives, after onCreate has assigned it.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if (view == binding.imageBack) {
                finish();
            }else if (view == binding.textMore) {
                pageNo++;
                requestData();
            }              
            if (view == binding.imageSearch) {
                pageNo = 1;
                KeyboardUtils.hideKeyboardForView(binding.editSearch);
                requestData();
            }
        }
    };

    /**
     * Each call shows the waiting indicator, which showTasks or onFail dismisses, and asks for
     * five rows of page pageNo matching the current search text.
     */
    public void requestData(){
        showWaiting();
        FeedBackTaskReqModel requestModel = new FeedBackTaskReqModel();
        requestModel.setOutTaskId(binding.editSearch.getText().toString());
        requestModel.setPage(pageNo);
        requestModel.setPageSize(5);
        presenter.queryTasks(requestModel);
    }

    @Override
    public void showTasks(List<FeedBackTaskReqModel> tasks,boolean isLastPage) {
        dismissWaiting();
        if (isLastPage) {
            //底部隐藏
            binding.textMore.setVisibility(View.GONE);
        }else {
            binding.textMore.setVisibility(View.VISIBLE);
        }
        // The tip is only reconsidered for a first page, so loading more rows leaves it as it was.
        if (pageNo == 1){
            if (tasks != null && tasks.size() > 0) {
                //顶部显示
                binding.textTip.setVisibility(View.VISIBLE);
            }else {
                binding.textTip.setVisibility(View.GONE);
            }
        }
        adapter.updateData(pageNo, tasks);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back_task);
        initView();
        requestData();
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        // Undo the increment from textMore so the next tap retries the same page: if page 3 fails,
        // pageNo drops to 2 and the next tap asks for 3 again. A failed page 1 keeps pageNo at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        AppUtils.showToast(message);
    }
}
