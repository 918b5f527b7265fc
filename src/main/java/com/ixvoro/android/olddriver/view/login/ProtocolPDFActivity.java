/*
 * Downloads a PDF from the URL extra with the shared HTTP client and writes it to a cache file. It
 * then shows the file on the UI thread. A progress bar is visible from the request until success
 * or failure. A toast reports any failed request, write or non-success status.
 */
package com.ixvoro.android.olddriver.view.login;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixvoro.android.youhuodriver.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.base.ui.BaseActivity;
import app.databinding.PdfViewBaseBinding;
import app.util.AppUtils;
import network.ApiClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import router.Router;

/**
 * Shows an agreement PDF: the file at the given URL is downloaded into the cache and then shown.
 */
public class ProtocolPDFActivity extends BaseActivity {

    private PdfViewBaseBinding binding;
    private String url;

    public static void start(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        Router.getInstance().to(ProtocolPDFActivity.class)
                .extras(bundle)
                .start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_protocol_pdf);
        setupToolbar(binding.toolbar);
    }

    @Override
    public void initData(Bundle bundle) {
        // With no URL nothing is requested and the progress bar is never shown.
        if (bundle == null || bundle.getString("URL") == null) {
            return;
        }
        url = bundle.getString("URL");
        binding.progressBar.setVisibility(View.VISIBLE);
        Request request = new Request.Builder().url(url).build();
        // OkHttp runs these callbacks off the main thread, hence runOnUiThread before touching
        // views.
        ApiClient.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.progressBar.setVisibility(View.INVISIBLE);
                        AppUtils.showToast("文件加载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The name comes from the URL's hash in hex, so the same URL always reuses, and
                // overwrites, the same cache file.
                final File file = new File(getCacheDir(), "protocol_" + Integer.toHexString(url.hashCode()) + ".pdf");
                boolean copied = true;
                try (InputStream in = response.body().byteStream();
                     FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // A failed read or write is recorded rather than thrown, so the UI step still
                    // runs and hides the progress bar.
                    copied = false;
                }
                // The body is written even for a non-success status, but the file is shown only
                // when the copy worked and the status was successful.
                final boolean ok = copied && response.isSuccessful();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.progressBar.setVisibility(View.INVISIBLE);
                        if (ok) {
                            // The viewer opens at the first page with 10 pixels between pages.
                            binding.pdfView.fromFile(file).defaultPage(0).spacing(10).load();
                        } else {
                            AppUtils.showToast("文件加载失败");
                        }
                    }
                });
            }
        });
    }
}
