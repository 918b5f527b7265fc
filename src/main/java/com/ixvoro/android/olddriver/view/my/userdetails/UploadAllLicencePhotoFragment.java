/*
 * Collects a user's ID card in the user-details flow: photos of both sides, the recognized
 * personal fields and the validity dates, then submits them. Picking a photo stores a local path,
 * and once both paths are set the images go up through the uploader. onUploadSuccess then shows
 * the server copies and asks the host activity's presenter to recognize them, and showIdCardInfo
 * later fills the form. Saving validates the form and builds a request from the edited fields, the
 * recognized model and the two uploaded files. The request goes to one of two presenter calls
 * depending on type, and a failed upload through showMessage clears the photo state so both sides
 * must be chosen again.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.CheckUserElementsReqModel;
import com.ixvoro.android.olddriver.model.request.IDCardReqModel;
import com.ixvoro.android.olddriver.model.request.RecognizeIdcardReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.IdCardInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.EventTracker;
import app.analytics.StatsReporter;
import app.base.ui.BaseFragment;
import app.carplate.NumberPickerDatePickerDialog;
import app.picture.ImageUtils;
import app.util.AppUtils;
import util.StringUtils;
import util.IdCardValidator;
import app.util.KeyboardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

import org.joda.time.DateTime;

import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;

/**
 * Implements UploadResultView so the uploader built in initViews reports back through
 * onUploadSuccess or showMessage.
 */
public class UploadAllLicencePhotoFragment extends BaseFragment implements UploadResultView {
    /**
     * Handles only the file upload; recognition and submission go through the activity's presenter
     * returned by getPresenter.
     */
    ImageUploader presenter;

    /**
     * Local path of the compressed portrait-side image; uploadIdCardPhotos needs both this and
     * backImagePath to be non-empty, and showMessage sets both to null.
     */
    private String frontImagePath;

    private String backImagePath;

    /**
     * Read from the arguments and put on the request only when type is not 1.
     */
    private String orgId;

    /**
     * Stays 0 if the argument is missing; 2 changes the save button text, and on save only 1 calls
     * submitIdCardInfo while every other value calls submitIdCard with orgId.
     */
    private int type;

