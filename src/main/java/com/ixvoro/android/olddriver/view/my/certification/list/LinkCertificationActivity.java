/*
 * Shows the certificates a scene requires and lets the user go on to upload them. The scene id
 * comes either from the query parameter of a view intent or from a saved bundle key. Each load
 * builds a request model from that id and hands it to the presenter, which calls back
 * showCertificationList or onFail. The loading flag is set before each request and cleared in both
 * callbacks, so onResume does not start a second request while one is pending. When the scene no
 * longer allows certification, the save area is hidden and a dialog leads to the main screen.
 */
package com.ixvoro.android.olddriver.view.my.certification.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.ScenesCertificInfoReqModel;
import com.ixvoro.android.olddriver.model.request.UserDetailModel;
import com.ixvoro.android.olddriver.model.response.ScenesCertificListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.login.weixinLogin.LoginPhoneWeixinActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.olddriver.view.widget.MyLinearLayoutManager;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.EventTracker;
import app.base.ui.BaseActivity;
import app.config.AppPreferences;
import router.Router;
import app.util.AppUtils;

/**
 * Description: 显示我的资质的上传列表
 */
public class LinkCertificationActivity extends BaseActivity implements CertificationListView {

    @BindView(R.id.activity_certification_upload_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_certification_recycleView)
    RecyclerView myRecyclerView;
    @BindView(R.id.activity_certification_upload_save)
    Button saveBtn;
    @BindView(R.id.activity_certification_upload_saveLl)
    LinearLayout saveLl;
    private CertificationListPresenter presenter;
    private String sceneId;
    private LinkCertifitionAdapter adapter;
    /**
     * True from the start of a load until showCertificationList or onFail runs; onResume reads it.
     */
    private boolean loading;

    /**
     * Opens this screen through the Router with the scene id under KEY_SCENE_ID, the same key
     * initData looks for.
     */
    public static void start(String sceneId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_SCENE_ID", sceneId);
        Router.getInstance().to(LinkCertificationActivity.class).withBundle(bundle).open();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_upload);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        initView();
        EventTracker.logEventWithSource("场景认证", "进入");
    }

    /**
     * Creates the presenter and adapter before any load can run, whether it starts from this
     * method or from onResume.
     */
    private void initView() {
        presenter = new CertificationListPresenterImpl(this);
        adapter = new LinkCertifitionAdapter(this);
        myRecyclerView.setAdapter(adapter);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(layoutManager);
        Intent intent = getIntent();
        // Only a view intent with data sets sceneId here; for any other launch this method leaves
        // sceneId as it was.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                sceneId = uri.getQueryParameter("sceneId");
                EventTracker.logEventWithSource("场景认证", "applink");
                // With no stored user, the scene id is saved to preferences, the login page opens,
                // and this screen finishes without loading.
                if (AppPreferences.getInstance().getUserInfo() == null) {
                    LoginPhoneWeixinActivity.openLoginPage();
                    AppPreferences.getInstance().saveSceneId(sceneId);
                    finish();
                } else {
                    loadCertificationList();
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads only when the bundle holds KEY_SCENE_ID; a null bundle, or one without the key,
        // leaves sceneId and the list untouched.
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_SCENE_ID")) {
            sceneId = savedInstanceState.getString("KEY_SCENE_ID");
            EventTracker.logEventWithSource("场景认证", "二维码");
            loadCertificationList();
        }
    }

    /**
     * 获取上传列表
     */
    public void loadCertificationList() {
        // Set before the waiting view appears and the request goes out; showCertificationList and
        // onFail clear it and dismiss the waiting view.
        loading = true;
        showWaiting();
        ScenesCertificInfoReqModel model = new ScenesCertificInfoReqModel();
        model.setSceneId(sceneId);
        presenter.loadCertificationList(model);
    }

    @Override
    public void showCertificationList(ScenesCertificListResModel data) {
        loading = false;
        dismissWaiting();
        // A null payload only ends the waiting state, so the list, button and save area keep their
        // current state.
        if (data == null) {
            return;
        }
        adapter.setData(data.getScenesCertificInfoList());
        // isCanCertify sets whether the button is enabled and whether the save area is visible;
        // when false it also shows the completion dialog.
        saveBtn.setEnabled(data.isCanCertify());
        if (!data.isCanCertify()) {
            showCompleteDialog();
            saveLl.setVisibility(View.GONE);
        } else {
            saveLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 弹出对话框
     */
    private void showCompleteDialog() {
        // Has a single button; confirming opens MainActivity through start and closes this
        // screen.
        new SystemDialog(LinkCertificationActivity.this)
                .setContentText("您已完成指定的资证上传！")
                .setTitleText("恭喜您")
                .setLeftVisibility(View.GONE)
                .setRightButton("确定", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        MainActivity.start();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Back opens MainActivity through start; super is not called, so this screen is not finished
     * here.
     */
    @Override
    public void onBackPressed() {
        MainActivity.start();
    }

    @OnClick({R.id.activity_certification_upload_save})
    void onClick(View v) {
        UserDetailModel userDetailModel = new UserDetailModel();
        switch (v.getId()) {
            case R.id.activity_certification_upload_save:
                // The details screen receives a non-quick model with type 3 and the current scene
                // id.
                userDetailModel.setQuick(false);
                userDetailModel.setType(3);
                userDetailModel.setSceneId(sceneId);
                UserDetailsActivity.startWithUserOnly(userDetailModel);
                EventTracker.logEventWithSource("场景认证", "上传证件");
                break;
        }
    }

    @Override
    public void onFail(String message) {
        // Also clears loading, so the next onResume can try again after a failure; the message is
        // shown as a toast.
        loading = false;
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume unless a request is still pending, so the list is requested again
        // after returning from the details screen.
        if (!loading) {
            loadCertificationList();
        }
    }

}
