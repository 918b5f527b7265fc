/*
 * Drives a fuel-record screen: it uploads photos to Alibaba Cloud OSS, submits a record and loads
 * one record's detail, and reports every outcome to a FuelUploadView. Photo upload has two steps.
 * uploadImages first fetches temporary STS credentials, the bucket and the endpoint from the app
 * server, and only a successful reply with data lets uploadToOss build an OSS client and send each
 * file. Each finished file is reported on its own as a one-element list, so the view gets one
 * onUploadSuccess call per file rather than one for the batch. Server calls run on the RxJava io
 * scheduler and deliver on the Android main thread, while OSS results are posted to the main
 * looper by hand. Failures of the credential request and of single uploads are also written to the
 * network log store.
 */
package com.ixvoro.android.olddriver.view.driverService.commitAndRecord.fuelservicedetail;

import rx.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.FuelListAndDetailResModel;
import com.ixvoro.android.olddriver.model.response.PolicyTokenResModel;

import network.ApiClient;

import app.base.ui.Destroyable;

import app.config.AppPreferences;

import fuel.FuelUploadView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import log.LogItem;
import log.LogManager;

import connectivity.NetworkUtils;

import rx.Subscriber;

import rx.schedulers.Schedulers;

import app.util.AppUtils;
import app.util.JsonUtils;

/**
 * Keeps no request state: the view and context given at construction are its only fields, and each
 * request method checks connectivity before it starts anything.
 */
class FuelServiceDetailPresenter implements Destroyable {

    private FuelUploadView view;
    /**
     * The Activity passed to the constructor, kept as a Context because uploadToOss needs one to
     * build its OSSClient.
     */
    Context context;

    public FuelServiceDetailPresenter(FuelUploadView view, Activity context) {
        super();
        this.view = view;
        this.context = context;
    }


