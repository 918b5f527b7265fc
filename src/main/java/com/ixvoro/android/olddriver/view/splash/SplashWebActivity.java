/*
 * Shows the ad's detail page in a WebView, loading detailUrl from the advertisement cached in
 * AppPreferences. SplashActivity opens it through launch when the ad is tapped, and then finishes
 * itself. onCreate inflates the layout, binds the WebView and configures it in initView. Pressing
 * back runs the base handling and then opens MainActivity if any user info is saved, or the login
 * screen if none is; unlike the splash, it does not check the user type. Pause, resume and destroy
 * are forwarded to the WebView, which is set to null once it has been destroyed.
 */
package com.ixvoro.android.olddriver.view.splash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.ui.BaseActivity;
import app.config.AppPreferences;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.UpperAdvertisementResModel;
import com.ixvoro.android.olddriver.view.login.weixinLogin.LoginPhoneWeixinActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.youhuodriver.R;

import router.Router;

/**
 * 启动页广告具体页面
 */

public class SplashWebActivity extends BaseActivity {
    @BindView(R.id.activity_splash_web_webView)
    WebView mWebView;

    /**
     * Called from SplashActivity's ad tap; the splash finishes right after this call.
     */
    public static void launch() {
        Router.getInstance()
                .to(SplashWebActivity.class).setReuse(false)
                .start();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // SINGLE_COLUMN layout fits the page content to the width of the view.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 设置Web视图

        mWebView.setWebViewClient(new WebViewClient() {
            // Returning false keeps every link loading inside this WebView instead of passing it
            // to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        UpperAdvertisementResModel resModel = AppPreferences.getInstance().getAdvertisementList();
        // With no cached model nothing is loaded, and the WebView stays blank.
        if (resModel != null) {
            mWebView.loadUrl(resModel.detailUrl);
        }


    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, and only then is the next screen started.
        super.onBackPressed();
        // Only the presence of saved user info is checked here.
        if (AppPreferences.getInstance().getUserInfo() != null) {
            //如果用户登录过, 直接打开主页
            MainActivity.start();
        } else {
            //没有登录过
            Router.getInstance().to(LoginPhoneWeixinActivity.class).setLaunchMode(Router.LAUNCH_CLEAR_TASK).start();
        }
    }

    /**
     * Left empty; all setup happens in onCreate through initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_web);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        // The null check makes later lifecycle calls do nothing once the WebView has been
        // destroyed and cleared.
        if (mWebView != null) {
            // Child views are removed before destroy so that the WebView holds none of them when
            // it is torn down.
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }
}
