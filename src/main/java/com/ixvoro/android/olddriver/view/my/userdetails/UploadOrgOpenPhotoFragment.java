/*
 * Screen where the user photographs or picks a business licence, uploads it, has it recognised,
 * and submits its name and credit code. A photo chosen in the picker comes back through
 * onActivityResult into handlePhotoPath, which uploads the file via the presenter. The upload
 * result arrives in setUploadedPhoto, which stores it and triggers recognition, and recognised
 * values land in fillBusinessLicense. Submitting sends all of it through the same presenter. A
 * successful save offers to search for the existing organisation. A successful return from that
 * search closes the host activity.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.BusinessLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.BusinessLicenseSaveResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.organization.searchorganizationlist.SearchOrganizationListActivity;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.EventTracker;
import app.base.ui.BaseFragment;
import app.picture.ImageUtils;
import app.util.AppUtils;
import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

/**
 * All network work goes through the presenter owned by the hosting UserDetailsActivity; this
 * fragment only gathers input and shows results.
 */
public class UploadOrgOpenPhotoFragment extends BaseFragment{
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.iv_photo_add_first)
  ImageView ivPhotoAddFirst;
  @BindView(R.id.btn_delete_first)
  Button reUploadBtn;

  @BindView(R.id.fragment_org_licence_legal_person_et_name)
  EditText nameEt;
  @BindView(R.id.fragment_org_licence_legal_person_code)
  EditText codeEt;
  @BindView(R.id.fragment_org_licence_legal_person_btn_save)
  Button submitBtn;
  @BindView(R.id.fragment_org_licence_legal_person_selectLl)
  LinearLayout searchOrgLl;
  @BindView(R.id.fragment_org_licence_legal_person_front_name)
  TextView legalNameTv;


  /**
   * Result of the last photo upload. Submission is refused while it is null.
   */
  private UploadFileResultReqModel photoModel;
  /**
   * Path of the last chosen photo; it is passed back into the picker popup on the next tap.
   */
  private String photoPath;
  private long pickStartTime;
  /**
   * Sum of all pick durations, in milliseconds, across repeated picks during this fragment's life.
   */
  private long elapsedTime;
  /**
   * A non-empty value switches the screen into direct-submit mode and is sent with the licence. A
   * null or empty value means the organisation is still to be chosen.
   */
  private String orgId;


  /**
   * Request code for the organisation search. Any OK result for it ends the whole host activity.
   */
  private static final int SEARCH_ORG_REQUEST = 50;

  /**
   * A null orgId is stored as given; onViewCreated treats null and an empty string the same way.
   */
  public static UploadOrgOpenPhotoFragment newInstance(String orgId) {
    Bundle bundle = new Bundle();
    UploadOrgOpenPhotoFragment fragment = new UploadOrgOpenPhotoFragment();
    bundle.putString("EXTRA_ORGID", orgId);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Overwrites both editable fields, so the user can still correct them before submitting. The
   * view must already be bound.
   */
  public void fillBusinessLicense(BusinessLicenseReqModel licenseReqModel) {
    nameEt.setText(licenseReqModel.getName());
    codeEt.setText(licenseReqModel.getCreditCode());
  }

  /**
   * The cast cannot fail once attached, because onAttach rejects any other host.
   */
  private UserDetailsActivity getDetailsActivity() {
    return (UserDetailsActivity) getActivity();
  }

  private VehicleCertifyPresenter getPresenter() {
    return getDetailsActivity().getPresenter();
  }

  @Override
  public void fetchData() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_org_licence_legal_person, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding has to happen first, because the branch below touches searchOrgLl and submitBtn.
    initViews(view);

    if(getArguments().containsKey("EXTRA_ORGID")){
      orgId = getArguments().getString("EXTRA_ORGID");
    }
    // For example, newInstance("") stores the key, so orgId becomes "". isEmpty is then true, the
    // search row is shown and the button gets the next-step label. A real id hides the row.
    if(!TextUtils.isEmpty(orgId)){
      searchOrgLl.setVisibility(View.GONE);
      submitBtn.setText("提交营业执照信息");
    }else{
      searchOrgLl.setVisibility(View.VISIBLE);
      submitBtn.setText("下一步");
    }
    EventTracker.logEventWithSource("营业执照", "打开");

  }

  private void initViews(View view) {
    ButterKnife.bind(this, view);
    legalNameTv.setText(StringUtils.highlight("拍摄/上传营业执照", 5, 9));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Failing here at attach time surfaces a wrong host early, instead of as a cast error on the
    // first presenter call.
    if (!(context instanceof UserDetailsActivity)) {
      throw new IllegalStateException("must attach to UserDetailsActivity.");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled or failed result is dropped for every request code, including the organisation
    // search.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      // The codes 101 and 188 are the two passed to showFragmentPopupSimple, and both take the
      // same path. Only the first returned path is used, and an empty list does nothing.
      case 101:
        List<String> list = ImageUtils.getPicturePaths(data, requestCode);
        if (!list.isEmpty()) {
          handlePhotoPath(list.get(0));
        }
        break;
      case 188:
        List<String> toCropList = ImageUtils.getPicturePaths(data, requestCode);
        if (!toCropList.isEmpty()) {
          handlePhotoPath(toCropList.get(0));
        }
        break;

      case SEARCH_ORG_REQUEST:
        // Returning OK from the search closes the host activity rather than just this fragment.
        getDetailsActivity().finish();
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * The preview and title change only when a file URL is present. The re-upload button and the
   * waiting indicator appear regardless, and recognition is requested using fileKey.
   */
  public void setUploadedPhoto(UploadFileResultReqModel fileResultReqModel) {
    photoModel = fileResultReqModel;
    if (photoModel != null && !TextUtils.isEmpty(photoModel.file)) {
      Picasso.with(getContext()).load(photoModel.file).centerCrop().fit().into(ivPhotoAddFirst);
      legalNameTv.setText(StringUtils.highlight("营业执照", 0, 4));
    }

    reUploadBtn.setVisibility(View.VISIBLE);
    showWaiting();
    getPresenter().recognizeBusinessLicense(fileResultReqModel.fileKey);
  }

  @OnClick({R.id.fragment_org_licence_legal_person_btn_save, R.id.fragment_org_licence_legal_person_first_image_Rl, R.id.fragment_org_licence_legal_person_selectTv})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fragment_org_licence_legal_person_first_image_Rl:
        // Marks when picking starts; handlePhotoPath measures the pick time from this mark.
        pickStartTime = System.currentTimeMillis();
        // The picker's outcome comes back through onActivityResult under one of the two request
        // codes given here.
        ImageUtils.showFragmentPopupSimple(this, 1, reUploadBtn, 101,
            188, photoPath);
        EventTracker.logEventWithSource("营业执照", "正页上传成功");
        break;
      // The checks run in order: photo, then name, then code. The first failure shows a toast and
      // returns before the waiting indicator appears.
      case R.id.fragment_org_licence_legal_person_btn_save:
        if(photoModel == null){
          AppUtils.showToast("请先选择照片");
          return;
        }
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
          AppUtils.showToast("名称不能为空");
          return;
        }

        if (TextUtils.isEmpty(codeEt.getText().toString())) {
          AppUtils.showToast("统一社会信用代码不能为空");
          return;
        }

        BusinessLicenseReqModel licenseReqModel = new BusinessLicenseReqModel();
        showWaiting();
        licenseReqModel.setPhoto(photoModel);
        licenseReqModel.setCreditCode(codeEt.getText().toString());
        licenseReqModel.setName(nameEt.getText().toString());
        // orgId can be null here, when the screen was opened without one.
        licenseReqModel.setOrgId(orgId);
        getPresenter().submitBusinessLicense(licenseReqModel);

        EventTracker.logEventWithSource("营业执照", "提交");

        break;
      case R.id.fragment_org_licence_legal_person_selectTv:
        // Opens the search with an empty name; a successful return is handled by the
        // SEARCH_ORG_REQUEST case.
        SearchOrganizationListActivity.startWithOrgName("", SEARCH_ORG_REQUEST);
        break;
    }
  }

  /**
   * The time is added before the path is checked, so a rejected pick still counts. For example,
   * pickStartTime 1000 and end 4000 add 3000 ms.
   */
  private void handlePhotoPath(String path) {
    photoPath = path;
    //计算用时
    long end = System.currentTimeMillis();
    elapsedTime += end - pickStartTime;

    if (!TextUtils.isEmpty(path)) {
      // A path that points to no file stops here with a toast and no upload; the stored photoPath
      // keeps the bad value.
      if (!new File(path).exists()) {
        AppUtils.showToast("读取照片文件失败，请重新选择");
        return;
      }
      List<String> pathList = new ArrayList<>();
      pathList.add(photoPath);
      showWaiting();
      // Starts the upload. Its result is expected back through setUploadedPhoto.
      getPresenter().submitGeneralCertificateWithType(10, path, null);
    } else {
      AppUtils.showToast("请选择照片");
    }
  }

  /**
   * The response model is not read; every successful save leads to the same dialog.
   */
  public void onSaveSuccess(BusinessLicenseSaveResModel resModel) {

    showOrgExistsDialog();
  }

  /**
   * The right button reopens the search with the typed name. If that search returns OK,
   * onActivityResult finishes the host activity.
   */
  private void showOrgExistsDialog(){
    SystemDialog orgExistsDialog = new SystemDialog(getActivity());
    orgExistsDialog.setTitleText("企业已存在")
        .setContentText("您认证的企业已存在，您可以向企业管理员申请加入。")
        .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
          @Override
          public void onButtonClick(SystemDialog dialog) {
            dialog.dismiss();
          }
        })
        .setRightButton("申请加入", new SystemDialog.ButtonClickListener() {
          @Override
          public void onButtonClick(SystemDialog dialog) {
            SearchOrganizationListActivity.startWithOrgName(nameEt.getText().toString(), SEARCH_ORG_REQUEST);
            dialog.dismiss();
          }
        })
        .show();

  }
}
