package com.ixvoro.android.discovery.ui.chat;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.ixvoro.android.discovery.R;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import popup.ShareSheet;
import app.discovery.util.AppHelper;
import app.discovery.util.LogForwarder;
import app.discovery.util.TaskExecutor;
import app.discovery.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import app.theme.ThemedActivity;

import discovery.DiscoveryManager;
import discovery.PermissionChecker;

import getConversationUser.ShareResponseObservable;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutionException;

/**
 * WebView viewer.
 */
public class WebActivity extends ThemedActivity implements Observer {
    /**
     * 当前页面网址，可能在打开页面后更新.
     */
    String url;
    /**
     * 分享标题.
     */
    String title;
    /**
     * 分享描述.
     */
    String desc;
    /**
     * 分享缩略图.
     */
    String imageUrl;
    /**
     * Action bar title from the intent. onReceivedTitle replaces it with each page's own title.
     */
    String webTitle;

    /**
     * Read from the intent. When true, a start URL on a whitelisted host gets AppHelper's common
     * query parameters before loading.
     */
    boolean needToken;
    /**
     * Set in onCreate from DiscoveryManager and may be null. When present, it vetoes links and
     * non-http start URLs.
     */
    PermissionChecker urlFilter;
    WebView webView;
    /**
     * True from a menu refresh until the next onPageFinished. While it is set, the refresh menu
     * item is disabled.
     */
    boolean refreshing;

    /**
     * Pending callback from the legacy openFileChooser overloads; the array form below comes from
     * onShowFileChooser. onActivityResult answers and clears whichever of the two is set, checking
     * this one first.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    IWXAPI wxApi;
    /**
     * Set only after registerApp succeeds, so a failed registration is tried again on the next
     * share.
     */
    boolean wxRegistered;

    /**
     * Start with a web page URL.
     *
     * @param ctx      The context
     * @param url      The URL to load
     * @param imageUrl 图片地址，可能为空
     */
    public static void start(Context ctx, String title, String desc, String imageUrl, String url, String webTitle) {
        // The plain start always asks for the token parameters.
        startWithNeedToken(ctx, title, desc, imageUrl, url, webTitle, true);
    }

    public static void startWithNeedToken(Context ctx, String title, String desc, String imageUrl, String url, String webTitle, boolean needaddToken) {
        Intent intent = new Intent(ctx, WebActivity.class);
        intent.putExtra("extra_data", url);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_des", desc);
        intent.putExtra("extra_webtitle", webTitle);
        intent.putExtra("extra_needtoken", needaddToken);
        // An empty image URL is left out of the intent, so imageUrl reads back as null and
        // shareToWx falls back to the app icon.
        if (!TextUtils.isEmpty(imageUrl)) {
            intent.putExtra("extra_img", imageUrl);
        }
        ctx.startActivity(intent);
    }