    /**
     * 上传图片到阿里云
     *
     * @param policyToken 上传服务器需要token
     */
    private void uploadToOss(PolicyTokenResModel policyToken, List<String> filePath) {
        OSS oss;
        OSSCredentialProvider ossCredentialProvider;
        // The STS key id, secret and security token all come from the fetched policy, and this
        // provider supplies them for every put that this client sends.
        ossCredentialProvider = new OSSStsTokenCredentialProvider(policyToken.getCredentials().getAccessKeyId(), policyToken.getCredentials().getAccessKeySecret(), policyToken.getCredentials().getSecurityToken());
        //创建OSS客户端
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds, so 15 * 1000 gives 15000 ms, or 15 seconds, for both
        // connecting and socket reads.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        // At most 5 puts run at once, and a failing request is retried up to 2 more times before
        // onFailure is called.
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // A new client is built on every call, so credentials from one token are not carried over
        // to a later uploadImages call.
        oss = new OSSClient(context, policyToken.getEndPoint(), ossCredentialProvider, conf);
        for (String file : filePath) {
            // Entries equal to key_add_picture are skipped, and every other entry is treated as a
            // local file path to upload.
            if (!file.equals("key_add_picture")) {
                // The object key is the random UUID text with the current millisecond count
                // appended and no separator, so two files started in the same millisecond still
                // get different keys through their UUIDs.
                PutObjectRequest put = new PutObjectRequest(policyToken.getBucketName(), (UUID.randomUUID().toString()) + System.currentTimeMillis(), file);
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        // Progress goes only to the debug log, and the view gets no progress
                        // updates.
                        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                // The put is queued asynchronously, so the loop returns at once and each file's
                // result arrives later through this callback.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    // A failed upload is recorded to the network log, and the view is told through
                    // the main looper. Either exception may be null, so each one is checked
                    // separately.
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        //需要网络记录
                        LogItem logItem = new LogItem();
                        logItem.store = "nettrackstore";
                        UserModel userModel = AppPreferences.getInstance().getUserInfo();
                        if (userModel != null) {
                            // The phone number is attached only when a user is stored; otherwise
                            // the log item carries no user id.
                            logItem.userId = userModel.phone;
                        }
                        if (clientException != null) {
                            clientException.printStackTrace();
                            logItem.put("picError-clientExcepion", "jdoe");
                            logItem.put("requestBody", clientException.toString());
                        }
                        // When both exceptions are present, the service exception's text replaces
                        // the client exception's text under requestBody, while both marker keys
                        // stay in the item.
                        if (serviceException != null) {
                            logItem.put("picError-serviceException", "jdoe");
                            logItem.put("requestBody", serviceException.toString());
                        }
                        LogManager.getInstance().add(logItem);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                view.showMessage("图片上传异常");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        String mEndPoint[] = policyToken.getEndPoint().split("//");//http https
                        String endPoint = "oss-cn-hangzhou.aliyuncs.com";
                        if (mEndPoint.length > 1)
                            endPoint = mEndPoint[1];
                        final List<UploadFileResultReqModel> fileList = new ArrayList<>();//上传到阿里云的Key值，缩略图和原图
                        UploadFileResultReqModel mUploadFileResult = new UploadFileResultReqModel();
                        // Both URLs use https whatever scheme the endpoint had, and they point at
                        // the same object on the bucket's host. They differ only in the
                        // image-processing query: originalFile is scaled to 100 percent, and file
                        // is a fixed 100 by 100 thumbnail.
                        mUploadFileResult.originalFile = "https://" + policyToken.getBucketName() + "." + endPoint + "/" + request.getObjectKey() + "?x-oss-process=image/resize,p_100";
                        mUploadFileResult.file = "https://" + policyToken.getBucketName() + "." + endPoint + "/" + request.getObjectKey() + "?x-oss-process=image/resize,m_fixed,w_100,h_100";
                        mUploadFileResult.fileKey = request.getObjectKey();
                        // Type and name are labelled jpeg whatever format the local file had, and
                        // the name is the object key plus .jpeg.
                        mUploadFileResult.type = "jpeg";
                        mUploadFileResult.fileName = request.getObjectKey() + ".jpeg";
                        fileList.add(mUploadFileResult);
                        // The list holds only this one file, so a view that expects several
                        // uploads must gather them across calls.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.onUploadSuccess(fileList);
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     * 获取上传凭证后上传图片
     */
    public void uploadImages(List<String> filePath) {
        // Without a connection, the view is told at once and no token is requested, so nothing is
        // uploaded.
        if (!NetworkUtils.isNetworkConnected()) {
            view.showMessage("请检查你的网络");
            return;
        }
        // The token request runs on the io scheduler and is observed on the main thread, so
        // uploadToOss builds the client and queues the puts from the main thread.
        ApiClient.getService().getPolicyToken().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<PolicyTokenResModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage("图片上传异常");
                        //需要网络记录
                        LogItem logItem = new LogItem();
                        logItem.store = "nettrackstore";
                        UserModel userModel = AppPreferences.getInstance().getUserInfo();
                        if (userModel != null) {
                            logItem.userId = userModel.phone;
                        }
                        // This log item uses the single picError key, unlike the per-exception
                        // keys of an OSS upload failure, so a token failure can be told apart from
                        // an upload failure.
                        logItem.put("picError","jdoe");
                        if(e!=null) {
                            logItem.put("requestBody",e.toString());
                        }
                        LogManager.getInstance().add(logItem);
                    }

                    @Override
                    public void onNext(BaseResModel<PolicyTokenResModel> policyModel) {
                        // There are three outcomes. A failed response shows the server message. A
                        // successful response without data only raises a toast and never calls the
                        // view. A successful response with data is the only one that starts the
                        // uploads.
                        if (policyModel.success) {
                            if (policyModel.data == null) {
                                AppUtils.showToast("阿里云参数异常");
                            } else {
                                uploadToOss(policyModel.data, filePath);
                            }
                        } else {
                            view.showMessage(policyModel.message);
                        }
                    }
                });
    }




    /**
     * Sends the whole record as one JSON string. On success, the server's Boolean is passed to
     * onSubmitted.
     */
    public void submitFuelRecord( FuelListAndDetailResModel fuelRecord) {
        // In this method the offline case goes to onFail, while uploadImages sends it to
        // showMessage.
        if (!NetworkUtils.isNetworkConnected()) {
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().uploadFuel(JsonUtils.toJson(fuelRecord))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getLocalizedMessage returns null for a Throwable built without a
                        // message, and in that case onFail receives null.
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> booleanBaseResModel) {
                        if (booleanBaseResModel.success) {
                            // The Boolean is passed on as it is, so onSubmitted can receive false
                            // or null even when success is true.
                            view.onSubmitted(booleanBaseResModel.data);
                        } else {
                            view.onFail(booleanBaseResModel.message);
                        }
                    }
                });

    }


    /**
     * Fetches one record by id, sending JsonUtils.toJson(recordId) rather than the raw string. The
     * result reaches onDetailLoaded or onFail on the main thread.
     */
    public void loadFuelDetail(String recordId) {
        if(!NetworkUtils.isNetworkConnected()){
            view.onFail("请检查你的网络");
            return;
        }
        ApiClient.getService().getFuelDetail(JsonUtils.toJson(recordId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<FuelListAndDetailResModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(BaseResModel<FuelListAndDetailResModel> detailResModelBaseResModel) {
                        if (detailResModelBaseResModel.success) {
                            // Only the success flag picks between onDetailLoaded and onFail, so a
                            // successful response with null data is still passed to
                            // onDetailLoaded.
                            view.onDetailLoaded(detailResModelBaseResModel.data);
                        } else {
                            view.onFail(detailResModelBaseResModel.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
