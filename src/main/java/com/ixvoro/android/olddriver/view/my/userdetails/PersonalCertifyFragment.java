/*
 * Collects a driver's personal certification (ID card, driver's licence and an optional work
 * qualification) and submits it through the presenter of the hosting UserDetailsActivity. Photos
 * arrive in onActivityResult. The two ID-card sides are uploaded together through a local
 * ImageUploader, whose onUploadSuccess starts ID-card recognition. Licence and qualification
 * photos are sent one at a time through the activity presenter. Results come back through
 * setIdCardInfo, setDriverLicenseInfo and setWorkPhotoModel, which fill and lock fields, while
 * every text change and photo result re-runs isFormValid to set the submit button. The fragment
 * must be attached to UserDetailsActivity and built with newInstance so that its arguments exist.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.base.ui.BaseFragment;
import app.carplate.NumberPickerDatePickerDialog;
import com.squareup.picasso.Picasso;
import app.util.JsonUtils;
import app.picture.ImageUtils;
import app.util.AppUtils;
import util.StringUtils;
import app.util.KeyboardUtils;
import app.util.PopupDimUtils;
import app.util.ScreenUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.CheckUserElementsReqModel;
import com.ixvoro.android.olddriver.model.request.DriverDataReqModel;
import com.ixvoro.android.olddriver.model.request.DriverLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.EmploymentReqModel;
import com.ixvoro.android.olddriver.model.request.IDCardReqModel;
import com.ixvoro.android.olddriver.model.request.RecognizeIdcardReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.DriverLicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.IdCardInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.youhuodriver.R;
import com.fasterxml.jackson.core.type.TypeReference;

import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Implements UploadResultView so that the ImageUploaderImpl created in initViews reports the
 * paired ID-card upload back through onUploadSuccess and showMessage.
 */
