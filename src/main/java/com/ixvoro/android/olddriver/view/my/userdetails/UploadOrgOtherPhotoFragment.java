/*
 * Collects photos of up to five organization documents, plus the road-transport licence number and
 * dates, and submits them for one organization ID. newInstance packs the org ID, a show-file flag
 * and a JSON certificate list into the arguments; initViews uses them to hide the slots that
 * cannot be certified. Tapping a slot stores its doc type in currentDocType and opens a picture
 * popup. onActivityResult then passes the chosen path to uploadPhoto, which sends it through the
 * host activity's presenter. showPhoto fills a slot with an upload result, and the save button
 * builds an OtherDocumentsReqModel from whichever slots hold a file.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.OtherDocumentsReqModel;
import com.ixvoro.android.olddriver.model.request.RoadTransportReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel;
import com.ixvoro.android.youhuodriver.R;
import com.fasterxml.jackson.core.type.TypeReference;

import app.analytics.EventTracker;
import app.base.ui.BaseFragment;
import app.carplate.NumberPickerDatePickerDialog;
import app.picture.ImageUtils;
import app.util.AppUtils;
import util.StringUtils;
import app.util.KeyboardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

import org.joda.time.DateTime;

import app.util.JsonUtils;

/**
 * Every view field below is bound by ButterKnife in initViews, so none of them may be touched
 * before onViewCreated has run.
 */
public class UploadOrgOtherPhotoFragment extends BaseFragment {
    @BindView(R.id.fragment_org_licence_other_toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo_add_first)
    ImageView ivPhotoAddFirst;
    @BindView(R.id.iv_photo_add_second)
    ImageView ivPhotoAddSecond;
    @BindView(R.id.iv_photo_add_third)
    ImageView ivPhotoAddThird;
    @BindView(R.id.iv_photo_add_four)
    ImageView ivPhotoAddFour;
    @BindView(R.id.iv_photo_add_five)
    ImageView ivPhotoAddFive;
    @BindView(R.id.fragment_org_licence_other_choose_end)
    TextView endTv;
    @BindView(R.id.fragment_org_licence_other_choose_start)
    TextView startTv;
    @BindView(R.id.fragment_org_licence_other_general_value_name)
    TextView generalValueNameTv;
    @BindView(R.id.fragment_org_licence_other_tax_credit_name)
    TextView taxCreditNameTv;
    @BindView(R.id.fragment_org_licence_other_open_name)
    TextView openNameTv;
    @BindView(R.id.fragment_org_licence_other_road_name)
    TextView roadNameTv;
    @BindView(R.id.fragment_org_licence_other_firm_name)
    TextView firmNameTv;
    @BindView(R.id.fragment_org_licence_other_et_code)
    EditText codeEt;
    @BindView(R.id.btn_delete_first)
    Button firstReUpload;
    @BindView(R.id.btn_delete_second)
    Button secondReUpload;
    @BindView(R.id.btn_delete_third)
    Button thirdReUpload;
    @BindView(R.id.btn_delete_four)
    Button fourReUpload;
    @BindView(R.id.btn_delete_five)
    Button fiveReUpload;
    @BindView(R.id.fragment_org_licence_other_roadRl)
    RelativeLayout otherRoadRl;
    @BindView(R.id.fragment_licence_photo_upload)
    LinearLayout roadLl;
    @BindView(R.id.fragment_org_licence_other_openRl)
    RelativeLayout otherOpenRl;
    @BindView(R.id.fragment_org_licence_other_tax_creditRl)
    RelativeLayout otherTaxCreditRl;
    @BindView(R.id.fragment_org_licence_other_general_valueRl)
    RelativeLayout otherGeneralValueRl;
    @BindView(R.id.fragment_org_licence_other_firmRl)
    RelativeLayout firmRl;
    /**
     * Captured once when the fragment is created and used only as the initial selection of both
     * date dialogs, so it does not move forward if the screen stays open past midnight.
     */
    private DateTime today = DateTime.now();
    /**
     * The five slot results below are replaced with empty models in initViews, so the save handler
     * can read their file field without null checks; showPhoto later swaps in real upload results.
     */
    private UploadFileResultReqModel accountPermitPhoto;
    private UploadFileResultReqModel roadTransportPhoto;
    private UploadFileResultReqModel taxCertificatePhoto;
    private UploadFileResultReqModel vatPhoto;
    private UploadFileResultReqModel firmAuthorizationPhoto;
    /**
     * Written by onClick before the picture popup opens and read in onActivityResult when the pick
     * returns, so only the most recently tapped slot receives the result. Values 11, 12, 13, 3 and
     * 14 select the account permit, tax credit, VAT, road transport and firm authorization slots,
     * as the onClick cases show.
     */
    private int currentDocType;
    private String orgId;
    /**
     * Consulted only when the certificate list is null or empty; otherwise the list alone decides
     * which slots stay visible.
     */
    private boolean isShowFile;
    private List<OrgCertificateResModel> certificates = new ArrayList<>();