    @BindView(R.id.btn_save)
    Button saveBtn;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_photo_add_first)
    ImageView ivPhotoAddFirst;

    @BindView(R.id.iv_photo_add_second)
    ImageView ivPhotoAddSecond;

    @BindView(R.id.fragment_licence_photo_upload_front_name)
    TextView firstNameTv;

    @BindView(R.id.fragment_certification_second_idCard)
    TextView secondNameTv;

    /**
     * Filled only by onUploadSuccess with exactly two entries, index 0 the portrait side and index
     * 1 the emblem side; save and buildIdCardReqModel rely on that order.
     */
    ArrayList<UploadFileResultReqModel> uploadedFiles = new ArrayList<>();

    @BindView(R.id.et_user_name)
    EditText etName;

    @BindView(R.id.et_card_id)
    EditText etCardId;

    @BindView(R.id.et_driving_licence)
    EditText etDrivingLicence;

    @BindView(R.id.tv_choose_start)
    TextView startTv;

    @BindView(R.id.tv_choose_end)
    TextView endTv;

    @BindView(R.id.group_user_name)
    LinearLayout llUserName;

    @BindView(R.id.group_card_id)
    LinearLayout llPhone;

    @BindView(R.id.group_driving_licence)
    LinearLayout llDrivingLicence;

    @BindView(R.id.v_line)
    View vLine;

    //身份证信息实体(识别所得）
    IdCardInfoResModel idCardInfo;

    /**
     * Taken from recognition in showIdCardInfo, and overwritten from the checkbox on save only
     * while the checkbox is visible.
     */
    boolean isPermanent;

    /**
     * Captured once when the fragment is created, so both date pickers open on that day even if
     * the screen stays open past midnight.
     */
    private DateTime today = DateTime.now();

    //页面初始化时间
    private long openedAt = System.currentTimeMillis();

    //点击打开相机的时间
    private long pickStartTime;

    //累计相机打开的时长
    private long accumulatedTime;

    /**
     * onAttach throws for any other host, so this cast holds while the fragment is attached.
     */
    private UserDetailsActivity getUserDetailsActivity() {
        return (UserDetailsActivity) getActivity();
    }

    private VehicleCertifyPresenter getPresenter() {
        return getUserDetailsActivity().getPresenter();
    }

    /**
     * The uploader is created before binding, and every bound view is used only after
     * ButterKnife.bind.
     */
    private void initViews(View view) {
        presenter = new ImageUploaderImpl(this);

        ButterKnife.bind(this, view);

        firstNameTv.setText(StringUtils.highlight("拍摄/上传人像面", 5, 8));
        secondNameTv.setText(StringUtils.highlight("拍摄/上传国徽面", 5, 8));

        idCardInfo = new IdCardInfoResModel();

        if (type == 2) {
            saveBtn.setText("下一步");
        }

        // Keeps the typed end date while "长期" is shown; for example an end text of 2030-01-01
        // becomes 长期 when checked and 2030-01-01 again when unchecked.
        longTimeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    endDateBackup = endTv.getText().toString();
                    endTv.setText("长期");
                } else {
                    endTv.setText(endDateBackup);
                }
            }
        });

        // Both date fields stay locked until recognition leaves the issue date empty or
        // enableDateInput is called.
        startTv.setFocusable(false);
        startTv.setEnabled(false);
        endTv.setFocusable(false);
        endTv.setEnabled(false);
    }

    //填入识别到的身份证信息
    public void showIdCardInfo(IdCardInfoResModel resModel) {
        // A null result leaves the form and the previous idCardInfo unchanged.
        if (resModel == null) {
            return;
        }
        this.idCardInfo = resModel;
        etName.setText(resModel.getUserName());

        etCardId.setText(resModel.getIdCardNum());

        // The issue date becomes editable only when recognition returned none.
        if (TextUtils.isEmpty(resModel.getIdCardIssue())) {
            startTv.setFocusable(true);
            startTv.setEnabled(true);
        } else {
            startTv.setFocusable(false);
            startTv.setEnabled(false);
        }
        startTv.setText(resModel.getIdCardIssue() == null ? "" : resModel.getIdCardIssue() + "");

        // Hiding the checkbox makes save skip the date checks and keep isPermanent as recognized
        // here.
        longTimeCb.setVisibility(View.GONE);
        isPermanent = resModel.isIdCardPermanent();
        if (resModel.isIdCardPermanent()) {
            endTv.setText("长期");

            endTv.setFocusable(false);
            endTv.setEnabled(false);

        } else {
            // The end date's editability follows whether an issue date was recognized, not whether
            // an expiry was.
            if (TextUtils.isEmpty(resModel.getIdCardIssue())) {
                endTv.setFocusable(true);
                endTv.setEnabled(true);
            } else {
                endTv.setFocusable(false);
                endTv.setEnabled(false);
            }
            endTv.setText(resModel.getIdCardExpiry() == null ? "" : resModel.getIdCardExpiry() + "");
        }

    }

    /**
     * 允许手动选择有效期
     */
    public void enableDateInput() {
        // Showing the checkbox below switches save into manual mode, where the dates become
        // required.
        startTv.setFocusable(true);
        startTv.setEnabled(true);
        endTv.setFocusable(true);
        endTv.setEnabled(true);

        longTimeCb.setVisibility(View.VISIBLE);
    }

    /**
     * 构造用户实体
     **/
    private IDCardReqModel buildIdCardReqModel() {

        // Name, number and dates come from the screen, so user edits win, while address, nation,
        // sex, birth date and place of issue come from idCardInfo. idCardInfo is an empty model if
        // recognition never ran, and the expiry may be the text 长期.
        IDCardReqModel reqModel = new IDCardReqModel();

        reqModel.setUserName(etName.getText().toString());
        reqModel.setAddr(idCardInfo.getAddr());
        reqModel.setIdCardNum(etCardId.getText().toString());

        reqModel.setIdCardIssue(startTv.getText().toString());
        reqModel.setIdCardExpiry(endTv.getText().toString());

        // The two file results are set only when both sides were uploaded; save already refuses
        // fewer than two.
        if (uploadedFiles != null && uploadedFiles.size() >= 2) {
            reqModel.setIdCard(uploadedFiles.get(0));
            reqModel.setIdCardOthSide(uploadedFiles.get(1));
        }
        reqModel.setNations(idCardInfo.getNations());
        reqModel.setSex(idCardInfo.getSex());

        reqModel.setDateOfBirth(idCardInfo.getDateOfBirth());

        reqModel.setPlaceOfIssue(idCardInfo.getPlaceOfIssue());

        return reqModel;
    }

    /**
     * 上传身份证正反面照片
     */
    private void uploadIdCardPhotos() {
        // Adds the time since the last photo popup opened, even if the other side is still
        // missing; a popup opened at 10,000 ms and a result at 25,000 ms adds 15,000 ms.
        accumulatedTime = accumulatedTime + System.currentTimeMillis() - pickStartTime;
        // After the first side is picked, only its path is stored, and the upload starts once the
        // second side arrives.
        if (!TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(backImagePath)) {
            File frontFile = new File(frontImagePath);
            File backFile = new File(backImagePath);
            // If either file is gone, nothing uploads and both paths are kept, so picking one side
            // again retries.
            if (!frontFile.exists() || !backFile.exists()) {
                AppUtils.showToast("读取照片文件失败，请重新选择");
                return;
            }
            ArrayList<String> filePathList = new ArrayList<>();
            filePathList.add(frontImagePath);
            filePathList.add(backImagePath);

            // The waiting indicator is dismissed in showMessage.
            showWaiting();
            presenter.uploadToServer(filePathList, 5);
        }
    }

    /**
     * Holds the end-date text while the long-term checkbox replaces it with 长期.
     */
    private String endDateBackup;

    @BindView(R.id.fragment_photo_upload_confirm)
    CheckBox longTimeCb;

    @BindView(R.id.fragment_photo_upload_confirm_time)
    LinearLayout longTimeLl;

    /**
     * Arguments travel in the Bundle, which onCreate reads back.
     */
    public static UploadAllLicencePhotoFragment newInstance(String orgId, int type) {
        Bundle args = new Bundle();
        args.putString("EXTRA_ORG_ID", orgId);
        args.putInt("type", type);
        UploadAllLicencePhotoFragment fragment = new UploadAllLicencePhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, which holds when the fragment is built through
        // newInstance.
        if (getArguments().containsKey("EXTRA_ORG_ID")) {
            orgId = getArguments().getString("EXTRA_ORG_ID");
        }
        if (getArguments().containsKey("type")) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_licence_photo_upload_all, container, false);
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

        EventTracker.logEventWithSource("身份证上传", "打开");
    }

    public void showRecognizeFailedDialog(String title) {
        // Retrying sends the current name and number with certify type 0 to the activity's
        // presenter. The other button switches to the person-photo fragment with no argument.
        new SystemDialog(getContext())
                .setTitleText(title)
                .setContentText("请重新进行人脸识别，或者选择“人证合照”认证")
                .setRightButton("重新识别", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        CheckUserElementsReqModel checkUserElementsReqModel = new CheckUserElementsReqModel();
                        checkUserElementsReqModel.setIdCard(etCardId.getText().toString());
                        checkUserElementsReqModel.setName(etName.getText().toString());
                        checkUserElementsReqModel.setCertifyType(0);
                        getPresenter().checkUserElements(checkUserElementsReqModel);
                        dialog.dismiss();
                    }
                })
                .setLeftButton("人证合照", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        getUserDetailsActivity().showPersonPhotoFragment(null);
                        dialog.dismiss();
                    }
                }).show();
    }


    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> uploadFiles) {
        // Any count other than two is reported as a recognition failure, and the previously stored
        // results are left as they were.
        if (uploadFiles == null || uploadFiles.size() != 2) {
            AppUtils.showToast("身份证识别失败");
            return;
        }
        // Replaces the stored pair, so a re-upload never leaves stale entries behind the new ones.
        uploadedFiles.clear();
        uploadedFiles.addAll(uploadFiles);

        //展示上传的人像面照片
        if (uploadedFiles != null && uploadedFiles.size() > 0) {
            Picasso.with(getContext()).load(uploadedFiles.get(0).originalFile).fit().centerCrop().into(ivPhotoAddFirst);
            EventTracker.logEventWithSource("身份证上传", "人像面上传");
        }
        if (uploadedFiles != null && uploadedFiles.size() > 1) {
            Picasso.with(getContext()).load(uploadedFiles.get(1).originalFile).fit().centerCrop().into(ivPhotoAddSecond);
        }

        //进一步做身份证识别
        RecognizeIdcardReqModel reqModel = new RecognizeIdcardReqModel();
        // Recognition gets the server file keys, portrait side first and emblem side second,
        // matching the upload order in uploadIdCardPhotos.
        reqModel.setIdcard(uploadFiles.get(0).fileKey);
        reqModel.setIdCardBack(uploadFiles.get(1).fileKey);
        getPresenter().recognizeIdCard(reqModel);
    }

    @Override
    public void showMessage(String message) {
        // Used as the upload error path: after the toast, both previews return to placeholders and
        // all photo state is cleared, so both sides must be picked again.
        dismissWaiting();

        AppUtils.showToast(message);

        //清空两个地方的照片
        ivPhotoAddFirst.setImageResource(R.drawable.img_id_card_init);
        ivPhotoAddSecond.setImageResource(R.drawable.img_id_card_back_init);
        frontImagePath = null;
        backImagePath = null;
        uploadedFiles.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<String> result = new ArrayList<>();
        // Results other than RESULT_OK are dropped without reaching super.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    //身份证正面
                    case 122:
                    // 122 and 188 are the codes the portrait-side popup is opened with; all three
                    // codes here mean a portrait-side image.
                    case 188:
                    case 101:
                        // Only the first compressed path is used.
                        result = ImageUtils.getCompressedPicturePaths(data, requestCode, 90);
                        if (!result.isEmpty()) {
                            frontImagePath = result.get(0);
                            if (frontImagePath != null) {
                                Picasso.with(getContext()).load(new File(frontImagePath)).fit().centerCrop().into(ivPhotoAddFirst);
                            }
                            // Tries the upload after each side; it only proceeds once the other
                            // side is also present.
                            uploadIdCardPhotos();
                        }
                        break;
                    //身份证反面
                    case 123:
                    // 123 and 100 come from the emblem-side popup, so these codes update the back
                    // image.
                    case 100:
                    case 102:
                        result = ImageUtils.getCompressedPicturePaths(data, requestCode, 90);
                        if (!result.isEmpty()) {
                            backImagePath = result.get(0);
                            if (backImagePath != null) {
                                Picasso.with(getContext()).load(new File(backImagePath)).fit().centerCrop().into(ivPhotoAddSecond);
                            }
                            uploadIdCardPhotos();
                        }
                        break;
                    default:
                        // Only RESULT_OK results with request codes not handled here reach the
                        // base class.
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }
                break;
            default:
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time instead of at the first activity cast.
        if (!(context instanceof UserDetailsActivity)) {
            throw new IllegalStateException("must attach to UserDetailsActivity.");
        }
    }

    @OnClick({R.id.iv_photo_add_first, R.id.iv_photo_add_second, R.id.btn_save, R.id.tv_choose_start, R.id.tv_choose_end})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save: {
                //通过用户填写个人信息上传身份证
                //第一步，检查权限
                if (!ImageUtils.checkPermissions(getUserDetailsActivity(), Manifest.permission.CAMERA)) {
                    return;
                }
                //第二步，开始判断一些必输项
                if (uploadedFiles == null || uploadedFiles.size() < 1) {
                    AppUtils.showToast("请上传身份证人像面照片");
                    return;
                }
                if (uploadedFiles == null || uploadedFiles.size() < 2) {
                    AppUtils.showToast("请上传身份证国徽面照片");
                    return;
                }
                String userName = etName.getText().toString().trim();
                String idCardNum = etCardId.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    AppUtils.showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCardNum)) {
                    AppUtils.showToast("请输入身份证号码");
                    return;
                }
                // The validator returns an empty message for a valid number and a non-empty one
                // otherwise.
                String idMsg = IdCardValidator.validate(idCardNum);
                if (!TextUtils.isEmpty(idMsg)) {
                    AppUtils.showToast("身份证号码有误，请重新输入");
                    return;
                }

                // Date checks apply only in manual mode: unchecked needs both dates, while checked
                // needs only the start date because the end shows 长期.
                if (longTimeCb.getVisibility() == View.VISIBLE) {
                    if (!longTimeCb.isChecked()) {
                        if (TextUtils.isEmpty(startTv.getText().toString()) || TextUtils.isEmpty(endTv.getText().toString())) {
                            AppUtils.showToast("请选择有效期");
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(startTv.getText().toString())) {
                            AppUtils.showToast("请选择有效期");
                            return;
                        }
                    }
                    if (longTimeCb.isChecked()) {
                        isPermanent = true;
                    } else {
                        isPermanent = false;
                    }
                }

                IDCardReqModel reqModel = buildIdCardReqModel();
                // The permanence flag is set after building, since buildIdCardReqModel does not
                // set it.
                reqModel.setIsIdCardPermanent(isPermanent);

                showWaiting();
                if (type == 1) {
                    getPresenter().submitIdCardInfo(reqModel);
                } else {
                    reqModel.setOrgId(orgId);
                    getPresenter().submitIdCard(reqModel);
                }

                // The keyboard is hidden after the request is sent, whichever submit path ran.
                KeyboardUtils.hideKeyboardForView(etCardId);

                EventTracker.logEventWithSource("身份证上传", "提交");
                break;
            }
            case R.id.iv_photo_add_first: {
                pickStartTime = System.currentTimeMillis();
                // Request codes 122 and 188 match the portrait-side cases in onActivityResult, and
                // the current path is passed along.
                ImageUtils.showFragmentPopup(this, 1, endTv, 122, 188, R.drawable.bg_id_card, frontImagePath);

                EventTracker.logEventWithSource("身份证上传", "人像面上传");
                break;
            }
            case R.id.iv_photo_add_second: {
                pickStartTime = System.currentTimeMillis();
                // Request codes 123 and 100 route the result to the emblem side.
                ImageUtils.showFragmentPopup(this, 1, endTv, 123, 100, R.drawable.bg_id_card_back, backImagePath);
                EventTracker.logEventWithSource("身份证上传", "国徽面上传");
                break;
            }
            case R.id.tv_choose_end: {
                KeyboardUtils.hideKeyboardForView(endTv);

                // While long-term is checked, the end date cannot be edited, so the stored backup
                // stays valid.
                if (longTimeCb.isChecked()) {
                    AppUtils.showToast("如要修改，请先取消长期");
                    return;
                }
                DatePickerDialog endDateDialog = new NumberPickerDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months start at 0, hence the +1; picking March 5 2030 gives
                        // month 2, parses "2030-3-5", and shows 2030-03-05.
                        DateTime dateTime = DateTime.parse(year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
                        endTv.setText(dateTime.toString("yyyy-MM-dd"));
                    }
                }, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());

                if (!TextUtils.isEmpty(startTv.getText().toString())) {
                    // The end date cannot be earlier than the chosen issue date.
                    endDateDialog.getDatePicker().setMinDate(AppUtils.parseTimeMillis(startTv.getText().toString(), "yyyy-MM-dd"));
                }
                endDateDialog.show();
                break;
            }
            case R.id.tv_choose_start: {
                KeyboardUtils.hideKeyboardForView(endTv);
                DatePickerDialog startDateDialog = new NumberPickerDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        DateTime dateTime = DateTime.parse(year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
                        startTv.setText(dateTime.toString("yyyy-MM-dd"));
                    }
                }, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());

                DatePicker datePicker = startDateDialog.getDatePicker();
                if (!TextUtils.isEmpty(endTv.getText().toString())) {
                    // The issue date cannot be after the end date; with no end date it is capped
                    // at the last millisecond of the current day, so future dates are blocked.
                    datePicker.setMaxDate(AppUtils.parseTimeMillis(endTv.getText().toString(), "yyyy-MM-dd"));
                } else {
                    datePicker.setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());
                }
                startDateDialog.show();
                break;
            }
            default:
                break;
        }
    }

    public void reportIdCardDuration() {
        // Time on screen minus time spent picking photos; opened at 0, reported at 60,000 ms with
        // 15,000 ms of picking gives 45,000 ms.
        long exposedLength = System.currentTimeMillis() - accumulatedTime - openedAt;
        StatsReporter.reportUsage("idCard", exposedLength, accumulatedTime);
    }
}
