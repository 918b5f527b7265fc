/*
 * Shows a contract PDF and lets the driver sign it with a password, either to accept an order or
 * to confirm freight. A launcher packs JSON request models into the extras. initData reads them
 * and asks the presenter for the contract, whose URL PdfDownloader fetches and the PDFView
 * renders. The next-step button opens a password dialog, and the contract request type picks the
 * route: locate the device and accept the order, or confirm freight singly or in a batch.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.contract;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.event.AbnormalRefreshEvent;
import com.ixvoro.android.olddriver.model.event.UnDoneRefreshEvent;
import com.ixvoro.android.olddriver.model.request.FreightBatchConfirmReqModel;
import com.ixvoro.android.olddriver.model.request.FreightSingleConfirmReqModel;
import com.ixvoro.android.olddriver.model.request.LawSuitContractReqModel;
import com.ixvoro.android.olddriver.model.request.LocationAcceptReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.LawSuitContractResModel;
import com.ixvoro.android.olddriver.view.task.UnFinish.transfer.TransferDialogFragment;
import com.ixvoro.android.youhuodriver.R;
import com.github.barteksc.pdfviewer.PDFView;

import app.base.ui.BaseActivity;
import download.DownloadManager;
import loader.PdfDownloader;
import app.util.JsonUtils;
import location.LocationListener;
import router.Router;
import app.util.AppUtils;
import app.util.KeyboardUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ProtocolSignActivity extends BaseActivity implements
    DownloadManager.DownloadCallback, ContractView {
  @BindView(R.id.activity_contract_sure_toolbar)
  Toolbar toolbar;

  @BindView(R.id.activity_contract_sure_pdfView)
  PDFView pdfView;

  @BindView(R.id.activity_contract_sure_download_progress)
  ProgressBar mDownloadProgress;

  @BindView(R.id.activity_contract_sure_btn_next_step)
  Button sureBtn;

  @BindView(R.id.pdf_marked_words_tv)
  EditText tipTv;

  private ContractPresenter presenter;
  private LawSuitContractReqModel lawSuitContractReq;
  //是否单独确认运费
  private boolean isSingleConfirm = false;
  private FreightSingleConfirmReqModel singleConfirmReq;
  private FreightBatchConfirmReqModel batchConfirmReq;

  /**
   * Starts the screen with only the contract request, serialized to JSON under KEY_LAW_CONTRACT
   * and rebuilt in initData.
   */
  public static void launchContract(LawSuitContractReqModel model) {
    Bundle bundle = new Bundle();
    bundle.putString("KEY_LAW_CONTRACT", JsonUtils.toJson(model));
    Router.getInstance()
        .to(ProtocolSignActivity.class)
        .extras(bundle)
        .navigate();
  }

  /**
   * Adds the batch freight model and starts the screen for a result with request code 98, the same
   * code the single launcher uses.
   */
  public static void launchBatchConfirm(LawSuitContractReqModel model, FreightBatchConfirmReqModel reqModel) {
    Bundle bundle = new Bundle();
    bundle.putString("KEY_LAW_CONTRACT", JsonUtils.toJson(model));
    bundle.putString("KEY_LAW_CONTRACT_FREIGHT_BATCH", JsonUtils.toJson(reqModel));
    Router.getInstance()
        .to(ProtocolSignActivity.class)
        .extras(bundle)
        .navigateForResult(98);
  }

  public static void launchSingleConfirm(LawSuitContractReqModel model, FreightSingleConfirmReqModel reqModel) {
    Bundle bundle = new Bundle();
    bundle.putString("KEY_LAW_CONTRACT", JsonUtils.toJson(model));
    bundle.putString("KEY_LAW_CONTRACT_FREIGHT_SINGLE", JsonUtils.toJson(reqModel));
    Router.getInstance()
        .to(ProtocolSignActivity.class)
        .extras(bundle)
        .navigateForResult(98);
  }

  private void initView() {
    presenter = new ContractPresenterImpl(this);
    mDownloadProgress.setMax(100);
    mDownloadProgress.setVisibility(View.INVISIBLE);
  }

  /**
   * Uses presenter, so it must run after initView has created it. The contract key triggers the
   * contract fetch, and the waiting indicator stays up until onContractLoaded or onFail dismisses
   * it.
   */
  @Override
  public void initData(Bundle bundle) {
    if (bundle.containsKey("KEY_LAW_CONTRACT")) {
      lawSuitContractReq = JsonUtils.fromJson(bundle.getString("KEY_LAW_CONTRACT"),
          LawSuitContractReqModel.class);
      showWaiting();
      presenter.requestContract(lawSuitContractReq);
    }
    if (bundle.containsKey("KEY_LAW_CONTRACT_FREIGHT_SINGLE")){
      isSingleConfirm = true;
      singleConfirmReq = JsonUtils.fromJson(bundle.getString("KEY_LAW_CONTRACT_FREIGHT_SINGLE")
          ,FreightSingleConfirmReqModel.class);
    }

    // This check runs after the single key. If both keys were present, the batch request would win
    // and isSingleConfirm would end false.
    if (bundle.containsKey("KEY_LAW_CONTRACT_FREIGHT_BATCH")){
      isSingleConfirm = false;
      batchConfirmReq = JsonUtils.fromJson(bundle.getString("KEY_LAW_CONTRACT_FREIGHT_BATCH"), FreightBatchConfirmReqModel.class);
    }
  }


  @Override
  public void onContractLoaded(LawSuitContractResModel model) {
    dismissWaiting();
    // The contract arrives only as a URL, so it is shown once the download finishes.
    downloadContract(model.contractUrl);
  }

  @Override
  public void onSingleConfirmed() {
    dismissWaiting();
    showSuccessAndFinish(true);
  }

  @Override
  public void onBatchConfirmed() {
    dismissWaiting();
    showSuccessAndFinish(true);
  }

  /**
   * The isSuccess argument is not read. The method always shows the toast, posts one to-do refresh
   * event and three abnormal-list refresh events with types 2, 3 and 7, then finishes.
   */
  public void showSuccessAndFinish(boolean isSuccess) {
    AppUtils.showToast("上报成功");

    // 发送刷新代办列表请求
    UnDoneRefreshEvent undoneEvent = new UnDoneRefreshEvent();
    EventBus.getDefault().post(undoneEvent);

    // 发送刷新异常列表请求
    AbnormalRefreshEvent event = new AbnormalRefreshEvent();
    event.type = 2;
    EventBus.getDefault().post(event);

    AbnormalRefreshEvent event3 = new AbnormalRefreshEvent();
    event3.type = 3;
    EventBus.getDefault().post(event3);

    AbnormalRefreshEvent event4 = new AbnormalRefreshEvent();
    event4.type = 7;
    EventBus.getDefault().post(event4);

    finish();
  }

  @Override
  public void onDownloadProgress(int current, int total) {
    // Scales progress to a percentage of the bar's max of 100 set in initView. For example, 512 of
    // 2048 gives 0.25 times 100, which is 25.
    mDownloadProgress.setProgress((int) ((float) current / total * 100));
  }


  /**
   * Resets the bar to 0 and makes it visible before the download starts. The downloader object is
   * not stored, so progress and completion come back only through this activity's DownloadCallback
   * methods.
   */
  public void downloadContract(String downloadUrl) {
    mDownloadProgress.setVisibility(View.VISIBLE);
    mDownloadProgress.setProgress(0);
    //下载完成后回调onDownloadSuccess
    new PdfDownloader(this, downloadUrl, this);
  }

  @Override
  public void onAcceptSuccess(String data) {
    // Accepting an order refreshes only the to-do list, while freight confirmation also refreshes
    // the abnormal lists.
    dismissWaiting();
    // 发送刷新代办列表请求
    UnDoneRefreshEvent undoneEvent = new UnDoneRefreshEvent();
    EventBus.getDefault().post(undoneEvent);
    AppUtils.showToast("接单成功");
    finish();
  }

  @OnClick(R.id.activity_contract_sure_btn_next_step)
  void onClick(View view) {
    if (view.getId() == R.id.activity_contract_sure_btn_next_step) {
      showPinDialog();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contract_sure);
    ButterKnife.bind(this);
    setupToolbar(toolbar);
    initView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  /**
   * Clears the waiting indicator before showing the message, so a failed request leaves the screen
   * usable for another try.
   */
  @Override
  public void onFail(String msg) {
    dismissWaiting();
    AppUtils.showToast(msg);
  }

  @Override
  public void onDownloadSuccess(String title, String path) {
    mDownloadProgress.setProgress(100);
    mDownloadProgress.setVisibility(View.INVISIBLE);
    // Below KitKat the downloaded file is never shown. The bar is already hidden, so the user sees
    // only the toast.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      AppUtils.showToast("系统版本过低");
      return;
    }
    showPdf(path);
  }

  @Override
  public void onConfirmFailed(BaseResModel<Boolean> res) {
    dismissWaiting();
    // Code 80005 gets a dialog the user must dismiss; any other failure code gets a toast.
    if (res.code == 80005) {
      showVerifyFailDialog(res.message);
    } else {
      AppUtils.showToast(res.message);
    }
  }


  private void showPdf(String path) {
    File pdfFile = new File(path);
    pdfView
        .fromFile(pdfFile)
        .defaultPage(0)
        .enableAnnotationRendering(true)
        .spacing(10)
        .load();
  }

  private void acceptWithLocation(final String pin) {
    // Without a contract request there is no task id to accept, so the call returns without
    // sending anything.
    if (lawSuitContractReq == null) {
      return;
    }
    showWaiting();
    // The location arrives asynchronously, with 5000 passed as the timeout. On success, the task
    // id, coordinates and password form the accept request; on failure, the waiting indicator is
    // cleared and a retry toast is shown.
    LocationServiceManager.getInstance().requestLocationWithTimeout(new LocationListener() {
      @Override public void onLocation(LocationModel location) {
        if (location.isSuccess()) {
          LocationAcceptReqModel locationAcceptReqModel = new LocationAcceptReqModel();
          locationAcceptReqModel.taskId = lawSuitContractReq.taskId;
          locationAcceptReqModel.latitude = location.getLatitude();
          locationAcceptReqModel.longitude = location.getLongitude();
          locationAcceptReqModel.pin = pin;
          presenter.acceptOrder(locationAcceptReqModel);
        } else {
          dismissWaiting();
          AppUtils.showToast("定位失败,请重试");
        }
      }
    }, 5000L);
  }

  private void confirmFreightWithPin(String pin) {
    showWaiting();
    // Chooses the request by the flag set in initData. The password is written into the stored
    // model before sending, so a retry resends the same model with the new password.
    if (isSingleConfirm) {
      //单独确认运费
      singleConfirmReq.pin = pin;
      presenter.confirmSingle(singleConfirmReq);
    }else {
      batchConfirmReq.setPin(pin);
      presenter.confirmBatch(batchConfirmReq);
    }
  }

  private void showVerifyFailDialog(String msg) {
    new androidx.appcompat.app.AlertDialog.Builder(this)
        .setTitle("验证失败")
        .setMessage(msg)
        .setNegativeButton("确定", null)
        .create()
        .show();
  }

  private void showPinDialog() {
    final TransferDialogFragment dialog = TransferDialogFragment.newInstance();
    // The visible-password variation shows the typed password as plain text instead of masking it.
    dialog
        .setHint("请输入签名密码")
        .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        .setTitle("签名密码")
        .setMode(1)
        .setListener(new TransferDialogFragment.OnConfirmListener() {
          @Override public void onConfirm(String msg) {
            KeyboardUtils.hideKeyboardForView(tipTv);
            showWaiting();
            // Type 1 takes the location-based acceptance route; every other type goes to freight
            // confirmation.
            if (lawSuitContractReq.type == 1) {
              acceptWithLocation(msg);
            } else {
              confirmFreightWithPin(msg);
            }
            dialog.dismiss();
          }
        });
    dialog.show(getSupportFragmentManager(), "Transfer");
  }
}
