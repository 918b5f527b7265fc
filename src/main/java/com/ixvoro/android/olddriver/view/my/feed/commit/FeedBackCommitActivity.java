/*
 * Runs the feedback form: the user picks a business channel, then one of that channel's question
 * types, can attach up to five uploaded pictures and an order id, and fills in a description and
 * contact phone before submitting. onCreate builds the views, registers the channel-selection
 * callback and asks the presenter for channels, which come back in onSuccess or onFail. Pictures
 * chosen in the picker come back through onActivityResult, go to ImageUploader, and are appended
 * in onUploadSuccess. Submit runs checkInput, builds a CommitFeedBackReqModel from the selections
 * and fields, and the activity closes in onCommitSuccess. Each showWaiting before an async call is
 * closed by dismissWaiting in the matching callback.
 */
package com.ixvoro.android.olddriver.view.my.feed.commit;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseActivity;
import app.carplate.ListDividerDecoration;
import app.click.DebouncedClickListener;
import app.config.AppPreferences;
import app.databinding.DataEntryBaseBinding;
import app.picture.ImageUtils;
import app.util.AppUtils;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.CommitFeedBackReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.FeedBackChannelRes;
import com.ixvoro.android.olddriver.model.response.FeedBackTypesResModel;
import com.ixvoro.android.olddriver.view.image.ImageGridAdapter;
import com.ixvoro.android.olddriver.view.my.feed.search.SearchTaskActivity;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;

import router.Router;

public class FeedBackCommitActivity extends BaseActivity implements FeedBackCommitView, UploadResultView {


    private DataEntryBaseBinding binding;
    FeedBackChannelAdapter channelAdapter;
    FeedBackCommitQuestionAdapter typeAdapter;
    FeedBackCommitPresenter presenter;
    ImageUploader uploadPresenter;

    /**
     * Uploaded picture results, created in initView. onUploadSuccess adds to it, onDelete removes
     * by position, and the list itself is put in the request.
     */
    List<UploadFileResultReqModel> images;

    /**
     * Filled only as a side effect of isTypeSelected and isChannelSelected inside checkInput, so
     * these two fields can be read safely only after checkInput has returned true.
     */
    FeedBackTypesResModel selectedType;
    FeedBackChannelRes selectedChannel;
    UserModel user;
    private ImageGridAdapter imageAdapter;

    private String taskId;

    /**
     * Checks run in this order: channel, question type, description if the type requires one, at
     * least one picture if the type requires it, then phone. The first failure shows a toast and
     * returns false. It must run before the request is built because it is what fills
     * selectedChannel and selectedType.
     */
    private boolean checkInput() {
        if (!isChannelSelected()) {
            AppUtils.showToast("请先选择业务类型");
            return false;
        }
        if (!isTypeSelected()) {
            AppUtils.showToast("请先选择问题类型");
            return false;
        }
        if (this.selectedType.isRemarkRequired && TextUtils.isEmpty(binding.codeEt.getText().toString())) {
            AppUtils.showToast("请先输入问题描述或意见");
            return false;
        }
        if (this.selectedType.isImageRequired&&images.size() == 0) {
            AppUtils.showToast("请先上传图片");
            return false;
        }
        if (TextUtils.isEmpty(binding.nameEt.getText().toString())) {
            AppUtils.showToast("请先填写联系方式");
            return false;
        }

        return true;
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.submitBtn) {
                if (checkInput()) {
                    CommitFeedBackReqModel reqModel = new CommitFeedBackReqModel();
                    reqModel.businessSystemCode = selectedChannel.getBusinessSystemCode();
                    reqModel.images = images;
                    reqModel.feedBackTypeGid = selectedType.feedBackTypeGid;
                    reqModel.phone = binding.nameEt.getText().toString();
                    reqModel.remark = binding.codeEt.getText().toString();
                    // The order id is read from titleTv, not from taskId, so it reflects the
                    // latest pick from the search screen, or an empty string after the clear
                    // button was used.
                    reqModel.setOutTaskId(binding.titleTv.getText().toString());
                    showWaiting();
                    presenter.submitFeedBack(reqModel);
                }
            } //选择订单
            else if (v == binding.rootLl) {
                // 80 is the request code that onActivityResult matches to read back the chosen
                // order id.
                SearchTaskActivity.start(80);
            } else if (v == binding.backIv) {
                // Clears the linked order, so a later submit sends an empty order id.
                binding.titleTv.setText("");
                binding.backIv.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Only registers the channel callback; the types themselves arrive inside each channel. On
     * every channel pick it clears isSelect on that channel's types and on the adapter's last
     * pick, because that pick may belong to a different channel. It then shows the type list, or
     * the hint when the channel has no types.
     */
    private void loadQuestionTypes() {
        channelAdapter.setOnChannelSelected(new Function1<FeedBackChannelRes, Unit>() {
            @Override
            public Unit invoke(FeedBackChannelRes feedBackChannelRes) {
                List<FeedBackTypesResModel> models = feedBackChannelRes.getFeedBackTypes();
                for (int i = 0; i < models.size(); i++) {
                    FeedBackTypesResModel resModel = models.get(i);
                    resModel.isSelect = false;
                }

                //重置选择
                if (typeAdapter.getSelected() != null) {
                    typeAdapter.getSelected().isSelect = false;
                }


                if (!models.isEmpty()) {
                    typeAdapter.setData(models);
                    binding.hintTv.setVisibility(View.GONE);
                    binding.rvB.setVisibility(View.VISIBLE);
                } else {
                    binding.hintTv.setVisibility(View.VISIBLE);
                    binding.rvB.setVisibility(View.GONE);
                }
                return null;
            }
        });
    }

    private void setupImageGrid() {
        // Pictures are laid out four per row.
        binding.rvA.setLayoutManager(new GridLayoutManager(this, 4));
        final PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.activityEnterAnimation = R.anim.right_enter;
        windowAnimationStyle.activityExitAnimation = R.anim.left_exit;
        (imageAdapter = new ImageGridAdapter(this, new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onDelete(int position) {
                // Position indexes images directly, which works because updateImageCount hands
                // this same list to the adapter.
                images.remove(position);
                updateImageCount();
            }

            @Override
            public void onAdd() {
                // at most 5 images in total
                int canAddSize = 5 - images.size();
                ImageUtils.showPicturePopup(FeedBackCommitActivity.this, canAddSize, binding.nameEt);
            }
        })).setMaxCount(5);
        binding.rvA.setAdapter(imageAdapter);
    }

