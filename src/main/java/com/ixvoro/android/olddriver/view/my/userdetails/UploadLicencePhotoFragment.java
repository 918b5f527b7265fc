/*
 * Hosts one certificate-upload screen inside UserDetailsActivity. It is configured from an
 * UploadPhoneModel passed as JSON in the arguments. onViewCreated unpacks the certificate type,
 * id, holder text and user type, and initViews then shows or hides the photo, number, date and
 * belonging sections for that type. Photos picked from onClick come back through onActivityResult
 * into photoPath or secondPhotoPath. Saving validates per type, then either passes paths and a
 * GeneralCertificateReqModel to the host activity's VehicleCertifyPresenter, or, for type 8,
 * uploads files through ImageUploader and submits from onUploadSuccess; timestamps gathered on the
 * way feed reportPageDuration.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.BelongingLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.GeneralCertificateReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.LicensePlateInfoResModel;
import com.ixvoro.android.olddriver.model.response.UploadPhoneModel;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;
import app.analytics.StatsReporter;
import app.base.ui.BaseFragment;
import app.carplate.NumberPickerDatePickerDialog;
import app.picture.ImageUtils;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.KeyboardUtils;
import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

import org.joda.time.DateTime;

import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;

/**
 * 证件照片上传
 */
public class UploadLicencePhotoFragment extends BaseFragment implements UploadResultView {

    @BindView(R.id.fragment_licence_photo_upload_pic)
    LinearLayout uploadPicLl;
    @BindView(R.id.fragment_photo_upload_belong)
    LinearLayout belongLl;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    // 证件类型 1 从业资格证 2 道路运输证 3 道路运输经营许可证  4 人车合照 8 车辆从属证
    private int licenceType;
    @BindView(R.id.iv_photo_add)
    ImageView ivPhotoAdd;

    // 上传证件照路径
    private String photoPath;
    /**
     * Optional second belonging-proof photo. It is set only from request codes 100 or 102, and the
     * type 8 save adds it only when its file still exists.
     */
    private String secondPhotoPath;
    /**
     * Starts as an empty model in initViews and is replaced by showPlateInfo. The type 2 save
     * reads its upload result as the photo info.
     */
    private LicensePlateInfoResModel plateInfo;
    // 图片上传 presenters
    private ImageUploader presenter;

    @BindView(R.id.fragment_licence_photo_upload_licenceLl)
    LinearLayout licenceLl;
    @BindView(R.id.fragment_photo_upload_belong_license)
    TextView licenseBossTv;
    @BindView(R.id.group_card_codeId)
    LinearLayout codeLl;
    @BindView(R.id.fragment_photo_upload_belongTv)
    EditText belongTypeTv;
    @BindView(R.id.fragment_photo_upload_codeTv)
    EditText codeTv;
    @BindView(R.id.btn_save)
    Button saveBtn;

