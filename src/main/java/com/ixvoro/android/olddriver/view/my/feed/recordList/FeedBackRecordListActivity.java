/*
 * Lists the user's feedback records page by page, and a tapped row opens its detail screen. Every
 * onResume and every pull-to-refresh resets to page 1 and reloads. Load-more advances the page
 * unless the last response said it was the last page. showFeedBackList appends later pages to the
 * rows already in the adapter and marks which rows show a date header. onFail rolls the page back
 * so a failed load-more can be retried.
 */
package com.ixvoro.android.olddriver.view.my.feed.recordList;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.databinding.ListToolbarBindingBase;
import app.util.AppUtils;

import com.ixvoro.android.olddriver.model.request.FeedBackListReqModel;
import com.ixvoro.android.olddriver.model.response.FeedBackListResModel;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

import java.util.List;

import router.Router;

public class FeedBackRecordListActivity extends BaseActivity implements FeedBackRecordListView {

  public static void start() {
    Router.getInstance().target(FeedBackRecordListActivity.class)
        .start();
  }

  private ListToolbarBindingBase binding;

  private FeedBackRecordListPresenter presenter;
  private FeedBackRecordListAdapter adapter;
  /**
   * The page number is 1-based and is changed before the request is sent; onFail undoes the
   * increment.
   */
  private int page = 1;
  /**
   * Set from the server's flag on each successful load and read by onLoadMore.
   */
  private boolean lastPage;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back_record_list);
    setupToolbar(binding.toolbar);
    initView();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels the running request so it does not call back into this destroyed activity.
    presenter.onDestroy();
  }

  private void initView() {
    presenter = new FeedBackRecordListPresenterImpl(this);
    adapter = new FeedBackRecordListAdapter(this);
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {
      @Override public void onRefresh2() {
        page = 1;
        loadFeedBackList();
      }

      @Override public void onLoadMore() {
        if (!lastPage) {
          page++;
          loadFeedBackList();
        } else {
          AppUtils.showToast("已经到最后一页了~~");
        }
      }
    });
  }


  @Override public void initData(Bundle bundle) {
  }

  @Override public void onResume() {
    // Runs on every resume, so coming back from the detail screen shows fresh records from page 1.
    page = 1;
    showWaiting();
    loadFeedBackList();
    super.onResume();
  }

  public void loadFeedBackList() {
    FeedBackListReqModel reqModel = new FeedBackListReqModel();
    reqModel.page = page;
    // Each request asks for a fixed 50 records.
    reqModel.pageSize = 50;
    presenter.requestFeedBackList(reqModel);
  }

  @Override public void onFail(String msg) {
    dismissWaiting();
    binding.recyclerView.setRefreshing(false);
    // For example, if a load-more from page 2 to 3 fails, page returns to 2 and the next load-more
    // asks for 3 again; on page 1 nothing changes.
    if (page > 1) {
      page--;
    }
    AppUtils.showToast(msg);
  }

  /**
   * The list passed in is changed in place: earlier rows are inserted into it and its isShowDate
   * flags are rewritten.
   */
  @Override public void showFeedBackList(List<FeedBackListResModel> list, boolean lastPageFlag) {
    dismissWaiting();
    lastPage = lastPageFlag;
    binding.recyclerView.setRefreshing(false);
    if (page > 1) {
      // A later page goes below the rows already shown.
      list.addAll(0, adapter.getData());
    }

    // The first row always shows its date. A later row hides it only when its createdTime is
    // non-empty and equals the previous row's; for example, times A, A, B give shown, hidden,
    // shown.
    for (int i = 0; i < list.size(); i++) {
      if (i == 0) {
        list.get(0).isShowDate = true;
      } else {
        if (!TextUtils.isEmpty(list.get(i).createdTime) && list.get(i).createdTime.equals(list.get(i - 1).createdTime)) {
          list.get(i).isShowDate = false;
        } else {
          list.get(i).isShowDate = true;
        }
      }
    }
    adapter.setData(list);
  }
}
