/*
 * Runs a vehicle certification form inside UserDetailsActivity. The form collects the two driving
 * licence pages, the plate and vehicle fields, optional road transport and business permit photos
 * with their numbers, and, for user type 2, ownership proof photos, then sends them together as
 * one VehicleDataReqModel. newInstance stores the options as JSON in the arguments; onViewCreated
 * parses them before initViews, so the pickers and the user-type branch can see them. Picked
 * photos return through onActivityResult, keyed by request code and by the pickType set at tap
 * time: the licence pages go through imageUploader to onUploadSuccess, and the other certificates
 * go to the host's presenter and come back through showPhotoUploaded or showLicensePlateInfo. Each
 * watched text change and each returned pick re-runs checkFormValid to enable or disable submit,
 * and submitting passes through a plate confirmation dialog first.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.base.ui.BaseFragment;
import app.carplate.NumberPickerDatePickerDialog;
import com.squareup.picasso.Picasso;
import app.util.JsonUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.picture.ImageUtils;
import app.util.AppUtils;
import util.StringUtils;
import app.util.KeyboardUtils;
import app.util.PhoneUtils;
import app.util.PopupDimUtils;
import app.util.ScreenUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.BelongingLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.DrivingLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.GeneralCertificateReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.request.VehicleDataReqModel;
import com.ixvoro.android.olddriver.model.response.CarTypeResModel;
import com.ixvoro.android.olddriver.model.response.DrivingLicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.LicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.LicensePlateInfoResModel;
import com.ixvoro.android.olddriver.model.response.OptionsResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.my.car.MyCarListActivity;
import com.ixvoro.android.youhuodriver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Implements UploadResultView so that ImageUploaderImpl, built with this fragment, can report the
 * licence upload result back through onUploadSuccess.
 */
public class CarCertifyFragment extends BaseFragment implements UploadResultView {
    /**
     * Request code for the MyCarListActivity selection screen; it is handled apart from the photo
     * codes 100 to 104 and 188 in onActivityResult.
     */
    private final static int REQUEST_CAR_NUMBER = 95;
    /**
     * Number of the photo slot last tapped, set in onClick before the picker opens;
     * onActivityResult needs it to route the shared codes 103/104, and showPhotoUploaded needs it
     * to tell the two category-8 uploads apart.
     */
    private int pickType;
    @BindView(R.id.fragment_vehicle_certify_numberTv)
    TextView numberCarTv;
    @BindView(R.id.fragment_certification_car_list)
    LinearLayout bossLl;
    @BindView(R.id.fragment_certification_car_tip)
    TextView tipTv;
    /**
     * Built in initViews; uploads both licence pages in one call from uploadDrivingLicence.
     */
    ImageUploader imageUploader;
    /**
     * Two-level picker over carTypes and carTypeChildren, built once in initCityPicker; its data
     * is attached each time it is opened from onClick.
     */
    private OptionsPickerView cityPicker;
    // 行驶证正面
    private String frontPhotoPath;
    // 行驶证反面
    private String backPhotoPath;
    // 道路运输证photoPath
    private String roadTransportPath;
    // 道路运输经营许可证photoPath
    private String businessLicensePath;
    // 车辆从属证明photoPath
    private String belongingBackPath;
    /**
     * Local path of the first ownership proof photo; checkFormValid requires it whenever the
     * ownership section fourLl is visible.
     */
    private String belongingFrontPath;
    @BindView(R.id.iv_photo_add_first_car)
    ImageView ivPhotoAddFirst;
    @BindView(R.id.iv_photo_add_second_car)
    ImageView ivPhotoAddSecond;
    @BindView(R.id.iv_photo_add_third)
    ImageView ivPhotoAddFirstDriver;
    @BindView(R.id.iv_photo_add_five)
    ImageView ivPhotoAddFive;
    @BindView(R.id.iv_photo_add_six)
    ImageView ivPhotoAddSix;
    @BindView(R.id.fragment_car_submit)
    Button submitBtn;
    @BindView(R.id.et_car_numberEt)
    TextView belongTypeEt;
    @BindView(R.id.fragment_licence_photo_upload_front_name)
    TextView firstNameTv;
    @BindView(R.id.fragment_certification_second_car)
    TextView secondNameTv;
    @BindView(R.id.fragment_certification_four)
    LinearLayout fourLl;
    @BindView(R.id.fragment_upload_et_code_four)
    EditText cardIdFourEt;
    @BindView(R.id.fragment_upload_et_road)
    EditText cardIdThirdEt;
    @BindView(R.id.fragment_licence_photo_upload_third_front_name)
    TextView thirdNameTv;
    @BindView(R.id.fragment_licence_photo_upload_four_name)
    TextView fourNameTv;
    @BindView(R.id.fragment_licence_photo_upload_front_name_five)
    TextView fourNameFiveTv;
    @BindView(R.id.fragment_certification_six)
    TextView nameSixTv;
    @BindView(R.id.et_vehicle_weight)
    EditText totalVehicleTv;
    @BindView(R.id.et_driving_licence_color)
    TextView colorTv;
    @BindView(R.id.tv_choose_start)
    TextView startDriverTv;
    @BindView(R.id.tv_choose_end)
    TextView endDriverTv;
    @BindView(R.id.tv_choose_start_four)
    TextView startWorkTv;
    @BindView(R.id.tv_choose_end_four)
    TextView endWorkTv;
    @BindView(R.id.et_driving_licence)
    EditText etDrivingLicence;
    @BindView(R.id.tv_vehicle_type)
    TextView tvVehicleType;
    @BindView(R.id.tv_vehicle_car_code)
    EditText carCodeTv;
    @BindView(R.id.tv_vehicle_length)
    TextView tvVehicleLength;
    @BindView(R.id.iv_photo_add_four)
    ImageView ivPhotoAddFirstWork;
    /**
     * Set when a photo slot is tapped; submitPhotoWithType and uploadDrivingLicence add the time
     * since then to uploadElapsedMillis.
     */
    private long pickStartTime;
    // 图片上传的总耗时
    private long uploadElapsedMillis;
    /**
     * Server result for the business permit photo, stored by showPhotoUploaded for category 3 and
     * attached by buildRoadTransportLicence; it stays null until that upload returns.
     */
    private UploadFileResultReqModel businessLicensePhoto;
    /**
     * Result for the first ownership proof, stored by showPhotoUploaded when pickType is 5;
     * buildBelongingLicense always puts it first in its photo list.
     */
    private UploadFileResultReqModel belongingFrontPhoto;
    /**
     * Result for the second, optional ownership proof; buildBelongingLicense adds it only when it
     * is non-null.
     */
    private UploadFileResultReqModel belongingBackPhoto;
    /**
     * Upload result recorded by showLicensePlateInfo and paired with the typed number in
     * buildLicensePlate.
     */
    private UploadFileResultReqModel licensePlatePhoto;
    /**
     * Plate colour choices from the options, shown by showColorPopup.
     */
    private List<String> colorOptions;
    /**
     * Parent vehicle types from the options; null when the options fail to parse, and the type
     * picker then shows a failure toast instead of opening.
     */
    private List<CarTypeResModel> carTypes;

