/*
 * Checks for, offers and downloads a newer app version. checkUpdate reads the installed
 * versionCode, sends it and the optional phone to the configured URL, and parses the reply on the
 * OkHttp thread. When the reply is newer, offer shows a dialog whose update button hands the
 * reply's apkUrl to download. download streams the file into the cache directory and ends in
 * downloaded. Every listener call after the request is posted to the main thread. setUrl must run
 * before checkUpdate, and the singleton's url, phone and listener persist across checks.
 */
package com.ixvoro.android.appupdate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import network.ApiClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import update.UpdateListener;

/**
 * Checks the update server for a newer version of the app. The server at the set URL answers
 * {"versionCode": n, ...}; a versionCode above the installed one means a new version. The phone,
 * when set, goes along as the user id. The result reaches the listener on the main thread.
 * A new version is then offered in a dialog (the reply's title and message, if any); 更新
 * downloads the reply's apkUrl into the cache dir (update.apk). Installing it is left to the
 * device: the manifest has no FileProvider to hand the file to the system installer.
 */
public class AppUpdateManager {

    /**
     * Created lazily by getInstance. All setters change this one shared instance.
     */
    private static AppUpdateManager instance;

    private String url;
    private String phone;
    private UpdateListener listener;

    /**
     * synchronized, so two threads calling it for the first time still get the same instance.
     */
    public static synchronized AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    public AppUpdateManager setUrl(String url) {
        this.url = url;
        return this;
    }

    public AppUpdateManager setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public AppUpdateManager setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void checkUpdate(final Context context) {
        // The listener is captured once here, so a setListener call during a running check only
        // affects later checks.
        final UpdateListener callback = listener;
        // OkHttp runs its callbacks on its own threads; this handler moves the listener calls onto
        // the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        final long installed;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            installed = info.versionCode;
        } catch (Exception e) {
            if (callback != null) {
                callback.onCheckError("版本读取失败", e);
            }
            return;
        }
        // A null url, or one that HttpUrl.parse rejects, ends the check with an error before any
        // request is made.
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) {
            if (callback != null) {
                callback.onCheckError("更新地址无效", null);
            }
            return;
        }
        // With installed version 42 and a phone set, the request gets the query
        // ?versionCode=42&userId=<phone>.
        HttpUrl.Builder builder = base.newBuilder().addQueryParameter("versionCode", String.valueOf(installed));
        if (phone != null) {
            builder.addQueryParameter("userId", phone);
        }
        Request request = new Request.Builder().url(builder.build()).build();
        ApiClient.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCheckError(e.getMessage(), e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean newer = false;
                Exception error = null;
                JsonNode node = null;
                try {
                    node = ApiClient.getObjectMapper().readTree(response.body().string());
                    // A missing or non-numeric versionCode reads as 0 and never counts as newer. A
                    // reply of 43 against 42 installed is newer, and 42 is not. A body that fails
                    // to parse is sent to onCheckError.
                    newer = node.path("versionCode").asLong(0) > installed;
                } catch (Exception e) {
                    error = e;
                }
                // The results are copied into final locals so the posted Runnable can read them.
                final boolean hasNewVersion = newer;
                final Exception failure = error;
                final JsonNode reply = node;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            if (callback != null) {
                                callback.onCheckError(failure.getMessage(), failure);
                            }
                            return;
                        }
                        if (callback != null) {
                            // onCheckResult runs for both outcomes, before any dialog is shown.
                            callback.onCheckResult(hasNewVersion);
                        }
                        if (hasNewVersion) {
                            offer(context, reply, callback, main);
                        }
                    }
                });
            }
        });
    }

    private void offer(final Context context, final JsonNode reply, final UpdateListener callback, final Handler main) {
        // A missing title falls back to the default text, and a missing message gives null for the
        // message.
        new AlertDialog.Builder(context)
                .setTitle(reply.path("title").asText("发现新版本"))
                .setMessage(reply.path("message").asText(null))
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every download goes to the same cache file and replaces the one before.
                        // A missing apkUrl reads as an empty string, which download rejects as an
                        // invalid address.
                        download(new File(context.getCacheDir(), "update.apk"), reply.path("apkUrl").asText(), callback, main);
                    }
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal, including the one that follows a button press.
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                })
                .show();
    }

    private void download(final File apk, String apkUrl, final UpdateListener callback, final Handler main) {
        HttpUrl target = HttpUrl.parse(apkUrl);
        if (target == null) {
            if (callback != null) {
                callback.onDownloadError("下载地址无效", null);
            }
            return;
        }
        if (callback != null) {
            // Called on the thread that handled the button click, before the request is queued.
            callback.onDownloadStart();
        }
        ApiClient.getHttpClient().newCall(new Request.Builder().url(target).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloaded(e, callback, main);
            }

            @Override
            public void onResponse(Call call, Response response) {
                IOException error = null;
                // Try-with-resources closes the body stream and the file on success, on a read
                // error and on a non-2xx status.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is turned into an IOException so it takes the same
                        // error path as a failed read.
                        throw new IOException("HTTP " + response.code());
                    }
                    byte[] buffer = new byte[8192];
                    long count = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        count += n;
                        // Each chunk posts the running byte total, not a percentage; three full
                        // reads report 8192, 16384 and 24576.
                        final long done = count;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onDownloadProgress(done);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    error = e;
                }
                downloaded(error, callback, main);
            }
        });
    }

    /**
     * Both download paths end here. Because this result is posted to the same main handler, it
     * runs after the progress updates that were posted before it.
     */
    private static void downloaded(final IOException error, final UpdateListener callback, Handler main) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (error != null) {
                    callback.onDownloadError(error.getMessage(), error);
                } else {
                    callback.onDownloadSuccess();
                }
            }
        });
    }
}
