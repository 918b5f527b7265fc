/*
 * Shows a web page in an embedded WebView, with an optional titled toolbar. start packs the URL, a
 * toolbar flag and an optional title into a Bundle and launches this screen for a result with
 * request code 88. onCreate binds the views, sets up the toolbar from the extras, then configures
 * the WebView and tries loadUrl. initData loads the URL it is handed and marks the result as OK.
 * The back key walks the page history before leaving, and the pause, resume and destroy callbacks
 * are passed on to the WebView.
 */
package com.ixvoro.android.olddriver.view.my.wallet;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import app.base.ui.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.youhuodriver.R;

import app.analytics.Logger;
import router.Router;

public class WalletWebActivity extends BaseActivity {
    private final static String TAG = "WalletWebActivity";
    /**
     * start writes these keys and onCreate and initData read them, so renaming one side silently
     * breaks the lookup.
     */
    private final static String URL = "URL";
    private final static String TITLE = "TITLE";
    private final static String CONTAIN_TOOLBAR = "CONTAIN_TOOLBAR";

    @BindView(R.id.activity_wallet_web_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_wallet_web_webView)
    WebView mWebView;

    private Uri url;

    /**
     * The title is stored only when non-null; onCreate then falls back to an empty title. Request
     * code 88 comes back to the caller's onActivityResult.
     */
    public static void start(String url, boolean showToolbar, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putBoolean(CONTAIN_TOOLBAR, showToolbar);
        if (null != title) {
            bundle.putString(TITLE, title);
        }
        Router.getInstance().to(WalletWebActivity.class).setFinish(false).with(bundle).startForResult(88);
    }

    private void initView() {
        // Single-column layout, DOM storage and JavaScript are switched on before any page loads,
        // so the first page already gets them.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setDomStorageEnabled(true);
        //支持js
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView open followed links itself, instead of handing
                // them to another app.
                return false;
            }
        });

        loadUrl();
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle == null) return;
        if (bundle.containsKey(URL)) {
            String url = bundle.getString(URL);
            Logger.logInfo(TAG, "loadUrl =  " + url);
            mWebView.loadUrl(url);
            // Once a URL has been loaded, the caller that used request code 88 gets RESULT_OK when
            // this screen closes.
            setResult(RESULT_OK);
        }
    }

    public void loadUrl() {
        // Loads nothing while no Uri is stored.
        if (null != url) {
            mWebView.loadUrl(url.toString());
            Logger.logInfo(TAG, url.toString());
        }
    }

    @Override
    public void onBackPressed() {
        Logger.logInfo(TAG, "onBackPressed");
        // Back goes to the previous page while the WebView has history, and closes the screen only
        // after that.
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

        Bundle bundle = getIntent().getExtras();
        // The toolbar is changed only when the flag key is present; without it, the layout's own
        // visibility stays.
        if (bundle.containsKey(CONTAIN_TOOLBAR)) {
            if (bundle.getBoolean(CONTAIN_TOOLBAR)) {
                toolbar.setTitle(bundle.getString(TITLE, ""));
                Logger.logInfo(TAG, bundle.getString(TITLE, ""));
                toolbar.setVisibility(View.VISIBLE);
                // getSupportActionBar returns this toolbar only after setSupportActionBar, so the
                // up-arrow call must come after it.
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
        initView();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // removeAllViews and destroy release the WebView. Nulling the field makes any later
            // onPause or onResume skip it.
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