    /**
     * Holder text from the arguments. It is shown only for user type 2 and only when non-empty,
     * and it is always hidden for certificate type 8.
     */
    private String licenceBoss;
    /**
     * Record id from the arguments, copied into the request models on save and into the
     * belonging-licence submission.
     */
    private String id;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.upload_pic_tip)
    TextView picTipTv;
    @BindView(R.id.group_card_work_start)
    TextView workStartTv;
    @BindView(R.id.group_card_work_end)
    TextView workEndTv;
    @BindView(R.id.group_card_work_time)
    LinearLayout timeLl;
    @BindView(R.id.fragment_photo_upload_name)
    TextView nameTypeTv;
    @BindView(R.id.fragment_licence_photo_upload_front_name)
    TextView picNameTv;
    @BindView(R.id.fragment_photo_pic_tip)
    TextView picSuggestTv;
    @BindView(R.id.fragment_photo_upload_belong_add_one)
    ImageView belongPicFirstIv;
    @BindView(R.id.fragment_photo_upload_belong_add_two)
    ImageView belongPicTwoIv;

    @BindView(R.id.fragment_photo_upload_front_name_five)
    TextView blongFirstNameTv;
    @BindView(R.id.fragment_certification_six)
    TextView blongSecondNameTv;
    /**
     * Copied into each GeneralCertificateReqModel on save. The value 2 is the only one that can
     * show licenseBossTv.
     */
    private int userType;//认证类型

    /**
     * Serialises the whole model to JSON under the key "type". onViewCreated reads it back with
     * the same key, so both places must change together.
     */
    public static UploadLicencePhotoFragment newInstance(UploadPhoneModel uploadPhoneModel) {
        Bundle bundle = new Bundle();
        bundle.putString("type",  JsonUtils.toJson(uploadPhoneModel));
        UploadLicencePhotoFragment fragment = new UploadLicencePhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The cast cannot fail while attached, because onAttach rejects any other host activity.
     */
    private UserDetailsActivity getDetailsActivity() {
        return (UserDetailsActivity) getActivity();
    }

    /**
     * The presenter belongs to the host activity, so every submission from this fragment goes
     * through the activity's shared presenter.
     */
    private VehicleCertifyPresenter getDetailsPresenter() {
        return getDetailsActivity().getPresenter();
    }

    /**
     * Captured once when the instance is built. Both date pickers open on this day, even if the
     * fragment stays open past midnight.
     */
    private DateTime today = DateTime.now();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.ixvoro.android.youhuodriver.R.layout.fragment_licence_photo_upload, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without the key all four fields keep their defaults. Type 0 then falls to the default
        // switch branch and the generic title, and userType 0 hides the holder text.
        if (getArguments().containsKey("type")) {
            UploadPhoneModel model = JsonUtils.fromJson(getArguments().getString("type"),UploadPhoneModel.class);
            licenceType =model.getType();
            id=model.getId();
            licenceBoss=model.getLicence();
            userType = model.getCertificateType();
        }
        // Must run after the fields above are set, because every visibility choice in initViews
        // reads licenceType and userType.
        initViews(view);
    }


    /**
     * Handles the main photo for request codes 101 and 188. An empty list keeps the previous
     * photoPath, so the preview and submission below then use the earlier value.
     */
    private void onPhotoSelected(List<String> photoPaths) {
        if (!photoPaths.isEmpty()) {
            this.photoPath = photoPaths.get(0);
        }

        if (licenceType == 7) {
            tvTip.setVisibility(View.GONE);
        }

        // Type 2 submits immediately with only the path and no model. Types 1, 3 and 8 only show a
        // preview and wait for the save button.
        if (licenceType == 2) {

            getDetailsPresenter().submitGeneralCertificateWithType(licenceType, this.photoPath, null);
        } else if (licenceType == 1) {  // 正页上传成功显示

            Picasso.with(getContext()).load(new File(this.photoPath)).fit().centerCrop().into(ivPhotoAdd);
        } else if (licenceType == 3) {
            Picasso.with(getContext()).load(new File(this.photoPath)).fit().centerCrop().into(ivPhotoAdd);

        } else if (licenceType == 8) {
            Picasso.with(getContext()).load(new File(this.photoPath)).fit().centerCrop().into(belongPicFirstIv);
        }

        EventTracker.logEventWithSource(getUploadTitle(), "正页上传成功");
        // Adds the time since the picker button was tapped to the running total. For example, a
        // tap at 10 000 ms and a return at 13 500 ms adds 3 500 ms.
        pickDuration += System.currentTimeMillis() - pickStartTime;
    }

    /**
     * Set when the instance is constructed, not when the view appears. reportPageDuration measures
     * the page time from this point.
     */
    private long openTime = System.currentTimeMillis();
    private long pickDuration; // time spent in the picker

    /**
     * Set on each tap of a picker button. Only main-photo results add to pickDuration, because the
     * second-photo branch of onActivityResult does not call onPhotoSelected.
     */
    private long pickStartTime;

    public void fetchData() {

    }

    /**
     * Source label for the analytics events. Types other than 1, 2, 3 and 8, including 4, share
     * the generic label.
     */
    private String getUploadTitle() {
        if (licenceType == 2) {
            return "道路运输证上传";
        } else if (licenceType == 1) {
            return "从业资格证上传";

        } else if (licenceType == 3) {
            return "道路运输经营许可证上传";
        }else if(licenceType==8){
            return "车辆从属证上传";
        }
        return "通用证件上传";
    }

    /**
     * ButterKnife.bind must come before everything after it, because those lines touch injected
     * views. The defaults show the single-photo and number sections and hide the belonging
     * section, and the switch then overrides them per type.
     */
    private void initViews(View convertView) {
        // The uploader is given this fragment as its UploadResultView, whose callbacks are
        // onUploadSuccess and showMessage below.
        presenter = new ImageUploaderImpl(this);
        ButterKnife.bind(this, convertView);
        plateInfo = new LicensePlateInfoResModel();
        uploadPicLl.setVisibility(View.VISIBLE);
        codeLl.setVisibility(View.VISIBLE);
        belongLl.setVisibility(View.GONE);
        if (userType == 2) {
            if (TextUtils.isEmpty(licenceBoss)) {
                licenseBossTv.setVisibility(View.GONE);
            } else {
                licenseBossTv.setVisibility(View.VISIBLE);
                licenseBossTv.setText(licenceBoss);
            }
        } else {
            licenseBossTv.setVisibility(View.GONE);
        }
        // Type 4 keeps the default number section visible. Type 8 swaps the photo and number
        // sections for the belonging section, and values not listed keep the defaults.
        switch (licenceType) {
            case 1://从业资格证

                tvTip.setVisibility(View.GONE);
                tvTip.setText("若您所开车辆>4.5吨，必须上传从业资格证");
                timeLl.setVisibility(View.VISIBLE);
                codeLl.setVisibility(View.VISIBLE);
                // The numbers 5 and 10 are the offset just past the five-character prefix 拍摄/上传
                // and the full length of this text. The same pattern gives 14 and 19 below, so
                // they must be recomputed whenever a label text changes.
                picNameTv.setText(StringUtils.highlight("拍摄/上传从业资格证", 5, 10));
                ivPhotoAdd.setBackgroundResource(R.drawable.img_work_licence);
                break;
            case 2://道路运输证
                tvTip.setVisibility(View.GONE);
                tvTip.setText(com.ixvoro.android.youhuodriver.R.string.txt_other_licence_des);
                codeLl.setVisibility(View.VISIBLE);
                licenceLl.setVisibility(View.VISIBLE);
                picTipTv.setVisibility(View.VISIBLE);
                picNameTv.setText(StringUtils.highlight("拍摄/上传道路运输证", 5, 10));
                ivPhotoAdd.setBackgroundResource(R.drawable.img_upload_driver_road);
                break;
            case 3:// 道路运输经营许可证
                tvTip.setVisibility(View.GONE);
                timeLl.setVisibility(View.GONE);
                codeTv.setHint("车辆总质量＞4.5吨，必填");
                picTipTv.setVisibility(View.VISIBLE);
                picTipTv.setText("证件照片非必传");
                picNameTv.setText(StringUtils.highlight("拍摄/上传道路运输经营许可证", 5, 14));
                ivPhotoAdd.setBackgroundResource(R.drawable.img_road_licence);

                break;
            case 4://  人车合照
                tvTip.setText("请上传人车合照");
                ivPhotoAdd.setBackgroundResource(R.drawable.img_group_photo);
                break;
            case 8:// 车辆从属证

                picSuggestTv.setVisibility(View.GONE);
                licenseBossTv.setVisibility(View.GONE);
                uploadPicLl.setVisibility(View.GONE);
                codeLl.setVisibility(View.GONE);
                belongLl.setVisibility(View.VISIBLE);
                // The field takes no keyboard focus, so a tap reaches onClick, which fills it from
                // a popup.
                belongTypeTv.setFocusable(false);
                belongTypeTv.setFocusableInTouchMode(false);

                blongFirstNameTv.setText(StringUtils.highlight("拍摄/上传车辆从属证明材料一", 5, 14));
                // The range runs to 19 because the full length includes the bracketed optional
                // suffix.
                blongSecondNameTv.setText(StringUtils.highlight("拍摄/上传车辆从属证明材料二（非必传）",5,19));


                break;
            default:

                break;
        }


        EventTracker.logEventWithSource(getUploadTitle(), "打开");
    }

    /**
     * The single click handler for the save button, both picker buttons of each layout, the
     * proof-type field and the two date fields.
     */
    @OnClick({R.id.btn_save, R.id.iv_photo_add, R.id.fragment_photo_upload_belongTv,R.id.fragment_photo_upload_belong_add_one,R.id.fragment_photo_upload_belong_add_two,R.id.group_card_work_start, R.id.group_card_work_end})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_save://保存

                // Checks run in order: photo chosen, proof type picked, then photo file still on
                // disk. The first failure shows a toast and ends the tap without logging the
                // submit event.
                if(licenceType==8){
                    if(TextUtils.isEmpty(photoPath)){
                        AppUtils.showToast("请先选择照片");
                        return;
                    }
                    if(TextUtils.isEmpty(belongTypeTv.getText().toString())){
                        AppUtils.showToast("请先选择证件类型");
                        return;
                    }

                    if (!(new File(photoPath).exists())) {
                        AppUtils.showToast("读取照片文件失败，请重新选择");
                        return;
                    }

                    // The list holds one or two paths, with the second added only when it is set
                    // and its file exists. The upload result comes back through the
                    // UploadResultView callbacks.
                    List<String> path=new ArrayList<>();
                    path.add(photoPath);
                    if(!TextUtils.isEmpty(secondPhotoPath)){
                        if ((new File(secondPhotoPath).exists())) {
                            path.add(secondPhotoPath);
                        }
                    }
                    // showMessage dismisses this waiting indicator.
                    showWaiting();
                    presenter.uploadToServer(path,8);
                }else if (licenceType == 2) {
                    if (TextUtils.isEmpty(photoPath)) {
                        AppUtils.showToast("请先选择照片");
                        return;
                    } else if (TextUtils.isEmpty(codeTv.getText().toString())) {
                        AppUtils.showToast("请先输入证件号");
                        return;
                    } else {
                        GeneralCertificateReqModel model = new GeneralCertificateReqModel();
                        model.setId(id);
                        model.setCertificateInfo(codeTv.getText().toString());
                        // 图片处理
                        model.setPhotoInfo(plateInfo.getUploadFileResultReqModel());
                        model.setCertificateType(2);
                        model.setUserType(userType);
                        showWaiting();
                        getDetailsPresenter().submitGeneralCertificate(model);
                    }
                } else if (licenceType == 3) {
                    if (TextUtils.isEmpty(codeTv.getText().toString())) {
                        AppUtils.showToast("请先输入证件号");
                        return;
                    } else {
                        GeneralCertificateReqModel model = new GeneralCertificateReqModel();
                        model.setCertificateInfo(codeTv.getText().toString());
                        model.setUserType(userType);
                        model.setId(id);
                        if (!TextUtils.isEmpty(photoPath)) {
                            getDetailsPresenter().submitGeneralCertificateWithType(licenceType, photoPath, model);
                        } else {
                            model.setCertificateType(3);
                            getDetailsPresenter().submitGeneralCertificate(model);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(photoPath)) {
                        AnalyticsHelper.logEvent("司机认证-上传照片", "保存");
                        if (!(new File(this.photoPath).exists())) {
                            AppUtils.showToast("读取照片文件失败，请重新选择");
                            return;
                        }
                        String compressedImagePath = getContext().getCacheDir().getPath() + System.currentTimeMillis() + ".tmp";
                        GeneralCertificateReqModel model = new GeneralCertificateReqModel();
                        if (licenceType == 2||licenceType==3) {
                            model.setId(id);
                        }
                        // For type 4 the number section stays visible from the initViews defaults,
                        // so type 4 also needs a number before saving.
                        if (codeLl.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(codeTv.getText().toString())&&licenceType!=3)) {
                            AppUtils.showToast("请先输入证件号");
                            return;
                        } else if (timeLl.getVisibility() == View.VISIBLE && TextUtils.isEmpty(workStartTv.getText().toString())) {
                            AppUtils.showToast("有效期不得为空");
                            return;
                        } else if (timeLl.getVisibility() == View.VISIBLE && TextUtils.isEmpty(workEndTv.getText().toString())) {
                            AppUtils.showToast("有效期不得为空");
                            return;
                        } else {
                            // Issue and expiry are copied only while the date row is visible.
                            // Among the listed types, only type 1 makes that row visible.
                            if (timeLl.getVisibility() == View.VISIBLE) {
                                model.setIssue(workStartTv.getText().toString());
                            }
                            if (timeLl.getVisibility() == View.VISIBLE) {
                                model.setExpiry(workEndTv.getText().toString());
                            }
                            model.setCertificateInfo(codeTv.getText().toString());
                            model.setUserType(userType);
                        }

                        if (!(new File(compressedImagePath).exists())) {
                            getDetailsPresenter().submitGeneralCertificateWithType(licenceType, photoPath, model);
                        } else {
                            getDetailsPresenter().submitGeneralCertificateWithType(licenceType, compressedImagePath, model);
                        }
                    } else {
                        AppUtils.showToast("请选择照片");
                    }

                }
                // Reached only when no check returned early. The "please select a photo" toast in
                // the last branch does not return, so that case is logged as a submit too.
                EventTracker.logEventWithSource(getUploadTitle(), "提交");
                break;
            // Both main-photo buttons open the same picker. The codes 101 and 188 here, and 102
            // and 100 below, match the cases handled in onActivityResult, and the current path is
            // passed along with them.
            case R.id.iv_photo_add:
            case R.id.fragment_photo_upload_belong_add_one:
                pickStartTime = System.currentTimeMillis();
                ImageUtils.showFragmentPopupSimple(UploadLicencePhotoFragment.this, 1, tvTip, 101, 188, photoPath);
                EventTracker.logEventWithSource(getUploadTitle(), "正业上传");
                break;
            case R.id.fragment_photo_upload_belong_add_two:
                pickStartTime = System.currentTimeMillis();
                ImageUtils.showFragmentPopupSimple(UploadLicencePhotoFragment.this, 1, tvTip, 102, 100, secondPhotoPath);
                EventTracker.logEventWithSource(getUploadTitle(), "正业上传");
                break;
            case R.id.fragment_photo_upload_belongTv:
                // Uses the host activity's belonging-type options and passes belongTypeTv as the
                // target field. The type 8 save and onUploadSuccess both read that field.
                getDetailsActivity().showBelongingTypePopup(getDetailsActivity().options.getBelongingTypeList(), belongTypeTv,"证明类型");
                break;
            case R.id.group_card_work_start://有效起始日期
                KeyboardUtils.hideKeyboardForView(v);
                DatePickerDialog startDateDialog = new NumberPickerDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker gives a zero-based month, hence the +1. For example, month 0
                        // and day 5 become "-1-5" in the string and are printed back as "-01-05".
                        DateTime date = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                        workStartTv.setText(date.toString("yyyy-MM-dd"));
                    }
                }, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
                DatePicker datePicker = startDateDialog.getDatePicker();
                // The start date cannot pass a chosen end date. With no end date, the start is
                // capped at the last millisecond of the current day, so future days cannot be
                // chosen.
                if (!TextUtils.isEmpty(workEndTv.getText().toString())) {
                    datePicker.setMaxDate(AppUtils.parseTimeMillis(workEndTv.getText().toString(), "yyyy-MM-dd"));
                } else {
                    datePicker.setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());
                }
                startDateDialog.show();
                break;
            case R.id.group_card_work_end: //有效结束日期
                DatePickerDialog endDateDialog = new NumberPickerDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        DateTime date = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                        workEndTv.setText(date.toString("yyyy-MM-dd"));
                    }
                }, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
                // The end date cannot precede a chosen start date, and it has no upper bound.
                if (!TextUtils.isEmpty(workStartTv.getText().toString())) {
                    endDateDialog.getDatePicker().setMinDate(AppUtils.parseTimeMillis(workStartTv.getText().toString(), "yyyy-MM-dd"));
                }
                endDateDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 更新车牌信息
     *
     * @param plateInfo 车牌信息
     */
    public void showPlateInfo(LicensePlateInfoResModel plateInfo) {
        // Keeps the result for the type 2 save, which reads its upload result. On success the
        // recognised number fills the number field; otherwise the model's message is shown.
        this.plateInfo = plateInfo;
        Picasso.with(getContext()).load(new File(this.photoPath)).fit().centerCrop().into(ivPhotoAdd);
        if (plateInfo.isSuccess()) {
            codeTv.setText(plateInfo.getLicenseNumber());
        } else {
            AppUtils.showToast(plateInfo.getMsg());
        }
    }

    /**
     * 页面结束时调用该方法，上报打开时长，上传图片耗时等
     */
    public void reportPageDuration() {
        // The reported page time excludes picker time. For example, opened at 0 and reported at 60
        // 000 with 15 000 spent picking gives 45 000 and 15 000.
        String groupName = "certifytype";
        if (licenceType == 2) {
            groupName = "transport";
        } else if (licenceType == 1) {
            groupName = "credentials";
        }else if(licenceType==3){
            groupName = "roadTransport";
        }else if(licenceType==8){
            groupName = "belongingLicense";
        }
        StatsReporter.reportUsage(groupName, System.currentTimeMillis() - pickDuration - openTime, pickDuration);
    }

    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> uploadFileResultReqModelList) {
        BelongingLicenseReqModel model=new BelongingLicenseReqModel();
        model.setId(id);
        model.setType(belongTypeTv.getText().toString());
        model.setPhotoInfo(uploadFileResultReqModelList);
        getDetailsPresenter().submitBelongingLicense(model);
    }

    @Override
    public void showMessage(String message) {
        // Dismisses the waiting indicator shown before an upload or submission, then shows the
        // message.
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns here and leaves both stored paths unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Each handled case replaces this list. The default case passes the result to super
        // without reading the list.
        List<String> photoPaths = new ArrayList<>();
        switch (requestCode) {
            // Both main-photo codes are compressed at quality 90 and share one handler.
            case 101:
                photoPaths = ImageUtils.getCompressedPicturePaths(data, requestCode, 90);
                onPhotoSelected(photoPaths);
                break;
            case 188:
                photoPaths = ImageUtils.getCompressedPicturePaths(data, requestCode, 90);
                onPhotoSelected(photoPaths);
                break;
            case 100:
            case 102:
                photoPaths = ImageUtils.getCompressedPicturePaths(data, requestCode, 90);
                // An empty result keeps the previous second photo, and the preview is reloaded
                // only when a path is set.
                if (!photoPaths.isEmpty()) {
                    secondPhotoPath = photoPaths.get(0);
                }
                if (secondPhotoPath!=null) {
                    Picasso.with(getContext()).load(new File(secondPhotoPath)).fit().centerCrop().into(belongPicTwoIv);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so the casts in getDetailsActivity and the presenter lookups
        // cannot fail later.
        if (!(context instanceof UserDetailsActivity)) {
            throw new IllegalStateException("must attach to UserDetailsActivity.");
        }
    }
}
