/*
 * Collects a vehicle's certification details (plate number, plate colour, vehicle type, length,
 * total mass, VIN and two photos of the driving licence) inside a UserDetailsActivity host, then
 * submits them through that host's presenter. The OptionsResModel travels in as JSON arguments,
 * and after the views are bound it is parsed into the lists behind the type picker and the colour
 * and length popups. Each photo comes back through onActivityResult, but uploading waits until
 * both paths are set; a successful two-file upload marks both photos uploaded and forwards the
 * results to the host. drivingLicenseReq is the shared request object: fillDrivingLicense and
 * EventBus events feed it, and it is completed from the form only when the user confirms the plate
 * number.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.DrivingLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.CarTypeResModel;
import com.ixvoro.android.olddriver.model.response.DrivingLicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.LicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.OptionsResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.my.car.MyCarListActivity;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;
import app.analytics.StatsReporter;
import app.base.ui.BaseFragment;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import app.util.JsonUtils;
import app.picture.ImageUtils;
import app.util.AppUtils;
import util.StringUtils;
import app.util.KeyboardUtils;
import app.util.PhoneUtils;
import app.util.PopupDimUtils;
import app.util.ScreenUtil;
import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehicleCertifyFragment extends BaseFragment implements UploadResultView {
    /**
     * Parsed from the arguments and supplies the id, the user type and the option lists; if the
     * JSON parses to null, every list stays null and the picker and length clicks fall back to
     * toasts.
     */
    private OptionsResModel options;
    private List<CarTypeResModel> carTypes;
    private List<String> colorOptions;
    private List<Float> carLengths;

    /**
     * Second-level type names, with one inner list per carTypes entry in the same order, so the
     * picker's first index selects both the car type and its list of child names here.
     */
    private ArrayList<List<String>> categoryOptions = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_licence_certify_front_name)
    TextView firstNameTv;
    @BindView(R.id.iv_photo_add_first)
    ImageView ivPhotoAddFirst;
    @BindView(R.id.tv_vehicle_type)
    TextView tvVehicleType;
    @BindView(R.id.et_driving_licence)
    EditText etDrivingLicence;
    @BindView(R.id.tv_vehicle_car_code)
    EditText carCodeTv;
    @BindView(R.id.fragment_licence_certify_after_name)
    TextView secondNameTv;
    @BindView(R.id.iv_photo_add_second)
    ImageView ivPhotoAddSecond;
    @BindView(R.id.et_driving_licence_color)
    TextView colorTv;
    @BindView(R.id.et_vehicle_weight)
    EditText totalVehicleTv;
    @BindView(R.id.btn_auth)
    Button btnAuth;
    @BindView(R.id.tv_vehicle_length)
    TextView tvVehicleLength;
    @BindView(R.id.fragment_vehicle_certify_bossLl)
    LinearLayout bossLl;

    @BindView(R.id.fragment_vehicle_certify_numberTv)
    TextView numberCarTv;

    @BindView(R.id.fragment_vehicle_certify_mustLl)
    LinearLayout mustLl;
    @BindView(R.id.fragment_vehicle_certify_otherLl)
    LinearLayout otherLl;

    /**
     * Built once in initViews; the vehicle-type click fills it with carTypes and categoryOptions
     * each time before showing it.
     */
    private OptionsPickerView pickerView;

    /**
     * Absolute paths of the chosen front and back photos, kept across picks so that replacing one
     * photo re-uploads both.
     */
    private String firstImagePath, secondImagePath;
    /**
     * Both flags are set only when an upload returns exactly two results, and showMessage clears
     * both; submission is refused while either is false.
     */
    private boolean firstUploaded, secondUploaded;
    private ImageUploader presenter;
    /**
     * Created in initViews but replaced wholesale by onEvent, so code must read the field at the
     * moment of use and not cache it.
     */
    private DrivingLicenseReqModel drivingLicenseReq;
    /**
     * fillDrivingLicense copies its extra fields from this field, not from its argument, so this
     * must be set first, as setDrivingLicenseInfo does.
     */
    private DrivingLicenseInfoResModel drivingLicenseInfo;

    /**
     * Index 0 holds the front result and index 1 the back, matching the order of paths sent in
     * uploadImages.
     */
    private List<UploadFileResultReqModel> uploadResults;
    /**
     * Total milliseconds spent away in photo pickers; each return adds now minus pickStartTime,
     * e.g. picked at 1000 and back at 4000 adds 3000.
     */
    private long elapsedTime;
    private long pickStartTime;
    private long createTime = System.currentTimeMillis();

    /**
     * Serializes the options to JSON under "EXTRA_OPTIONS", the same key parseOptions reads back.
     */
    public static VehicleCertifyFragment newInstance(OptionsResModel optionsResModel) {
        Bundle args = new Bundle();
        args.putString("EXTRA_OPTIONS", JsonUtils.toJson(optionsResModel));
        VehicleCertifyFragment fragment = new VehicleCertifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 验证输入完整性
     *
     * @return 是否完整
     */
    private boolean isInputComplete() {
        // Plate, colour and type are checked after trimming, while length and mass are checked as
        // typed; the VIN is not checked, so an empty VIN still counts as complete.
        if (TextUtils.isEmpty(etDrivingLicence.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(colorTv.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(tvVehicleType.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(tvVehicleLength.getText().toString())) {
            return false;
        }
        return !TextUtils.isEmpty(totalVehicleTv.getText().toString());
    }

    /**
     * Expects arguments to exist, as newInstance guarantees; savedInstanceState is not used. It
     * must run after initViews because it writes to the bound numberCarTv and bossLl views.
     */
    private void parseOptions(Bundle savedInstanceState) {
        if (getArguments().containsKey("EXTRA_OPTIONS")) {
            options = JsonUtils.fromJson(getArguments().getString("EXTRA_OPTIONS"), OptionsResModel.class);
            if (options == null) {
                return;
            }

            this.carTypes = options.getCarType();
            this.colorOptions = options.getColorOption();
            this.carLengths = options.getCarLength();

            //加载本人名下的车辆数
            LicenseInfoResModel licenseInfoResModel = options.getCategoryData();
            //初始化选择器的分类
            for (CarTypeResModel carType : carTypes) {
                // Example: carTypes [A{a1,a2}, B{b1}] yields categoryOptions [[a1,a2],[b1]], so
                // picker indices (0,1) resolve to a2.
                List<String> carTypeCats = new ArrayList<>();
                for (CarTypeResModel carCat : carType.getChildren()) {
                    carTypeCats.add(carCat.getName());
                }
                categoryOptions.add(carTypeCats);
            }

            if (licenseInfoResModel != null) {

                // When the category data is null, bossLl keeps whatever visibility the layout gave
                // it.
                int licenseCount = licenseInfoResModel.getDrivingCount();
                if (licenseCount > 0) {
                    // The highlight starts after the three-character prefix and spans the digits:
                    // for 12 cars the range is 3 to 5.
                    numberCarTv.setText(StringUtils.highlight("已绑定" + licenseCount + "辆车",
                            3, ("" + licenseCount).length() + 3));
                    bossLl.setVisibility(View.VISIBLE);
                } else {
                    bossLl.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The choice is written to whatever view the caller passes as targetTv, which for colours is
     * colorTv.
     */
    private void showColorPopup(final List<String> choices, final TextView targetTv, String title) {
        // Writes the chosen value into targetTv and keeps the popup open with a toast when nothing
        // is selected. It is inflated against the fragment view for layout params only, and it is
        // shown at the bottom with a height of the screen minus 370dp.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.popup_window_choose_vehicle_length, (ViewGroup) getView(), false);

        final PopupWindow popup = new PopupWindow(view, ScreenUtil.getScreenWidth(),
                ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(370), false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);

        RecyclerView optionsRv = view.findViewById(R.id.rv_vehicle_length);
        // Any touch on the list hides the soft keyboard; returning false lets the RecyclerView
        // still scroll and deliver item clicks.
        optionsRv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        // Lays the colour choices out three per row.
        optionsRv.setLayoutManager(new GridLayoutManager(getContext(), 3));

        final VehicleOptionAdapter optionAdapter = new VehicleOptionAdapter(choices);
        optionsRv.setAdapter(optionAdapter);

        // 提交
        Button confirmBt = view.findViewById(R.id.btn_confirm);
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {

                // 颜色
                String selectedText = optionAdapter.getSelectedValue();

                if (TextUtils.isEmpty(selectedText)) {
                    AppUtils.showToast("请先选择");
                } else {
                    // 设置选项
                    targetTv.setText(selectedText);

                    popup.dismiss();
                }
            }
        });

        // Focusable plus outside-touchable, with a background set, lets a tap outside the popup or
        // Back close it; the window behind is then dimmed at 0.6.
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(popup, 0.6f);
    }

    /**
     * onAttach throws for any other host, so this cast holds while attached; getActivity returns
     * null after detach.
     */
    private UserDetailsActivity getDetailsActivity() {
        return (UserDetailsActivity) getActivity();
    }

    private VehicleCertifyPresenter getDetailsPresenter() {
        return getDetailsActivity().getPresenter();
    }

    /**
     * Fills the shared drivingLicenseReq in place and returns that same object, keeping any fields
     * set earlier by fillDrivingLicense or an EventBus event. Photo results are attached only when
     * at least two exist. Because the key listener admits only digits, parseInt sees digits, but a
     * value above Integer.MAX_VALUE such as 3000000000 throws NumberFormatException, which nothing
     * here catches.
     */
    private DrivingLicenseReqModel buildDrivingLicenseReq() {
        drivingLicenseReq.setId(options.getId());
        drivingLicenseReq.setColor(colorTv.getText().toString());
        drivingLicenseReq.setLicense(etDrivingLicence.getText().toString());
        drivingLicenseReq.setVehicleType(tvVehicleType.getText().toString());
        drivingLicenseReq.setVin(carCodeTv.getText().toString());
        if (uploadResults != null && uploadResults.size() >= 2) {
            drivingLicenseReq.setDrivingLicense(uploadResults.get(0));
            drivingLicenseReq.setDrivingLicenseOthSide(uploadResults.get(1));
        }
        drivingLicenseReq.setCarLength(tvVehicleLength.getText().toString());

        if (!TextUtils.isEmpty(totalVehicleTv.getText().toString())) {
            drivingLicenseReq.setTotalVehicleMass(
                    Integer.parseInt(totalVehicleTv.getText().toString()));
        }
        drivingLicenseReq.setUserType(options.getUserType());
        return drivingLicenseReq;
    }

    /**
     * Two-level linked picker: options1 indexes carTypes and categoryOptions, option2 indexes the
     * child list, and only the child name is written to tvVehicleType, which re-runs the input
     * watcher. The wheels are cyclic, a tap outside does not cancel, and the picker is attached to
     * the activity's content view.
     */
    private void initPickerView() {
        pickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvVehicleType.setText(categoryOptions.get(options1).get(option2));
            }
        })
                .setTitleText("车辆类型选择")
                .setTitleSize(18)
                .setCancelColor(Color.WHITE)
                .setLineSpacingMultiplier(2.6f)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTextColorCenter(getResources().getColor(R.color.colorBlack))
                .setSubmitColor(getResources().getColor(R.color.colorOrange1))//确定按钮文字颜色
                .setDividerColor(getResources().getColor(R.color.colorOrange1))
                .setTextColorOut(getResources().getColor(R.color.colorBlack))
                .setCyclic(true)
                .setOutSideCancelable(false)
                .setDecorView(((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content)))
                .build();
    }

    /**
     * The parameter shadows the options field, so inside this method options is the list of
     * lengths. It works like showColorPopup but uses four columns, a height of the screen minus
     * 220dp, and otherLl as the parent and anchor.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showLengthPopup(final List<Float> options) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_choose_vehicle_length, otherLl, false);

        final PopupWindow popup = new PopupWindow(view, ScreenUtil.getScreenWidth(),
                ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(220), false);

        RecyclerView optionsRv = view.findViewById(R.id.rv_vehicle_length);
        optionsRv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        optionsRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        final VehicleLengthAdapter optionAdapter = new VehicleLengthAdapter(options);
        optionsRv.setAdapter(optionAdapter);

        // 提交
        Button confirmBt = view.findViewById(R.id.btn_confirm);
        confirmBt.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {

                // 车长
                Float selectedValue = -1F;
                boolean isInputValid = true;
                try {
                    selectedValue = Float.valueOf(optionAdapter.getSelectedValue());
                } catch (NumberFormatException nfe) {
                    isInputValid = false;
                }

                // The check is on the Float object through unboxing; a valid parse of a negative
                // number lands here.
                if (selectedValue < 0) {
                    isInputValid = false;
                }

                if (!isInputValid) {
                    AppUtils.showToast("请选择或输入正确的车长");
                } else if (selectedValue > 25) {
                    AppUtils.showToast("车长不能大于25");
                } else {
                    // 设置选项
                    tvVehicleLength.setText(String.format("%.1f", selectedValue));

                    popup.dismiss();
                }
            }
        });

        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.showAtLocation(otherLl, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(popup, 0.6f);
    }

    /**
     * Creates the request and info models and the uploader before ButterKnife binds views; every
     * bound field is null until bind runs, so the listener setup must come after it.
     */
    private void initViews(View view) {
        uploadResults = new ArrayList<>();
        drivingLicenseInfo = new DrivingLicenseInfoResModel();
        presenter = new ImageUploaderImpl(this);
        drivingLicenseReq = new DrivingLicenseReqModel();
        ButterKnife.bind(this, view);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDetailsActivity().onBackPressed();
            }
        });

        // Re-evaluates isInputComplete after every edit to any of the six fields, including the
        // VIN, and setText calls from fillDrivingLicense trigger it too.
        TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnAuth.setEnabled(isInputComplete());
            }
        };
        colorTv.addTextChangedListener(inputWatcher);
        tvVehicleType.addTextChangedListener(inputWatcher);
        etDrivingLicence.addTextChangedListener(inputWatcher);
        carCodeTv.addTextChangedListener(inputWatcher);
        tvVehicleLength.addTextChangedListener(inputWatcher);
        totalVehicleTv.addTextChangedListener(inputWatcher);

        // The button starts disabled and is only enabled through the watcher, so a form filled
        // before the watchers were attached would stay disabled.
        btnAuth.setEnabled(false);


        initPickerView();
        // Highlights from index 5 to the end of each eleven-character caption.
        firstNameTv.setText(StringUtils.highlight("拍摄/上传行驶证第一页", 5, 11));
        secondNameTv.setText(StringUtils.highlight("拍摄/上传行驶证第二页", 5, 11));

        // Only the ten digits are accepted, so no sign, decimal point or space can be typed;
        // TYPE_CLASS_PHONE selects the numeric keypad.
        totalVehicleTv.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] datas = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                return datas;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
    }

    /**
     * Runs after every photo pick, adding picker time even when it then returns early. Nothing is
     * sent until both paths are set, so the first photo alone never uploads; the files are checked
     * on disk because they may have been deleted since they were picked.
     */
    private void uploadImages() {
        elapsedTime += System.currentTimeMillis() - pickStartTime;
        if (TextUtils.isEmpty(firstImagePath) || TextUtils.isEmpty(secondImagePath)) {
            return;
        }

        // 照片可能被程序删除
        File firstFile = new File(firstImagePath);
        File lastFile = new File(secondImagePath);
        if (!firstFile.exists() || !lastFile.exists()) {
            AppUtils.showToast("读取照片文件失败，请重新选择");
            return;
        }

        ArrayList<String> paths = new ArrayList<>();
        paths.add(firstImagePath);
        paths.add(secondImagePath);
        showWaiting();
        // Both paths go in one call, front first, so results arrive as [front, back]; the waiting
        // indicator shown just before is dismissed in showMessage on failure.
        presenter.uploadToServer(paths, 6);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vehicle_certify, container, false);
    }

    /**
     * Nothing to fetch: all data arrives through arguments, setDrivingLicenseInfo and EventBus
     * events.
     */
    @Override
    public void fetchData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than UserDetailsActivity throws immediately, which is what every
        // getDetailsActivity cast relies on.
        if (context instanceof UserDetailsActivity) {
        } else {
            throw new IllegalStateException("must attach to VehicleCertifyFragment.");
        }
    }

    /**
     * Writes the visible fields from the argument, with an empty license string shown as blank,
     * and copies the hidden registration fields into drivingLicenseReq from the drivingLicenseInfo
     * field.
     */
    void fillDrivingLicense(DrivingLicenseInfoResModel infoResModel) {
        if (infoResModel == null) {
            return;
        }
        if (!TextUtils.isEmpty(infoResModel.license)) {
            etDrivingLicence.setText(infoResModel.license);
        } else {
            etDrivingLicence.setText("");
        }
        tvVehicleType.setText(infoResModel.vehicleType);
        totalVehicleTv.setText(infoResModel.getTotalVehicleMass() + "");
        carCodeTv.setText(infoResModel.vin);
        colorTv.setText(infoResModel.getColor());

        drivingLicenseReq.setUserCharacter(drivingLicenseInfo.userCharacter);
        drivingLicenseReq.setOwner(drivingLicenseInfo.owner);
        drivingLicenseReq.setIssueDate(drivingLicenseInfo.getIssueDate());
        drivingLicenseReq.setRegidterDate(drivingLicenseInfo.getRegidterDate());
        drivingLicenseReq.setDrivingLicenseFileNo(drivingLicenseInfo.getDrivingLicenseFileNo());
        drivingLicenseReq.setOverallDimensionHigh(drivingLicenseInfo.getOverallDimensionHigh());
        drivingLicenseReq.setOverallDimensionLong(drivingLicenseInfo.getOverallDimensionLong());
        drivingLicenseReq.setOverallDimensionWide(drivingLicenseInfo.getOverallDimensionWide());
        drivingLicenseReq.setApprovedLoadCapacity(drivingLicenseInfo.getApprovedLoadCapacity());

    }

    /**
     * Routes the bound clicks; the request codes used here must match the cases in
     * onActivityResult.
     */
    @OnClick({R.id.iv_photo_add_first,
            R.id.group_vehicle_type,
            R.id.btn_auth,
            R.id.et_driving_licence_color,
            R.id.iv_photo_add_second, R.id.fragment_vehicle_certify_selectBtn,
            R.id.group_vehicle_length,
            R.id.group_vehicle_other_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo_add_first: //照相选择
                // Marks when the picker opened so uploadImages can add the time spent in it; 101
                // and 188 are the front codes, and the current path is passed in.
                pickStartTime = System.currentTimeMillis();
                ImageUtils.showFragmentPopupSimple(this, 1, tvVehicleLength,
                        101, 188, firstImagePath);
                EventTracker.logEventWithSource("行驶证上传", "行驶证正面上传");
                break;
            case R.id.iv_photo_add_second: //照相选择
                pickStartTime = System.currentTimeMillis();
                // 102 and 100 are the back codes, handled together in onActivityResult.
                ImageUtils.showFragmentPopupSimple(this, 1, tvVehicleLength,
                        102, 100, secondImagePath);
                EventTracker.logEventWithSource("行驶证上传", "行驶证反面上传");
                break;
            case R.id.et_driving_licence_color:
                KeyboardUtils.hideKeyboardForView(colorTv);
                showColorPopup(colorOptions, colorTv, "车牌颜色");
                break;
            case R.id.fragment_vehicle_certify_selectBtn://行驶证选择
                // Request code 95 is matched in onActivityResult, which forwards the returned
                // plate to the host.
                MyCarListActivity.startForResult(2, 95);
                break;

            case R.id.group_vehicle_type: //车辆类别
                KeyboardUtils.hideKeyboardForView(colorTv);
                // carTypes is null only when options failed to parse; in that case categoryOptions
                // is empty too.
                if (carTypes != null) {
                    pickerView.setPicker(carTypes, categoryOptions);
                    pickerView.show();
                } else {
                    AppUtils.showToast("获取车型列表失败");
                }
                break;
            case R.id.btn_auth:
                KeyboardUtils.forceHideKeyboard(getDetailsActivity());

                AnalyticsHelper.logEvent("行驶证上传", "提交认证");
                // Both photo flags must be set by a successful two-file upload before any further
                // check runs.
                if (!firstUploaded) {
                    AppUtils.showToast("请先上传照片");
                    break;
                }
                if (!secondUploaded) {
                    AppUtils.showToast("请先上传照片");
                    break;
                }

                // 危险品运输
                if (!TextUtils.isEmpty(drivingLicenseReq.getUserCharacter()) &&
                        ("危险品运输".equals(drivingLicenseReq.getUserCharacter())
                                || "危化品运输".equals(drivingLicenseReq.getUserCharacter()))) {

                    new SystemDialog(getDetailsActivity())
                            .setTitleText("提示")
                            .setContentText("特种运输车辆请致电客服注册")
                            .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(SystemDialog dialog) {
                                    dialog.close();
                                }
                            }).setRightButton("联系客服", new SystemDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SystemDialog dialog) {
                            PhoneUtils.showHotlineDialog(getContext());
                            dialog.close();
                        }
                    }).show();
                    break;
                }
                // Every other case goes through the plate confirmation, which is where the request
                // is actually sent.
                showConfirmDialog();
                break;
            case R.id.group_vehicle_length: //车长
                KeyboardUtils.hideKeyboardForView(mustLl);
                if (carLengths != null) {
                    showLengthPopup(carLengths);
                } else {
                    AppUtils.showToast("获取车长列表失败");
                }
                break;
            case R.id.group_vehicle_other_info:
                // Hands the current request object to the other-info screen by storing it on
                // options before starting it.
                options.setReqModel(drivingLicenseReq);
                VehicleCertifyOtherInfoActivity.start(options);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the typed plate for a final check. The left button returns focus to the plate field
     * with the cursor at its end and toggles the keyboard; the right button builds the request
     * from the current form and submits it through the host presenter.
     */
    public void showConfirmDialog() {
        new SystemDialog(getDetailsActivity())
                .setTitleText("请确认！")
                .setContentText("您的车牌号是：" + etDrivingLicence.getText().toString())
                .setLeftButton("去修改", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        etDrivingLicence.requestFocus();
                        etDrivingLicence.setSelection(etDrivingLicence.getText().length());
                        KeyboardUtils.toggleKeyboard(getDetailsActivity());
                        dialog.close();
                    }
                })
                .setRightButton("已确认", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        // 此刻才进行提交了车辆信息
                        getDetailsPresenter().submitDrivingLicense(buildDrivingLicenseReq());
                        EventTracker.logEventWithSource("行驶证上传", "提交");
                        dialog.close();

                    }
                })
                .show();
    }

    /**
     * Stores the results even when they are invalid; only exactly two results count as success.
     * After that check both size tests always pass, so both flags are set together and the list is
     * forwarded to the host presenter.
     */
    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> results) {
        uploadResults = results;

        // 此处拿到了所有的行驶证的上传结果
        if (results == null || results.size() != 2) {
            AppUtils.showToast("行驶证识别失败");
            return;
        }

        if (results.size() > 0) {
            firstUploaded = true;
            EventTracker.logEventWithSource("行驶证上传", "正页上传成功");
        }

        if (results.size() > 1) {
            secondUploaded = true;
            EventTracker.logEventWithSource("行驶证上传", "副页上传成功");
        }

        getDetailsPresenter().submitUploadFileList(results);
    }

    /**
     * Upload failure path: clears the waiting state, restores both placeholder images and clears
     * both flags so submit is refused until a new upload succeeds; the stored paths are kept.
     */
    @Override
    public void showMessage(String errorMessage) {
        dismissWaiting();
        AppUtils.showToast(errorMessage);
        ivPhotoAddFirst.setImageResource(R.drawable.img_driver_licence);
        ivPhotoAddSecond.setImageResource(R.drawable.img_driving_licence_back_hint);
        firstUploaded = false;
        secondUploaded = false;
    }

    /**
     * A null argument is stored but fills nothing, leaving the form as it was.
     */
    public void setDrivingLicenseInfo(DrivingLicenseInfoResModel drivingLicenseInfo) {
        this.drivingLicenseInfo = drivingLicenseInfo;
        if (drivingLicenseInfo != null) {
            fillDrivingLicense(drivingLicenseInfo);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard prevents a second registration when the view is recreated while the fragment
        // lives on, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(view);
        parseOptions(savedInstanceState);
        EventTracker.logEventWithSource("行驶证上传", "打开");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, leaving the earlier path and preview in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        List<String> absolutePathList = new ArrayList<>();
        switch (requestCode) {
            case 101: // 第一张图片
            case 188:
                // 获取到照片的路径
                absolutePathList = ImageUtils.getPicturePaths(data, requestCode);
                if (absolutePathList.isEmpty()) {
                    break;
                }
                firstImagePath = absolutePathList.get(0);
                if (firstImagePath != null) {
                    Glide.with(getContext()).load(new File(firstImagePath)).centerCrop().dontAnimate().into(ivPhotoAddFirst);
                }
                // Picking the front first returns early inside uploadImages; the later back pick
                // then uploads both.
                uploadImages();
                break;
            case 100: // 第二张图片
            case 102:
                // 获取到照片的路径
                absolutePathList = ImageUtils.getPicturePaths(data, requestCode);
                if (absolutePathList.isEmpty()) {
                    break;
                }
                secondImagePath = absolutePathList.get(0);
                if (secondImagePath != null) {
                    Glide.with(getContext()).load(new File(secondImagePath)).centerCrop().dontAnimate().into(ivPhotoAddSecond);
                }
                uploadImages();
                break;
            // Result from MyCarListActivity: the "data" extra is passed to the host as the saved
            // plate.
            case 95:
                if (data != null) {
                    String plate = data.getStringExtra("data");
                    getDetailsActivity().onDrivingLicenseSaved(plate);
                }
                break;
            default:
                // Any other request code is passed on to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    /**
     * Delivered on the main thread and replaces the whole request object, so values written into
     * the old one by fillDrivingLicense are lost unless the posted model carries them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DrivingLicenseReqModel reqModel) {
        drivingLicenseReq = reqModel;
    }

    /**
     * Reports picker time separately from the rest: created at 0 with now at 60000 and elapsedTime
     * at 15000, it sends 45000 and 15000.
     */
    public void reportDuration() {
        StatsReporter.reportUsage("drivingLicense", System.currentTimeMillis() - elapsedTime - createTime, elapsedTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
