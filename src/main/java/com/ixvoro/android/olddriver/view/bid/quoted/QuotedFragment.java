/*
 * Shows the user's quoted orders in a paged, refreshable list with sort and status filters, and
 * routes row-button actions to a BidOrderDetailPresenter helper. QuotedPresenter delivers pages to
 * showOrders. Results from BidDetailPresenter come back through the BidDetailView callbacks, most
 * of which are forwarded to the helper. The fields page, loadingPage and lastPage are shared by
 * the refresh, load-more, failure and filter paths, and most successful actions reset page to 1
 * and reload. Evaluations and deposit payments arrive as EventBus events, and a quote made through
 * the modify action can continue into the deposit payment screen.
 */
package com.ixvoro.android.olddriver.view.bid.quoted;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.ui.BaseFragment;
import app.click.DebouncedClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.event.EvaluationEven;
import com.ixvoro.android.olddriver.model.event.PayDepositEvent;
import com.ixvoro.android.olddriver.model.request.AssignDriverReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteReqModel;
import com.ixvoro.android.olddriver.model.request.UnQuoteOrdersReqModel;
import com.ixvoro.android.olddriver.model.response.AssignDriverCheckResModel;
import com.ixvoro.android.olddriver.model.response.AssignVehicleListResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverManageResModel;
import com.ixvoro.android.olddriver.model.response.DepositUiModel;
import com.ixvoro.android.olddriver.model.response.MyVehicleResModel;
import com.ixvoro.android.olddriver.model.response.QuotedInfoResModel;
import com.ixvoro.android.olddriver.model.response.QuotedOrUnQuotedResModel;
import com.ixvoro.android.olddriver.view.bid.detail.BidDetailPresenter;
import com.ixvoro.android.olddriver.view.bid.detail.BidDetailPresenterImpl;
import com.ixvoro.android.olddriver.view.bid.detail.BidDetailView;
import com.ixvoro.android.olddriver.view.bid.detail.BidOrderDetailPresenter;
import com.ixvoro.android.olddriver.view.bid.goods.FirstBidGoodsAdapter;
import com.ixvoro.android.olddriver.view.bid.goods.GoodsItem;
import com.ixvoro.android.olddriver.view.bid.goods.GoodsPopup;
import com.ixvoro.android.olddriver.view.bid.pay.PayDepositActivity;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