    private void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 1111 is the code onActivityResult checks to route the picker result to the
        // pending file callback.
        startActivityForResult(Intent.createChooser(i, "选择图片"), 1111);
    }

    private void loadIntentData() {
        // Must run after onCreate creates webView, because it loads into it. An empty URL closes
        // the screen with a toast.
        String url = getIntent().getStringExtra("extra_data");
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(WebActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
            Log.w("发现web", String.valueOf(url));
            WebActivity.this.finish();
            return;
        }
        if (url.startsWith("http")) {
            webTitle = getIntent().getStringExtra("extra_webtitle");
            title = getIntent().getStringExtra("extra_title");
            desc = getIntent().getStringExtra("extra_des");
            imageUrl = getIntent().getStringExtra("extra_img");
            this.url = url;
            this.needToken = getIntent().getBooleanExtra("extra_needtoken", false);
            WebActivity.this.setTitle(TextUtils.isEmpty(webTitle) ? "" : webTitle);

            // Common parameters are added only for whitelisted hosts, so other hosts never receive
            // them even when needToken is true.
            if (needToken) {
                if (AppHelper.isWhitelistedHost(this.url)) {
                    webView.loadUrl(AppHelper.addCommonQueryParams(this.url));
                } else {
                    webView.loadUrl(this.url);
                }
            } else {
                webView.loadUrl(this.url);
            }
        } else {
            if (urlFilter != null && !urlFilter.hasPermission(url)) {
                Log.w("发现web", url);
                this.finish();
                return;
            }
            Toast.makeText(WebActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
            Log.w("发现web", url);
            this.finish();
        }
    }

    /**
     * Whether the Wexin client is installed.
     *
     * @return True if wx is installed, false otherwise
     */
    boolean isWxInstalled() {
        // wxApi is created in onCreate, so this can't be called earlier.
        return wxApi.isWXAppInstalled();
    }

    public void copyLink() {
        // ClipData and this ClipboardManager need a release newer than GINGERBREAD_MR1 (API 10),
        // so older systems get a toast instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            ToastUtils.showToast(this, "您的手机系统版本过低，不支持剪贴板复制功能");
        } else {
            ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the current share link, which handleShareScheme or parseShareParams may have
            // replaced with a link parameter.
            String copyText = this.url;
            cmb.setPrimaryClip(ClipData.newPlainText("copytext", copyText));
            ToastUtils.showToast(this, "成功复制到剪贴板");
        }
    }

    boolean handleShareScheme(String url) {
        // bestapp://share_wx?title=&desc=&icon=&link=
        String SCHEME = "bestapp";
        String SHARE_WX = "share_wx";
        if (url != null && url.startsWith(SCHEME)) {
            final Uri uri = Uri.parse(url);

            if (TextUtils.equals(uri.getHost(), SHARE_WX)) {
                String title = uri.getQueryParameter("title");
                if (!TextUtils.isEmpty(title)) {
                    this.title = title;
                }

                String desc = uri.getQueryParameter("desc");
                if (!TextUtils.isEmpty(desc)) {
                    this.desc = desc;
                }

                String icon = uri.getQueryParameter("icon");
                if (!TextUtils.isEmpty(icon)) {
                    this.imageUrl = icon;
                }

                String link = uri.getQueryParameter("link");
                if (!TextUtils.isEmpty(link)) {
                    this.url = link;
                } else {
                    this.url = url;
                }

                showShareDialog();
                // Returning true tells shouldOverrideUrlLoading that the URL is handled and must
                // not be loaded.
                return true;
            }
        }
        return false;
    }

    void parseShareParams(String url) {
        if (url != null && url.startsWith("http")) {
            // 地址带 canshare=true 时读取其中的分享参数
            final Uri uri = Uri.parse(url);
            // getBooleanQueryParameter treats false and 0 as false, so canshare=0 leaves the share
            // fields alone. When link is missing, the page URL itself becomes the share link.
            if (uri.getBooleanQueryParameter("canshare", false)) {
                String title = uri.getQueryParameter("title");
                if (!TextUtils.isEmpty(title)) {
                    this.title = title;
                }
                String desc = uri.getQueryParameter("desc");
                if (!TextUtils.isEmpty(desc)) {
                    this.desc = desc;
                }

                String icon = uri.getQueryParameter("icon");
                if (!TextUtils.isEmpty(icon)) {
                    this.imageUrl = icon;
                }

                String link = uri.getQueryParameter("link");
                if (!TextUtils.isEmpty(link)) {
                    this.url = link;
                } else {
                    this.url = url;
                }
            }
        }
    }

    /**
     * Builds a view intent for a URL that only activities reachable from a browser can handle.
     */
    private static Intent createBrowsableViewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // CATEGORY_BROWSABLE limits the target to activities that accept links from a browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return intent;
    }

    /**
     * Open page in a browser.
     */
    public void openInBrowser() {
        // Tries to fire an intent based on the URL's format.
        final Intent intent = createBrowsableViewIntent(url);
        // Tags the request with this package so a browser can reuse one window for pages opened
        // from this app. If no app handles the URL, the failure is only logged.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("URLSpan", "Actvity was not found for intent, " + intent);
        }
    }

    void registerWxApp() {
        if (wxRegistered) return;
        if (wxApi.registerApp(DiscoveryManager.getInstance().getWeiXinAppId())) {
            wxRegistered = true;
        }
    }

    void shareToWx(final int scene) {
        // Checks run in this order: WeChat must be installed, then timeline shares also need
        // getWXAppSupportAPI to report at least 0x21020001. Either failure stops with a toast
        // before registration.
        if (!isWxInstalled()) {
            ToastUtils.showToast(this, "未检测到微信");
            return;
        }

        if (SendMessageToWX.Req.WXSceneTimeline == scene) {
            if (wxApi.getWXAppSupportAPI() < 0x21020001) {
                ToastUtils.showToast(this, "微信版本不支持发送朋友圈");
                return;
            }
        }

        registerWxApp();
        // The message is built on the executor because the Glide request below blocks in get()
        // until the thumbnail is ready.
        TaskExecutor.executeTask(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = url;
                WXMediaMessage message = new WXMediaMessage(webpageObject);
                message.title = title;
                message.description = desc;

                // With no image URL, the thumbnail is the app's small icon scaled to 120 by 120.
                // With one, Glide center-crops the image to the same size.
                if (TextUtils.isEmpty(imageUrl)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DiscoveryManager.getInstance().getSmallIconRes());
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                    bitmap.recycle();
                    message.thumbData = AppHelper.bitmapToPng(thumbBmp, true);
                } else {
                    try {
                        final Bitmap bitmap = Glide.with(WebActivity.this)
                                .asBitmap()
                                .apply(new RequestOptions().centerCrop())
                                .load(imageUrl)
                                .submit(120, 120)
                                .get();
                        message.thumbData = AppHelper.bitmapToPng(bitmap, false);
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // update checks for the discovery_web prefix, so only responses to shares started
                // here produce a toast on this screen.
                req.transaction = "discovery_web" + System.currentTimeMillis();
                req.message = message;
                req.scene = scene;
                // This runs on the executor, so a false result from sendReq is posted to the UI
                // thread before the toast.
                if (!wxApi.sendReq(req)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(DiscoveryManager.getInstance().getContext(), "微信版本不支持");
                        }
                    });
                }
            }
        });
    }

    void showShareDialog() {
        // Whether a WeChat app id is configured is passed to the sheet's show call as its second
        // flag.
        boolean haveWeiXinAppId = !TextUtils.isEmpty(DiscoveryManager.getInstance().getWeiXinAppId());
        // Each sheet action maps to one WeChat scene (timeline, session or favorite) or to opening
        // in a browser or copying the link.
        new ShareSheet(this).setCallback(new ShareSheet.ShareSheetCallback() {
            @Override
            public void onShareTimeline() {
                shareToWx(SendMessageToWX.Req.WXSceneTimeline);
            }

            @Override
            public void onOpenBrowser() {
                WebActivity.this.openInBrowser();
            }

            @Override
            public void onShareFriend() {
                shareToWx(SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onShareFavorite() {
                shareToWx(SendMessageToWX.Req.WXSceneFavorite);
            }

            @Override
            public void onCopy() {
                WebActivity.this.copyLink();
            }
        }).show(true, haveWeiXinAppId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) { //选择文件的回调方法,获取到文件的uri
        super.onActivityResult(requestCode, resultCode, intent);
        // Each stored callback gets one value, null on cancel, and is then cleared so the next
        // chooser request starts from an empty slot.
        if (requestCode == 1111) {
            if (null != uploadMessage) {
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            } else if (null != uploadMessageAboveL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri[] results = null;
                if (resultCode == RESULT_OK && intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // A multi-select result gets one entry per ClipData item, so three items give
                    // a three-element array. A non-null data string then replaces it with a
                    // one-element array holding that URI.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Uri uri = item.getUri();
                            results[i] = uri;
                        }
                    }

                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }

                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int apiVersion = Build.VERSION.SDK_INT;
        // Below API 21 the window progress feature is requested before super.onCreate, because
        // window features must be set before content is added. ChromeClient then drives this bar.
        if (apiVersion < 21) {
            requestWindowFeature(Window.FEATURE_PROGRESS);
        }
        super.onCreate(savedInstanceState);
        LogForwarder.logInfo("发现web");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Registered here and removed in onDestroy, so the shared observable doesn't keep this
        // activity after it ends.
        ShareResponseObservable.getInstance().addObserver(this);

        DiscoveryManager manager = DiscoveryManager.getInstance();
        wxApi = WXAPIFactory.createWXAPI(this, manager.getWeiXinAppId(), false);
        urlFilter = manager.getFeatureChecker();

        // The view tree is built in code: a FrameLayout fills the window and holds the WebView as
        // its only child.
        final FrameLayout container = new FrameLayout(this);
        webView = new WebView(this);
        container.addView(webView);
        container.setClipToPadding(true);
        container.setFitsSystemWindows(true);
        setContentView(container);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        // Remove the built-in searchBoxJavaBridge_ interface.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        // A failure in any of these settings is only printed, and setup continues to the clients
        // and the first load.
        try {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            if (apiVersion >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        // Downloads are handed to an external app as a browsable view intent. A missing handler is
        // only logged.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = createBrowsableViewIntent(url);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("发现web", "Activity was not found for intent, " + intent);
                }
            }
        });

        // Runs last, after the clients are attached, so the first load already goes through
        // PageClient and ChromeClient.
        loadIntentData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_web, menu);
        MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
        // Refresh stays disabled from the tap until onPageFinished rebuilds the menu.
        if (refreshing) {
            refreshItem.setEnabled(false);
        } else {
            refreshItem.setEnabled(true);
        }

        return true;
    }

    @Override
    public void onDestroy() {
        LogForwarder.logDebug("发现web");
        // The WebView is destroyed and the field nulled before the observer is removed and super
        // runs.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        ShareResponseObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Back walks the page history first. The activity handles Back only when there is no
            // earlier page.
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_wxshare) {
            showShareDialog();
            return true;
        } else if (item.getItemId() == R.id.menu_refresh) {
            webView.reload();

            // Setting the flag and rebuilding the menu makes onCreateOptionsMenu disable refresh
            // until the page finishes.
            refreshing = true;
            supportInvalidateOptionsMenu();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView pauses and resumes along with the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        LogForwarder.logError("发现web");
        webView.onResume();
        super.onResume();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ShareResponseObservable) {
            SendMessageToWX.Resp resp = (SendMessageToWX.Resp) arg;
            final String transaction = resp.transaction;
            // Results for other transactions, such as discovery_chat shares, are ignored here.
            if (transaction == null || !transaction.startsWith("discovery_web")) return;

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.showToast(this, "分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showToast(this, "取消分享");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.showToast(this, "分享拒绝");
                    break;
                default:
                    ToastUtils.showToast(this, "异常返回");
                    break;
            }
        }
    }

    class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only before Lollipop, where onCreate requested the progress feature. The window bar
            // runs from 0 to 10000, so 45 percent becomes 4500.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                setProgress(newProgress * 100);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each page's own title replaces the title that came with the intent.
            WebActivity.this.setTitle(title);
        }

        // Legacy file chooser callbacks
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            // The openFileChooser overloads have no @Override because WebChromeClient doesn't
            // declare them in this SDK. Each stores the single-URI callback and opens the picker.
            uploadMessage = uploadMsg;
            openImageChooser();
        }

		@Override
		public boolean onShowFileChooser(WebView mWebView,
				ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			// Returning true means the result will come later through onActivityResult.
			uploadMessageAboveL = filePathCallback;
			openImageChooser();
			return true;
		}

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            openImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            uploadMessage = uploadMsg;
            openImageChooser();
        }
    }

    class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The interfaces are removed on every page start, so each new page starts without
            // them.
            if (view == null) return;
            // Remove the accessibility JavaScript interfaces.
            view.removeJavascriptInterface("accessibility");
            view.removeJavascriptInterface("accessibilityTraversal");

            // Share fields are read before the host check, so a canshare page updates them even if
            // it is then sent to an external app.
            parseShareParams(url);

            // This also catches loads that don't pass through shouldOverrideUrlLoading, such as
            // the first loadUrl in loadIntentData. A page on a host that isn't whitelisted is
            // stopped and handed to an external app.
            if (!AppHelper.isWhitelistedHost(url)) {
                view.stopLoading();
                Intent intent = createBrowsableViewIntent(url);
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("发现web", "Activity was not found for intent, " + intent);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Any finished page ends a pending refresh and enables the refresh item again.
            refreshing = false;
            supportInvalidateOptionsMenu();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Order matters: share links are consumed first, then URLs the permission checker
            // rejects are dropped, and only then is the URL loaded here or sent out.
            if (handleShareScheme(url)) return true;
            if (urlFilter != null && !urlFilter.hasPermission(url)) return true;

            parseShareParams(url);

            // Whitelisted URLs are loaded explicitly in this view; others open in an external app
            // and failures are ignored. Every path returns true, so the WebView never follows a
            // link by itself.
            if (AppHelper.isWhitelistedHost(url)) {
                view.loadUrl(url);
            } else {
                try {
                    Intent intent = createBrowsableViewIntent(url);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    // Ignore failures to open the URL
                }
            }

            return true;
        }
    }
}
