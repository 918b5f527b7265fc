package com.ixvoro.android.appupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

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
 */
public class AppUpdateManager {

    private static AppUpdateManager instance;

    private String url;
    private String phone;
    private UpdateListener listener;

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

    public void checkUpdate(Context context) {
        final UpdateListener callback = listener;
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
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) {
            if (callback != null) {
                callback.onCheckError("更新地址无效", null);
            }
            return;
        }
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
                try {
                    JsonNode node = ApiClient.getObjectMapper().readTree(response.body().string());
                    newer = node.path("versionCode").asLong(0) > installed;
                } catch (Exception e) {
                    error = e;
                }
                final boolean hasNewVersion = newer;
                final Exception failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (failure != null) {
                            callback.onCheckError(failure.getMessage(), failure);
                        } else {
                            callback.onCheckResult(hasNewVersion);
                        }
                    }
                });
            }
        });
    }
}