public class PersonalCertifyFragment extends BaseFragment implements UploadResultView {
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.et_user_name)
    EditText etNameIdCard;
    @BindView(R.id.fragment_certification_second_idCard)
    TextView secondNameIdCardTv;
    @BindView(R.id.fragment_licence_photo_upload_front_name)
    TextView firstNameIdCardTv;
    @BindView(R.id.iv_photo_add_first_idCard)
    ImageView ivPhotoAddFirstIdCard;
    @BindView(R.id.iv_photo_add_second_idCard)
    ImageView ivPhotoAddSecondIdCard;
    @BindView(R.id.fragment_photo_upload_confirm_idCard)
    CheckBox longTimeIdCardCb;
    @BindView(R.id.tv_choose_start_idCard)
    TextView startIdCardTv;
    @BindView(R.id.tv_choose_end_idCard)
    TextView endIdCardTv;
    //个人驾驶证
    @BindView(R.id.fragment_upload_et_cardId)
    EditText cardIdDriverEt;
    @BindView(R.id.fragment_upload_et_driving_vehicle)
    TextView driverVehicleTv;
    @BindView(R.id.tv_choose_start_driver)
    TextView startDriverTv;
    @BindView(R.id.tv_choose_end_driver)
    TextView endDriverTv;
    @BindView(R.id.iv_photo_add_driver)
    ImageView ivPhotoAddFirstDriver;
    @BindView(R.id.fragment_licence_photo_upload_driver_front_name)
    TextView firstNameDriverTv;
    @BindView(R.id.fragment_photo_upload_confirm_driver)
    CheckBox longTimeDriverCb;
    //从业资格证
    @BindView(R.id.fragment_licence_photo_upload_work_name)
    TextView firstNameWorkTv;
    @BindView(R.id.iv_photo_add_work)
    ImageView ivPhotoAddFirstWork;
    @BindView(R.id.fragment_upload_et_code_work)
    EditText cardIdWorkEt;
    @BindView(R.id.tv_choose_start_work)
    TextView startWorkTv;
    @BindView(R.id.tv_choose_end_work)
    TextView endWorkTv;
    @BindView(R.id.fragment_personal_submit)
    Button submitBtn;
    @BindView(R.id.et_card_driver_license_placeOfIssue)
    EditText driverLicensePlaceOfIssueEt;

    /**
     * Options for the permitted-vehicle popup, decoded from the EXTRA_DRIVER_VEHICLE argument in
     * onViewCreated; while it is null, tapping the vehicle field does nothing.
     */
    private List<String> vehicleTypes;
    /**
     * 图片上传所用时间，单位：毫秒
     */
    private long elapsedTime;

    /**
     * Used only for the two ID-card photos; getPresenter() is a different object, owned by the
     * activity, that handles single photos, recognition and final submission.
     */
    ImageUploader presenter;
    /**
     * Starts as an empty model in initViews so buildIdCardModel can read address, sex and similar
     * fields before recognition returns; only a non-null setIdCardInfo replaces it.
     */
    IdCardInfoResModel idCardInfo;

    /**
     * Upload results for the ID card, with index 0 the portrait side and index 1 the emblem side,
     * in the order uploadIdCardPhotos sends them; refilled by onUploadSuccess and emptied by
     * showMessage.
     */
    ArrayList<UploadFileResultReqModel> idCardPhotos = new ArrayList<>();
    /**
     * Local paths of the chosen ID-card sides; the upload starts only once both are set, and both
     * are reset to null on upload failure.
     */
    private String idCardFrontPath;
    private String idCardBackPath;
    private String driverLicensePhotoPath;
    private String workPhotoPath;
    private UploadFileResultReqModel workPhotoModel;
    /**
     * Captured once when the fragment is created, so both date pickers open on this date for the
     * fragment's whole life.
     */
    private DateTime today = DateTime.now();
    /**
     * Permanence sent with the ID card: set from recognition in setIdCardInfo, and overwritten
     * from the checkbox in buildIdCardModel only while that checkbox is visible.
     */
    boolean idCardPermanent = false;
    /**
     * Holds the expiry text shown before the long-term box was ticked, so unticking can restore
     * it; recognition also seeds it.
     */
    private String idCardExpiryCache;              //身份证到期时间缓存
    private String driverExpiryCache;              //驾驶证到期时间缓存
    /**
     * uploadIdCardPhotos and uploadPhoto subtract this from the current time and add the
     * difference to elapsedTime.
     */
    private long photoStartTime;                   //照片选择起始时间
    private DriverLicenseInfoResModel driverLicenseInfo;

    /**
     * Called after either ID-card side is picked and does nothing until both paths are set.
     * Example: picking front then back, the front call only adds time and returns, and the back
     * call sends [front, back] as one batch with type 5, answered by onUploadSuccess or
     * showMessage.
     */
    private void uploadIdCardPhotos() {
        elapsedTime += System.currentTimeMillis() - photoStartTime;
        if (!TextUtils.isEmpty(idCardFrontPath) && !TextUtils.isEmpty(idCardBackPath)) {
            // The paths are kept between picks, so both files are checked again here; a missing
            // one only shows a toast and leaves the paths as they are.
            if (new File(idCardFrontPath).exists() && new File(idCardBackPath).exists()) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(idCardFrontPath);
                paths.add(idCardBackPath);
                showWaiting();
                presenter.uploadToServer(paths, 5);
            } else {
                AppUtils.showToast("读取照片文件失败，请重新选择");
            }
        }
    }

    /**
     * The vehicle list travels as a JSON string in the arguments, and onViewCreated decodes it
     * back into vehicleTypes.
     */
    public static PersonalCertifyFragment newInstance(List<String> vehicleTypes) {
        Bundle args = new Bundle();
        args.putString("EXTRA_DRIVER_VEHICLE", JsonUtils.toJson(vehicleTypes));
        PersonalCertifyFragment fragment = new PersonalCertifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Decides the submit button state and gates the submit itself. It requires both uploaded
     * ID-card photos, a name, an ID number, an issue date, and an expiry unless long-term is
     * ticked. It also requires the licence photo, number, vehicle type and both licence dates. The
     * qualification number and dates are required only once a qualification photo path exists, so
     * an untouched qualification section still passes.
     */
    private boolean isFormValid() {

        //身份证正反面照片未上传时不可提交
        if (idCardPhotos == null || idCardPhotos.size() < 1) {
            return false;
        }

        if (idCardPhotos == null || idCardPhotos.size() < 2) {
            return false;
        }

        // Only name and ID number are trimmed, so whitespace-only input fails here; the other text
        // fields are checked untrimmed.
        String name = etNameIdCard.getText().toString().trim();
        String cardId = etCardId.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        if (TextUtils.isEmpty(cardId)) {
            return false;
        }
        // Both rules hold whether or not recognition has hidden the checkbox: recognition may
        // leave either date empty and editable.
        //身份证到期时间不是长期，开始结束都不能为空
        if (!longTimeIdCardCb.isChecked() && (TextUtils.isEmpty(startIdCardTv.getText().toString()) || TextUtils.isEmpty(endIdCardTv.getText().toString()))) {
            return false;
        }

        //身份证到期时间是长期，开始时间仍不能为空；
        if (longTimeIdCardCb.isChecked() && TextUtils.isEmpty(startIdCardTv.getText().toString())) {
            return false;
        }

        // Either a picked local path or the remote file set by setDriverLicenseInfo satisfies this
        // rule.
        if (TextUtils.isEmpty(driverLicensePhotoPath)) {
            return false;
        }

        if (TextUtils.isEmpty(cardIdDriverEt.getText().toString())) {
            return false;
        }


        if (TextUtils.isEmpty(driverVehicleTv.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(startDriverTv.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(endDriverTv.getText().toString())) {
            return false;
        }
        // workPhotoPath is set either by picking a qualification photo or by setWorkPhotoModel
        // with a non-empty remote file.
        if (!TextUtils.isEmpty(workPhotoPath)) {
            if (TextUtils.isEmpty(cardIdWorkEt.getText().toString())) {
                return false;
            }
            if (TextUtils.isEmpty(startWorkTv.getText().toString())) {
                return false;
            }
            if (TextUtils.isEmpty(endWorkTv.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when no qualification number is typed, so the submission carries no employment
     * part. Otherwise the typed fields are paired with workPhotoModel, which this class sets only
     * in setWorkPhotoModel.
     */
    private EmploymentReqModel buildEmploymentModel() {
        if (TextUtils.isEmpty(cardIdWorkEt.getText().toString())) {
            return null;
        }

        EmploymentReqModel employment = new EmploymentReqModel();
        employment.setPhotoInfo(workPhotoModel);
        employment.setIssue(startWorkTv.getText().toString());
        employment.setExpiry(endWorkTv.getText().toString());
        employment.setCertificateInfo(cardIdWorkEt.getText().toString());

        return employment;
    }

    /**
     * Typed name, number and dates take precedence; address, nation, sex, birth date and place of
     * issue come only from idCardInfo, that is, from the last setIdCardInfo or a fresh
     * IdCardInfoResModel.
     */
    private IDCardReqModel buildIdCardModel() {
        IDCardReqModel idCard = new IDCardReqModel();
        idCard.setUserName(etNameIdCard.getText().toString());
        idCard.setAddr(idCardInfo.getAddr());
        idCard.setIdCardNum(etCardId.getText().toString());
        idCard.setIdCardIssue(startIdCardTv.getText().toString());
        idCard.setIdCardExpiry(endIdCardTv.getText().toString());
        // The photos are attached only as a pair, and isFormValid already requires two before
        // submit reaches this point.
        if (idCardPhotos != null && idCardPhotos.size() >= 2) {
            idCard.setIdCard(idCardPhotos.get(0));
            idCard.setIdCardOthSide(idCardPhotos.get(1));
        }
        idCard.setNations(idCardInfo.getNations());
        idCard.setSex(idCardInfo.getSex());
        idCard.setDateOfBirth(idCardInfo.getDateOfBirth());
        idCard.setPlaceOfIssue(idCardInfo.getPlaceOfIssue());
        // setIdCardInfo hides the checkbox and enableIdCardEditing shows it again; while it is
        // hidden, the recognised permanence is kept instead of the checkbox state.
        if (longTimeIdCardCb.getVisibility() == View.VISIBLE) {
            if (longTimeIdCardCb.isChecked()) {
                idCardPermanent = true;
            } else {
                idCardPermanent = false;
            }
        }
        idCard.setIsIdCardPermanent(idCardPermanent);
        return idCard;
    }

    private UserDetailsActivity getUserDetailsActivity() {
        return (UserDetailsActivity) getActivity();
    }

    /**
     * Opens on today's date and, when a start date is present, forbids picking any day before it;
     * the chosen day is written to endTv as yyyy-MM-dd.
     */
    private void showEndDatePicker(TextView startTv, TextView endTv) {
        KeyboardUtils.hideKeyboardForView(endTv);
        DatePickerDialog dialog = new NumberPickerDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence +1. DateTime.parse accepts
                        // unpadded parts such as month 1 and day 5, and toString pads them back to
                        // 01 and 05.
                        DateTime selectedDate = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                        endTv.setText(selectedDate.toString("yyyy-MM-dd"));
                    }
                }, today.getYear(),
                today.getMonthOfYear() - 1, today.getDayOfMonth());
        if (!TextUtils.isEmpty(startTv.getText().toString())) {
            dialog.getDatePicker().setMinDate(AppUtils.parseTimeMillis(startTv.getText().toString(), "yyyy-MM-dd"));
        }
        dialog.show();
    }

    /**
     * Caps the start date at the end date when one is set, and otherwise at the end of today, so
     * an issue date cannot lie in the future. The 长期 marker is not a date and is treated like an
     * empty end.
     */
    private void showStartDatePicker(TextView startTv, TextView endTv) {
        KeyboardUtils.hideKeyboardForView(endTv);
        DatePickerDialog dialog = new NumberPickerDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        DateTime selectedDate = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                        startTv.setText(selectedDate.toString("yyyy-MM-dd"));
                    }
                }, today.getYear(),
                today.getMonthOfYear() - 1, today.getDayOfMonth());

        DatePicker datePicker = dialog.getDatePicker();
        if (!TextUtils.isEmpty(endTv.getText().toString()) && !"长期".equals(endTv.getText().toString())) {
            datePicker.setMaxDate(AppUtils.parseTimeMillis(endTv.getText().toString(), "yyyy-MM-dd"));
        } else {
            // millisOfDay().withMaximumValue() moves now to the last millisecond of today, so
            // today itself stays selectable.
            datePicker.setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());
        }
        dialog.show();
    }

    /**
     * Goes through getActivity(), so it is only usable while attached; onAttach guarantees the
     * host type.
     */
    private VehicleCertifyPresenter getPresenter() {
        return getUserDetailsActivity().getPresenter();
    }

    /**
     * Editable fields come from the views. Name, address, sex, birthday, nationality, issue date
     * and the photo come only from driverLicenseInfo, so the picture sent is the one in the last
     * setDriverLicenseInfo, not a path picked in onActivityResult.
     */
    private DriverLicenseReqModel buildDriverLicenseModel() {
        DriverLicenseReqModel driverLicenseReq = new DriverLicenseReqModel();
        driverLicenseReq.setAddress(driverLicenseInfo.getAddress());
        driverLicenseReq.setCardNumber(cardIdDriverEt.getText().toString());
        driverLicenseReq.setQuasiDrivingVehicle(driverVehicleTv.getText().toString());
        driverLicenseReq.setPlaceOfIssue(driverLicensePlaceOfIssueEt.getText().toString());
        driverLicenseReq.setIssue(startDriverTv.getText().toString());
        driverLicenseReq.setExpiry(endDriverTv.getText().toString());
        driverLicenseReq.setDriverLicense(driverLicenseInfo.getPicModel());
        driverLicenseReq.setName(driverLicenseInfo.getName());
        driverLicenseReq.setNationality(driverLicenseInfo.getNationality());
        driverLicenseReq.setBirthday(driverLicenseInfo.getBirthday());
        driverLicenseReq.setSex(driverLicenseInfo.getSex());
        driverLicenseReq.setIssueDate(driverLicenseInfo.getIssueDate());
        // setDriverLicenseInfo also sets this checkbox from the recognised permanence.
        driverLicenseReq.setDriverIsPermanent(longTimeDriverCb.isChecked());
        return driverLicenseReq;
    }

    /**
     * Must run after ButterKnife.bind because it touches bound views; each time the view is
     * created it replaces both info models and the uploader.
     */
    private void initViews(View view) {

        idCardInfo = new IdCardInfoResModel();
        driverLicenseInfo = new DriverLicenseInfoResModel();
        presenter = new ImageUploaderImpl(this);
        // One watcher is shared by every field and re-checks the whole form after any change,
        // including setText from recognition, from the date pickers and from the long-term
        // listeners.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                submitBtn.setEnabled(isFormValid());
            }
        };

        // Stays disabled until the first edit or photo result makes the form valid.
        submitBtn.setEnabled(false);

        etNameIdCard.addTextChangedListener(watcher);
        etCardId.addTextChangedListener(watcher);
        startIdCardTv.addTextChangedListener(watcher);
        endIdCardTv.addTextChangedListener(watcher);
        longTimeIdCardCb.addTextChangedListener(watcher);
        cardIdDriverEt.addTextChangedListener(watcher);
        driverVehicleTv.addTextChangedListener(watcher);
        startDriverTv.addTextChangedListener(watcher);
        endDriverTv.addTextChangedListener(watcher);
        cardIdWorkEt.addTextChangedListener(watcher);
        startWorkTv.addTextChangedListener(watcher);
        endWorkTv.addTextChangedListener(watcher);

        // Offset 5 is where the document name starts after the five-character prefix 拍摄/上传, and
        // each end offset (8, 8, 11, 10) equals its string's length.
        firstNameIdCardTv.setText(StringUtils.highlight("拍摄/上传人像面", 5, 8));
        secondNameIdCardTv.setText(StringUtils.highlight("拍摄/上传国徽面", 5, 8));

        firstNameDriverTv.setText(StringUtils.highlight("拍摄/上传驾驶证第一页", 5, 11));
        firstNameWorkTv.setText(StringUtils.highlight("拍摄/上传从业资格证", 5, 10));

        // Ticking saves the current expiry in the cache and shows 长期; unticking restores the
        // cache. The resulting text change reaches the shared watcher on endIdCardTv, so the
        // button updates as well.
        longTimeIdCardCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    idCardExpiryCache = endIdCardTv.getText().toString();
                    endIdCardTv.setText("长期");
                } else {
                    endIdCardTv.setText(idCardExpiryCache);
                }
            }
        });

        // Same cache-and-restore scheme for the licence expiry, using driverExpiryCache.
        longTimeDriverCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    driverExpiryCache = endDriverTv.getText().toString();
                    endDriverTv.setText("长期");
                } else {
                    endDriverTv.setText(driverExpiryCache);
                }
            }
        });

        //到期时间不识别，本地强制改为不能编辑
        startIdCardTv.setFocusable(false);
        // Both ID-card dates start locked. setIdCardInfo unlocks whichever date recognition left
        // empty, and enableIdCardEditing unlocks both.
        startIdCardTv.setEnabled(false);
        endIdCardTv.setFocusable(false);
        endIdCardTv.setEnabled(false);
    }

    /**
     * Sends one licence or qualification photo through the activity presenter with the given type.
     * An empty path shows a "please choose" toast, and a missing file shows a "re-select" toast;
     * neither starts an upload.
     */
    private void uploadPhoto(String path, int type) {
        elapsedTime += System.currentTimeMillis() - photoStartTime;
        if (TextUtils.isEmpty(path)) {
            AppUtils.showToast("请选择照片");
        } else if (!new File(path).exists()) {
            AppUtils.showToast("读取照片文件失败，请重新选择");
            return;
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            showWaiting();
            // Goes through getPresenter() rather than the local ImageUploader, unlike the paired
            // ID-card upload.
            getPresenter().submitGeneralCertificateWithType(type, path, null);
        }
    }

    /**
     * The popup spans the full screen width and the screen height minus 370 dp, anchored at the
     * bottom. Confirm writes the choice into targetTv and closes only when a value is selected; otherwise
     * the popup stays open.
     */
    private void showVehicleTypePopup(final List<String> options, final TextView targetTv, String title) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View popupView = inflater.inflate(R.layout.popup_window_choose_vehicle_length, (ViewGroup) getView(), false);
        // Full screen width and the screen height minus 370 dp; it starts non-focusable and is
        // made focusable below, before showing.
        final PopupWindow popupWindow = new PopupWindow(popupView, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(370.0F), false);
        ((TextView) popupView.findViewById(R.id.tv_title)).setText(title);
        RecyclerView rvVehicleLength = popupView.findViewById(R.id.rv_vehicle_length);
        // Touching the grid hides the soft keyboard; returning false lets the RecyclerView still
        // scroll and handle selection.
        rvVehicleLength.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        // The options are laid out three per row.
        rvVehicleLength.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final VehicleOptionAdapter adapter = new VehicleOptionAdapter(options);
        rvVehicleLength.setAdapter(adapter);
        Button btnConfirm = popupView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View view) {

                String vehicleType = adapter.getSelectedValue();
                if (TextUtils.isEmpty(vehicleType)) {
                    AppUtils.showToast("请选择正确的车型");
                } else {
                    targetTv.setText(vehicleType);
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.setOutsideTouchable(true);
        // An empty background drawable together with setOutsideTouchable lets taps outside the
        // popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // Anchored to the fragment's root view at the bottom of the screen; the background is
        // dimmed to 0.60 after the popup is shown.
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(popupWindow, 0.60f);
    }

    /**
     * Reverses the date locks from initViews and setIdCardInfo and shows the long-term box again;
     * after this, buildIdCardModel takes permanence from the box.
     */
    public void enableIdCardEditing() {
        startIdCardTv.setFocusable(true);
        startIdCardTv.setEnabled(true);
        endIdCardTv.setFocusable(true);
        endIdCardTv.setEnabled(true);
        longTimeIdCardCb.setVisibility(View.VISIBLE);
    }

    /**
     * Fills name and number from recognition, locks each date that recognition filled and leaves
     * empty ones editable, and hides the long-term box so permanence comes from the recognised
     * flag. A null argument changes nothing. Example: a permanent card gets 长期 in a locked end
     * field, while a missing issue date leaves the start field editable.
     */
    public void setIdCardInfo(IdCardInfoResModel idCardInfo) {

        if (idCardInfo == null) {
            return;
        }

        this.idCardInfo = idCardInfo;
        etNameIdCard.setText(idCardInfo.getUserName());
        etCardId.setText(idCardInfo.getIdCardNum());
        idCardExpiryCache = idCardInfo.getIdCardExpiry();
        idCardPermanent = idCardInfo.isIdCardPermanent();
        longTimeIdCardCb.setVisibility(View.GONE);
        if (idCardInfo.isIdCardPermanent()) {
            endIdCardTv.setText("长期");
            endIdCardTv.setFocusable(false);
            endIdCardTv.setEnabled(false);
        } else {
            //身份证没有有效期限之前可编辑
            if (TextUtils.isEmpty(idCardInfo.getIdCardExpiry())) {
                endIdCardTv.setFocusable(true);
                endIdCardTv.setEnabled(true);
            } else {
                endIdCardTv.setFocusable(false);
                endIdCardTv.setEnabled(false);
            }
            endIdCardTv.setText(idCardInfo.getIdCardExpiry());
        }

        //身份证没有有效期起始时间之前之前可编辑
        if (TextUtils.isEmpty(idCardInfo.getIdCardIssue())) {
            startIdCardTv.setFocusable(true);
            startIdCardTv.setEnabled(true);
        } else {
            startIdCardTv.setFocusable(false);
            startIdCardTv.setEnabled(false);
        }
        startIdCardTv.setText(idCardInfo.getIdCardIssue());
    }


    /**
     * Stored even when null, which removes the photo buildEmploymentModel sends. A non-empty
     * remote file is displayed and becomes workPhotoPath, which makes the qualification fields
     * required in isFormValid.
     */
    public void setWorkPhotoModel(UploadFileResultReqModel workPhotoModel) {
        this.workPhotoModel = workPhotoModel;
        if (workPhotoModel == null) {
            return;
        }
        if (!TextUtils.isEmpty(workPhotoModel.originalFile)) {
            Picasso.with(getContext()).load(workPhotoModel.originalFile).fit().centerCrop().into(ivPhotoAddFirstWork);
            workPhotoPath = workPhotoModel.originalFile;
        }
    }

    /**
     * Reached after the paired upload from uploadIdCardPhotos. Any list that is not exactly two
     * items only shows a recognition-failure toast and leaves idCardPhotos unchanged.
     */
    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> uploadFileResultList) {
        // 两张身份证照片都上传成功后才进行识别
        if (uploadFileResultList != null && uploadFileResultList.size() == 2) {
            idCardPhotos.clear();
            idCardPhotos.addAll(uploadFileResultList);
            if (idCardPhotos != null && idCardPhotos.size() > 0) {
                Picasso.with(getContext()).load(idCardPhotos.get(0).originalFile).fit().centerCrop().into(ivPhotoAddFirstIdCard);
                EventTracker.logEventWithSource("个人认证", "人像面上传");
            }
            if (idCardPhotos != null && idCardPhotos.size() > 1) {
                Picasso.with(getContext()).load(idCardPhotos.get(1).originalFile).fit().centerCrop().into(ivPhotoAddSecondIdCard);
            }
            // 识别照片
            RecognizeIdcardReqModel recognizeIdcard = new RecognizeIdcardReqModel();
            // File keys follow upload order: index 0 is the portrait side and index 1 the emblem
            // side.
            recognizeIdcard.setIdcard(uploadFileResultList.get(0).fileKey);
            recognizeIdcard.setIdCardBack(uploadFileResultList.get(1).fileKey);
            getPresenter().recognizeIdCard(recognizeIdcard);
        } else {
            AppUtils.showToast("身份证识别失败");
        }
    }

    /**
     * Failure path of the paired upload: it ends the waiting state and resets both sides, so both
     * photos must be picked again before another upload starts.
     */
    @Override
    public void showMessage(String message) {
        dismissWaiting();

        AppUtils.showToast(message);

        ivPhotoAddFirstIdCard.setImageResource(R.drawable.img_id_card_init);
        ivPhotoAddSecondIdCard.setImageResource(R.drawable.img_id_card_back_init);

        idCardFrontPath = null;
        idCardBackPath = null;
        idCardPhotos.clear();
        // 因为两张照片是一次同时上传的，所以一张失败就需要将都照片都进行重置
    }

    /**
     * Each document has two request codes, handled the same way; they are the pairs passed to the
     * popup helpers in onClick. Only the first returned path is used. Results that are not
     * RESULT_OK return before the button is re-checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        //如果同时返回了多张图片，只取第一张，注意不能遍历循环
        switch (requestCode) {
            // 选择身份证正面
            case 122:
            case 188:
                paths = ImageUtils.getCompressedPicturePaths(data, requestCode, 90);
                if (!paths.isEmpty()) {
                    idCardFrontPath = paths.get(0);
                    if (idCardFrontPath != null) {
                        Picasso.with(getContext()).load(new File(idCardFrontPath)).fit().centerCrop().into(ivPhotoAddFirstIdCard);
                    }
                    // A front pick without a back path only previews; the pair uploads once the
                    // second side arrives.
                    uploadIdCardPhotos();
                }
                break;

            // 选择身份证反面
            case 123:
            case 100:
                paths = ImageUtils.getCompressedPicturePaths(data, requestCode, 90);
                if (!paths.isEmpty()) {
                    idCardBackPath = paths.get(0);
                    if (idCardBackPath != null) {
                        Picasso.with(getContext()).load(new File(idCardBackPath)).fit().centerCrop().into(ivPhotoAddSecondIdCard);
                    }
                    uploadIdCardPhotos();
                }
                break;
            // 驾驶证
            case 101:
            case 104:
                paths = ImageUtils.getCompressedPicturePaths(data, requestCode, 90);
                if (!paths.isEmpty()) {
                    // The path is recorded before and regardless of the upload, and it alone
                    // satisfies the licence-photo rule in isFormValid.
                    driverLicensePhotoPath = paths.get(0);
                    uploadPhoto(paths.get(0), 7);
                }
                break;
            // 从业资格证
            case 105:
            case 106:
                paths = ImageUtils.getCompressedPicturePaths(data, requestCode, 90);
                //注意，从业资格证是在这里上传的
                if (!paths.isEmpty()) {
                    workPhotoPath = paths.get(0);
                    // Recording workPhotoPath here makes the qualification number and dates
                    // required from now on.
                    uploadPhoto(paths.get(0), 1);
                }
                break;
            default:
                // Request codes not listed above go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
        }

        // Photo paths are not covered by the TextWatcher, so the button is re-evaluated after
        // every successful result.
        submitBtn.setEnabled(isFormValid());

    }

    /**
     * Enforces the host type that getUserDetailsActivity casts to; the empty branch is the
     * accepted case.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UserDetailsActivity) {
        } else {
            throw new IllegalStateException("must attach to UserDetailsActivity.");
        }
    }

    /**
     * Photo taps record photoStartTime and open a source popup with a request-code pair and the
     * current path. Date taps open pickers bounded by the paired field, and submit builds the
     * whole request.
     */
    @OnClick({R.id.iv_photo_add_first_idCard,
            R.id.iv_photo_add_second_idCard,
            R.id.tv_choose_start_idCard,
            R.id.tv_choose_end_idCard,
            R.id.iv_photo_add_driver,
            R.id.tv_choose_start_driver,
            R.id.tv_choose_end_driver,
            R.id.fragment_upload_et_driving_vehicle,
            R.id.iv_photo_add_work,
            R.id.tv_choose_start_work,
            R.id.tv_choose_end_work,
            R.id.fragment_personal_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            //照片
            case R.id.iv_photo_add_first_idCard:
                //识别
                photoStartTime = System.currentTimeMillis();
                // 122/188 map to the front case in onActivityResult, 123/100 to the back, 101/104
                // to the licence and 105/106 to the qualification.
                ImageUtils.showFragmentPopup(PersonalCertifyFragment.this, 1, endIdCardTv, 122, 188, R.drawable.bg_id_card, idCardFrontPath);
                EventTracker.logEventWithSource("个人认证", "人像面上传");
                break;
            case R.id.iv_photo_add_second_idCard:
                photoStartTime = System.currentTimeMillis();
                ImageUtils.showFragmentPopup(PersonalCertifyFragment.this, 1, endIdCardTv, 123, 100, R.drawable.bg_id_card_back, idCardBackPath);
                EventTracker.logEventWithSource("个人认证", "国徽面上传");
                break;
            case R.id.iv_photo_add_driver:
                //驾驶证
                photoStartTime = System.currentTimeMillis();
                ImageUtils.showFragmentPopupSimple(PersonalCertifyFragment.this, 1, driverVehicleTv, 101, 104, driverLicensePhotoPath);
                EventTracker.logEventWithSource("个人认证", "正页上传成功");
                break;
            case R.id.iv_photo_add_work:
                //从业资格证
                photoStartTime = System.currentTimeMillis();
                ImageUtils.showFragmentPopupSimple(PersonalCertifyFragment.this, 1, driverVehicleTv, 105, 106, workPhotoPath);
                EventTracker.logEventWithSource("个人认证", "从业资格证上传");
                break;
            case R.id.tv_choose_start_idCard:
                //身份证开始日期
                showStartDatePicker(startIdCardTv, endIdCardTv);
                break;
            case R.id.tv_choose_end_idCard:
                //身份证是否长期
                if (longTimeIdCardCb.isChecked()) {
                    AppUtils.showToast("如要修改，请先取消长期");
                    return;
                }
                showEndDatePicker(startIdCardTv, endIdCardTv);
                break;
            case R.id.fragment_upload_et_driving_vehicle:
                //选择驾驶证准驾车型
                if (vehicleTypes != null) {
                    showVehicleTypePopup(vehicleTypes, driverVehicleTv, "车型");
                }
                break;
            case R.id.tv_choose_start_driver:
                //驾驶证开始日期
                showStartDatePicker(startDriverTv, endDriverTv);
                break;
            case R.id.tv_choose_end_driver:
                //驾驶证结束日期
                if (longTimeDriverCb.isChecked()) {
                    AppUtils.showToast("如要修改，请先取消长期");
                    return;
                }
                showEndDatePicker(startDriverTv, endDriverTv);
                break;
            case R.id.tv_choose_start_work:
                //从业资格证有效期开始时间
                showStartDatePicker(startWorkTv, endWorkTv);
                break;
            // The qualification section has no long-term box, so its end date can always be
            // picked.
            case R.id.tv_choose_end_work:
                //从业资格证有效期结束时间
                showEndDatePicker(startWorkTv, endWorkTv);
                break;
            case R.id.fragment_personal_submit:
                //最终提交
                if (!ImageUtils.checkPermissions(getUserDetailsActivity(), Manifest.permission.CAMERA)) {
                    break;
                }
                // showMessage empties idCardPhotos without refreshing the button, so the form is
                // checked again at submit time.
                if (isFormValid()) {
                    DriverDataReqModel model = new DriverDataReqModel();

                    model.setiDCardDto(buildIdCardModel());
                    model.setDriverLicenseDto(buildDriverLicenseModel());
                    // May be null, leaving the employment part out of the request.
                    model.setEmploymentDto(buildEmploymentModel());
                    showWaiting();
                    getPresenter().submitDriverData(model);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_certification_personal, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initViews touches them; vehicleTypes is decoded afterwards,
        // which works because it is only read on a tap.
        ButterKnife.bind(this, view);

        initViews(view);
        EventTracker.logEventWithSource("个人认证", "打开");

        if (getArguments().containsKey("EXTRA_DRIVER_VEHICLE")) {
            vehicleTypes = JsonUtils.fromJson(getArguments().getString("EXTRA_DRIVER_VEHICLE"), new TypeReference<List<String>>() {
            });
        }
    }

    @Override
    public void fetchData() {

    }

    /**
     * Offers two ways forward after failed face recognition. Retry sends the currently typed ID
     * number and name with certify type 0 to checkUserElements, and the other button switches the
     * activity to its person-with-ID photo fragment.
     */
    public void showRecognizeFailDialog(String message) {
        new SystemDialog(getContext())
                .setTitleText(message)
                .setContentText("请重新进行人脸识别，或者选择“人证合照”认证")
                .setRightButton("重新识别", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        CheckUserElementsReqModel checkUserElement = new CheckUserElementsReqModel();
                        checkUserElement.setIdCard(etCardId.getText().toString());
                        checkUserElement.setName(etNameIdCard.getText().toString());
                        checkUserElement.setCertifyType(0);
                        getPresenter().checkUserElements(checkUserElement);
                        dialog.dismiss();
                    }
                })
                .setLeftButton("人证合照", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        getUserDetailsActivity().showPersonPhotoFragment(null);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Stored even when null. Fields are filled only when recognition reports success, but the
     * photo is read from getPicModel either way.
     */
    public void setDriverLicenseInfo(DriverLicenseInfoResModel driverLicenseInfo) {
        this.driverLicenseInfo = driverLicenseInfo;
        if (driverLicenseInfo == null) {
            return;
        }

        if (this.driverLicenseInfo.isSuccess()) {
            // The cache is set first, so if the box goes from ticked to unticked below, the
            // listener restores this expiry rather than older text.
            driverExpiryCache = this.driverLicenseInfo.getExpiry();
            cardIdDriverEt.setText(this.driverLicenseInfo.getCardNumber());
            driverVehicleTv.setText(this.driverLicenseInfo.getQuasiDrivingVehicle());
            startDriverTv.setText(this.driverLicenseInfo.getIssue());
            endDriverTv.setText(this.driverLicenseInfo.getExpiry());
            // A state change fires the listener: ticking caches the expiry just shown and replaces
            // it with 长期.
            longTimeDriverCb.setChecked(this.driverLicenseInfo.isDriverIsPermanent());
        }
        if (this.driverLicenseInfo.getPicModel() == null) {
            return;
        }
        // Overwrites any picked local path with the remote file, even an empty one, and only a
        // non-empty file is displayed.
        driverLicensePhotoPath = this.driverLicenseInfo.getPicModel().originalFile;
        if (!TextUtils.isEmpty(this.driverLicenseInfo.getPicModel().originalFile)) {
            Picasso.with(getContext()).load(this.driverLicenseInfo.getPicModel().originalFile).fit().centerCrop().into(ivPhotoAddFirstDriver);
        }
    }
}