    /**
     * One list of child names for each entry of carTypes, in the same order, so the picker's first
     * index selects a parent and its second index a child name within that parent.
     */
    private ArrayList<List<String>> carTypeChildren = new ArrayList<>();
    /**
     * Length choices from the options; when null, the length popup is replaced by a toast.
     */
    private List<Float> carLengths;

    /**
     * Front and back licence upload results from onUploadSuccess; buildDrivingLicenceReq uses them
     * only when there are at least two, and showMessage empties the list.
     */
    private List<UploadFileResultReqModel> drivingLicencePhotos;
    /**
     * Licence data set by setDrivingLicenseInfo; fillDrivingLicenceInfo copies its hidden fields
     * from this field into drivingLicenseReq.
     */
    private DrivingLicenseInfoResModel drivingLicenseInfo;
    /**
     * Request object shared across the screen: fillDrivingLicenceInfo and buildDrivingLicenceReq
     * write into it, onEvent replaces it, and the other-info screen receives it through options.
     */
    private DrivingLicenseReqModel drivingLicenseReq;
    private OptionsResModel options;
    /**
     * Captured when the fragment is created; both date pickers open on this day.
     */
    private DateTime today = DateTime.now();


    /**
     * Returns null when the permit number field is empty, so the submitted request leaves this
     * certificate out; otherwise it pairs the typed number with businessLicensePhoto, which may
     * still be null if that upload has not returned.
     */
    private GeneralCertificateReqModel buildRoadTransportLicence() {
        if (TextUtils.isEmpty(cardIdFourEt.getText().toString())) {
            return null;
        }

        GeneralCertificateReqModel roadTransportReq = new GeneralCertificateReqModel();
        roadTransportReq.setCertificateInfo(cardIdFourEt.getText().toString());
        roadTransportReq.setPhotoInfo(businessLicensePhoto);
        return roadTransportReq;
    }

