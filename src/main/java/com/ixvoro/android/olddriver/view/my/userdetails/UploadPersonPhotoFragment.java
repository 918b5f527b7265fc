/*
 * Shows a single photo-upload screen inside UserDetailsActivity: it opens the picture picker
 * shortly after its view appears, sends the chosen picture to the host's presenter, and lets the
 * user submit the stored upload result. A picked path arrives through onActivityResult and goes to
 * onPhotoPicked, which starts the upload with submitGeneralCertificateWithType. showUploadResult
 * stores the returned model and displays it, and the submit button forwards that stored model with
 * submitUploadFileResult. Timing fields track how long photo picking took, so recordAndFinish can
 * report it separately from the rest of the time on the page before closing the host.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.EventTracker;
import app.analytics.StatsReporter;
import app.base.ui.BaseFragment;
import app.picture.ImageUtils;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

import app.carplate.CircleBitmapTransformation;

public class UploadPersonPhotoFragment extends BaseFragment {
    @BindView(R.id.activity_personal_photo_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_personal_photo_pic)
    ImageView ivPhotoAddFirst;
    @BindView(R.id.activity_personal_photo_reUpload)
    Button reUploadBtn;
    @BindView(R.id.activity_personal_photo_upload)
    Button submitBtn;
    @BindView(R.id.btn_delete_person)
    Button firstLookIv;

    /**
     * Last picked path, passed back to the picker popup each time it opens; null until the first
     * pick.
     */
    private String photoPath;

    /** 开始选取照片的timestamp */
    private long pickStartMillis;
    /** 选取照片累计所用的时长 */
    private long elapsedMillis;
    /** 创建当前页面的时间 */
    private long createdMillis = System.currentTimeMillis();

    private UploadFileResultReqModel uploadResult;

    public static UploadPersonPhotoFragment newInstance() {
        Bundle args = new Bundle();
        UploadPersonPhotoFragment fragment = new UploadPersonPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast holds because onAttach rejects any other host activity.
     */
    private UserDetailsActivity getHostActivity() {
        return (UserDetailsActivity) getActivity();
    }

    private VehicleCertifyPresenter getPresenter() {
        return getHostActivity().getPresenter();
    }

    @Override
    public void fetchData() {

    }

    private void initView(View view) {
        ButterKnife.bind(this, view);

        toolbar.setTitle("人证合照认证");
        getHostActivity().setupToolbar(toolbar);

        // 延迟后直接打开拍照
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread 500 ms after initView; the start time is taken just
                // before the picker opens, so the delay itself is not counted as picking time.
                pickStartMillis = System.currentTimeMillis();
                ImageUtils.showFragmentPopupAlt(UploadPersonPhotoFragment.this, 1, photoPath, 2);
            }
        }, 500);
    }

    private void onPhotoPicked(String path) {
        photoPath = path;
        // Adds the span since the picker opened, even when the pick is then rejected; for example,
        // picks taking 3000 ms and 2000 ms leave elapsedMillis at 5000.
        elapsedMillis += (System.currentTimeMillis() - pickStartMillis);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // A non-empty path whose file is gone stops here with a toast, and photoPath keeps
            // that path.
            if (!file.exists()) {
                AppUtils.showToast("读取照片文件失败，请重新选择");
                return;
            }

            List<String> paths = new ArrayList<>();
            paths.add(path);
            showWaiting();
            getPresenter().submitGeneralCertificateWithType(5, path, null);
        } else {
            AppUtils.showToast("请选择照片");
        }
    }

    public void recordAndFinish() {
        long now = System.currentTimeMillis();
        // Reports page time minus picking time, then picking time: created at 0 ms with 5000 ms of
        // picking and finished at 20000 ms gives 15000 and 5000. createdMillis is set when the
        // fragment object is built, not when its view appears.
        StatsReporter.reportUsage("personLicense", now - elapsedMillis - createdMillis, elapsedMillis);
        getHostActivity().finish();
    }

    public void showUploadResult(UploadFileResultReqModel file) {
        uploadResult = file;
        // The preview and the second button appear only when the model carries a non-empty file
        // URL; reUploadBtn is shown regardless, even for a null model.
        if(file!=null&&!TextUtils.isEmpty(file.file)){
            firstLookIv.setVisibility(View.VISIBLE);
            // Picasso loads the URL asynchronously into ivPhotoAddFirst, cropped by
            // CircleBitmapTransformation and with no placeholder.
            Picasso.with(getContext())
                    .load(file.file)
                    .noPlaceholder()
                    .transform(new CircleBitmapTransformation())
                    .into(ivPhotoAddFirst);
        }

        reUploadBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only request codes 101 and 188 are read as picture results, and only the first returned
        // path is used; an empty list is ignored, and non-OK results returned earlier never reach
        // super.
        if (requestCode == 101 || requestCode == 188) {
            List<String> pictures = ImageUtils.getPicturePaths(data, requestCode);
            if (!pictures.isEmpty()) {
                onPhotoPicked(pictures.get(0));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here at attach time is what lets getHostActivity and getPresenter cast without
        // checking.
        if (!(context instanceof UserDetailsActivity)) {
            throw new IllegalStateException("must attach to UserDetailsActivity.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_personal_photo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        EventTracker.logEventWithSource("人证合照上传", "打开");
    }

    /**
     * Tapping the picture or the re-upload button reopens the picker and restarts the pick timer;
     * submit needs a stored upload result first.
     */
    @OnClick({R.id.activity_personal_photo_upload, R.id.activity_personal_photo_reUpload, R.id.activity_personal_photo_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_personal_photo_reUpload:
            case R.id.activity_personal_photo_pic:
                pickStartMillis = System.currentTimeMillis();
                ImageUtils.showFragmentPopupAlt(UploadPersonPhotoFragment.this, 1, photoPath, 2);
                EventTracker.logEventWithSource("人证合照上传", "正页上传成功");
                break;
            case R.id.activity_personal_photo_upload:
                if(uploadResult==null){
                    AppUtils.showToast("请先选择照片");
                    return;
                }
                showWaiting();
                getPresenter().submitUploadFileResult(uploadResult);
                EventTracker.logEventWithSource("人证合照上传", "提交");
                break;
            default:
                break;
        }
    }
}
