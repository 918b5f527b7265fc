/*
 * A screen for entering a vehicle's secondary licence details: load capacity, overall size, owner,
 * use, issuing authority, energy type, identification number, two dates and a person-with-vehicle
 * photo. start serializes an OptionsResModel to JSON, and initData rebuilds it from a Bundle,
 * takes the option lists and prefills the views. Popups and date dialogs write into the views and
 * size fields. A picked photo goes through onActivityResult and uploadPersonPhoto, and
 * onUploadSuccess stores the result as groupPhoto. Confirming copies the form into the options'
 * request model, posts it on the default EventBus and finishes.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.carplate.NumberPickerDatePickerDialog;
import app.picture.ImageUtils;
import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;
import app.util.AppUtils;
import util.StringUtils;
import app.util.KeyboardUtils;
import app.util.PopupDimUtils;
import app.util.ScreenUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.DrivingLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.OptionsResModel;
import com.ixvoro.android.youhuodriver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;
import router.Router;
import app.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class VehicleCertifyOtherInfoActivity extends BaseActivity implements UploadResultView {

    @BindView(R.id.fragment_vehicle_certify_mustLl)
    LinearLayout mustLl;
    @BindView(R.id.btn_auth)
    Button btnAuth;

    @BindView(R.id.fragment_vehicle_certify_otherLl)
    LinearLayout otherLl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_vehicle_weight_plan)
    EditText approvedLoadCapacityTv;
    /**
     * 整车外形尺寸
     */
    @BindView(R.id.tv_vehicle_size)
    TextView sizeTv;
    /**
     * Overall size as whole numbers. initData and the dimension popup's confirm handler set these,
     * and buildDrivingLicenseReq copies them into the request. They stay 0 until one of those
     * runs.
     */
    private int overallLength;
    private int overallWidth;
    private int overallHeight;
    /**
     * 整车所有人
     */
    @BindView(R.id.tv_vehicle_person)
    TextView vehicleOwnerTv;
    /**
     * 使用性质
     */
    @BindView(R.id.tv_vehicle_nature_of_use)
    TextView natureTv;

    /**
     * Choices for the use popup, taken from options in initData; null until then.
     */
    private List<String> natureOptions;

    /**
     * 发证机关
     */
    @BindView(R.id.tv_vehicle_issuing_authority)
    EditText certificationAuthorityTv;

    /**
     * Choices for the energy type popup, filled the same way as natureOptions.
     */
    private List<String> energyOptions;

    /**
     * 能源类型
     */
    @BindView(R.id.tv_vehicle_energy_type)
    TextView energyTypeTv;
    /**
     * 车辆识别代号/车架号
     */
    @BindView(R.id.tv_vehicle_code)
    EditText drivingLicenseFileNoEt;
    /**
     * 注册日期
     */
    @BindView(R.id.tv_vehicle_register)
    TextView registrationDateTv;
    /**
     * 发证日期
     */
    @BindView(R.id.tv_vehicle_date_of_issue)
    TextView dateOfIssueTv;
    /**
     * Local path of the last picked photo, set in onActivityResult. onUploadSuccess reloads the
     * thumbnail from this file, and the photo click prefers it over the saved remote file.
     */
    private String picturePath;
    /**
     * Created in initView with this activity as its result view, so upload outcomes come back
     * through onUploadSuccess or showMessage.
     */
    private ImageUploader imageUploader;
    /**
     * 人车合照上传成功的返回对象
     */
    private UploadFileResultReqModel groupPhoto;

    @BindView(R.id.iv_photo_add_person)
    ImageView personIv;
    @BindView(R.id.btn_look_picture)
    Button personLookIv;
    @BindView(R.id.fragment_licence_certify_person_name)
    TextView personNameTv;


    /**
     * Captured once when the activity is created, and both date dialogs open on this day.
     * getMonthOfYear() - 1 is passed because the dialog takes a zero-based month, while Joda
     * months start at 1.
     */
    private DateTime currentDate = DateTime.now();
    /**
     * Parsed in initData. buildDrivingLicenseReq writes into the object that options.getReqModel()
     * returns and posts that object.
     */
    OptionsResModel options;

    /**
     * Gathers the form into the request model from options. Load capacity is parsed only when
     * non-empty, so an empty field keeps whatever value the model already held. The other text
     * fields are copied as they are, empty strings included. groupPhoto is the upload result from
     * onUploadSuccess, or null if no upload has succeeded on this screen.
     */
    private DrivingLicenseReqModel buildDrivingLicenseReq() {
        DrivingLicenseReqModel drivingLicenseReqModel = options.getReqModel();
        if (!TextUtils.isEmpty(approvedLoadCapacityTv.getText().toString()))
            drivingLicenseReqModel.setApprovedLoadCapacity(Integer.parseInt(approvedLoadCapacityTv.getText().toString()));
        //车的外形尺寸
        drivingLicenseReqModel.setOverallDimensionLong(overallLength);
        drivingLicenseReqModel.setOverallDimensionWide(overallWidth);
        drivingLicenseReqModel.setOverallDimensionHigh(overallHeight);
        drivingLicenseReqModel.setOwner(vehicleOwnerTv.getText().toString());
        drivingLicenseReqModel.setUserCharacter(natureTv.getText().toString());
        drivingLicenseReqModel.setCertificationAuthority(certificationAuthorityTv.getText().toString());
        drivingLicenseReqModel.setEnergyType(energyTypeTv.getText().toString());

        drivingLicenseReqModel.setDrivingLicenseFileNo(drivingLicenseFileNoEt.getText().toString());
        drivingLicenseReqModel.setRegidterDate(registrationDateTv.getText().toString());
        drivingLicenseReqModel.setIssueDate(dateOfIssueTv.getText().toString());
        drivingLicenseReqModel.setGroupPhoto(groupPhoto);
        return drivingLicenseReqModel;
    }

    /**
     * Shows a toast and returns early if no path was chosen or the file no longer exists.
     * Otherwise it shows the waiting indicator and hands a one-element list to the uploader.
     * onUploadSuccess or showMessage later dismisses that indicator.
     */
    private void uploadPersonPhoto() {
        if (TextUtils.isEmpty(picturePath)) {
            AppUtils.showToast("请选择照片");
            return;
        }

        if (!new File(picturePath).exists()) {
            AppUtils.showToast("读取照片文件失败，请重新选择");
            return;
        }

        List<String> paths = new ArrayList<>();
        paths.add(picturePath);
        showWaiting();
        imageUploader.uploadToServer(paths, 4);
    }

    /**
     * 显示单个选项弹窗
     */
    private void showChoicePopup(List<String> choices, TextView targetView, String title) {
        // Builds a popup at the bottom of the screen that lists the choices in a three-column
        // grid. The selection lives in the VehicleOptionAdapter and reaches targetView only when
        // confirm is pressed with a non-empty value.
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView;
        popupView = inflater.inflate(R.layout.popup_window_choose_vehicle_length, otherLl, false);
        // The popup is full screen width, and its height is the screen height minus
        // ScreenUtil.dpToPx(370). It is created unfocusable and made focusable just before
        // showing.
        PopupWindow mPopupWindow = new PopupWindow(popupView,
                ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(370.0F), false);
        TextView titleTv = popupView.findViewById(R.id.tv_title);
        titleTv.setText(title);

        RecyclerView mRecyclerView = popupView.findViewById(R.id.rv_vehicle_length);
        // Touching the list hides the soft keyboard. Returning false lets the RecyclerView still
        // handle the touch for scrolling and selection.
        mRecyclerView.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return false;
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        VehicleOptionAdapter adapter = new VehicleOptionAdapter(choices);
        mRecyclerView.setAdapter(adapter);

        Button confirmButton = popupView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                // An empty selection keeps the popup open with a toast instead of clearing the
                // target text.
                String selectedValue = adapter.getSelectedValue();
                if (!TextUtils.isEmpty(selectedValue)) {
                    targetView.setText(selectedValue);
                    mPopupWindow.dismiss();
                } else {
                    AppUtils.showToast("请先选择");
                }
            }
        });

        // Outside touch together with a non-null background lets a tap outside dismiss the popup,
        // and focusable lets it take key events. PopupDimUtils then dims the window behind it to
        // 0.6.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(otherLl, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(mPopupWindow, 0.6f);
    }

    /**
     * 整车外形尺寸 尺寸选择
     * 显示长宽高弹窗
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showOutsideDimensionsPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView;
        // The dimension popup uses the same size and dismissal setup as showChoicePopup but takes
        // three typed numbers instead of a choice.
        popupView = inflater.inflate(R.layout.popup_window_choose_vehicle_outside_dimensions, otherLl, false);

        PopupWindow mPopupWindow = new PopupWindow(popupView,
                ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(370.0F), false);

        EditText etLength = popupView.findViewById(R.id.pop_window_outside_length);
        EditText etWidth = popupView.findViewById(R.id.pop_window_outside_width);
        EditText etHeight = popupView.findViewById(R.id.pop_window_outside_height);

        Button confirmButton = popupView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                // All three values are required. If any field is empty, a toast is shown and the
                // popup stays open.
                if (TextUtils.isEmpty(etLength.getText().toString()) || TextUtils.isEmpty(etWidth.getText().toString())
                        || TextUtils.isEmpty(etHeight.getText().toString())) {
                    AppUtils.showToast("请完整填写");
                    return;
                }
                // Example: entering 4200, 2000 and 1800 shows 4200*2000*1800 in sizeTv and sets
                // overallLength, overallWidth and overallHeight to those ints.
                String value = etLength.getText().toString() + "*" + etWidth.getText().toString() + "*" + etHeight.getText().toString();
                sizeTv.setText(value);

                if (!TextUtils.isEmpty(etLength.getText().toString())) {
                    overallLength = Integer.parseInt(etLength.getText().toString());
                }
                if (!TextUtils.isEmpty(etWidth.getText().toString())) {
                    overallWidth = Integer.parseInt(etWidth.getText().toString());
                }
                if (!TextUtils.isEmpty(etHeight.getText().toString())) {
                    overallHeight = Integer.parseInt(etHeight.getText().toString());
                }
                mPopupWindow.dismiss();
            }
        });
        // Resize mode lets the window shrink for the keyboard so the three inputs stay reachable.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(otherLl, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(mPopupWindow, 0.6f);
    }

    /**
     * Serializes the options to JSON under EXTRA_OPTIONS and starts this activity through Router
     * with request code 90 for the caller's result handling.
     */
    public static void start(OptionsResModel optionsResModel) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_OPTIONS", JsonUtils.toJson(optionsResModel));
        Router.getInstance()
                .to(VehicleCertifyOtherInfoActivity.class)
                .extras(bundle)
                .startForResult(90);
    }

    /**
     * Reuses the fragment_vehicle_certify layout by hiding its required section, showing the
     * other-info section and relabelling the toolbar and auth button. Owner, identification number
     * and issuing authority are capped at 50 characters by replacing their input filters.
     */
    private void initView() {
        imageUploader = new ImageUploaderImpl(this);
        mustLl.setVisibility(View.GONE);
        otherLl.setVisibility(View.VISIBLE);

        toolbar.setTitle("其他信息");
        toolbar.setVisibility(View.VISIBLE);
        setupToolbar(toolbar);

        btnAuth.setText("确认");

        vehicleOwnerTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        drivingLicenseFileNoEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        certificationAuthorityTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
    }

    /**
     * Only a Bundle holding EXTRA_OPTIONS restores anything; without it, options and both option
     * lists stay null. A load capacity of 0 leaves its field empty. The size text is shown unless
     * all three dimensions are 0, so 0, 0 and 300 still shows 0*0*300.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("EXTRA_OPTIONS")) {
            //获取使用性质、能源类型的数据
            options = JsonUtils.fromJson(savedInstanceState.getString("EXTRA_OPTIONS"), OptionsResModel.class);
            natureOptions = options.getNatureOfUsageOption();
            energyOptions = options.getEnergyTypeOption();

            vehicleOwnerTv.setText(options.getReqModel().getOwner());
            natureTv.setText(options.getReqModel().getUserCharacter());
            if (options.getReqModel().getApprovedLoadCapacity() != 0)
                approvedLoadCapacityTv.setText("" + options.getReqModel().getApprovedLoadCapacity());
            if (options.getReqModel().getOverallDimensionLong() != 0 || options.getReqModel().getOverallDimensionWide() != 0 || options.getReqModel().getOverallDimensionHigh() != 0) {
                String value = options.getReqModel().getOverallDimensionLong() + "*" + options.getReqModel().getOverallDimensionWide() + "*" + options.getReqModel().getOverallDimensionHigh();
                sizeTv.setText(value);
            }
            // The size fields are copied even when all are zero, so buildDrivingLicenseReq sends
            // the original values back unless the dimension popup changes them.
            overallLength = options.getReqModel().getOverallDimensionLong();
            overallHeight = options.getReqModel().getOverallDimensionHigh();
            overallWidth = options.getReqModel().getOverallDimensionWide();
            vehicleOwnerTv.setText(options.getReqModel().getOwner());
            natureTv.setText(options.getReqModel().getUserCharacter());
            certificationAuthorityTv.setText(options.getReqModel().getCertificationAuthority());
            energyTypeTv.setText(options.getReqModel().getEnergyType());

            drivingLicenseFileNoEt.setText(options.getReqModel().getDrivingLicenseFileNo());
            registrationDateTv.setText(options.getReqModel().getRegidterDate());
            dateOfIssueTv.setText(options.getReqModel().getIssueDate());

            //人车合照
            if (options.getReqModel() != null && options.getReqModel().getGroupPhoto() != null && !TextUtils.isEmpty(options.getReqModel().getGroupPhoto().originalFile)) {
                Picasso.with(this)
                        .load(options.getReqModel().getGroupPhoto().originalFile)
                        .fit().centerCrop().into(personIv);
                personLookIv.setVisibility(View.VISIBLE);
                personNameTv.setText(StringUtils.highlight("人车合照", 2, 4));
            } else {
                personLookIv.setVisibility(View.GONE);
                personNameTv.setText(StringUtils.highlight("拍摄/上传人车合照", 5, 9));
            }
        }
    }

    public void onInitFinished() {

    }

    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> resultModels) {
        // Takes the first returned result as groupPhoto. With a null or empty list, groupPhoto
        // keeps its previous value, but the label and thumbnail still switch to the uploaded state
        // using the local file.
        dismissWaiting();
        if (resultModels != null && resultModels.size() >= 1) {
            groupPhoto = resultModels.get(0);
        }
        personNameTv.setText(StringUtils.highlight("人车合照", 2, 4));
        Picasso.with(this)
                .load(new File(picturePath))
                .fit().centerCrop().into(personIv);
        personLookIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // Besides showing a toast, this dismisses the waiting indicator, so a message from the
        // uploader also ends the wait started in uploadPersonPhoto.
        AppUtils.showToast(message);
        dismissWaiting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored for every request code, including codes that would otherwise
        // reach the superclass.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Request codes 101 and 188 are both treated as picture results and parsed by
            // ImageUtils. The first path is kept and uploaded right away, and an empty list leaves
            // picturePath unchanged.
            case 101:
            case 188:
                List<String> picturePaths = ImageUtils.getPicturePaths(data, requestCode);
                if (!picturePaths.isEmpty()) {
                    picturePath = picturePaths.get(0);
                    uploadPersonPhoto();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the bound ids resolve. initView must
        // follow bind because it uses the bound views and creates the uploader.
        setContentView(R.layout.fragment_vehicle_certify);
        ButterKnife.bind(this);
        initView();
        onInitFinished();
    }


    @OnClick({R.id.btn_auth, R.id.group_vehicle_nature_of_use, R.id.group_vehicle_energy_type,
            R.id.group_vehicle_register, R.id.group_vehicle_date_of_issue, R.id.group_vehicle_size,
            R.id.iv_photo_add_person
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Posts the assembled request on the default EventBus and finishes at once. A
            // subscriber elsewhere picks up the updated data.
            case R.id.btn_auth: //提交
                KeyboardUtils.hideKeyboardForView(mustLl);
                EventBus.getDefault().post(buildDrivingLicenseReq());
                finish();
                break;
            case R.id.group_vehicle_register: //注册日期
                KeyboardUtils.hideKeyboardForView(mustLl);
                NumberPickerDatePickerDialog registrationDateDialog = new NumberPickerDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfmonth) {
                        // DatePickerDialog reports a zero-based month, hence month + 1. toString
                        // pads both parts, so month index 0 and day 5 become -01-05 in the text.
                        DateTime dateTime = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfmonth);
                        registrationDateTv.setText(dateTime.toString("yyyy-MM-dd"));
                    }
                }, currentDate.getYear(), currentDate.getMonthOfYear() - 1, currentDate.getDayOfMonth());
                registrationDateDialog.show();

                break;
            case R.id.group_vehicle_date_of_issue: //发证日期
                KeyboardUtils.hideKeyboardForView(mustLl);
                NumberPickerDatePickerDialog issueDateDialog = new NumberPickerDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfmonth) {
                        DateTime dateTime = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfmonth);
                        dateOfIssueTv.setText(dateTime.toString("yyyy-MM-dd"));
                    }
                }, currentDate.getYear(), currentDate.getMonthOfYear() - 1, currentDate.getDayOfMonth());
                issueDateDialog.show();
                break;
            case R.id.iv_photo_add_person: //上传人车合照

                // The photo popup gets the newest known image: the local picturePath when one was
                // picked, otherwise the saved remote file, otherwise an empty string.
                String path = "";
                if (this.options != null && this.options.getReqModel() != null && this.options.getReqModel().getGroupPhoto() != null) {
                    path = this.options.getReqModel().getGroupPhoto().originalFile;
                }
                if (!TextUtils.isEmpty(picturePath)) {
                    path = picturePath;
                }
                ImageUtils.showPicturePopupWithTag(this, 1, approvedLoadCapacityTv, path);
                break;
            // The choice popup edits natureTv directly, and buildDrivingLicenseReq reads that text
            // back.
            case R.id.group_vehicle_nature_of_use: //使用性质
                KeyboardUtils.hideKeyboardForView(mustLl);
                //显示选择框
                showChoicePopup(natureOptions, natureTv, "使用性质");
                break;

            case R.id.group_vehicle_energy_type: //能源类型
                KeyboardUtils.hideKeyboardForView(mustLl);
                //显示选择框
                showChoicePopup(energyOptions, energyTypeTv, "能源类型");
                break;
            // Size is typed rather than chosen, so this case opens its own popup and, unlike the
            // other popups, does not hide the keyboard first.
            case R.id.group_vehicle_size:
                //显示选择框(手动输入)
                showOutsideDimensionsPopup();
                break;
        }
    }
}