    /**
     * Lets the user choose the end date into tvEnd; when tvStart already holds a date, the
     * picker's minimum is set to it so the end cannot come before the start.
     */
    private void showEndDatePicker(final TextView tvStart, final TextView tvEnd) {
        // Hides the soft keyboard that a focused edit field may have left open before the dialog
        // appears.
        KeyboardUtils.hideKeyboardForView(tvEnd);
        DatePickerDialog datePickerDialog =
                new NumberPickerDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the plus one: picking the third
                        // month arrives as 2 and is parsed as month 3. Reformatting with
                        // yyyy-MM-dd makes the field show two-digit month and day even though the
                        // parsed string is unpadded.
                        DateTime dateTimeSelected = DateTime.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        tvEnd.setText(dateTimeSelected.toString("yyyy-MM-dd"));
                    }
                }, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());

        // Parses the start text with the same yyyy-MM-dd pattern that the listeners write, so the
        // value round-trips.
        if (!TextUtils.isEmpty(tvStart.getText().toString())) {
            DatePicker dp = datePickerDialog.getDatePicker();
            dp.setMinDate(AppUtils.parseTimeMillis(tvStart.getText().toString(), "yyyy-MM-dd"));
        }

        datePickerDialog.show();
    }

    /**
     * Lets the user choose the start date into tvStart, capped so the start can be neither after a
     * chosen end date nor later than today.
     */
    private void showStartDatePicker(final TextView tvStart, final TextView tvEnd) {
        KeyboardUtils.hideKeyboardForView(tvEnd);
        DatePickerDialog datePickerDialog =
                new NumberPickerDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        DateTime dateTimeSelected = DateTime.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        tvStart.setText(dateTimeSelected.toString("yyyy-MM-dd"));
                    }
                }, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());

        final DatePicker dpStart = datePickerDialog.getDatePicker();
        if (!TextUtils.isEmpty(tvEnd.getText().toString())) {
            // With an end date present, that date is the cap.
            dpStart.setMaxDate(AppUtils.parseTimeMillis(tvEnd.getText().toString(), "yyyy-MM-dd"));
        } else {
            // millisOfDay().withMaximumValue() gives the last millisecond of today, so today
            // itself can still be picked.
            dpStart.setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());
        }
        datePickerDialog.show();
    }

    /**
     * Builds the vehicle type picker once; its data comes later through setPicker in onClick.
     * setSelectOptions(0, 1) starts on the first parent and its second child, and the decor view
     * makes the picker draw inside the activity's content view.
     */
    private void initCityPicker() {
        cityPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first two indices matter because carTypeChildren has two levels; the
                // text change triggers the shared watcher and so the submit check.
                tvVehicleType.setText(carTypeChildren.get(options1).get(option2));
            }
        })
                .setTitleText("车辆类型选择")
                .setContentTextSize(18)
                .setTitleBgColor(Color.WHITE)
                .setLineSpacingMultiplier(2.6f)
                .setSelectOptions(0, 1)
                .setDividerColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.colorBlack))
                .setSubmitColor(getResources().getColor(R.color.colorOrange1))
                .setTextColorOut(getResources().getColor(R.color.colorOrange1))
                .setTextColorCenter(getResources().getColor(R.color.colorBlack))
                .setCyclic(true)
                .setShowTitle(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    /**
     * Decides whether submit is enabled. Both licence page paths must be picked and the plate,
     * colour, type, length and mass fields must be non-empty; the VIN field is watched but never
     * required. Further rules below depend on the optional photos, the ownership section and the
     * plate colour.
     */
    private boolean checkFormValid() {
        if (TextUtils.isEmpty(frontPhotoPath)) {
            return false;
        }

        if (TextUtils.isEmpty(backPhotoPath)) {
            return false;
        }

        if (TextUtils.isEmpty(etDrivingLicence.getText().toString().trim())) {
            return false;
        }

        if (TextUtils.isEmpty(colorTv.getText().toString().trim())) {
            return false;
        }

        if (TextUtils.isEmpty(tvVehicleType.getText().toString().trim())) {
            return false;
        }

        // Length and mass are not trimmed, unlike the fields above; the length text is only ever
        // set by the popup, and mass accepts digits only.
        if (TextUtils.isEmpty(tvVehicleLength.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(totalVehicleTv.getText().toString())) {
            return false;
        }

        // Picking a road transport photo makes its number field required.
        if (!TextUtils.isEmpty(roadTransportPath)) {
            if (TextUtils.isEmpty(cardIdThirdEt.getText().toString())) {
                return false;
            }
        }

        // Likewise, picking a business permit photo makes its number field required.
        if (!TextUtils.isEmpty(businessLicensePath)) {
            if (TextUtils.isEmpty(cardIdFourEt.getText().toString())) {
                return false;
            }
        }

        // The ownership section is visible only for user type 2 (see initViews); then the first
        // proof photo and the proof type are required, while the second proof stays optional.
        if (fourLl.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(belongingFrontPath)) {
                return false;
            }

            if (TextUtils.isEmpty(belongTypeEt.getText().toString())) {
                return false;
            }
        }

        String color = colorTv.getText().toString().trim();
        // Yellow and yellow-green plates require both certificate numbers and the road transport
        // photo; this branch does not check for a business permit photo.
        if ("黄色".equals(color) || "黄绿色".equals(color)) {
            if (TextUtils.isEmpty(cardIdThirdEt.getText().toString())) {
                return false;
            }

            if (TextUtils.isEmpty(cardIdFourEt.getText().toString())) {
                return false;
            }

            if (TextUtils.isEmpty(roadTransportPath)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null when no proof type has been chosen, so the request has no ownership part;
     * otherwise the photo list starts with belongingFrontPhoto and adds the back photo only if it
     * exists.
     */
    private BelongingLicenseReqModel buildBelongingLicense() {
        if (TextUtils.isEmpty(belongTypeEt.getText().toString())) {
            return null;
        }

        BelongingLicenseReqModel belongingLicenseReqModel = new BelongingLicenseReqModel();
        List<UploadFileResultReqModel> uploadFileResultReqModelList = new ArrayList<>();
        uploadFileResultReqModelList.add(belongingFrontPhoto);
        if (belongingBackPhoto != null) {
            uploadFileResultReqModelList.add(belongingBackPhoto);
        }
        belongingLicenseReqModel.setPhotoInfo(uploadFileResultReqModelList);
        belongingLicenseReqModel.setType(belongTypeEt.getText().toString());

        return belongingLicenseReqModel;
    }

    /**
     * 解析自定义数据
     *
     * @param savedInstanceState savedInstanceState
     */
    private void parseOptions(Bundle savedInstanceState) {
        // Reads the JSON written by newInstance. If it does not parse, the method returns and the
        // option lists stay null, which later makes the type and length pickers show failure
        // toasts.
        Bundle b = getArguments();
        if (b.containsKey("EXTRA_OPTIONS")) {
            options = JsonUtils.fromJson(b.getString("EXTRA_OPTIONS"), OptionsResModel.class);
            if (options == null) {
                return;
            }
            carTypes = options.getCarType();
            colorOptions = options.getColorOption();
            carLengths = options.getCarLength();

            LicenseInfoResModel licenseInfo = options.getCategoryData();

            // 构建车辆类型数据结构
            for (CarTypeResModel type : carTypes) {
                List<String> typeNames = new ArrayList<>();
                List<CarTypeResModel> children = type.getChildren();
                for (CarTypeResModel child : children) {
                    typeNames.add(child.getName());
                }
                carTypeChildren.add(typeNames);
            }

            // Without category data the bound-car block keeps its layout visibility.
            if (licenseInfo == null) {
                return;
            }

            // 已绑定车辆数量
            int drivingCount = licenseInfo.getDrivingCount();
            // The prefix before the count is three characters long, so the highlight starts at 3
            // and ends after the digits: for 12 cars the text has the count at 3 to 5, and for 7
            // cars at 3 to 4.
            if (drivingCount > 0) {
                String number  = "已绑定" + drivingCount + "辆车";
                numberCarTv.setText(StringUtils.
                        highlight(number, 3, 3 + ("" + drivingCount).length()));
                bossLl.setVisibility(View.VISIBLE);
            } else {
                bossLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化视图
     *
     * @param view view
     */
    private void initViews(View view) {
        // Must run after parseOptions because the user type check below reads options. It creates
        // the collections and the request object that the other methods write into.
        drivingLicencePhotos = new ArrayList<>();
        drivingLicenseInfo = new DrivingLicenseInfoResModel();
        imageUploader = new ImageUploaderImpl(this);
        drivingLicenseReq = new DrivingLicenseReqModel();

        // One watcher shared by every form field; only afterTextChanged acts, re-running
        // checkFormValid so the button follows every edit.
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtn.setEnabled(checkFormValid());
            }
        };

        colorTv.addTextChangedListener(mTextWatcher);
        tvVehicleType.addTextChangedListener(mTextWatcher);
        etDrivingLicence.addTextChangedListener(mTextWatcher);
        carCodeTv.addTextChangedListener(mTextWatcher);
        tvVehicleLength.addTextChangedListener(mTextWatcher);
        totalVehicleTv.addTextChangedListener(mTextWatcher);
        cardIdThirdEt.addTextChangedListener(mTextWatcher);
        cardIdFourEt.addTextChangedListener(mTextWatcher);
        belongTypeEt.addTextChangedListener(mTextWatcher);

        // Starts disabled because no photo has been picked yet.
        submitBtn.setEnabled(false);
        initCityPicker();
        // Each highlight skips the five-character prefix and spans the document name: here the six
        // characters that follow run from 5 to 11, and the longer labels below end at 14 and 19
        // for the same reason.
        firstNameTv.setText(StringUtils.highlight("拍摄/上传行驶证第一页", 5, 11));
        secondNameTv.setText(StringUtils.highlight("拍摄/上传行驶证第二页", 5, 11));
        fourNameFiveTv.setText(StringUtils.highlight("拍摄/上传车辆从属证明材料一", 5, 14));
        nameSixTv.setText(StringUtils.highlight("拍摄/上传车辆从属证明材料二（非必传）", 5, 19));

        // Accepts digits only and asks for a phone-style numeric keyboard, so the Integer.parseInt
        // in buildDrivingLicenceReq sees digits only.
        totalVehicleTv.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] accepted = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                return accepted;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });

        imageUploader = new ImageUploaderImpl(this);
        // Same highlight rule: a five-character name gives 5 to 10, and a nine-character name
        // gives 5 to 14.
        thirdNameTv.setText(StringUtils.highlight("拍摄/上传道路运输证", 5, 10));
        fourNameTv.setText(StringUtils.highlight("拍摄/上传道路运输经营许可证", 5, 14));
        // User type 2 shows the ownership section, which also turns on its required fields in
        // checkFormValid, and adds a line to the tip about choosing a car already bound under my
        // vehicles.
        if (options != null && options.getUserType() == 2) {
            fourLl.setVisibility(View.VISIBLE);
            tipTv.setText("请确保照片四角对齐、文字清晰、无反光、无遮挡\n可从“我的车辆”中选择已绑定车添加为车老板自有车辆");
        } else {
            tipTv.setText("请确保照片四角对齐、文字清晰、无反光、无遮挡");
            fourLl.setVisibility(View.GONE);
        }
    }

    /**
     * 上传单张照片
     *
     * @param photoPath   照片路径
     * @param uploadCategory 上传类型
     */
    private void submitPhotoWithType(String photoPath, int uploadCategory) {
        // 结束计时
        uploadElapsedMillis = uploadElapsedMillis + System.currentTimeMillis() - pickStartTime;
        // An empty path and a missing file each end in a toast; otherwise the waiting indicator is
        // shown and the path goes to the host's presenter with the category number, which
        // showPhotoUploaded later uses to place the result.
        if (!TextUtils.isEmpty(photoPath)) {
            if (!new File(photoPath).exists()) {
                AppUtils.showToast("读取照片文件失败，请重新选择");
                return;
            }
            List<String> thumbnails = new ArrayList<>();
            thumbnails.add(photoPath);
            showWaiting();
            getPresenter().submitGeneralCertificateWithType(uploadCategory, photoPath, null);
        } else {
            AppUtils.showToast("请选择照片");
        }
    }

    /**
     * 根据当前表单信息构建行驶证提交请求
     *
     * @return 根据当前表单信息构建的行驶证提交请求
     */
    private DrivingLicenseReqModel buildDrivingLicenceReq() {
        // Writes the current form values into the shared request, so fields set elsewhere, such as
        // those copied by fillDrivingLicenceInfo or brought back through onEvent, are kept.
        drivingLicenseReq.setId(options.getId());
        drivingLicenseReq.setColor(colorTv.getText().toString());
        drivingLicenseReq.setLicense(etDrivingLicence.getText().toString());
        drivingLicenseReq.setVehicleType(tvVehicleType.getText().toString());
        drivingLicenseReq.setVin(carCodeTv.getText().toString());

        // The photos are attached only when both pages were uploaded; index 0 is the front and
        // index 1 the back, in the order uploadDrivingLicence sent them.
        if (drivingLicencePhotos != null && drivingLicencePhotos.size() >= 2) {
            drivingLicenseReq.setDrivingLicense(drivingLicencePhotos.get(0));
            drivingLicenseReq.setDrivingLicenseOthSide(drivingLicencePhotos.get(1));
        }
        drivingLicenseReq.setCarLength(tvVehicleLength.getText().toString());
        // Mass is parsed only when present, and the key listener lets only digits in.
        if (!TextUtils.isEmpty(totalVehicleTv.getText().toString())) {
            drivingLicenseReq.setTotalVehicleMass(Integer.parseInt(totalVehicleTv.getText().toString()));
        }

        drivingLicenseReq.setUserType(options.getUserType());
        return drivingLicenseReq;
    }

    /**
     * Asks the user to confirm the plate number before anything is sent. Going back puts focus and
     * the cursor at the end of the plate field and toggles the keyboard; confirming builds all
     * four parts from the current field values and sends them in one presenter call.
     */
    public void showPlateConfirmDialog() {
        new SystemDialog(getUserDetailsActivity())
                .setTitleText("请确认！")
                .setContentText("您的车牌号是：" + etDrivingLicence.getText().toString())
                .setLeftButton("去修改", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        etDrivingLicence.requestFocus();
                        etDrivingLicence.setSelection(etDrivingLicence.getText().length());
                        KeyboardUtils.toggleKeyboard(getUserDetailsActivity());
                        dialog.close();
                    }
                })
                .setRightButton("已确认", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        // Parts whose builders return null are simply left unset in the request.
                        VehicleDataReqModel vehicleDataReqModel = new VehicleDataReqModel();
                        vehicleDataReqModel.setDrivingLicenseDto(buildDrivingLicenceReq());
                        vehicleDataReqModel.setLicensePlate(buildLicensePlate());
                        vehicleDataReqModel.setRoadTransportBusinessLic(buildRoadTransportLicence());
                        vehicleDataReqModel.setBelongingLicenseDto(buildBelongingLicense());
                        showWaiting();
                        getPresenter().submitVehicleData(vehicleDataReqModel);
                        dialog.close();
                    }
                })
                .show();
    }

    /**
     * 显示识别结果并填充证件号
     */
    public void showLicensePlateInfo(LicensePlateInfoResModel licensePlateInfo) {
        // Keeps the upload result even when recognition failed, so the photo can still be sent
        // with a number typed by hand; the road transport photo picked earlier is shown in the
        // third slot.
        if (licensePlateInfo == null) {
            return;
        }
        licensePlatePhoto = licensePlateInfo.getUploadFileResultReqModel();
        Picasso.with(getContext())
                .load(new File(roadTransportPath))
                .fit()
                .centerCrop()
                .into(ivPhotoAddFirstDriver);

        if (licensePlateInfo.isSuccess()) {
            // Filling the number field triggers the watcher, which rechecks the form.
            cardIdThirdEt.setText(licensePlateInfo.getLicenseNumber());
        } else {
            AppUtils.showToast(licensePlateInfo.getMsg());
        }
    }

    /**
     * 显示车牌号颜色选择框
     *
     * @param choices     choices
     * @param targetTv    targetTv
     * @param title       title
     */
    private void showColorPopup(List<String> choices, TextView targetTv, String title) {
        // Shows a bottom popup with a three-column grid of choices; confirming writes the chosen
        // value into targetTv, which triggers the form watcher, while an empty selection keeps the
        // popup open with a toast.
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.popup_window_choose_vehicle_length, (ViewGroup) getView(), false);
        final PopupWindow popupWindow = new PopupWindow(view,
                    ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(370.0F), false);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        final RecyclerView recyclerViewVehicleLength
                = (RecyclerView) view.findViewById(R.id.rv_vehicle_length);

        // Returning false hides the keyboard without consuming the touch, so the grid still
        // scrolls and selects.
        recyclerViewVehicleLength.setOnTouchListener(new View.OnTouchListener() { // 设置滚动时隐藏虚拟键盘
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerViewVehicleLength.setLayoutManager(gridLayoutManager);
        final VehicleOptionAdapter adapter = new VehicleOptionAdapter(choices);
        recyclerViewVehicleLength.setAdapter(adapter);

        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                String select = adapter.getSelectedValue();
                if (!TextUtils.isEmpty(select)) {
                    targetTv.setText(select);
                    popupWindow.dismiss();
                } else {
                    AppUtils.showToast("请先选择");
                }
            }
        });

        // An outside touch closes the popup only because a background drawable is also set;
        // focusable lets it take input, and the screen behind is dimmed.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(popupWindow, 0.6f);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showVehicleLengthPopup(List<Float> lengths) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.popup_window_choose_vehicle_length, bossLl, false);
        final PopupWindow popupWindow = new PopupWindow(view,
                ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(220.0F), false);

        final RecyclerView recyclerViewVehicleLength
                = (RecyclerView) view.findViewById(R.id.rv_vehicle_length);

        recyclerViewVehicleLength.setOnTouchListener(new View.OnTouchListener() { // 设置滚动时隐藏虚拟键盘
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerViewVehicleLength.setLayoutManager(gridLayoutManager);
        final VehicleLengthAdapter adapter = new VehicleLengthAdapter(lengths);
        recyclerViewVehicleLength.setAdapter(adapter);

        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                String selectedVehicleLength = adapter.getSelectedValue();
                // The -1 start value makes a value that fails to parse also fail the negative
                // check below, so both cases end in one toast.
                float length = -1;

                boolean legal = true;
                try {
                    length = Float.valueOf(selectedVehicleLength);
                } catch (NumberFormatException e) {
                    legal = false;
                }
                if (length < 0) {
                    legal = false;
                }

                if (legal == false) {
                    AppUtils.showToast("请选择或输入正确的车长");
                    return;
                }
                // Lengths above 25 are refused with their own message; exactly 25 is accepted.
                if (length > 25) {
                    AppUtils.showToast("车长不能大于25");
                    return;
                }
                // One decimal place, so a selection of 13 shows as "13.0" and 9.6 shows as "9.6".
                tvVehicleLength.setText(String.format("%.1f", length));
                popupWindow.dismiss();
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(bossLl, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(popupWindow, 0.6f);
    }

    /**
     * 一次性上传行驶证
     */
    private void uploadDrivingLicence() {
        // 结束计时
        uploadElapsedMillis = uploadElapsedMillis + System.currentTimeMillis() - pickStartTime;

        // Uploads only once both pages are picked, so choosing the first page alone sends nothing
        // and the second pick uploads both together; each file must still exist, and the result
        // comes back in onUploadSuccess.
        if (!TextUtils.isEmpty(frontPhotoPath) && !TextUtils.isEmpty(backPhotoPath)) {
            if (!new File(frontPhotoPath).exists() || !new File(backPhotoPath).exists()) {
                AppUtils.showToast("读取照片文件失败，请重新选择");
                return;
            }
            List<String> photoPaths = new ArrayList<>();
            photoPaths.add(frontPhotoPath);
            photoPaths.add(backPhotoPath);

            showWaiting();
            imageUploader.uploadToServer(photoPaths, 6);
        }
    }

    /**
     * The presenter belongs to the host activity, so every server call here goes through the cast
     * below.
     */
    private VehicleCertifyPresenter getPresenter() {
        return getUserDetailsActivity().getPresenter();
    }

    private UserDetailsActivity getUserDetailsActivity() {
        return (UserDetailsActivity) getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Guarantees that the UserDetailsActivity cast used throughout this fragment cannot fail
        // once attached.
        if (context instanceof UserDetailsActivity == false) {
            throw new IllegalStateException("must attach to UserDetailsActivity.");
        }
    }

    /**
     * Passes the options as JSON under the key that parseOptions reads.
     */
    public static CarCertifyFragment newInstance(OptionsResModel options) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_OPTIONS", JsonUtils.toJson(options));
        CarCertifyFragment fragment = new CarCertifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_certification_car, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before parseOptions, which writes into the bound car count views.
        ButterKnife.bind(this, view);
        // Guarded because onViewCreated can run again on the same instance; the registration is
        // removed in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        parseOptions(savedInstanceState);
        initViews(view);
        EventTracker.logEventWithSource("车辆认证", "打开");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DrivingLicenseReqModel drivingLicenseReq) {
        this.drivingLicenseReq = drivingLicenseReq;
    }

    /**
     * 显示证件图片已上传
     */
    public void showPhotoUploaded(UploadFileResultReqModel bean, int category) {
        // Category 3 is the business permit upload. The result is stored even when null, which
        // clears an earlier one, and the image is loaded only when a file URL came back.
        if (category == 3) { // 道路运输经营许可证
            businessLicensePhoto = bean;
            if (bean != null && !TextUtils.isEmpty(bean.file)) {
                Picasso.with(getContext())
                        .load(bean.file)
                        .fit()
                        .centerCrop()
                        .into(ivPhotoAddFirstWork);
            }

        } else if (category == 8) { // 车辆从属证明
            // Both ownership proof slots upload with category 8, so pickType, still set from the
            // tap, decides which field and image receive this result.
            if (pickType == 5) {
                belongingFrontPhoto = bean;
                if (bean != null && !TextUtils.isEmpty(bean.file)) {
                    Picasso.with(getContext())
                            .load(bean.file)
                            .fit()
                            .centerCrop()
                            .into(ivPhotoAddFive);
                }
            } else {
                belongingBackPhoto = bean;
                if (bean != null && !TextUtils.isEmpty(bean.file)) {
                    Picasso.with(getContext())
                            .load(bean.file)
                            .fit()
                            .centerCrop()
                            .into(ivPhotoAddSix);
                }
            }
        }
    }

    /**
     * 列表行驶证信息不为空的话则填充
     */
    void fillDrivingLicenceInfo(DrivingLicenseInfoResModel drivingLicenseInfo) {
        // Copies the visible fields from the argument into the form, each of which triggers the
        // watcher. The hidden licence fields are copied from this.drivingLicenseInfo into the
        // shared request; setDrivingLicenseInfo assigns that field first.
        if (drivingLicenseInfo == null) {
            return;
        }

        // A missing plate number clears the field instead of keeping older text.
        if (!TextUtils.isEmpty(drivingLicenseInfo.license)) {
            etDrivingLicence.setText(drivingLicenseInfo.license);
        } else {
            etDrivingLicence.setText("");
        }

        tvVehicleType.setText(drivingLicenseInfo.vehicleType);
        // The mass is shown as its decimal text, so the digit-only field can take it.
        totalVehicleTv.setText("" + (drivingLicenseInfo.getTotalVehicleMass()));
        carCodeTv.setText(drivingLicenseInfo.vin);
        colorTv.setText(drivingLicenseInfo.getColor());

        drivingLicenseReq.setUserCharacter(this.drivingLicenseInfo.userCharacter);
        drivingLicenseReq.setOwner(this.drivingLicenseInfo.owner);
        drivingLicenseReq.setIssueDate(this.drivingLicenseInfo.getIssueDate());
        drivingLicenseReq.setRegidterDate(this.drivingLicenseInfo.getRegidterDate());
        drivingLicenseReq.setDrivingLicenseFileNo(this.drivingLicenseInfo.getDrivingLicenseFileNo());
        drivingLicenseReq.setOverallDimensionHigh(this.drivingLicenseInfo.getOverallDimensionHigh());
        drivingLicenseReq.setOverallDimensionLong(this.drivingLicenseInfo.getOverallDimensionLong());
        drivingLicenseReq.setOverallDimensionWide(this.drivingLicenseInfo.getOverallDimensionWide());
        drivingLicenseReq.setApprovedLoadCapacity(this.drivingLicenseInfo.getApprovedLoadCapacity());
    }

    /**
     * 设置行驶证信息
     *
     * @param drivingLicenseInfo 行驶证信息
     */
    public void setDrivingLicenseInfo(DrivingLicenseInfoResModel drivingLicenseInfo) {
        // The field is assigned even for null, but the form is filled only for a non-null value.
        this.drivingLicenseInfo = drivingLicenseInfo;
        if (drivingLicenseInfo != null) {
            fillDrivingLicenceInfo(drivingLicenseInfo);
        }
    }

    /**
     * 行驶证照片上传成功
     *
     * @param result 行驶证正面和反面的上传结果
     */
    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> result) {
        // The result is stored before the check, so even a failed upload replaces the previous
        // photos. Exactly two results, front and back, are required, and anything else reports
        // that the licence could not be recognised.
        drivingLicencePhotos = result;
        if ((result == null) || (result != null && result.size() != 2)) {
            AppUtils.showToast("行驶证识别失败");
            return;
        }

        // After the guard the list holds two items, so both tracking events are always logged
        // here.
        if (result.size() > 0) {
            // 行驶证正页上传成功
            EventTracker.logEventWithSource("车辆认证", "行驶证正页上传成功");
        }
        if (result.size() > 1) {
            // 行驶证副页上传成功
            EventTracker.logEventWithSource("车辆认证", "行驶证副页上传成功");
        }
        // Hands both uploaded pages to the host's presenter.
        getPresenter().submitUploadFileList(result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return before the switch, so they leave the paths and the submit state
        // unchanged.
        List<String> picturePaths = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // The selection screen returns its text under the "data" extra, which the host takes
            // as the driving id through onDrivingLicenseSaved.
            case REQUEST_CAR_NUMBER:
                if (data != null) {
                    getUserDetailsActivity().onDrivingLicenseSaved(data.getStringExtra("data"));
                }
                break;
            // 101 and 188 are the front page codes passed to showFragmentPopupSimple, and 100 and
            // 102 below are those for the back page; either pick starts the combined upload, which
            // runs once both paths exist.
            case 101:
            case 188:
                picturePaths = ImageUtils.
                        getPicturePaths(data, requestCode);
                if (!picturePaths.isEmpty()) {
                    frontPhotoPath = picturePaths.get(0);
                    if (frontPhotoPath != null) {
                        Picasso.with(getContext())
                                .load(new File(frontPhotoPath))
                                .fit()
                                .centerCrop()
                                .into(ivPhotoAddFirst);
                    }
                    uploadDrivingLicence();
                }
                break;
            case 100:
            case 102:
                picturePaths = ImageUtils.getPicturePaths(data, requestCode);
                if (!picturePaths.isEmpty()) {
                    backPhotoPath = picturePaths.get(0);
                    if (backPhotoPath != null) {
                        Picasso.with(getContext())
                                .load(new File(backPhotoPath))
                                .fit()
                                .centerCrop()
                                .into(ivPhotoAddSecond);
                    }
                    uploadDrivingLicence();
                }
                break;
            case 103:
            case 104:
                // The four remaining photo slots share 103/104, so pickType picks the path field
                // and the upload category, and slots 5 and 6 both upload with category 8.
                picturePaths = ImageUtils.getCompressedPicturePaths(data, requestCode,90);
                if (pickType == 3) { // 道路运输证
                    if (!picturePaths.isEmpty()) {
                        roadTransportPath = picturePaths.get(0);
                        submitPhotoWithType(picturePaths.get(0), 2);
                    }
                } else if (pickType == 4) { // 道路运输经营许可证
                    if (!picturePaths.isEmpty()) {
                        businessLicensePath = picturePaths.get(0);
                        submitPhotoWithType(picturePaths.get(0), 3);
                    }
                } else if (pickType == 5) {
                    if (!picturePaths.isEmpty()) {
                        belongingFrontPath = picturePaths.get(0);
                        submitPhotoWithType(picturePaths.get(0), 8);
                    }
                } else if (pickType == 6) {
                    if (!picturePaths.isEmpty()) {
                        belongingBackPath = picturePaths.get(0);
                        submitPhotoWithType(picturePaths.get(0), 8);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
        // Runs after every handled code, so a new photo path can enable or disable submit straight
        // away.
        submitBtn.setEnabled(checkFormValid());
    }

    @Override
    public void fetchData() {

    }

    /**
     * Besides showing the message, resets both licence images to their placeholders and drops the
     * uploaded page results, so buildDrivingLicenceReq then attaches no licence photos.
     */
    @Override
    public void showMessage(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
        ivPhotoAddFirst.setImageResource(R.drawable.img_driving_licence);
        ivPhotoAddSecond.setImageResource(R.drawable.img_driving_licence_back_hint);
        drivingLicencePhotos.clear();
    }

    @OnClick({R.id.fragment_vehicle_certify_selectBtn, R.id.iv_photo_add_first_car, R.id.iv_photo_add_second_car, R.id.iv_photo_add_third,
            R.id.iv_photo_add_four, R.id.iv_photo_add_five, R.id.iv_photo_add_six, R.id.et_driving_licence_color, R.id.fragment_car_submit,
            R.id.group_vehicle_type, R.id.tv_choose_start, R.id.tv_choose_end, R.id.tv_choose_start_four, R.id.tv_choose_end_four,
            R.id.group_vehicle_length, R.id.et_car_numberEt, R.id.group_vehicle_other_info, 2131297236})
    public void onClick(View view) {
        // Each photo slot sets pickType and pickStartTime before opening the picker, since
        // onActivityResult and the upload timing read them.
        switch (view.getId()) {
            case R.id.et_car_numberEt:
                // The host shows the proof type choices and writes the choice into belongTypeEt,
                // which triggers the watcher.
                getUserDetailsActivity().showBelongingTypePopup(getUserDetailsActivity().
                        options.getBelongingTypeList(), belongTypeEt, "证明类型");
                break;
            case R.id.fragment_car_submit:
                KeyboardUtils.forceHideKeyboard(getUserDetailsActivity());
                // Vehicles whose use character in the shared request is dangerous goods or
                // hazardous chemicals transport are not submitted; the user is pointed to the
                // hotline instead.
                if (!TextUtils.isEmpty(drivingLicenseReq.getUserCharacter()) && ("危险品运输".equals(drivingLicenseReq.getUserCharacter())
                        || ("危化品运输".equals(drivingLicenseReq.getUserCharacter())))) {
                    new SystemDialog(getUserDetailsActivity())
                            .setTitleText("提示")
                            .setContentText("特种运输车辆请致电客服注册")
                            .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(SystemDialog systemDialog) {
                                    systemDialog.close();
                                }
                            })
                            .setRightButton("联系客服", new SystemDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(SystemDialog systemDialog) {
                                    PhoneUtils.showHotlineDialog(getContext());
                                    systemDialog.close();
                                }
                            }).show();
                } else {
                    showPlateConfirmDialog();
                }
                break;
            case R.id.fragment_vehicle_certify_selectBtn:
                // 选择车辆
                MyCarListActivity.startForResult(2, REQUEST_CAR_NUMBER);
                break;
            case R.id.iv_photo_add_first_car:
                // 行驶证正页
                pickType = 1;
                pickStartTime = System.currentTimeMillis();
                ImageUtils.showFragmentPopupSimple(this, 1, tvVehicleLength,
                        101, 188, frontPhotoPath);
                EventTracker.logEventWithSource("车辆认证", "行驶证正面上传");
                break;
            case R.id.iv_photo_add_second_car:
                // 行驶证副页
                pickType = 2;
                pickStartTime = System.currentTimeMillis();
                ImageUtils.showFragmentPopupSimple(this, 1, tvVehicleLength,
                        102,
                               100, backPhotoPath);
                EventTracker.logEventWithSource("车辆认证", "行驶证反面上传");
                break;
            case R.id.iv_photo_add_four:
                pickType = 4;
                pickStartTime = System.currentTimeMillis();
                ImageUtils.showFragmentPopupSimple(this, 1, startDriverTv,
                        103,
                        104, businessLicensePath);
                EventTracker.logEventWithSource("车辆认证", "道路运输经营许可证上传");
                break;
            case R.id.iv_photo_add_third:
                pickType = 3;
                pickStartTime = System.currentTimeMillis();
                ImageUtils.showFragmentPopupSimple(this, 1, startDriverTv,
                        103,
                        104, roadTransportPath);

                EventTracker.logEventWithSource("车辆认证", "道路运输证上传成功");
                break;
            case R.id.iv_photo_add_five:
                pickType = 5;
                pickStartTime = System.currentTimeMillis();
                ImageUtils.showFragmentPopupSimple(this, 1, firstNameTv,
                        103,
                        104, belongingFrontPath);

                EventTracker.logEventWithSource("车辆认证", "车辆从属证明正业上传");
                break;
            case R.id.iv_photo_add_six:
                pickType = 6;
                pickStartTime = System.currentTimeMillis();
                ImageUtils.showFragmentPopupSimple(this, 1, firstNameTv,
                        103,
                        104, belongingBackPath);

                EventTracker.logEventWithSource("车辆认证", "车辆从属证明正业上传");
                break;
            case R.id.group_vehicle_type:
                // The picker data is set again on each opening, and a missing type list shows a
                // toast.
                KeyboardUtils.hideKeyboardForView(colorTv);
                if (carTypes != null) {
                    cityPicker.setPicker(carTypes, carTypeChildren);
                    cityPicker.show();
                } else {
                    AppUtils.showToast("获取车型列表失败");
                }
                break;
            case R.id.et_driving_licence_color:
                KeyboardUtils.hideKeyboardForView(colorTv);
                showColorPopup(colorOptions, colorTv, "车牌颜色");
                break;
            // Each start/end pair is bound together so each date limits the other.
            case R.id.tv_choose_start:
                showStartDatePicker(startDriverTv, endDriverTv);
                break;
            case R.id.tv_choose_end:
                showEndDatePicker(startDriverTv, endDriverTv);
                break;
            case R.id.tv_choose_start_four:
                showStartDatePicker(startWorkTv, endWorkTv);
                break;
            case R.id.tv_choose_end_four:
                showEndDatePicker(startWorkTv, endWorkTv);
                break;
            case R.id.group_vehicle_length:
                KeyboardUtils.hideKeyboardForView(bossLl);
                if (carLengths != null) {
                    showVehicleLengthPopup(carLengths);
                } else {
                    AppUtils.showToast("获取车长列表失败");
                }
                break;
            case R.id.group_vehicle_other_info:
                // Puts the shared request into options so the other-info screen starts from the
                // current values; an updated request can come back through onEvent.
                options.setReqModel(drivingLicenseReq);
                VehicleCertifyOtherInfoActivity.start(options);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when the road transport number is empty; otherwise it pairs the number with the
     * upload result recorded by showLicensePlateInfo.
     */
    private GeneralCertificateReqModel buildLicensePlate() {
        if (TextUtils.isEmpty(cardIdThirdEt.getText().toString())) {
            return null;
        }
        GeneralCertificateReqModel licensePlateReq = new GeneralCertificateReqModel();
        licensePlateReq.setCertificateInfo(cardIdThirdEt.getText().toString());
        licensePlateReq.setPhotoInfo(licensePlatePhoto);
        return licensePlateReq;
    }
}
