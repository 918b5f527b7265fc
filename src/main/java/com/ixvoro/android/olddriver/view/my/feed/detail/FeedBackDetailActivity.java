package com.ixvoro.android.olddriver.view.my.feed.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseActivity;
import app.click.DebouncedClickListener;
import app.databinding.QuestionDetailBindingBase;
import app.feedback.FeedBackPresenter;
import app.feedback.FeedBackView;
import app.util.AppUtils;

import com.ixvoro.android.olddriver.model.request.AdditionEvaluationReqModel;
import com.ixvoro.android.olddriver.model.request.FeedBackRecordReqModel;
import com.ixvoro.android.olddriver.model.response.FeedBackRecordResModel;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.adapter.CompletePicAdapter;
import com.ixvoro.android.youhuodriver.R;

import router.Router;

/**
 * Shows one feedback record, the reply to it and the follow-up evaluation. The record id arrives
 * in the extras under "result_feed_back_id".
 */
public class FeedBackDetailActivity extends BaseActivity implements FeedBackView {

  /**
   * The extras key written here must match the one read in initData, or the screen never loads.
   */
  public static void start(String feedBackId) {
    Bundle bundle = new Bundle();
    bundle.putString("result_feed_back_id", feedBackId);
    Router.getInstance().target(FeedBackDetailActivity.class)
        .extras(bundle)
        .start();
  }

  private FeedBackPresenter presenter;
  private CompletePicAdapter myPicAdapter;
  private CompletePicAdapter responsePicAdapter;
  private String feedBackId;
  private QuestionDetailBindingBase binding;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // binding must be set before initView, which attaches adapters and the click listener to its
    // views.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back_record_detail);
    setupToolbar(binding.toolbar);
    initView();
  }

  private void initView() {
    // The presenter and both adapters must exist before any load result arrives, because the
    // callbacks use them.
    presenter = new FeedBackDetailPresenterImpl(this);
    myPicAdapter = new CompletePicAdapter(this);
    binding.recyclerPicReply.setAdapter(myPicAdapter);
    binding.recyclerPicReply.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    responsePicAdapter = new CompletePicAdapter(this);
    binding.recyclerMyPic.setAdapter(responsePicAdapter);
    binding.recyclerMyPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    binding.buttonSubmit.setOnClickListener(evaluationClickListener);
  }

  @Override public void initData(Bundle bundle) {
    // Without the id key nothing is requested, and the screen keeps its layout defaults.
    if (bundle.containsKey("result_feed_back_id")) {
      feedBackId = bundle.getString("result_feed_back_id");
      loadFeedBack();
    }
  }

  /**
   * Also runs after a successful evaluation, so the screen then shows the saved evaluation instead
   * of the form.
   */
  public void loadFeedBack() {
    showWaiting();
    FeedBackRecordReqModel reqModel = new FeedBackRecordReqModel();
    reqModel.recordId = feedBackId;
    presenter.submitFeedbackRecord(reqModel);
  }

  /**
   * Only 0 reads as unresolved. Any other value, including the 1 sent by the submit button, reads
   * as resolved.
   */
  private String getSatisfactionText(int satisfaction) {
    if (satisfaction == 0) {
      return "未解决";
    } else {
      return "已解决";
    }
  }

  private DebouncedClickListener evaluationClickListener = new DebouncedClickListener() {
    @Override public void onDebouncedClick(View v) {
      if (v == binding.buttonSubmit) {
        // One of the two radios must be checked. Otherwise no request is sent and no waiting
        // dialog is shown.
        if (!binding.radioRealYes.isChecked() && !binding.radioNotReal.isChecked()) {
          AppUtils.showToast("请选择满意度");
          return;
        }
        AdditionEvaluationReqModel model = new AdditionEvaluationReqModel();
        model.remark = binding.editContent.getText().toString();
        model.feedBackRecordId = feedBackId;
        if (binding.radioRealYes.isChecked()) {
          model.satisfaction = 1;
        } else if (binding.radioNotReal.isChecked()) {
          model.satisfaction = 0;
        }
        // onFail or onSubmitResult dismisses this dialog.
        showWaiting();
        presenter.submitEvaluation(model);
      }
    }
  };

  @Override public void onFail(String msg) {
    dismissWaiting();
    AppUtils.showToast(msg);
  }

  /**
   * isSuccess is not read. Any reply the presenter reports as a success reloads the record.
   */
  @Override public void onSubmitResult(Boolean isSuccess) {
    dismissWaiting();
    AppUtils.showToast("反馈成功");
    loadFeedBack();
  }

  @Override public void onFeedbackRecordsLoaded(FeedBackRecordResModel model) {
    dismissWaiting();
    // A null payload leaves every view as it was. The waiting dialog is still dismissed first.
    if (model == null) {
      return;
    }
    // The task row starts hidden and is shown again only when the record has an out-task id, so a
    // reload never leaves a stale row.
    binding.layoutTask.setVisibility(View.GONE);
    binding.viewLine.setVisibility(View.GONE);
    if (model.myFeedBack != null) {
      binding.textTime.setText("" + model.myFeedBack.operationTime);
      if (TextUtils.isEmpty(model.myFeedBack.feedBackTypeName)) {
        binding.textContent.setVisibility(View.GONE);
      } else {
        binding.textContent.setVisibility(View.VISIBLE);
      }
      binding.textContent.setText("" + model.myFeedBack.feedBackTypeName);
      if (TextUtils.isEmpty(model.myFeedBack.remark)) {
        binding.textResult.setVisibility(View.GONE);
      } else {
        binding.textResult.setVisibility(View.VISIBLE);
      }
      binding.textResult.setText("" + model.myFeedBack.remark);
      binding.textQuestionTime.setText("" + model.myFeedBack.phone);
      myPicAdapter.setData(model.myFeedBack.images);
      if (!TextUtils.isEmpty(model.myFeedBack.getOutTaskId())) {
        binding.textQuestionContent.setText(model.myFeedBack.getOutTaskId());
        binding.layoutTask.setVisibility(View.VISIBLE);
        binding.viewLine.setVisibility(View.VISIBLE);
      }
    }
    if (model.feedBackResponse != null) {
      binding.textOutTaskTd.setText(model.feedBackResponse.operationTime);
      binding.textPhone.setText(model.feedBackResponse.remark);
      responsePicAdapter.setData(model.feedBackResponse.images);
      binding.layoutReply.setVisibility(View.VISIBLE);
    } else {
      binding.layoutReply.setVisibility(View.GONE);
    }

    // Without a reply, the evaluation area is hidden. With a reply but no evaluation, the form is
    // shown. Once evaluated, the saved text replaces the form.
    if (model.feedBackResponse == null) {
      binding.layoutCommit.setVisibility(View.GONE);
    } else if (model.additionEvaluation == null) {
      binding.layoutCommit.setVisibility(View.VISIBLE);
      binding.layoutCommitAll.setVisibility(View.VISIBLE);
      binding.textType.setVisibility(View.GONE);
    } else {
      binding.layoutCommit.setVisibility(View.VISIBLE);
      binding.layoutCommitAll.setVisibility(View.GONE);
      binding.textType.setVisibility(View.VISIBLE);
      binding.textType.setText(getSatisfactionText(model.additionEvaluation.satisfaction) + "\n" + model.additionEvaluation.remark);
    }
  }
}