    /**
     * The cast depends on onAttach, which throws for any other host activity.
     */
    private UserDetailsActivity getHostActivity() {
        return (UserDetailsActivity) getActivity();
    }

    /**
     * The same presenter handles both the single-photo uploads and the final submission.
     */
    private VehicleCertifyPresenter getPresenter() {
        return getHostActivity().getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_org_licence_other, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These keys must match the ones written in newInstance. A missing key leaves the default:
        // a null orgId, a false flag, or the empty list.
        if (getArguments().containsKey("EXTRA_ORG_ID")) {
            orgId = getArguments().getString("EXTRA_ORG_ID");
        }
        if (getArguments().containsKey("EXTRA_ORG_IS_SHOW_FILE")) {
            isShowFile = getArguments().getBoolean("EXTRA_ORG_IS_SHOW_FILE");
        }
        if (getArguments().containsKey("EXTRA_ORG_LIST")) {
            certificates = JsonUtils.fromJson(getArguments().getString("EXTRA_ORG_LIST"), new TypeReference<List<OrgCertificateResModel>>() {
            });
        }
        // Must run after the arguments are read, because the slot visibility depends on
        // certificates and isShowFile.
        initViews(view);
        EventTracker.logEventWithSource("其他证件", "打开");
    }

    private void initViews(View view) {
        // Binding has to happen first, since every following line uses bound views.
        ButterKnife.bind(this, view);
        openNameTv.setText(StringUtils.highlight("拍摄/上传开户许可证", 5, 10));
        taxCreditNameTv.setText(StringUtils.highlight("拍摄/上传纳税信用等级证明", 5, 13));
        generalValueNameTv.setText(StringUtils.highlight("拍摄/上传增值税一般纳税人证明", 5, 15));
        roadNameTv.setText(StringUtils.highlight("拍摄/上传道路运输经营许可证", 5, 14));
        firmNameTv.setText(StringUtils.highlight("拍摄/上传企业授权书", 5, 10));
        accountPermitPhoto = new UploadFileResultReqModel();
        taxCertificatePhoto = new UploadFileResultReqModel();
        vatPhoto = new UploadFileResultReqModel();
        roadTransportPhoto = new UploadFileResultReqModel();
        firmAuthorizationPhoto = new UploadFileResultReqModel();
        // A certificate hides its slot only when its doc type matches and isCanCertify is false.
        // For example, doc type 12 with isCanCertify false hides the tax-credit row, and unknown
        // types change nothing.
        if (certificates != null && certificates.size() > 0) {
            for (OrgCertificateResModel certificate : certificates) {
                if (certificate.getDocType() == 11 && !certificate.isCanCertify()) {
                    otherOpenRl.setVisibility(View.GONE);
                } else if (certificate.getDocType() == 12 && !certificate.isCanCertify()) {
                    otherTaxCreditRl.setVisibility(View.GONE);
                } else if (certificate.getDocType() == 13 && !certificate.isCanCertify()) {
                    otherGeneralValueRl.setVisibility(View.GONE);
                } else if (certificate.getDocType() == 3 && !certificate.isCanCertify()) {
                    // The road transport type also hides the extra layout that holds its code and
                    // date inputs, not just the photo row.
                    otherRoadRl.setVisibility(View.GONE);
                    roadLl.setVisibility(View.GONE);
                } else if (certificate.getDocType() == 14 && !certificate.isCanCertify()) {
                    firmRl.setVisibility(View.GONE);
                }
            }
        } else {
            // With no certificate list, the firm authorization slot is shown only when the caller
            // passed isShowFile as true.
            if (!isShowFile) {
                firmRl.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.fragment_org_licence_other_btn_save, R.id.fragment_org_licence_other_choose_end, R.id.fragment_org_licence_other_choose_start,
            R.id.fragment_org_licence_other_first_image_Rl, R.id.fragment_org_licence_other_tax_credit_second_image_Rl,
            R.id.fragment_org_licence_other_general_value_third_image_Rl,
            R.id.fragment_org_licence_other_road_five_image_Rl, R.id.fragment_org_licence_other_road_four_image_Rl

    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Only slots whose file is non-empty are added to the request, so an untouched slot is
            // omitted instead of being sent blank.
            case R.id.fragment_org_licence_other_btn_save:
                //存起来
                OtherDocumentsReqModel model = new OtherDocumentsReqModel();
                showWaiting();
                RoadTransportReqModel roadTransport = new RoadTransportReqModel();
                // The code and the issue and expiry dates are sent only alongside a road transport
                // photo. If no photo was uploaded, typed values are dropped.
                if (!TextUtils.isEmpty(roadTransportPhoto.file)) {
                    roadTransport.setPhoto(roadTransportPhoto);
                    roadTransport.setTextInfo(codeEt.getText().toString());
                    roadTransport.setExpiry(endTv.getText().toString());
                    roadTransport.setIssue(startTv.getText().toString());
                    model.setRoadTransportBusinessLic(roadTransport);
                }
                if (!TextUtils.isEmpty(accountPermitPhoto.file)) {
                    model.setAccountPermit(accountPermitPhoto);
                }
                if (!TextUtils.isEmpty(vatPhoto.file)) {
                    model.setVAT(vatPhoto);
                }
                if (!TextUtils.isEmpty(taxCertificatePhoto.file)) {
                    model.setTaxCertificateLevel(taxCertificatePhoto);
                }
                if (!TextUtils.isEmpty(firmAuthorizationPhoto.file)) {
                    model.setLa(firmAuthorizationPhoto);
                }
                // orgId is null when the arguments lacked EXTRA_ORG_ID.
                model.setOrgId(orgId);
                // The waiting indicator was shown above before this call; the presenter handles
                // the rest of the submission flow.
                getPresenter().submitOtherDocuments(model);
                EventTracker.logEventWithSource("其他证件", "提交");
                break;
            case R.id.fragment_org_licence_other_choose_end://结束日期
                KeyboardUtils.hideKeyboardForView(endTv);
                // The picker uses zero-based months, so today's Joda month minus one sets the
                // initial page. The callback adds one back, so picker index 2 becomes month 3
                // before parsing, and the text is stored zero-padded as yyyy-MM-dd.
                DatePickerDialog endDateDialog = new NumberPickerDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        //月份+1
                        DateTime select = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                        endTv.setText(select.toString("yyyy-MM-dd"));
                    }
                }, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
                // The end date cannot precede a chosen start date. When no start is set, the end
                // date is left unbounded.
                if (!TextUtils.isEmpty(startTv.getText().toString())) {
                    endDateDialog.getDatePicker().setMinDate(AppUtils.parseTimeMillis(startTv.getText().toString(), "yyyy-MM-dd"));
                }
                endDateDialog.show();
                //最小的日期，就是开始的日期
                break;
            case R.id.fragment_org_licence_other_choose_start://开始日期
                KeyboardUtils.hideKeyboardForView(endTv);
                DatePickerDialog dialog = new NumberPickerDatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        //月份+1
                        DateTime select = DateTime.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                        startTv.setText(select.toString("yyyy-MM-dd"));
                    }
                }, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
                DatePicker datePicker = dialog.getDatePicker();
                // The start date is capped by the end date when one is set, so the two pickers
                // keep start no later than end.
                if (!TextUtils.isEmpty(endTv.getText().toString())) {
                    datePicker.setMaxDate(AppUtils.parseTimeMillis(endTv.getText().toString(), "yyyy-MM-dd"));
                } else {
                    //不设置最大，就是今天的最大
                    datePicker.setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());
                }
                dialog.show();
                //最大的日期，就是结束的日期
                break;
            // Every slot case follows the same pattern. It records the doc type, then opens the
            // popup with the slot's re-upload button, request codes 101 and 188, and the slot's
            // current originalFile.
            case R.id.fragment_org_licence_other_first_image_Rl://开户许可证
                currentDocType = 11;
                ImageUtils.showFragmentPopupSimple(this, 1, firstReUpload, 101, 188, accountPermitPhoto.originalFile);
                EventTracker.logEventWithSource("其他证件", "开户许可证上传成功");
                break;
            case R.id.fragment_org_licence_other_tax_credit_second_image_Rl://纳税信用等级证明
                currentDocType = 12;
                ImageUtils.showFragmentPopupSimple(this, 1, secondReUpload, 101, 188, taxCertificatePhoto.originalFile);
                EventTracker.logEventWithSource("其他证件", "纳税信用等级证明上传成功");
                break;
            case R.id.fragment_org_licence_other_general_value_third_image_Rl://一般纳税人证明
                currentDocType = 13;
                ImageUtils.showFragmentPopupSimple(this, 1, thirdReUpload, 101, 188, vatPhoto.originalFile);
                EventTracker.logEventWithSource("其他证件", "增值税一般纳税人证明上传成功");
                break;
            case R.id.fragment_org_licence_other_road_four_image_Rl://道路运输经营许可证
                currentDocType = 3;
                ImageUtils.showFragmentPopupSimple(this, 1, fourReUpload, 101, 188, roadTransportPhoto.originalFile);
                EventTracker.logEventWithSource("其他证件", "道路运输经营许可证上传成功");
                break;
            case R.id.fragment_org_licence_other_road_five_image_Rl://企业授权书
                currentDocType = 14;
                ImageUtils.showFragmentPopupSimple(this, 1, fiveReUpload, 101, 188, firmAuthorizationPhoto.originalFile);
                EventTracker.logEventWithSource("其他证件", "企业授权书上传成功");
                break;
        }
    }

    /**
     * Stores an upload result into the slot chosen by currentDocType and, when the result has a
     * file, shows its preview and swaps the title to the plain document name.
     */
    public void showPhoto(UploadFileResultReqModel photo, int currentDocType) {
        // A null result becomes an empty model, so the slot field never turns null and the save
        // handler can still read its file; the preview and title then stay unchanged.
        if (photo == null) {
            photo = new UploadFileResultReqModel();
        }
        if (11 == currentDocType) {//开户许可证
            accountPermitPhoto = photo;
            if (photo != null && !TextUtils.isEmpty(photo.file)) {
                Picasso.with(getContext()).load(photo.file).fit().centerCrop().into(ivPhotoAddFirst);
                openNameTv.setText(StringUtils.highlight("开户许可证", 0, 5));
            }
            // The re-upload button is shown whenever a result arrives for this slot, even one
            // without a file.
            firstReUpload.setVisibility(View.VISIBLE);
        } else if (12 == currentDocType) {
            taxCertificatePhoto = photo;
            if (photo != null && !TextUtils.isEmpty(photo.file)) {
                Picasso.with(getContext()).load(photo.file).fit().centerCrop().into(ivPhotoAddSecond);
                taxCreditNameTv.setText(StringUtils.highlight("纳税信用等级证明", 0, 8));
            }
            secondReUpload.setVisibility(View.VISIBLE);
        } else if (13 == currentDocType) {
            vatPhoto = photo;
            if (photo != null && !TextUtils.isEmpty(photo.file)) {
                Picasso.with(getContext()).load(photo.file).fit().centerCrop().into(ivPhotoAddThird);
                generalValueNameTv.setText(StringUtils.highlight("增值税一般纳税人证明", 0, 10));
            }
            thirdReUpload.setVisibility(View.VISIBLE);
        } else if (3 == currentDocType) {
            roadTransportPhoto = photo;
            if (photo != null && !TextUtils.isEmpty(photo.file)) {
                Picasso.with(getContext()).load(photo.file).fit().centerCrop().into(ivPhotoAddFour);
                roadNameTv.setText(StringUtils.highlight("道路运输经营许可证", 0, 9));
            }
            fourReUpload.setVisibility(View.VISIBLE);
        } else if (14 == currentDocType) {
            firmAuthorizationPhoto = photo;
            if (photo != null && !TextUtils.isEmpty(photo.file)) {
                Picasso.with(getContext()).load(photo.file).fit().centerCrop().into(ivPhotoAddFive);
                firmNameTv.setText(StringUtils.highlight("企业授权书", 0, 5));
            }
            fiveReUpload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns early and leaves currentDocType as it was, so the next
        // successful pick still goes to the last tapped slot.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Both request codes are handled the same way. Only the first returned path is
            // uploaded, and it goes to the slot recorded by the most recent tap.
            case 188:
            case 101:
                List<String> picturePathList = ImageUtils.getPicturePaths(data, requestCode);
                if (!picturePathList.isEmpty()) {
                    uploadPhoto(picturePathList.get(0), currentDocType);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Checks the path, then hands it to the presenter tagged with the doc type; an empty path only
     * shows a toast.
     */
    private void uploadPhoto(String file, int type) {
        if (!TextUtils.isEmpty(file)) {
            File photoFile = new File(file);
            // A path that no longer exists on disk is rejected before the waiting indicator
            // appears, so no indicator is left showing.
            if (!photoFile.exists()) {
                AppUtils.showToast("读取照片文件失败，请重新选择");
                return;
            }
            List<String> files = new ArrayList<>();
            files.add(file);
            showWaiting();
            // The doc type code passed here lets the upload result be routed to the matching slot
            // through showPhoto.
            getPresenter().submitGeneralCertificateWithType(type, file, null);
        } else {
            AppUtils.showToast("请选择照片");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejecting any other host at attach time keeps the cast in getHostActivity from failing
        // later, in the middle of a click or upload.
        if (!(context instanceof UserDetailsActivity)) {
            throw new IllegalStateException("must attach to UserDetailsActivity.");
        }
    }

    /**
     * The certificate list travels as a JSON string under EXTRA_ORG_LIST and is turned back into
     * objects in onViewCreated. The show-file flag is always stored, so onViewCreated always finds
     * it.
     */
    public static UploadOrgOtherPhotoFragment newInstance(String orgId, List<OrgCertificateResModel> list, boolean isShowFile) {
        Bundle bundle = new Bundle();
        UploadOrgOtherPhotoFragment fragment = new UploadOrgOtherPhotoFragment();
        bundle.putString("EXTRA_ORG_ID", orgId);
        bundle.putBoolean("EXTRA_ORG_IS_SHOW_FILE", isShowFile);
        bundle.putString("EXTRA_ORG_LIST", JsonUtils.toJson(list));
        fragment.setArguments(bundle);
        return fragment;
    }
}
