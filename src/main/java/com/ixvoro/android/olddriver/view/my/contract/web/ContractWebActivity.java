/*
 * Shows a web page in a WebView under a toolbar, taking the page address from the CONTRACT_ID
 * extra. The static start methods put the address, an optional title and a toolbar-visibility flag
 * in a Bundle and launch through Router. initData reads them back, loads the page and sets up the
 * toolbar. onCreate binds the views and configures the WebView. Back presses walk the page history
 * first, and the lifecycle callbacks pass pause, resume and teardown on to the WebView.
 */
package com.ixvoro.android.olddriver.view.my.contract.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import app.base.ui.BaseActivity;
import app.util.AppUtils;
import app.util.PhoneUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.youhuodriver.R;

import router.Router;

public class ContractWebActivity extends BaseActivity implements ContractWebView {

    /**
     * Holds the CONTRACT_ID extra, which initData passes straight to loadUrl, so the value is used
     * as the page address.
     */
    private String contractId;

    @BindView(R.id.activity_wallet_web_webView)
    WebView mWebView;

    @BindView(R.id.activity_wallet_web_toolbar)
    Toolbar toolbar;

    /**
     * Sets WEBVIEW_HAS_TITLE to true so initData shows the toolbar; no WEBVIEW_TITLE is put, so
     * initData leaves the toolbar title unchanged.
     */
    public static void startWithContractId(String contractId) {
        Bundle bundle = new Bundle();
        bundle.putString("CONTRACT_ID", contractId);
        bundle.putBoolean("WEBVIEW_HAS_TITLE", true);
        Router.getInstance().target(ContractWebActivity.class)
                .extras(bundle)
                .setFlag(false)
                .start();
    }

    /**
     * Same as startWithContractId plus WEBVIEW_TITLE, which initData puts on the toolbar in place
     * of the default title.
     */
    public static void startWithTitle(String contractId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("CONTRACT_ID", contractId);
        bundle.putString("WEBVIEW_TITLE", title);
        bundle.putBoolean("WEBVIEW_HAS_TITLE", true);
        Router.getInstance().target(ContractWebActivity.class)
                .extras(bundle)
                .setFlag(false)
                .start();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        mWebView.getSettings().setDomStorageEnabled(true); // 开启DOM storage API 功能
        mWebView.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本
        // Together with the next setting, the page is laid out at the width its viewport asks for
        // and then zoomed out to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;// 返回false，意味着请求过程里，不管有多少次的跳转请求（即新的请求地址），均交给webView自己处理，这也是此方法的默认处理
            }
        });
        configureWebView();
        // A WebView holds one client at a time, so this client replaces the one set above: it
        // intercepts tel: links and hands every other URL back to the WebView to load.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    // Strips the four-character tel: prefix before asking for call confirmation,
                    // e.g. tel:10086 becomes 10086; returning true keeps the WebView from trying
                    // to load the tel: URL itself.
                    PhoneUtils.showCallConfirmDialog(ContractWebActivity.this, url.substring(4));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // The bundle is read without a null check, so callers must always supply extras.
        if (bundle.containsKey("CONTRACT_ID")) {
            contractId = bundle.getString("CONTRACT_ID");
            mWebView.loadUrl(contractId);
        }
        if (bundle.containsKey("WEBVIEW_TITLE")) {
            String title = bundle.getString("WEBVIEW_TITLE");
            toolbar.setTitle(title);
            setupToolbar(toolbar);
        }
        // When the flag is absent, the toolbar keeps the visibility the layout gives it.
        if (bundle.containsKey("WEBVIEW_HAS_TITLE")) {
            boolean hasTitle = bundle.getBoolean("WEBVIEW_HAS_TITLE");
            if (hasTitle) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Goes back one page in the WebView's history while there is one; the activity closes only
     * from the first page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_web);
        ButterKnife.bind(this);
        // Default title, replaced in initData when a WEBVIEW_TITLE extra is present.
        toolbar.setTitle("消息");
        setupToolbar(toolbar);
        new ContractWebPresenter(this);
        initView();
    }


    public void configureWebView() {

    }

    @Override
    public void onFail(String errorMessage) {
        dismissWaiting();
        AppUtils.showToast(errorMessage);
    }

    @Override
    public void onDestroy() {
        // The WebView's child views are removed and the WebView destroyed before super.onDestroy;
        // nulling the field lets the null checks in onPause and onResume skip it.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * For the back key while page history exists, the WebView goes back one page and returning
     * true consumes the event; other keys, and back on the first page, fall through to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses the WebView before the superclass call, as onResume resumes it; the null checks guard
     * the field that onDestroy clears.
     */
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