    private boolean isChannelSelected() {
        // A channel counts only when the adapter has one and it still carries the selected flag.
        if (channelAdapter.getSelectedChannel() != null && channelAdapter.getSelectedChannel().isSelected()) {
            selectedChannel = channelAdapter.getSelectedChannel();
            return true;
        } else {
            return false;
        }
    }

    private boolean isTypeSelected() {
        if (typeAdapter.getSelected() != null && typeAdapter.getSelected().isSelect) {
            selectedType = typeAdapter.getSelected();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Refreshes the counter label, for example (2/5) with two pictures, and feeds the current list
     * back to the grid.
     */
    private void updateImageCount() {
        binding.codeTitleTv.setText("上传异常图片（" + images.size() + "/5）");
        imageAdapter.setData(images);
        imageAdapter.notifyDataSetChanged();
    }


    /**
     * Puts the task id under result_task_id, the key initData reads back.
     */
    public static void start(String taskId) {
        Bundle bundle = new Bundle();
        bundle.putString("result_task_id", taskId);
        Router.getInstance().build(FeedBackCommitActivity.class).with(bundle).navigate();
    }

    /**
     * Must run before loadQuestionTypes and requestChannels, which use the adapters and the
     * presenter created here. Channels wrap in flexbox rows and types form a vertical list with
     * dividers.
     */
    private void initView() {
        typeAdapter = new FeedBackCommitQuestionAdapter(this);
        channelAdapter = new FeedBackChannelAdapter(this);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        binding.rvB.setLayoutManager(new LinearLayoutManager(this));
        binding.rvB.addItemDecoration(new ListDividerDecoration(this, R.color.colorGray1));
        binding.rvB.setAdapter(typeAdapter);
        binding.listRv.setLayoutManager(flexboxLayoutManager);
        binding.listRv.setAdapter(channelAdapter);
        presenter = new FeedBackCommitPresenterImpl(this);
        uploadPresenter = new ImageUploaderImpl(this, this);
        images = new ArrayList<>();

        user = AppPreferences.getInstance().getUserInfo();
        if (user != null) {
            // Prefills the contact field with the stored user's phone.
            binding.nameEt.setText(AppPreferences.getInstance().getUserInfo().phone);
        }
        // The description is capped at 200 characters and the phone at 12.
        binding.codeEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        binding.nameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        setupImageGrid();
        binding.submitBtn.setOnClickListener(clickListener);
        binding.rootLl.setOnClickListener(clickListener);
        binding.backIv.setOnClickListener(clickListener);
    }

    @Override
    public void initData(Bundle bundle) {
        // A non-empty id shows the clear button so the order can be unlinked. An empty id hides
        // it.
        if (bundle.containsKey("result_task_id")) {
            taskId = bundle.getString("result_task_id");
            binding.titleTv.setText(taskId);
            if (!TextUtils.isEmpty(taskId)) {
                binding.backIv.setVisibility(View.VISIBLE);
            } else {
                binding.backIv.setVisibility(View.GONE);
            }
        }
    }

    public void requestChannels() {
        showWaiting();
        presenter.loadChannels();
    }

    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> images) {
        dismissWaiting();
        this.images.addAll(images);
        updateImageCount();
    }

    @Override
    public void showMessage(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or search screen leaves the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
            case 188:
                // Results under 101 or 188 are read as picture paths.
                List<String> files = ImageUtils.getPicturePaths(data, requestCode);
                // Returns before showWaiting, so no waiting indicator is left open when there are
                // no paths.
                if (files == null) return;
                showWaiting();
                if (uploadPresenter != null) {
                    uploadPresenter.uploadToOss(files);
                }
                break;
            case 80:
                binding.backIv.setVisibility(View.VISIBLE);
                // The search screen returns the order id in the data extra, and it replaces the
                // current title.
                String outTaskId = data.getStringExtra("data");
                binding.titleTv.setText(outTaskId);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reads every view from it.
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_feed_back_commit);
        initView();
        loadQuestionTypes();
        // Runs after loadQuestionTypes so the channel callback is in place before the channels
        // arrive.
        requestChannels();
        setupToolbar(binding.toolbar);
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    public void onSuccess(List<FeedBackChannelRes> data) {
        dismissWaiting();
        channelAdapter.setData(data);
    }

    @Override
    public void onCommitSuccess(boolean isSuccess) {
        AppUtils.showToast("问题反馈成功！");
        dismissWaiting();
        finish();
    }
}
