/*
 * Shows one feedback record and lets the user add a satisfaction evaluation to it. start stores
 * the record id in a bundle and opens the screen through Router, and initData reads that id back
 * and calls loadFeedBack. The presenter answers through onFeedbackRecordsLoaded, onSubmitResult or
 * onFail, and each of these dismisses the waiting indicator shown before the request. After a
 * submit the record is loaded again, so the screen moves from the input form to the stored
 * evaluation text.
 */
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

public class FeedBackDetailActivity extends BaseActivity implements FeedBackView {

  /**
   * The key must match the one initData checks; if it differs, initData requests nothing and the
   * screen stays empty.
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
    // The binding has to exist before initView, which attaches adapters and the click listener to
    // its views.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back_record_detail);
    setupToolbar(binding.toolbar);
    initView();
  }

  private void initView() {
    // loadFeedBack and the click listener call the presenter without a null check, so it must be
    // created here before either can run.
    presenter = new FeedBackDetailPresenterImpl(this);
    myPicAdapter = new CompletePicAdapter(this);
    // Horizontal strips of pictures: myPicAdapter is filled from myFeedBack.images,
    // responsePicAdapter from feedBackResponse.images.
    binding.replyPicRecycleView.setAdapter(myPicAdapter);
    binding.replyPicRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    responsePicAdapter = new CompletePicAdapter(this);
    binding.myPicRecyclerView.setAdapter(responsePicAdapter);
    binding.myPicRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    binding.commitSubmitBtn.setOnClickListener(evaluationClickListener);
  }

  @Override public void initData(Bundle bundle) {
    // Without the id nothing is requested and the layout stays as inflated.
    if (bundle.containsKey("result_feed_back_id")) {
      feedBackId = bundle.getString("result_feed_back_id");
      loadFeedBack();
    }
  }

  public void loadFeedBack() {
    // Both onFeedbackRecordsLoaded and onFail dismiss this indicator, so each path out of the
    // request hides it.
    showWaiting();
    FeedBackRecordReqModel reqModel = new FeedBackRecordReqModel();
    reqModel.recordId = feedBackId;
    presenter.loadFeedbackRecord(reqModel);
  }

  /**
   * Satisfaction 0 reads as unresolved; any other value, such as the 1 the submit button sends,
   * reads as resolved.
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
      if (v == binding.commitSubmitBtn) {
        // With neither option checked the method toasts and returns before showWaiting, so no
        // indicator is left open.
        if (!binding.alresdyRealRb.isChecked() && !binding.notRealRb.isChecked()) {
          AppUtils.showToast("请选择满意度");
          return;
        }
        AdditionEvaluationReqModel model = new AdditionEvaluationReqModel();
        model.remark = binding.contentEt.getText().toString();
        model.feedBackRecordId = feedBackId;
        // The first radio button maps to 1 and the second to 0, which matches getSatisfactionText.
        if (binding.alresdyRealRb.isChecked()) {
          model.satisfaction = 1;
        } else if (binding.notRealRb.isChecked()) {
          model.satisfaction = 0;
        }
        showWaiting();
        presenter.submitEvaluation(model);
      }
    }
  };

  @Override public void onFail(String msg) {
    dismissWaiting();
    AppUtils.showToast(msg);
  }

  @Override public void onSubmitResult(Boolean isSuccess) {
    dismissWaiting();
    AppUtils.showToast("反馈成功");
    // Reloading brings back a record that now carries additionEvaluation, so the form is replaced
    // by the stored text.
    loadFeedBack();
  }

  @Override public void onFeedbackRecordsLoaded(FeedBackRecordResModel model) {
    dismissWaiting();
    // A null payload only hides the indicator, and whatever was shown before stays on screen.
    if (model == null) {
      return;
    }
    // The task row is hidden first and shown again only when outTaskId is non-empty, so a reload
    // cannot leave an old task id visible.
    binding.taskLl.setVisibility(View.GONE);
    binding.lineV.setVisibility(View.GONE);
    if (model.myFeedBack != null) {
      // "" + value turns a null field into the text "null" instead of throwing; the views below
      // are hidden when their field is empty, so that text is not shown for them.
      binding.timeTv.setText("" + model.myFeedBack.operationTime);
      if (TextUtils.isEmpty(model.myFeedBack.feedBackTypeName)) {
        binding.contentTv.setVisibility(View.GONE);
      } else {
        binding.contentTv.setVisibility(View.VISIBLE);
      }
      binding.contentTv.setText("" + model.myFeedBack.feedBackTypeName);
      if (TextUtils.isEmpty(model.myFeedBack.remark)) {
        binding.resultTv.setVisibility(View.GONE);
      } else {
        binding.resultTv.setVisibility(View.VISIBLE);
      }
      binding.resultTv.setText("" + model.myFeedBack.remark);
      binding.questionTimeTv.setText("" + model.myFeedBack.phone);
      myPicAdapter.setData(model.myFeedBack.images);
      if (!TextUtils.isEmpty(model.myFeedBack.getOutTaskId())) {
        binding.questionContentTv.setText(model.myFeedBack.getOutTaskId());
        binding.taskLl.setVisibility(View.VISIBLE);
        binding.lineV.setVisibility(View.VISIBLE);
      }
    }
    // The reply section appears only when the server sent a response.
    if (model.feedBackResponse != null) {
      binding.outTaskTdTv.setText(model.feedBackResponse.operationTime);
      binding.phoneTv.setText(model.feedBackResponse.remark);
      responsePicAdapter.setData(model.feedBackResponse.images);
      binding.replyLl.setVisibility(View.VISIBLE);
    } else {
      binding.replyLl.setVisibility(View.GONE);
    }

    // There are three states. With no response the evaluation area is hidden. With a response but
    // no evaluation the input form is shown. With an evaluation the read-only text is shown; for
    // example, satisfaction 1 and remark "ok" give the resolved line followed by "ok".
    if (model.feedBackResponse == null) {
      binding.commitLl.setVisibility(View.GONE);
    } else if (model.additionEvaluation == null) {
      binding.commitLl.setVisibility(View.VISIBLE);
      binding.commitAllLl.setVisibility(View.VISIBLE);
      binding.typeTv.setVisibility(View.GONE);
    } else {
      binding.commitLl.setVisibility(View.VISIBLE);
      binding.commitAllLl.setVisibility(View.GONE);
      binding.typeTv.setVisibility(View.VISIBLE);
      binding.typeTv.setText(getSatisfactionText(model.additionEvaluation.satisfaction) + "\n" + model.additionEvaluation.remark);
    }
  }
}
