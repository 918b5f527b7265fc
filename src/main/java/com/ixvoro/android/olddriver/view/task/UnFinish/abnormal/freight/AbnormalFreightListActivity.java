/*
 * Shows the pickup or delivery orders for one location, lets the driver attach handover photos,
 * and submits either a per-order confirmation (singleType 1) or a batch confirmation. Data comes
 * either from JSON extras parsed in initData or, when the list extra is absent, from the presenter
 * through onFreightListLoaded. Both paths end in initView, which fills the adapter and sets the
 * button text and the required-photo star flags on the shared freightBaseInfos rows. The next-step
 * button runs the prompt check, the photo check, an optional scan (request 100) and then
 * submitConfirm. That method hands the request to a signing or paperless-PDF screen or calls the
 * presenter directly. Picked photos come back through onActivityResult, are uploaded, and are
 * appended to selectedModel, which the adapter callbacks set.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.freight;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.event.AbnormalRefreshEvent;
import com.ixvoro.android.olddriver.model.request.AbnormalActivityModel;
import com.ixvoro.android.olddriver.model.request.ActivityShipUnitsReqModel;
import com.ixvoro.android.olddriver.model.request.FreightBatchConfirmReqModel;
import com.ixvoro.android.olddriver.model.request.FreightImageReqModel;
import com.ixvoro.android.olddriver.model.request.FreightListReqModel;
import com.ixvoro.android.olddriver.model.request.FreightSingleConfirmReqModel;
import com.ixvoro.android.olddriver.model.request.LawSuitContractReqModel;
import com.ixvoro.android.olddriver.model.request.PaperlessCertificatePdfReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.ActivitySummeryResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FreightBaseInfoResModel;
import com.ixvoro.android.olddriver.model.response.FreightListInfoResModel;
import com.ixvoro.android.olddriver.model.response.FreightLocationInfoResModel;
import com.ixvoro.android.olddriver.view.scan.ScanActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.handoverCertificate.HandoverCertificatePDFActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.contract.ProtocolSignActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.goodsbill.GoodsBillActivity;
import com.ixvoro.android.youhuodriver.R;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.picture.ImageUtils;
import app.util.AppUtils;
import app.util.NumberUtils;
import util.StringUtils;
import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;
import router.Router;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 提货/送货确认列表
public class AbnormalFreightListActivity extends BaseActivity implements AbnormalFreightView, UploadResultView {
    @BindView(R.id.abnormal_freight_list_toolbar)
    Toolbar mToolbar;//顶部
    @BindView(R.id.activity_new_unfinish_license)
    TextView licenseTv;
    @BindView(R.id.activity_pick_deliver_list_code)
    TextView codeTv;
    @BindView(R.id.abnormal_freight_list_next_step_btn)
    Button mNextStepBtn;//完成、扫码验证
    @BindView(R.id.abnormal_freight_list_recycler_view)
    androidx.recyclerview.widget.RecyclerView mRecyclerView;

    private AbnormalFreightListAdapter adapter;
    private AbnormalFreightPresenter presenter;
    /**
     * Parsed from the "FREIGHT_LIST" extra. Its singleType 1 selects per-order confirmation and
     * any other value the batch path; its type 1 means pickup, and other values get the delivery
     * titles.
     */
    private AbnormalActivityModel abnormalActivityModel = null;
    private ImageUploader uploadPresenter;
    /**
     * Header data and submit flags (prompt, canFreight, needCertificate); onCreate gives it an
     * empty instance so it has a value before any data arrives.
     */
    private FreightLocationInfoResModel freightLocationInfo;
    /**
     * Rows shown by the adapter. The same objects carry picList and the star flags, and in batch
     * mode only the last row holds the photos sent for the whole batch.
     */
    private List<FreightBaseInfoResModel> freightBaseInfos;
    /**
     * Row whose photo add or remove was last tapped; onUploadSuccess appends upload results to
     * this row.
     */
    private FreightBaseInfoResModel selectedModel;
    private FreightListInfoResModel freightListInfo;
    /**
     * Set from the scan result (request 100) and sent with either confirm request; it stays null
     * when no scan took place.
     */
    private String verificationCode;

    /**
     * True only when initData found no list extra and loaded the list itself; in that case a
     * missing photo on the last row does not block a batch submit.
     */
    private boolean isBatch;//未传入列表数据，由本页批量加载

    /**
     * Serializes both models into JSON extras; the list extra is left out when null, which makes
     * initData switch to batch titles and load the list from the server.
     */
    public static void startFreightList(FreightListInfoResModel freightListInfo, AbnormalActivityModel abnormalActivityModel) {
        Bundle bundle = new Bundle();
        bundle.putString("FREIGHT_LIST", JsonUtils.toJson(abnormalActivityModel));
        if (freightListInfo != null) {
            bundle.putString("KEY_PICK_DELIVER_LIST", JsonUtils.toJson(freightListInfo));
        }
        Router.create().extras(bundle).target(AbnormalFreightListActivity.class).navigate();
    }

    /**
     * When reopening, it navigates only if an instance is already on the router stack, using
     * clearTop so that instance receives the fresh extras; if there is none, nothing happens.
     */
    public static void startFreightListOrReopen(FreightListInfoResModel freightListInfo, AbnormalActivityModel abnormalActivityModel, boolean isReopen) {
        if (!isReopen) {
            startFreightList(freightListInfo, abnormalActivityModel);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("FREIGHT_LIST", JsonUtils.toJson(abnormalActivityModel));
            if (freightListInfo != null) {
                bundle.putString("KEY_PICK_DELIVER_LIST", JsonUtils.toJson(freightListInfo));
            }
            if (Router.stack().find(AbnormalFreightListActivity.class) != null) {
                Router.create().extras(bundle).target(AbnormalFreightListActivity.class).clearTop(true).navigate();
            }
        }
    }

    //第一次进页面，收集提货、送货拍摄凭证后上报。
    @OnClick(R.id.abnormal_freight_list_next_step_btn)
    void onClick(View view) {
        // Nothing happens until initData has parsed the activity model. Single-order mode must
        // pass the location prompt first, while batch mode goes straight to confirmation.
        if (abnormalActivityModel == null) {
            return;
        }
        if (abnormalActivityModel.singleType == 1) {
            checkPromptThenNext();
        } else {
            confirmNextStep();
        }
    }

    // 检查提示再继续
    private void checkPromptThenNext() {
        // An empty prompt means no notice to show; otherwise the dialog decides whether to
        // continue, based on canFreight.
        if (StringUtils.isNullOrEmpty(freightLocationInfo.prompt)) {
            confirmNextStep();
        } else {
            showPromptDialog(freightLocationInfo.prompt);
        }
    }

    // 确认下一步
    private void confirmNextStep() {
        // Photo requirements are checked before the scan, so the scan result in onActivityResult
        // can call submitConfirm directly.
        if (!checkPicturesReady()) {
            return;
        }

        // initView sets this text when any row needs checking, so the button label itself chooses
        // between scanning and a direct submit.
        if ("扫码验证".equals(mNextStepBtn.getText().toString())) {
            ScanActivity.startScan(100, this);
        } else {
            submitConfirm();
        }
    }

    // 检查是否可以在提交前传照片
    private boolean checkPicturesReady() {
        // In single mode, every row whose pre-activity is finished and that needs an image must
        // have at least one photo, and the first row that fails is named in the toast. Rows that
        // are not finished are skipped.
        if (abnormalActivityModel.singleType == 1) {
            if (freightBaseInfos != null && freightBaseInfos.size() > 0) {
                for (FreightBaseInfoResModel tempModel : freightBaseInfos) {
                    if (tempModel.isPreActivityFinished && tempModel.isImageRequired) {
                        if (tempModel.picList == null || tempModel.picList.size() == 0) {
                            AppUtils.showToast(tempModel.businessCodeDescription + " 未上传交接凭证");
                            return false;
                        }
                    }
                }
            }
        } else {
            // In batch mode only the last row holds photos. For example, with three rows where the
            // last has star 1, no photos and isBatch false, this shows a toast and returns false.
            if (freightBaseInfos != null && freightBaseInfos.size() > 0) {
                if (freightBaseInfos.get(freightBaseInfos.size() - 1).picList == null ||
                        freightBaseInfos.get(freightBaseInfos.size() - 1).picList.size() == 0) {
                    if (isLastImageRequired() && !isBatch) {
                        AppUtils.showToast("请先上传图片");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    //提交
    private void submitConfirm() {
        // Per-order path: only rows whose pre-activity is finished are sent, each with its own
        // activityId and photos. For example, rows A (finished) and B (not finished) produce one
        // image entry, for A.
        if (abnormalActivityModel.singleType == 1) {
            FreightSingleConfirmReqModel param = new FreightSingleConfirmReqModel();
            List<FreightImageReqModel> singleFreightImageInfos = new ArrayList<>();
            if (freightBaseInfos != null && freightBaseInfos.size() > 0) {
                for (FreightBaseInfoResModel tempModel : freightBaseInfos) {
                    if (tempModel.isPreActivityFinished) {
                        if (tempModel.isImageRequired) {
                            if (tempModel.picList == null || tempModel.picList.size() == 0) {
                                AppUtils.showToast(tempModel.businessCodeDescription + " 未上传交接凭证");
                                return;
                            }
                        }
                        FreightImageReqModel imageReqModel = new FreightImageReqModel();
                        imageReqModel.activityId = tempModel.activityId;
                        imageReqModel.picList = tempModel.picList;
                        singleFreightImageInfos.add(imageReqModel);
                    }
                }
            }
            param.singleFreightImageInfos = singleFreightImageInfos;
            param.freightType = abnormalActivityModel.type + "";
            param.locationId = abnormalActivityModel.locationId;
            // 扫码验证得到的验证码
            param.setVerificationCode(verificationCode);
            // Coordinates are filled only when the last known location reports success; otherwise
            // the request keeps its default latitude and longitude.
            LocationModel location = LocationServiceManager.getInstance().getLastLocation();
            if (location.isSuccess()) {
                param.latitude = location.getLatitude();
                param.longitude = location.getLongitude();
            }
            param.hasException = abnormalActivityModel.hasException;
            // When a certificate is needed, the built request goes to the signing screen with type
            // 2 and is not sent from here, so no waiting dialog is shown.
            if (freightLocationInfo.needCertificate) {
                LawSuitContractReqModel lawSuitContractReqModel = new LawSuitContractReqModel();
                lawSuitContractReqModel.type = 2;
                lawSuitContractReqModel.taskId = freightLocationInfo.taskId;
                lawSuitContractReqModel.locationId = freightLocationInfo.locationActivityId;
                ProtocolSignActivity.launchSingleConfirm(lawSuitContractReqModel, param);
            } else {
                showWaiting();
                presenter.singleConfirm(param);
            }
        } else {
            //批量
            if (abnormalActivityModel.activityIds == null) {
                // The id list is cleared and rebuilt on every submit, so a repeat submit does not
                // add duplicates. Only finished rows are included.
                abnormalActivityModel.activityIds = new ArrayList<>();
            }
            abnormalActivityModel.activityIds.clear();
            for (FreightBaseInfoResModel tempModel : freightBaseInfos) {
                if (tempModel.isPreActivityFinished) {
                    abnormalActivityModel.activityIds.add(tempModel.activityId);
                }
            }
            FreightBatchConfirmReqModel param = new FreightBatchConfirmReqModel();
            List<UploadFileResultReqModel> UploadFileResultReqModels = new ArrayList<>();
            if (freightBaseInfos != null && freightBaseInfos.size() > 0) {
                // The batch photo list is the last row's picList itself, not a copy. When that
                // list is empty and the photo is required for a caller-supplied list, the submit
                // stops with a toast.
                if (freightBaseInfos.get(freightBaseInfos.size() - 1).picList != null && freightBaseInfos.get(freightBaseInfos.size() - 1).picList.size() > 0) {
                    UploadFileResultReqModels = freightBaseInfos.get(freightBaseInfos.size() - 1).picList;
                } else if (isLastImageRequired() && !isBatch) {
                    AppUtils.showToast("请先上传图片");
                    return;
                }
            }
            // 无纸化交接凭证
            ActivitySummeryResModel activitySummeryResModel = abnormalActivityModel.activitySummeryResModel;
            // In paperless mode, everything goes to the PDF preview screen instead of the
            // presenter. The activity type string is "PickupActivity" for type 1,
            // "DeliverActivity" for type 2 and empty otherwise.
            if (activitySummeryResModel != null && activitySummeryResModel.isPaperlessFlag()) {
                PaperlessCertificatePdfReqModel pdfReqModel = new PaperlessCertificatePdfReqModel();
                pdfReqModel.setActivityIds(abnormalActivityModel.activityIds);
                pdfReqModel.setActivityType(abnormalActivityModel.type == 1 ? "PickupActivity" :
                        abnormalActivityModel.type == 2 ? "DeliverActivity" : "");
                pdfReqModel.setLocationId(abnormalActivityModel.locationId);
                pdfReqModel.setAbnormalActivityModel(abnormalActivityModel);
                pdfReqModel.setImageInfos(UploadFileResultReqModels);
                pdfReqModel.setHasException(abnormalActivityModel.hasException);
                HandoverCertificatePDFActivity.startPreMode(pdfReqModel);
            } else {
                // 照常处理
                param.setBatchFreightImageInfos(UploadFileResultReqModels);
                param.setFreightType(abnormalActivityModel.type + "");
                param.setLocationId(abnormalActivityModel.locationId);
                // 扫码验证得到的验证码
                param.setVerificationCode(verificationCode);
                LocationModel location = LocationServiceManager.getInstance().getLastLocation();
                if (location.isSuccess()) {
                    param.setLatitude(location.getLatitude());
                    param.setLongitude(location.getLongitude());
                }
                param.setHasException(abnormalActivityModel.hasException);
                param.setActivityIds(abnormalActivityModel.activityIds);
                // Batch signing uses type 3 and also passes the collected activity ids along with
                // the prepared batch request.
                if (freightLocationInfo.needCertificate) {
                    LawSuitContractReqModel lawSuitContractReqModel = new LawSuitContractReqModel();
                    lawSuitContractReqModel.type = 3;
                    lawSuitContractReqModel.taskId = freightLocationInfo.taskId;
                    lawSuitContractReqModel.locationId = freightLocationInfo.locationActivityId;
                    lawSuitContractReqModel.activityIds = abnormalActivityModel.activityIds;
                    ProtocolSignActivity.launchBatchConfirm(lawSuitContractReqModel, param);
                } else {
                    showWaiting();
                    presenter.batchConfirm(param);
                }
            }
        }
    }

    // 上报成功
    @Override
    public void onBatchConfirmSuccess() {
        // A batch success is handled exactly like a single success: a toast, two refresh events
        // and then the screen closes.
        onSingleConfirmSuccess();
    }

    // 初始化列表
    private void initView() {
        // Builds a new adapter each time it runs, and it can run again after an event-driven
        // reload. It wires the row callbacks, adds the header and derives each row's display flags
        // before setting the data.
        mRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        adapter = new AbnormalFreightListAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setActionListener(new AbnormalFreightListAdapter.ActionListener() {
            @Override
            public void onPicAddClick(FreightBaseInfoResModel model) {
                selectedModel = model;
                //先拍照后上传
                PictureWindowAnimationStyle modeStyle = new PictureWindowAnimationStyle();
                modeStyle.activityEnterAnimation = R.anim.right_enter;
                modeStyle.activityExitAnimation = R.anim.left_exit;
                // Each row may hold at most 50 photos, so the picker is limited to the remainder.
                // For example, with 12 photos already attached, 38 more can be picked.
                int imageLeftCount = 50 - (model.picList == null ? 0 : model.picList.size());
                ImageUtils.showPicturePopup(AbnormalFreightListActivity.this, imageLeftCount, codeTv);
            }

            @Override
            public void onPicClick(int position, FreightBaseInfoResModel model) {
                selectedModel = model;
                // position is an index into this row's picList; the tapped photo is removed, and
                // the guard skips the removal when the list is null or empty.
                if (selectedModel.picList != null && selectedModel.picList.size() > 0) {
                    selectedModel.picList.remove(position);
                }
                // The row is located by activityId rather than by reference. The list entry and
                // the adapter item at that index are then replaced with the changed model.
                for (int i = 0, len = freightBaseInfos.size(); i < len; i++) {
                    if (TextUtils.equals(freightBaseInfos.get(i).activityId, selectedModel.activityId)) {
                        freightBaseInfos.set(i, selectedModel);
                        adapter.setData(i, selectedModel);
                        break;
                    }
                }
            }

            @Override
            public void onCheckDetailClick(View btnCheck, FreightBaseInfoResModel model) {
                ActivityShipUnitsReqModel units = new ActivityShipUnitsReqModel();
                units.activityId = model.activityId;
                // The goods bill screen takes the row's activityId together with the screen-wide
                // pickup or delivery type.
                units.type = abnormalActivityModel.type;
                GoodsBillActivity.start(units);
                AnalyticsHelper.logEvent("提货/送货单列表", "查看货物清单");
            }
        });

        // The header is added only when location info exists; its count is computed from
        // freightBaseInfos, so that list must be set before this runs.
        if (freightLocationInfo != null) {
            adapter.addHeaderView(createHeaderView());
            licenseTv.setText(freightLocationInfo.getLicensePlate());
            codeTv.setText(freightLocationInfo.outTaskId);
        }

        if (freightBaseInfos != null && freightBaseInfos.size() > 0) {
            boolean verifyCodeRequired = false;
            // The loop stops at the first row that needs checking. If any row needs checking, the
            // button becomes the scan step; otherwise the label reads done.
            for (FreightBaseInfoResModel tempModel : freightBaseInfos) {
                verifyCodeRequired = tempModel.isCheckingRequired();
                if (verifyCodeRequired) {
                    break;
                }
            }
            mNextStepBtn.setText(verifyCodeRequired ? "扫码验证" : "完成");
            // Batch mode: only the last row shows the photo picker. Its star is 1 when any row
            // requires an image and 2 otherwise; for example, rows [no, yes, no] give the last row
            // star 1.
            if (abnormalActivityModel.singleType == 2) {
                int len = freightBaseInfos.size();
                freightBaseInfos.get(len - 1).setIsShowStar(2);
                boolean shouldCheckPic = false;
                for (int j = 0; j < len; j++) {
                    if (freightBaseInfos.get(j).isImageRequired) {
                        shouldCheckPic = true;
                        break;
                    }
                }
                if (shouldCheckPic) {
                    freightBaseInfos.get(len - 1).setIsShowStar(1);
                }
                for (int i = 0; i < len; i++) {
                    if (i == len - 1) {
                        freightBaseInfos.get(i).setNotShowPicSelect(false);
                    } else {
                        freightBaseInfos.get(i).setNotShowPicSelect(true);
                    }
                }
            } else {
                // Single mode: each row's star mirrors its own isImageRequired, which
                // checkPicturesReady reads indirectly through the same flags.
                int len = freightBaseInfos.size();
                for (int i = 0; i < len; i++) {
                    if (freightBaseInfos.get(i).isImageRequired) {
                        freightBaseInfos.get(i).setIsShowStar(1);
                    } else {
                        freightBaseInfos.get(i).setIsShowStar(2);
                    }
                }
            }
            adapter.setNewData(freightBaseInfos);
        }
    }

    @SuppressLint("SetTextI18n")
    private View createHeaderView() {
        // Inflated without a parent because the adapter attaches it as a header view. Text fields
        // fall back to an empty string when the location info has none.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_abnormal_freight_list_header, null);
        TextView timeText = headerView.findViewById(R.id.abnormal_freight_list_header_time);
        timeText.setText(StringUtils.orEmpty(freightLocationInfo.date));
        TextView viewNameText = headerView.findViewById(R.id.abnormal_freight_list_header_view_name_tv);
        viewNameText.setText(StringUtils.orEmpty(freightLocationInfo.locationActivityName));
        if (abnormalActivityModel.type == 1) {
            TextView headerType = headerView.findViewById(R.id.abnormal_freight_list_header_type);
            headerType.setText("提货:");
        } else if (abnormalActivityModel.type == 2) {
            TextView headerType = headerView.findViewById(R.id.abnormal_freight_list_header_type);
            headerType.setText("送货:");
        }
        TextView viewNumText = headerView.findViewById(R.id.abnormal_freight_list_header_view_num_tv);
        // The highlight range runs from 0 to the length of the count's own text, so only the
        // number is emphasized and the box unit after the space is not.
        viewNumText.setText(StringUtils.highlight(
                NumberUtils.nullToZero(sumFinishedFreightCount()) + " " + "箱",
                0, ("" + NumberUtils.nullToZero(sumFinishedFreightCount())).length()
        ));
        return headerView;
    }

    /**
     * 初始化传入原始数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the same JSON keys that the start methods write. If the activity model cannot be
        // parsed, the method returns before any view setup or loading.
        if (savedInstanceState != null) {
            //获取列表item传入
            if (savedInstanceState.containsKey("FREIGHT_LIST")) {
                abnormalActivityModel = JsonUtils.fromJson(savedInstanceState.getString("FREIGHT_LIST"), AbnormalActivityModel.class);
                if (abnormalActivityModel == null) {
                    return;
                }
                if (abnormalActivityModel.type == 1) {
                    mToolbar.setTitle("提货");
                } else {
                    mToolbar.setTitle("送货");
                }
                setupToolbar(mToolbar);
            }

            // With the list extra, the rows are shown directly from it. Without it, the titles
            // switch to the batch wording, isBatch is set and the list is fetched from the server.
            if (savedInstanceState.containsKey("KEY_PICK_DELIVER_LIST")) {
                freightListInfo = JsonUtils.fromJson(savedInstanceState.getString("KEY_PICK_DELIVER_LIST"), FreightListInfoResModel.class);
                if (freightListInfo != null) {
                    freightLocationInfo = freightListInfo.freightLocationInfo;
                    freightBaseInfos = freightListInfo.freightBaseInfo;
                    initView();
                }
            } else {
                if (abnormalActivityModel.type == 1) {
                    mToolbar.setTitle("批量提货");
                } else {
                    mToolbar.setTitle("批量送货");
                }
                isBatch = true;
                loadFreightList();
            }
        }
    }

    //上报成功
    @Override
    public void onSingleConfirmSuccess() {
        // Posts refresh events of type 3 and type 7 before closing. This screen is registered as
        // well, so its onEvent also receives them.
        dismissWaiting();
        AppUtils.showToast("上报成功");

        AbnormalRefreshEvent event = new AbnormalRefreshEvent();
        event.type = 3;
        EventBus.getDefault().post(event);

        AbnormalRefreshEvent event1 = new AbnormalRefreshEvent();
        event1.type = 7;
        EventBus.getDefault().post(event1);

        finish();
    }

    //提货/送货列表(获取异常详情批量接口)
    public void loadFreightList() {
        // The request uses the location and coordinates stored in the activity model, not the
        // current GPS fix. The result arrives in onFreightListLoaded or onFail.
        showWaiting();
        FreightListReqModel param = new FreightListReqModel();
        param.locationId = abnormalActivityModel.locationId;
        param.type = abnormalActivityModel.type;
        param.latitude = abnormalActivityModel.latitude;
        param.longitude = abnormalActivityModel.longitude;
        presenter.queryFreightList(param);
    }

    // 获取提货或送货列表成功
    @Override
    public void onFreightListLoaded(FreightListInfoResModel result) {
        dismissWaiting();
        // The location info is reset to an empty instance first. If the result is null, that empty
        // instance stays and the list is not rebuilt.
        freightLocationInfo = new FreightLocationInfoResModel();
        if (result != null) {
            freightLocationInfo = result.freightLocationInfo;
            freightBaseInfos = result.freightBaseInfo;
            initView();
        }
    }

    // 图片上传成功
    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> uploadFileResultReqModels) {
        dismissWaiting();
        // An upload result is dropped when there are no rows or no row was tapped, since there is
        // nowhere to attach it.
        if (freightBaseInfos == null || freightBaseInfos.size() <= 0 || selectedModel == null) {
            return;
        }

        // New results are appended to an existing list, or the returned list becomes the row's
        // list. The row is then replaced by activityId, the same way as in onPicClick.
        if (selectedModel.picList != null) {
            selectedModel.picList.addAll(uploadFileResultReqModels);
        } else {
            selectedModel.picList = uploadFileResultReqModels;
        }

        for (int i = 0, len = freightBaseInfos.size(); i < len; i++) {
            if (TextUtils.equals(freightBaseInfos.get(i).activityId, selectedModel.activityId)) {
                freightBaseInfos.set(i, selectedModel);
                adapter.setData(i, selectedModel);
                break;
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any screen are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Both picture request codes are passed to ImageUtils to extract the file paths. The paths
        // are then uploaded under a waiting dialog.
        if (requestCode == 101 || requestCode == 188) {
            List<String> imagePaths = ImageUtils.getPicturePaths(data, requestCode);
            showWaiting();
            uploadPresenter.uploadToOss(imagePaths);
        } else if (requestCode == 100) {
            // 扫码验证的
            verificationCode = ScanActivity.getScanResult(data);
            submitConfirm();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation only when some finished row holds photos, because those
        // exist only in memory.
        if (hasUploadedPictures()) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    // 是否有上传的图片
    private boolean hasUploadedPictures() {
        if (freightBaseInfos != null && freightBaseInfos.size() > 0) {
            for (FreightBaseInfoResModel tempModel : freightBaseInfos) {
                if (tempModel.isPreActivityFinished && tempModel.picList != null && tempModel.picList.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    // 最后一单是否必传
    private boolean isLastImageRequired() {
        // Reads the star flag that initView set on the last row, where 1 means required; a null
        // list counts as not required.
        if (freightBaseInfos == null) {
            return false;
        }
        int size = freightBaseInfos.size();
        return freightBaseInfos.get(size - 1).getIsShowStar() == 1;
    }

    // 显示退出确认对话框
    private void showExitConfirmDialog() {
        // Confirming closes the screen without keeping anything; the negative button just
        // dismisses the dialog.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("退出当前页面，上传数据将被清空");
        builder.setPositiveButton("确认返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    // 算出已确认的单子个数
    private double sumFinishedFreightCount() {
        // Adds freightCount for rows whose pre-activity is finished. For example, finished rows
        // with 3 and 2 and an unfinished one with 4 give 5.
        double sum = 0;
        for (FreightBaseInfoResModel tempModel : freightBaseInfos) {
            if (tempModel.isPreActivityFinished) {
                sum += tempModel.freightCount;
            }
        }
        return sum;
    }

    // 显示提示弹窗
    private void showPromptDialog(String prompt) {
        // The "确定" button is registered as the negative button and greyed after show. It continues
        // only when canFreight is set, and both buttons log an analytics event.
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(prompt)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (freightLocationInfo.canFreight) {
                            // Calls confirmNextStep directly rather than checkPromptThenNext, so
                            // the prompt is not shown a second time.
                            confirmNextStep();
                        }
                        AnalyticsHelper.logEvent("提货/送货单列表", "前置任务_确定");
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsHelper.logEvent("提货/送货单列表", "前置任务_取消");
                    }
                }).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the toolbar is set up. The presenter, the uploader and the empty
        // defaults created here are used by the loading, upload and submit paths.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_freight_list);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);

        freightBaseInfos = new ArrayList<>();
        uploadPresenter = new ImageUploaderImpl(this, this);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new AbnormalFreightPresenterImpl(this);
        freightLocationInfo = new FreightLocationInfoResModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    /**
     * 异常详情列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AbnormalRefreshEvent event) {
        // Type 2 closes the screen; every other type, including this screen's own type 3 and 7
        // posts, reloads the list.
        if (event.type == 2) {
            finish();
        } else {
            loadFreightList();
        }
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    public void onConfirmFailed(BaseResModel<Boolean> result) {
        dismissWaiting();
        // Code 80005 is handled as a failed scan verification, using a dialog that refreshes the
        // previous list and then closes this screen. Any other code only shows its message.
        if (result.code == 80005) {
            showVerifyFailDialog(result.message);
        } else {
            AppUtils.showToast(result.message);
        }
    }

    //扫码验证失败通用弹框
    private void showVerifyFailDialog(String errorMsg) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("验证失败")
                .setMessage(errorMsg)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //回到单子列表页并刷新
                        AbnormalRefreshEvent event = new AbnormalRefreshEvent();
                        event.type = 3;
                        EventBus.getDefault().post(event);
                        finish();
                    }
                })
                .create()
                .show();
    }
}