import app.util.AppUtils;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class QuotedFragment extends BaseFragment implements QuotedView, BidDetailView {
    FirstBidGoodsAdapter goodsAdapter;
    /**
     * Set from each loaded page; once it is true, load-more shows a toast instead of requesting.
     */
    private boolean lastPage = false;
    private int page = 1;
    /**
     * Page number of an in-flight load-more request, 0 otherwise, so that onFail steps page back
     * only when that request failed.
     */
    private int loadingPage = 0;
    QuotedPresenter presenter;
    /**
     * Rows of all loaded pages; for page 1 it becomes the list passed in, and later pages are
     * appended to it in place.
     */
    List<QuotedOrUnQuotedResModel> quotedList;
    @BindView(R.id.fragment_finish_bid_recycle)
    MyRecyclerView recyclerView;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    @BindView(R.id.fragment_bid_goods_order)
    TextView tvOrder;
    @BindView(R.id.fragment_bid_goods_status)
    TextView tvStatus;
    private ArrayList<GoodsItem> orderFilters;
    private ArrayList<GoodsItem> statusFilters;
    /**
     * Status filter code sent with every query; 0 matches the initially selected status entry.
     */
    private int status;
    /**
     * Sort code sent with every query; value 1 also turns on date grouping in showOrders.
     */
    private int orderByType = 1;
    public BidDetailPresenter bidDetailPresenter;
    public BidOrderDetailPresenter bidDetailHelper;
    /**
     * Set together with pendingModel by the modify-quote action, so that the next successful quote
     * can open deposit payment for that order.
     */
    private boolean pendingDeposit;
    private QuotedOrUnQuotedResModel pendingModel;

    public BidDetailPresenter getBidDetailPresenter() {
        return bidDetailPresenter;
    }

    @Override
    public void fetchData() {
        //获取我的报价单
        UnQuoteOrdersReqModel freightOrderCondition = new UnQuoteOrdersReqModel();
        // Only reads page, so callers set it first; each request asks for 50 rows.
        freightOrderCondition.setPage(page);
        freightOrderCondition.setPageSize(50);
        freightOrderCondition.setOrderByType(orderByType);
        freightOrderCondition.setStatus(status);
        presenter.queryQuotedOrders(freightOrderCondition);
    }

    @Override
    public void showOrders(List<QuotedOrUnQuotedResModel> orders, boolean isLastPage) {
        lastPage = isLastPage;
        // Clearing loadingPage marks the load-more as done, so a later onFail won't roll page
        // back.
        loadingPage = 0;
        recyclerView.setRefreshing(false);
        for (QuotedOrUnQuotedResModel quotedOrUnQuotedResModel : orders) {
            quotedOrUnQuotedResModel.setQuoted(true);
        }
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            quotedList = orders;
        } else {
            quotedList.addAll(orders);
        }
        for (int i = 0; i < quotedList.size(); i++) {
            // When sorted by quote time, a row shows its date only if its quote time differs from
            // the previous row's, e.g. times A, A, B give true, false, true, and an empty time
            // always shows. Other sorts show the date on every row.
            if (orderByType == 1) {
                if (i == 0) {
                    quotedList.get(0).setShowDate(true);
                } else {
                    if (!TextUtils.isEmpty(quotedList.get(i).getQuoteTime()) && quotedList.get(i).getQuoteTime().equals(quotedList.get(i - 1).getQuoteTime())) {
                        quotedList.get(i).setShowDate(false);
                    } else {
                        quotedList.get(i).setShowDate(true);
                    }
                }
            } else {
                quotedList.get(i).setShowDate(true);
            }
        }
        ((FirstBidGoodsAdapter)recyclerView.getAdapter()).updateData(1,quotedList);
        // Each page load also requests the vehicle list, which returns through showMyVehicles to
        // the helper.
        bidDetailPresenter.loadMyVehicles();
    }

    @Override
    public void showQuoteResult(QuoteReqModel quoteReqModel) {
        AppUtils.showToast("报价成功");
        page = 1;
        fetchData();
        // Deposit payment opens only if the quote came from the modify action and that order's
        // quoted info asks for a deposit; the flag is cleared afterwards either way, so a later
        // plain quote does not reuse it.
        if (pendingDeposit && pendingModel != null && pendingModel.getQuotedInfo() != null && pendingModel.getQuotedInfo().isDepositFlag()) {
            DepositUiModel payActivityModel = new DepositUiModel();
            payActivityModel.depositId = pendingModel.getQuoteOrderMain().depositId;
            payActivityModel.depositVal = pendingModel.depositVal;
            payActivityModel.orderid = pendingModel.getRoundsId();
            payActivityModel.countdownSeconds = pendingModel.getCountdownSeconds();
            PayDepositActivity.start(payActivityModel);
        }
        pendingDeposit = false;
    }

    @Override
    public void showQuoteCheck(AssignDriverCheckResModel assignDriverCheckResModel) {
        // Check and vehicle-list results are forwarded unchanged to the helper.
        bidDetailHelper.onAssignDriverChecked(assignDriverCheckResModel);

    }

    @Override
    public void showAssignDriverCheck(AssignDriverCheckResModel assignDriverCheckResModel) {
        bidDetailHelper.onAssignDriverCheckedForAssign(assignDriverCheckResModel);
    }

    @Override
    public void showAssignVehicleList(List<AssignVehicleListResModel> list) {
        bidDetailHelper.onAssignVehicleListLoaded(list);
    }

    @Override
    public void showFreightFeeConfirmed(boolean success) {
        // Successful actions reload from page 1 without the waiting dialog.
        AppUtils.showToast("操作成功");
        page = 1;
        fetchData();
    }

    @Override
    public void showEvaluateResult(boolean evaluateResult) {
        AppUtils.showToast("评价成功");
        page = 1;
        fetchData();
    }

    @Override
    public void showMyVehicles(List<MyVehicleResModel> myVehicleResModels) {
        bidDetailHelper.onVehicleListLoaded(myVehicleResModels);
    }

    @Override
    public void showBoundDriverManage(BoundDriverManageResModel boundDriverManageResModel) {
        bidDetailHelper.onBoundDriverManaged(boundDriverManageResModel);
    }

    @Override
    public void showAssignDriverResult(boolean result) {
        page = 1;
        fetchData();
        AppUtils.showToast("操作成功");
    }

    @Override
    public void showAssignDriverCheckError(String message) {
        // After the failure is reported, the helper's quote popup is shown anchored at the status
        // filter view.
        onFail(message);
        if (bidDetailHelper != null) {
            bidDetailHelper.showQuotePopupAt(tvStatus);
        }
    }

    private void restorePageAfterFailedLoad() {
        // Rolls back only a failed load-more. For example, load-more raised page to 3 and set
        // loadingPage to 3, so the failure returns page to 2. A failed refresh at page 1, or a
        // request after page was reset, leaves page unchanged.
        if (loadingPage > 1 && page == loadingPage) {
            page--;
        }
        loadingPage = 0;
    }

    @Override
    public void onFail(String message) {
        // Every failure callback runs the page rollback, including errors from the detail
        // presenter, then stops the refresh indicator and hides the waiting dialog.
        restorePageAfterFailedLoad();
        recyclerView.setRefreshing(false);
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Each request code leads either to a full reload or to a helper handler that reads the
        // returned Intent.
        if (requestCode == 80) {
            page = 1;
            showWaiting();
            fetchData();
        } else if (requestCode == 71) {
            bidDetailHelper.onOrgVehicleSelected(data);
        } else if (requestCode == 72) {
            bidDetailHelper.onOrgDriverSelected(data);
        } else if (requestCode == 69) {
            bidDetailHelper.onAssignVehicleSelected(data);
        } else if (requestCode == 70) {
            bidDetailHelper.onBoundDriverSelected(data);
        } else if (requestCode == 53) {
            // The quote popup is shown again only if the helper still holds one.
            if (bidDetailHelper.quotePopup != null) {
                bidDetailHelper.showQuotePopupAt(tvStatus);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finish_bid, container, false);
        ButterKnife.bind(this, rootView);
        // The guard avoids registering twice when the view is recreated, since the fragment stays
        // registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluationEven model) {
        // Only evaluations posted with the List type are submitted from here; other types are
        // ignored.
        if (model.type == EvaluationEven.List) {
            showWaiting();
            bidDetailPresenter.submitEvaluate(model.evaluateReqModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // presenter is created in onViewCreated together with the other two, so null means none of
        // them exists yet.
        if (presenter != null) {
            presenter.onDestroy();
            bidDetailPresenter.onDestroy();
            bidDetailHelper.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            page = 1;
            showWaiting();
            fetchData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both this and becoming visible in onHiddenChanged reload from page 1, so the list is
        // fetched again each time the fragment is shown.
        page = 1;
        showWaiting();
        fetchData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenters are created after the views are bound in onCreateView and before setupViews,
        // whose listeners use them.
        presenter = new QuotedPresenterImpl(this);
        bidDetailPresenter = new BidDetailPresenterImpl(this);
        // These defaults match the initially selected filter entries, status code 0 and sort code
        // 1.
        status = 0;
        orderByType = 1;
        setupViews();
    }

    private void setupViews() {
        bidDetailHelper = new BidOrderDetailPresenter(this, getContext());
        bidDetailHelper.setContext(getContext());
        new ArrayList<>();
        quotedList = new ArrayList<>();
        goodsAdapter = new FirstBidGoodsAdapter(getActivity());
        recyclerView.setAdapter(goodsAdapter);
        // Pull-to-refresh resets to page 1; load-more advances page and records it in loadingPage
        // so that a failure can undo the step.
        recyclerView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh2() {
                page = 1;
                fetchData();
            }

            @Override
            public void onLoadMore() {
                if (!lastPage) {
                    page++;
                    loadingPage = page;
                    showWaiting();
                    fetchData();
                } else {
                    AppUtils.showToast("已经到最后一页了~~");
                }
            }
        });

        goodsAdapter.setOnItemButtonClickListener(new Function2<Object, Integer, Unit>() {
            @Override
            public Unit invoke(Object item, Integer action) {
                // Row action 0 opens freight confirmation for the order's total freight fee,
                // actions 1 and 2 both open the quote dialog, and action 3 opens the quote input
                // popup with the modify title and arms the deposit step. In every branch the
                // helper receives the row's roundsId first.
                if (action == 0) {
                    QuotedOrUnQuotedResModel model = (QuotedOrUnQuotedResModel) item;
                    if (model != null && model.getQuoteOrderMain() != null) {
                        bidDetailHelper.setRoundsId(model.getRoundsId());
                        bidDetailHelper.showFreightConfirm(getContext(), model.getQuoteOrderMain().getTotalFreightFee(), model.getQuoteId());
                    } else {
                        AppUtils.showToast("数据错误，请刷新数据");
                    }
                } else if (action == 1) {
                    // Plain quote actions clear pendingDeposit so that their success does not open
                    // deposit payment.
                    pendingDeposit = false;
                    QuotedOrUnQuotedResModel model = (QuotedOrUnQuotedResModel) item;
                    if (model != null && model.getQuotedInfo() != null) {
                        QuotedInfoResModel quotedFreightOrderDetailResModel = model.getQuotedInfo();
                        bidDetailHelper.setRoundsId(model.getRoundsId());
                        bidDetailHelper.showQuoteDialog(model.getBtnName(), quotedFreightOrderDetailResModel);
                    }
                } else if (action == 2) {
                    pendingDeposit = false;
                    QuotedOrUnQuotedResModel model = (QuotedOrUnQuotedResModel) item;
                    if (model != null && model.getQuotedInfo() != null) {
                        QuotedInfoResModel quotedFreightOrderDetailResModel = model.getQuotedInfo();
                        bidDetailHelper.setRoundsId(model.getRoundsId());
                        bidDetailHelper.showQuoteDialog(model.getBtnName(), quotedFreightOrderDetailResModel);
                    }
                } else if (action == 3) {
                    pendingDeposit = true;
                    // The row is kept so that showQuoteResult can read its deposit id, amount,
                    // rounds id and countdown after the quote succeeds.
                    pendingModel = (QuotedOrUnQuotedResModel) item;
                    bidDetailHelper.setRoundsId(pendingModel.getRoundsId());
                    bidDetailHelper.showQuoteInputPopup(pendingModel.getQuotedInfo(), pendingModel.getQuoteOrderMain().getBidMode(), "修改报价");
                }
                return null;
            }
        });
        //排序
        orderFilters = new ArrayList<>();
        // Each filter item holds a display name, an initial selected flag and a code string, which
        // is parsed into orderByType or status when chosen.
        orderFilters.add(new GoodsItem("报价时间", true, "1"));
        orderFilters.add(new GoodsItem("装车时间", false, "2"));

        //状态
        statusFilters = new ArrayList<>();
        statusFilters.add(new GoodsItem("全部状态", true, "0"));
        statusFilters.add(new GoodsItem("竞价中", false, "1"));
        statusFilters.add(new GoodsItem("运输中", false, "2"));
        statusFilters.add(new GoodsItem("已完成", false, "3"));
        statusFilters.add(new GoodsItem("已取消", false, "4"));
        new AssignDriverReqModel();
        tvStatus.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

            }
        });
        tvOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                GoodsPopup.create(getActivity(), llSelect, orderFilters).setOnSelected(new Function1<GoodsItem, Unit>() {
                    @Override
                    public Unit invoke(GoodsItem item) {
                        tvOrder.setText(item.getName());
                        orderByType = Integer.valueOf(item.getCode());
                        // Choosing a filter clears the adapter, then reloads from page 1 with the
                        // new code.
                        goodsAdapter.updateData(1, null);
                        page = 1;
                        showWaiting();
                        fetchData();
                        return null;
                    }
                });
            }
        });

        tvStatus.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                GoodsPopup.create(getActivity(), llSelect, statusFilters).setOnSelected(new Function1<GoodsItem, Unit>() {
                    @Override
                    public Unit invoke(GoodsItem item) {
                        tvStatus.setText(item.getName());
                        status = Integer.valueOf(item.getCode());
                        goodsAdapter.updateData(1, null);
                        page = 1;
                        showWaiting();
                        fetchData();
                        return null;
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayDepositEvent model) {
        // Only events of type 1 reload the list, from page 1 and without the waiting dialog.
        if (model.type == 1) {
            page = 1;
            fetchData();
        }
    }

    @Override
    public void showError(String msg) {
        // Unlike onFail, this neither rolls back page nor stops the refresh indicator; it only
        // hides the waiting dialog and shows the message.
        dismissWaiting();
        AppUtils.showToast(msg);
    }
}
