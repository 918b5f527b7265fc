/*
 * Drives the first screen of an exception report for a task: the driver picks an exception type
 * from a list loaded through the presenter, then a reason when that type has a sub-list, and adds
 * remarks, up to five uploaded photos and goods amounts. Replies from the presenter arrive in
 * onExceptionTypesLoaded, and the isSelectingReason flag decides whether a reply is the type list
 * or the reason list of the type just picked. The required flags for remark, image and goods come
 * from the selected reason while the reason row is visible, and otherwise from the selected type.
 * These flags set the star marks and isInputValid, which enables the submit button. Every submit
 * and every goods click copies the screen state into the single shared submitRequest. A successful
 * save opens step three and closes this screen.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepone;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.BatchSaveFreightExceptionReqModel;
import com.ixvoro.android.olddriver.model.request.ExceptionModel;
import com.ixvoro.android.olddriver.model.request.ExceptionTypeReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.AmountCalculationResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionShipUnitAmountResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionTypeResModel;
import com.ixvoro.android.olddriver.view.image.ImageGridAdapter;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree.AbnormalStepThreeActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepthree.AbnormalStepThreeGoodsListAdapter;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.steptwo.AbnormalStepTwoActivity;
import com.ixvoro.android.youhuodriver.R;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.picture.ImageUtils;
import router.Router;
import app.util.RequestCanceller;
import util.StringUtils;
import app.toast.ToastUtils;
import app.util.JsonUtils;
import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;

import java.util.ArrayList;
import java.util.List;

public class AbnormalStepOneActivity extends BaseActivity implements AbnormalStepOneView, UploadResultView {
  @BindView(R.id.activity_abnormal_upload_step_one_toolbar)
  Toolbar toolbar;
  @BindView(R.id.activity_abnormal_upload_step_one_recycleView)
  RecyclerView recyclerViewPic;
  @BindView(R.id.activity_abnormal_upload_step_one_type)
  TextView typeTv;
  @BindView(R.id.activity_abnormal_upload_step_one_type_name)
  TextView typeName;
  @BindView(R.id.activity_abnormal_upload_step_one_reasonLl)
  LinearLayout reasonLl;
  @BindView(R.id.activity_abnormal_upload_step_one_reason_name)
  TextView reasonNameTv;
  @BindView(R.id.activity_abnormal_upload_step_one_reason)
  TextView reasonTv;
  @BindView(R.id.activity_abnormal_upload_step_one_remarks)
  EditText remarkTv;
  @BindView(R.id.activity_abnormal_upload_step_one_sureBtn)
  Button submitBtn;

  @BindView(R.id.activity_abnormal_upload_step_one_type_line)
  View lineTv;
  @BindView(R.id.activity_abnormal_upload_step_one_num)
  TextView numberTv;
  @BindView(R.id.activity_abnormal_upload_step_one_remarks_title)
  TextView remarkTitleTv;
  @BindView(R.id.activity_abnormal_upload_step_one_goods)
  TextView moneyTv;
  @BindView(R.id.activity_abnormal_upload_step_one_goods_recycleView)
  RecyclerView recyclerView;
  @BindView(R.id.activity_abnormal_upload_step_one_start)
  TextView startTv;
  @BindView(R.id.activity_abnormal_upload_step_one_goods_start)
  TextView goodsStarTv;
  @BindView(R.id.activity_abnormal_upload_step_one_remarks_start)
  TextView remarkStarTv;

  /**
   * Type list from the first load; it stays null until that reply arrives, and showTypeDialog
   * ignores taps until then.
   */
  private ExceptionTypeResModel typeListRes;
  /**
   * Reason list of the current type; it is set only when that list is non-empty.
   */
  private ExceptionTypeResModel reasonListRes;
  // 类型
  private ExceptionResModel selectedTypeRes;
  // 原因
  private ExceptionResModel selectedReasonRes;

  /**
   * Uploads picked picture files; uploaded results come back through onUploadSuccess.
   */
  private ImageUploader uploadPresenter;
  private AbnormalStepOnePresenter presenter;
  private AbnormalStepThreeGoodsListAdapter goodsAdapter;

  private ImageGridAdapter picAdapter;
  /**
   * Uploaded photo results. It is capped at 5 by the adapter max count and by the remaining slots
   * passed to the picker.
   */
  private List<UploadFileResultReqModel> picList;

  /**
   * Task context parsed in initData; supplies type, locationId and businessSystemCode.
   */
  private ExceptionModel exceptionModel;
  private int exceptionType;
  /**
   * One request object reused for every fill; both the save call and step two receive this same
   * instance.
   */
  private BatchSaveFreightExceptionReqModel submitRequest;
  /**
   * Goods amounts from the request-97 result. They are cleared in place whenever the type or
   * reason selection changes.
   */
  public List<ExceptionShipUnitAmountResModel> shipUnitAmounts;

  //true:原因  false:类型
  boolean isSelectingReason = false;

  /**
   * 校验当前页面输入的内容是否合法
   */
  private boolean isInputValid() {
    // Each rule below reads its flag from selectedReasonRes while reasonLl is VISIBLE and from
    // selectedTypeRes while it is GONE. Example: the type has isImageRequired, there is no reason
    // row and picList is empty, so this returns false.
    if (TextUtils.isEmpty(typeTv.getText().toString())) {
      return false;
    }

    if (((reasonLl.getVisibility() == View.VISIBLE) && selectedReasonRes.isRemarkRequired) || (
      (reasonLl.getVisibility() == View.GONE) && selectedTypeRes.isRemarkRequired)) {
      if (TextUtils.isEmpty(remarkTv.getText().toString())) {
        return false;
      }
    }

    if (((reasonLl.getVisibility() == View.VISIBLE) && selectedReasonRes.isImageRequired) || (
      (reasonLl.getVisibility() == View.GONE) && selectedTypeRes.isImageRequired)) {
      if (picList.size() == 0) {
        return false;
      }
    }

    //二级异常必填
    if (reasonLl.getVisibility() == View.VISIBLE) {
      if (TextUtils.isEmpty(reasonTv.getText().toString())) {
        return false;
      }
    }
    // && binds tighter than ||, so this groups the same way as the bracketed checks above.
    if ((reasonLl.getVisibility() == View.VISIBLE) && selectedReasonRes.isShipUnitRequired || ((reasonLl.getVisibility() == View.GONE) && selectedTypeRes.isShipUnitRequired)) {
      if (shipUnitAmounts == null || shipUnitAmounts.size() == 0) {
        return false;
      }
    }
    return true;
  }


  /**
   * Exception id, name and gid take the reason while the reason row is shown and are cleared
   * otherwise; the parent fields always take the selected type.
   */
  private void fillSubmitRequest() {
    // Assigns the list reference, so photo changes made after this fill still show in the request.
    submitRequest.picList = picList;
    if (reasonLl.getVisibility() == View.VISIBLE) {
      submitRequest.exceptionId = selectedReasonRes.exceptionId;
      submitRequest.exceptionName = selectedReasonRes.exceptionName;
      submitRequest.exceptionGid = selectedReasonRes.exceptionGid;

    } else {
      // A type without reasons sends only the parent fields, and this also drops reason values
      // left over from an earlier type.
      submitRequest.exceptionId = null;
      submitRequest.exceptionName = null;
      submitRequest.exceptionGid = null;
    }
    submitRequest.parentExceptionId = selectedTypeRes.exceptionId;
    submitRequest.parentExceptionName = selectedTypeRes.exceptionName;
    submitRequest.parentExceptionGid = selectedTypeRes.exceptionGid;

    submitRequest.type = exceptionType;
    submitRequest.exceptionDesc = remarkTv.getText().toString();
    // locationId comes from the task context, not from any user input.
    submitRequest.locationId = exceptionModel.locationId;
    submitRequest.activityExceptionShipUnits = shipUnitAmounts;
  }

  private void loadExceptionDetails(String exceptionId) {
    ExceptionTypeReqModel model = new ExceptionTypeReqModel();
    model.exceptionId = exceptionId;
    // exceptionType 1 sends type 4, and any other value sends 5. The reply is routed by
    // isSelectingReason, not by which id was asked for.
    model.type = exceptionType == 1 ? 4 : 5;
    model.businessSystemCode = exceptionModel.businessSystemCode;
    presenter.fetchExceptionTypes(model);
  }

  private void initPicAdapter() {
    // Four columns of photo thumbnails.
    recyclerViewPic.setLayoutManager(new GridLayoutManager(this, 4));
    PictureWindowAnimationStyle selectAnimationStyle = new PictureWindowAnimationStyle();
    selectAnimationStyle.activityEnterAnimation = R.anim.right_enter;
    selectAnimationStyle.activityExitAnimation = R.anim.left_exit;
    picAdapter = new ImageGridAdapter(this, new ImageGridAdapter.OnImageActionListener() {
      @Override
      public void onDelete(int position) {
        // Adapter positions match picList indexes because the adapter is always given picList
        // itself through setData.
        picList.remove(position);
        refreshPicUi();
      }

      @Override
      public void onAdd() {
        // Passes on the remaining slots; for example, with 3 photos already uploaded, 5 - 3 = 2
        // more may be picked.
        int maxLength = 5 - picList.size();
        ImageUtils.showPicturePopup(AbnormalStepOneActivity.this, maxLength, goodsStarTv);
      }
    });
    picAdapter.setMaxCount(5);
    recyclerViewPic.setAdapter(picAdapter);
  }

  /**
   * 刷新图片列表UI
   */
  private void refreshPicUi() {
    // Repeats the image-required mark so the star stays correct when only the photos change.
    if (((reasonLl.getVisibility() == View.VISIBLE) && selectedReasonRes.isImageRequired) || (
      (reasonLl.getVisibility() == View.GONE) && selectedTypeRes.isImageRequired)) {
      startTv.setVisibility(View.VISIBLE);
    } else {
      startTv.setVisibility(View.GONE);
    }
    // Counter text shows the current count over the fixed maximum, for example "(2/5)".
    numberTv.setText("上传异常图片（" + picList.size() + "/5）");
    // Photo changes do not fire the text watcher, so the button is re-checked here.
    submitBtn.setEnabled(isInputValid());
    picAdapter.setData(picList);
    picAdapter.notifyDataSetChanged();

  }

  /**
   * Runs after each type or reason choice, and again when a type turns out to have no reasons, so
   * the marks follow the row that now decides the flags.
   */
  private void refreshRequiredMarks() {
    if (((reasonLl.getVisibility() == View.VISIBLE) && selectedReasonRes.isImageRequired) || (
      (reasonLl.getVisibility() == View.GONE) && selectedTypeRes.isImageRequired)) {
      startTv.setVisibility(View.VISIBLE);
    } else {
      startTv.setVisibility(View.GONE);
    }
    if (((reasonLl.getVisibility() == View.VISIBLE) && selectedReasonRes.isRemarkRequired) || (
      (reasonLl.getVisibility() == View.GONE) && selectedTypeRes.isRemarkRequired)) {
      remarkStarTv.setVisibility(View.VISIBLE);
    } else {
      remarkStarTv.setVisibility(View.GONE);
    }

    if (((reasonLl.getVisibility() == View.VISIBLE) && selectedReasonRes.isShipUnitRequired) || (
      (reasonLl.getVisibility() == View.GONE) && selectedTypeRes.isShipUnitRequired)) {
      goodsStarTv.setVisibility(View.VISIBLE);
    } else {
      goodsStarTv.setVisibility(View.GONE);
    }
    // Goods amounts chosen for an earlier selection are discarded: the list is emptied in place
    // and the goods list is hidden.
    if (shipUnitAmounts != null) {
      shipUnitAmounts.clear();
    }
    goodsAdapter.setData(null);
    recyclerView.setVisibility(View.GONE);
  }

  private void submitRequest(BatchSaveFreightExceptionReqModel model) {
    // The waiting dialog is closed by onSaveSuccess, or by showMessage or onFail.
    showWaiting();
    presenter.submitExceptionRequest(model);
  }

  private void showTypeDialog(ExceptionTypeResModel response) {
    // An absent or empty list shows no dialog.
    if (response == null || response.exceptionDetails == null || response.exceptionDetails.size() == 0) {
      return;
    }
    final List<ExceptionResModel> details = response.exceptionDetails;
    String[] items = new String[details.size()];
    for (int i = 0; i < details.size(); i++) {
      items[i] = details.get(i).exceptionName;
    }
    final String[] finalItems = items;
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // selectedTypeRes is set before the setText calls because each setText fires the watcher,
        // and the watcher calls isInputValid, which reads this field.
        selectedTypeRes = details.get(which);
        typeTv.setText(finalItems[which]);
        // Clears the reason of the previous type, so a reason must be picked again.
        reasonTv.setText("");

        showWaiting();
        loadExceptionDetails(details.get(which).exceptionId);
        // Makes onExceptionTypesLoaded treat the next reply as this type's reasons.
        isSelectingReason = true;

        refreshRequiredMarks();
      }
    });
    builder.show();
  }

  private void showReasonDialog(ExceptionTypeResModel response) {
    if (null == response || null == response.exceptionDetails || response.exceptionDetails.size() == 0) {
      return;
    }
    final List<ExceptionResModel> details = response.exceptionDetails;
    String[] items = new String[details.size()];
    for (int i = 0; i < details.size(); i++) {
      items[i] = details.get(i).exceptionName;
    }
    final String[] finalItems = items;
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        selectedReasonRes = details.get(which);
        reasonTv.setText(finalItems[which]);
        // The next presenter reply is treated as a type list again.
        isSelectingReason = false;

        refreshRequiredMarks();
      }
    });
    builder.show();
  }

  public static void start(ExceptionModel model) {
    Bundle bundle = new Bundle();
    // The model travels as JSON under "result_abnormal_id", the key that initData reads back.
    bundle.putString("result_abnormal_id", JsonUtils.toJson(model));
    Router.getInstance()
      .withExtras(bundle)
      .to(AbnormalStepOneActivity.class)
      .go();
  }

  @Override
  public void initData(Bundle bundle) {
    // Without this key, exceptionModel stays null and nothing is loaded.
    if (bundle.containsKey("result_abnormal_id")) {
      exceptionModel = JsonUtils.fromJson(bundle.getString("result_abnormal_id"), ExceptionModel.class);
      if (exceptionModel == null) {
        return;
      }
      exceptionType = exceptionModel.type;
      // An empty id is sent while isSelectingReason is still false, so the reply fills
      // typeListRes.
      loadExceptionDetails("");
    }
  }

  @Override
  public void onSaveSuccess(boolean res) {
    dismissWaiting();
    // The result flag is not read; step three gets the same task context.
    AbnormalStepThreeActivity.start(exceptionModel);
    finish();
  }

  @Override
  public void onUploadSuccess(List<UploadFileResultReqModel> results) {
    dismissWaiting();
    // Appends to the existing photos; the picker's slot limit keeps the total at 5 or fewer.
    picList.addAll(results);
    refreshPicUi();
  }

  public void initView() {
    // These must exist before refreshPicUi below and before any watcher fires, because
    // isInputValid reads them. The empty models stand in until a type or reason is chosen.
    shipUnitAmounts = new ArrayList<>();
    selectedReasonRes = new ExceptionResModel();
    selectedTypeRes = new ExceptionResModel();
    submitRequest = new BatchSaveFreightExceptionReqModel();
    picList = new ArrayList<>();

    // Re-checks the submit button on every change to the type, reason or remark text.
    TextWatcher detailWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        submitBtn.setEnabled(isInputValid());
      }
    };
    typeTv.addTextChangedListener(detailWatcher);
    reasonTv.addTextChangedListener(detailWatcher);
    remarkTv.addTextChangedListener(detailWatcher);

    submitBtn.setEnabled(false);

    initPicAdapter();
    // Sets the initial "(0/5)" counter and the image star.
    refreshPicUi();

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    goodsAdapter = new AbnormalStepThreeGoodsListAdapter(this);
    recyclerView.setAdapter(goodsAdapter);
  }

  @Override
  public void showMessage(String msg) {
    dismissWaiting();
    ToastUtils.show(msg);
  }

  @Override
  public void onExceptionTypesLoaded(ExceptionTypeResModel response) {
    dismissWaiting();
    // The reply carries the reasons of the type just picked in showTypeDialog.
    if (isSelectingReason) {
      //只有“异常类型”非空，“异常原因”才可见
      if (response.exceptionDetails != null && response.exceptionDetails.size() > 0) {
        reasonLl.setVisibility(View.VISIBLE);
        lineTv.setVisibility(View.VISIBLE);
        reasonNameTv.setText(response.currentDescription);
        reasonListRes = response;
      } else {
        isSelectingReason = false;
        reasonLl.setVisibility(View.GONE);
        lineTv.setVisibility(View.GONE);
        reasonTv.setText("");
        refreshRequiredMarks();
      }
    } else {
      typeListRes = response;
      typeName.setText("" + response.currentDescription);
    }
    // Visibility may have changed, which switches the source of the required flags.
    this.submitBtn.setEnabled(isInputValid());
  }

  @Override
  protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK is handled; a cancelled screen changes nothing.
    switch (resultCode) {
      case RESULT_OK:
        switch (requestCode) {
          case 97: //异常货物金额计算结果
            AmountCalculationResModel calculationResModel = JsonUtils.fromJson(data.getStringExtra("data"),
              AmountCalculationResModel.class);
            // An unreadable result is ignored and leaves the current goods untouched.
            if (null == calculationResModel) {
              return;
            }
            recyclerView.setVisibility(View.VISIBLE);
            // The highlight starts after the six-character prefix 异常货物金额. Example: totalAmount
            // printing as 12.5 makes "12.5元" of length 5, so characters 6 to 11 are highlighted.
            moneyTv.setText(StringUtils.highlight("异常货物金额" + calculationResModel.totalAmount + "元", 6, (calculationResModel.totalAmount + "元").length() + 6));

            // Replaces the list reference with the new result list.
            shipUnitAmounts = calculationResModel.exceptionShipUnitList;
            submitBtn.setEnabled(isInputValid());
            goodsAdapter.setData(calculationResModel.exceptionShipUnitList);
            break;
          case 188:
          case 101:
            // ImageUtils reads the picked paths using the request code; the waiting dialog stays
            // up until the upload reports back.
            List<String> paths = ImageUtils.getPicturePaths(data, requestCode);
            showWaiting();
            uploadPresenter.uploadToOss(paths);
            break;
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_abnormal_upload_step_one);
    // Binding runs after setContentView because it looks the views up in the content just set.
    ButterKnife.bind(this);

    uploadPresenter = new ImageUploaderImpl(this, this);
    // initData issues requests through presenter, so presenter must exist before that runs.
    presenter = new AbnormalStepOnePresenterImpl(this);

    setupToolbar(toolbar);
    initView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (uploadPresenter != null) {
      uploadPresenter.onDestroy();
    }
    if (presenter != null) {
      presenter.onDestroy();
    }
    RequestCanceller.cancel(ImageUtils.getImageDir());
  }

  @Override
  public void onFail(String msg) {
    dismissWaiting();
    ToastUtils.show(msg);
  }

  @OnClick({R.id.activity_abnormal_upload_step_one_goodsLl, R.id.activity_abnormal_upload_step_one_reason, R.id.activity_abnormal_upload_step_one_sureBtn, R.id.activity_abnormal_upload_step_one_type})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.activity_abnormal_upload_step_one_sureBtn:
        AnalyticsHelper.logEvent("异常上传-第一步", "选择货物");
        fillSubmitRequest();
        submitRequest(submitRequest);
        break;
      case R.id.activity_abnormal_upload_step_one_type:
        showTypeDialog(typeListRes);
        break;
      case R.id.activity_abnormal_upload_step_one_reason:
        showReasonDialog(reasonListRes);
        break;
      case R.id.activity_abnormal_upload_step_one_goodsLl:
        // Goods can be chosen only once a type is chosen and, when the reason row is shown, a
        // reason too.
        if (TextUtils.isEmpty(typeTv.getText().toString())) {
          ToastUtils.show("请先选择异常类型");
          return;
        }
        //二级异常时，需先选择异常原因
        if (reasonLl.getVisibility() == View.VISIBLE &&
          TextUtils.isEmpty(reasonTv.getText().toString())) {
          ToastUtils.show("请先选择异常原因");
          return;
        }
        // Step two receives the shared request filled with the current selection.
        fillSubmitRequest();
        AbnormalStepTwoActivity.start(submitRequest);
        break;
    }
  }
}
