/*
 * Collects a driver licence photo and its details, validates them and submits them to the hosting
 * UserDetailsActivity's presenter. Tapping the photo opens an image picker; its result comes back
 * through onActivityResult, goes to uploadPhoto and is sent to the presenter, while
 * showDriverLicenseInfo later fills the form and the stored photo path from a server model. The
 * two date fields bound each other's pickers, and the long-term checkbox swaps the end date for a
 * fixed label and restores it. Saving checks the photo path and four fields in order, builds a
 * request that merges the form with the stored licence model, and submits it. Time spent in the
 * picker is subtracted from the page time that reportPageDuration sends.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.analytics.StatsReporter;
import app.base.ui.BaseFragment;
import app.carplate.NumberPickerDatePickerDialog;
import app.picture.ImageUtils;
import app.util.AppUtils;
import util.StringUtils;
import app.util.KeyboardUtils;
import app.util.PopupDimUtils;
import app.util.ScreenUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.DriverLicenseReqModel;
import com.ixvoro.android.olddriver.model.response.DriverLicenseInfoResModel;
import com.ixvoro.android.youhuodriver.R;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

import org.joda.time.DateTime;

import app.util.JsonUtils;

/**
 * 驾驶证照片上传
 */
public class UploadDriverLicencePhotoFragment extends BaseFragment {
    /**
     * Stays null when the arguments lack the vehicle key, in which case tapping the vehicle field
     * does nothing.
     */
    private List<String> vehicleTypeOptions;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo_add_first)
    ImageView ivPhotoAddFirst;//驾驶证第一页图片
    @BindView(R.id.et_card_driver_license_placeOfIssue)
    EditText driverLicensePlaceOfIssueEt;
    @BindView(R.id.fragment_licence_photo_upload_driver_front_name)
    TextView firstNameTv;
    @BindView(R.id.tv_choose_start)
    TextView startTv;
    @BindView(R.id.tv_choose_end)
    TextView endTv;
    @BindView(R.id.fragment_photo_upload_confirm)
    CheckBox longTimeCb;
    @BindView(R.id.fragment_upload_et_cardId)
    EditText cardIdEt;//驾驶证号码
    @BindView(R.id.fragment_upload_et_driving_vehicle)
    TextView driverVehicleTv;//准驾车型

    /**
     * Set only from the server model's original file in showDriverLicenseInfo; the save button
     * refuses to submit while it is empty.
     */
    private String driverPhotoPath;//驾驶证第一页照片
    /**
     * Starts as an empty model in initViews and is replaced by showDriverLicenseInfo; it supplies
     * the request fields the form does not edit, such as name, sex and birthday.
     */
    private DriverLicenseInfoResModel licenseInfo;
    /**
     * Captured when the fragment is constructed and used as the initially shown date of both
     * pickers.
     */
    private DateTime now = DateTime.now();
    /**
     * Holds the end date shown before the long-term box was checked, so unchecking it can put that
     * date back.
     */
    private String savedExpiry;

    /**
     * Set at construction, so page duration is measured from when the fragment object was created.
     */
    private long enterTimeMillis = System.currentTimeMillis();
    private long photoStartTimeMillis;
    /**
     * Sums the time from each photo tap to its returned result; a cancelled pick or an empty
     * result never reaches uploadPhoto and adds nothing.
     */
    private long elapsedMillis;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects any other host early, which is what lets getUserDetailsActivity cast without
        // checking.
        if (!(context instanceof UserDetailsActivity)) {
            throw new IllegalStateException("must attach to UserDetailsActivity.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_licence_photo_upload_driver, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // getArguments must be non-null here, which newInstance guarantees by always setting a
        // bundle.
        if (getArguments().containsKey("EXTRA_DRIVER_VEHICLE")) {
            vehicleTypeOptions = JsonUtils.fromJson(getArguments().getString("EXTRA_DRIVER_VEHICLE"), new TypeReference<List<String>>() {
            });
        }

        EventTracker.logEventWithSource("驾驶证上传", "打开");
    }

    private void initViews(View view) {
        // Gives buildRequestModel an empty model to read from if saving happens before
        // showDriverLicenseInfo has run.
        licenseInfo = new DriverLicenseInfoResModel();
        ButterKnife.bind(this, view);
        // The toolbar's navigation button closes the whole hosting activity, not just this
        // fragment.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        getUserDetailsActivity().setupToolbar(toolbar);
        // The bounds 5 and 11 run from index 5 to the end of this 11-character label, so its last
        // six characters are highlighted.
        firstNameTv.setText(StringUtils.highlight("拍摄/上传驾驶证第一页", 5, 11));

        // Checking stores the current end date and shows the long-term label in its place;
        // unchecking restores the stored text, which may be null if nothing was stored.
        longTimeCb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    savedExpiry = endTv.getText().toString();
                    endTv.setText("长期");
                } else {
                    endTv.setText(savedExpiry);
                }
            }
        });
    }

    @OnClick({R.id.iv_photo_add_first, R.id.tv_choose_start, R.id.tv_choose_end, R.id.btn_save, R.id.fragment_upload_et_driving_vehicle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo_add_first:
                // Marks when the picker opened so uploadPhoto can add the time spent choosing a
                // photo to elapsedMillis.
                photoStartTimeMillis = System.currentTimeMillis();
                // The request codes 101 and 188 passed here are the ones onActivityResult accepts.
                ImageUtils.showFragmentPopupSimple(this, 1, driverVehicleTv, 101,
                        188, driverPhotoPath);
                EventTracker.logEventWithSource("驾驶证上传", "正页上传成功");
                break;
            case R.id.tv_choose_start:
                KeyboardUtils.hideKeyboardForView(view);
                DatePickerDialog startDateDialog = new NumberPickerDatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // DatePicker months are zero-based, so March arrives as 2 and
                                // becomes 3; the date is then reformatted with two-digit month and
                                // day.
                                DateTime dateTime = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                                startTv.setText(dateTime.toString("yyyy-MM-dd"));
                            }
                        }, now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth());
                DatePicker startDateDialogDatePicker = startDateDialog.getDatePicker();
                // The start date may not pass the chosen end date; with no end date yet it is
                // capped at the last millisecond of today.
                if (!TextUtils.isEmpty(endTv.getText().toString())) {
                    startDateDialogDatePicker.setMaxDate(AppUtils.parseTimeMillis(endTv.getText().toString(), "yyyy-MM-dd"));
                } else {
                    startDateDialogDatePicker.setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());
                }
                startDateDialog.show();
                break;
            case R.id.tv_choose_end:
                KeyboardUtils.hideKeyboardForView(view);
                // While long-term is checked the end field shows the label rather than a date, so
                // editing is blocked until it is unchecked.
                if (longTimeCb.isChecked()) {
                    AppUtils.showToast("如要修改，请先取消长期");
                    return;
                }
                DatePickerDialog endDateDialog = new NumberPickerDatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                DateTime dateTime = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                                endTv.setText(dateTime.toString("yyyy-MM-dd"));
                            }
                        }, now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth());
                // The end date may not fall before the chosen start date; without a start date
                // there is no lower bound.
                if (!TextUtils.isEmpty(startTv.getText().toString())) {
                    endDateDialog.getDatePicker().setMinDate(AppUtils.parseTimeMillis(startTv.getText().toString(), "yyyy-MM-dd"));
                }
                endDateDialog.show();
                break;
            case R.id.btn_save:
                // Checks run in this order and stop at the first failure with its own toast:
                // photo, licence number, vehicle type, start date, end date.
                if (TextUtils.isEmpty(driverPhotoPath)) {
                    AppUtils.showToast("请先传入驾驶证照片");
                    return;
                }
                if (TextUtils.isEmpty(cardIdEt.getText().toString())) {
                    AppUtils.showToast("证件号不得为空");
                    return;
                }
                if (TextUtils.isEmpty(driverVehicleTv.getText().toString())) {
                    AppUtils.showToast("请先选择车型");
                    return;
                }
                if (TextUtils.isEmpty(startTv.getText().toString())) {
                    AppUtils.showToast("有效期不得为空");
                    return;
                }
                if (TextUtils.isEmpty(endTv.getText().toString())) {
                    AppUtils.showToast("有效期不得为空");
                    return;
                }
                // When long-term is checked the end field holds the long-term label, so that text
                // is sent as the expiry together with the permanent flag.
                boolean isLongTime = longTimeCb.isChecked();
                DriverLicenseReqModel model = buildRequestModel();
                model.setDriverIsPermanent(isLongTime);
                showWaiting();
                getUploadPresenter().submitDriverLicense(model);

                EventTracker.logEventWithSource("驾驶证上传", "提交");
                break;
            case R.id.fragment_upload_et_driving_vehicle:
                if (vehicleTypeOptions != null) {
                    showVehicleTypePopup(vehicleTypeOptions, driverVehicleTv, "车型");
                }
                break;
        }
    }

    private void uploadPhoto(String path) {
        // Updated before any check, so a pick that returns an unusable path still counts as picker
        // time.
        elapsedMillis += System.currentTimeMillis() - photoStartTimeMillis;
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            if (!f.exists()) {
                AppUtils.showToast("读取照片文件失败，请重新选择");
                return;
            }
            // The path is submitted to the presenter with file type 7; a loading indicator is
            // shown first.
            List<String> pathList = new ArrayList<>();
            pathList.add(path);
            showWaiting();
            int driverLicenseFileType = 7;
            getUploadPresenter().submitGeneralCertificateWithType(driverLicenseFileType, path, null);
        } else {
            AppUtils.showToast("请选择照片");
        }
    }

    /**
     * Stores the vehicle options as JSON in the arguments; onViewCreated reads them back into a
     * list.
     */
    public static UploadDriverLicencePhotoFragment newInstance(List<String> vehicleTypeOptions) {
        Bundle args = new Bundle();
        UploadDriverLicencePhotoFragment fragment = new UploadDriverLicencePhotoFragment();
        args.putString("EXTRA_DRIVER_VEHICLE", JsonUtils.toJson(vehicleTypeOptions));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 车型选择器弹框
     */
    private void showVehicleTypePopup(List<String> vehicleTypeOptions, TextView targetTv, String title) {
        // Builds a bottom popup listing the options in a three-column grid; confirming writes the
        // selected value into targetTv and closes the popup.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_choose_vehicle_length, (ViewGroup) getView(), false);
        // Full screen width, and the screen height minus 370 dp, so part of the screen stays
        // visible above the popup.
        PopupWindow popupWindow = new PopupWindow(contentView, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(370.0F), false);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_vehicle_length);
        // Touching the list hides the keyboard; returning false leaves the touch to the list so
        // scrolling and selection still work.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        VehicleOptionAdapter adapter = new VehicleOptionAdapter(vehicleTypeOptions);
        recyclerView.setAdapter(adapter);
        Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                String selectedValue = adapter.getSelectedValue();
                // An empty selection keeps the popup open with a toast instead of clearing the
                // target field.
                if (TextUtils.isEmpty(selectedValue)) {
                    AppUtils.showToast("请选择正确的车型");
                } else {
                    targetTv.setText(selectedValue);
                    popupWindow.dismiss();
                }
            }
        });
        // Outside-touchable plus a background drawable and focus let taps outside the popup, or
        // the back key, dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        // Dims the screen behind the popup to 60 percent while it is shown.
        PopupDimUtils.dimBackground(popupWindow, 0.6f);
    }

    private UserDetailsActivity getUserDetailsActivity() {
        return (UserDetailsActivity) getActivity();
    }

    /**
     * The presenter belongs to the hosting activity, so its results go through the activity rather
     * than back to this fragment directly.
     */
    private VehicleCertifyPresenter getUploadPresenter() {
        return getUserDetailsActivity().getPresenter();
    }

    /**
     * Licence number, vehicle type, place of issue and both dates come from the screen; every
     * other field, including the picture, comes from licenseInfo.
     */
    private DriverLicenseReqModel buildRequestModel() {
        DriverLicenseReqModel model = new DriverLicenseReqModel();
        model.setAddress(licenseInfo.getAddress());
        model.setCardNumber(cardIdEt.getText().toString());
        model.setQuasiDrivingVehicle(driverVehicleTv.getText().toString());
        model.setPlaceOfIssue(driverLicensePlaceOfIssueEt.getText().toString());
        model.setIssue(startTv.getText().toString());
        model.setExpiry(endTv.getText().toString());
        model.setDriverLicense(licenseInfo.getPicModel());
        model.setName(licenseInfo.getName());
        model.setNationality(licenseInfo.getNationality());
        model.setBirthday(licenseInfo.getBirthday());
        model.setSex(licenseInfo.getSex());
        model.setIssueDate(licenseInfo.getIssueDate());
        return model;
    }

    /**
     * Example: 60000 ms after construction with 20000 ms spent in the picker, this reports 40000
     * ms of page time and 20000 ms of picker time.
     */
    public void reportPageDuration() {
        long dur = System.currentTimeMillis() - enterTimeMillis - elapsedMillis;
        StatsReporter.reportUsage("driverLicense", dur, elapsedMillis);
    }

    public void showDriverLicenseInfo(DriverLicenseInfoResModel model) {
        // The model is stored even when null; a null model ends the method before any view
        // changes.
        this.licenseInfo = model;
        if (licenseInfo == null) {
            return;
        }
        // Form fields are filled only for a successful result, but the photo below is handled
        // either way.
        if (licenseInfo.isSuccess()) {
            savedExpiry = licenseInfo.getExpiry();
            cardIdEt.setText(licenseInfo.getCardNumber());
            driverVehicleTv.setText(licenseInfo.getQuasiDrivingVehicle());
            startTv.setText(licenseInfo.getIssue());
            endTv.setText(licenseInfo.getExpiry());
            // The end date is set before the checkbox, so if checking it fires the listener the
            // stored value is the same expiry.
            longTimeCb.setChecked(licenseInfo.isDriverIsPermanent());
        }

        if (licenseInfo.getPicModel() == null) {
            return;
        }
        // Taking the path from the server model is what satisfies the save button's photo check.
        driverPhotoPath = licenseInfo.getPicModel().originalFile;
        if (!TextUtils.isEmpty(licenseInfo.getPicModel().originalFile)) {
            Picasso.with(getContext())
                    .load(licenseInfo.getPicModel().originalFile)
                    .fit()
                    .centerCrop()
                    .into(ivPhotoAddFirst);
        }
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns early, so elapsedMillis does not grow for that attempt.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 选图时传入的请求码
            case 101:
            case 188:
                // Only the first compressed path is uploaded, and nothing happens when the list is
                // empty.
                List<String> result = ImageUtils.getCompressedPicturePaths(data, requestCode, 90);
                if (!result.isEmpty()) {
                    uploadPhoto(result.get(0));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
