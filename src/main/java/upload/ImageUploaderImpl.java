/*
 * Uploads local pictures either to object storage through the OSS SDK or to the app server as one
 * multipart request, reporting each outcome to an UploadResultView. The storage path checks
 * connectivity, fetches a policy token through ApiClient's service on the IO scheduler, and then,
 * on the main thread, builds an OSS client from the token's temporary credentials and puts each
 * picture under a random key. Each picture completes on its own, so onUploadSuccess fires once per
 * picture with a one-element list. Storage failures are recorded through LogManager and shown as
 * messages. The server path sends every picture in a single request and hands the server's list
 * back. Entries equal to key_add_picture are skipped on both paths.
 */
package upload;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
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
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.PolicyTokenResModel;

import app.config.AppPreferences;
import connectivity.NetworkUtils;
import log.LogItem;
import log.LogManager;
import network.ApiClient;
import app.util.AppUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class ImageUploaderImpl implements ImageUploader {
    /**
     * Receives messages and upload results; the storage callbacks post to it on the main looper.
     */
    UploadResultView uploadView;
    /**
     * Context given to OSSClient; only the Activity constructor sets it.
     */
    Context context;


    public ImageUploaderImpl(UploadResultView uploadView, Activity act) {
        this.uploadView = uploadView;
        context = act;
    }

    /**
     * Sets only the view; context keeps its default of null.
     */
    public ImageUploaderImpl(UploadResultView uploadView) {
        this.uploadView = uploadView;
    }

    @Override
    public void onDestroy() {

    }


    /**
     * Called from onNext on the main thread; builds one client per policy and starts an
     * asynchronous put for each picture without waiting, so the puts overlap up to the client's
     * concurrency setting and may finish in any order.
     */
    private void uploadWithPolicy(final PolicyTokenResModel policy, List<String> picturePaths) {
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(policy.getCredentials().getAccessKeyId(),
                        policy.getCredentials().getAccessKeySecret(),
                        policy.getCredentials().getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are in milliseconds: 15 * 1000 gives 15 seconds each.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大的重试次数

        OSS oss = new OSSClient(context, policy.getEndPoint(), credentialProvider, conf);
        for (String picturePath : picturePaths) {
            // Marker entries are skipped, so they never become put requests.
            if (picturePath.equals("key_add_picture")) {
                continue;
            }
            // The object key is a random UUID followed by the current epoch milliseconds, for
            // example a 36-character UUID plus a 13-digit time, 49 characters, with no extension;
            // only fileName gets .jpeg added later.
            String randomKey = UUID.randomUUID().toString() + System.currentTimeMillis();
            PutObjectRequest put = new PutObjectRequest(policy.getBucketName(),
                    randomKey, picturePath);
            // Progress goes only to Logcat; the view is not told.
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            // Both branches post to the main looper before touching the view, so the view is
            // called on the UI thread whichever thread runs this callback.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                    // Request exception
                    LogItem item = new LogItem();
                    // The failure record goes to this store, tagged with the stored user's phone
                    // when a user exists.
                    item.store = "nettrackstore";
                    UserModel userModel = AppPreferences.getInstance().getUserInfo();
                    if (userModel != null) {
                        item.userId = userModel.phone;
                    }
                    // Either exception may be null; when both are present, the service exception's
                    // text overwrites requestBody because it is written second.
                    if (clientException != null) {
                        // Local exception
                        clientException.printStackTrace();
                        item.put("picError-clientExcepion", "zqw");
                        item.put("requestBody", clientException.toString());
                    }
                    if (serviceException != null) {
                        // Service exception
                        item.put("picError-serviceException", "zqw");
                        item.put("requestBody", serviceException.toString());
                    }
                    // The record is added on the callback thread; only the message is posted to
                    // the main thread.
                    LogManager.getInstance().add(item);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            uploadView.showMessage("图片上传异常");
                        }
                    });
                }

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String endpoint = policy.getEndPoint();
                    String[] split = endpoint.split("//");
                    String domain = "";
                    if (split.length > 1) {
                        domain = split[1];
                    } else {
                        domain = "oss-cn-hangzhou.aliyuncs.com";
                    }
                    // A new single-item list is built for each successful picture, which is why
                    // the view gets one onUploadSuccess call per picture.
                    List<UploadFileResultReqModel> fileList = new ArrayList<>();
                    final UploadFileResultReqModel model = new UploadFileResultReqModel();
                    model.originalFile = "https://" + policy.getBucketName() + "." + domain + "/" + request.getObjectKey() + "?x-oss-process=image/resize,p_100";
                    model.file = "https://" + policy.getBucketName() + "." + domain + "/" + request.getObjectKey() + "?x-oss-process=image/resize,m_fixed,w_100,h_100";
                    model.fileKey = request.getObjectKey();
                    // Type and extension are always recorded as jpeg, whatever the source file's
                    // format.
                    model.type = "jpeg";
                    model.fileName = model.fileKey + ".jpeg";
                    fileList.add(model);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            uploadView.onUploadSuccess(fileList);
                        }
                    });
                }
            });

        }
    }

    @Override
    public void uploadToOss(final List<String> picturePaths) {
        // Without a network the view gets a message and no token request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            uploadView.showMessage("请检查你的网络");
            return;
        }
        // The token fetch runs on the IO scheduler and is observed on the main thread, so onNext,
        // and with it uploadWithPolicy, starts on the UI thread.
        ApiClient.getService().getPolicyToken()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<PolicyTokenResModel>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A token fetch error is shown and recorded, and no picture upload starts;
                        // the exception text is added only when e is non-null.
                        uploadView.showMessage("图片上传异常");
                        LogItem item = new LogItem();
                        item.store = "nettrackstore";
                        UserModel userModel = AppPreferences.getInstance().getUserInfo();
                        if (userModel != null) {
                            item.userId = userModel.phone;
                        }
                        item.put("picError", "zqw");
                        if (e != null) {
                            item.put("requestBody", e.toString());
                        }
                        LogManager.getInstance().add(item);
                    }

                    @Override
                    public void onNext(BaseResModel<PolicyTokenResModel> resModel) {
                        // A successful response without data shows a toast through AppUtils rather
                        // than through the view; an unsuccessful response passes the server's
                        // message to the view.
                        if (resModel.success) {
                            PolicyTokenResModel data = resModel.data;
                            if (data == null) {
                                AppUtils.showToast("阿里云参数异常");
                                return;
                            }
                            uploadWithPolicy(data, picturePaths);
                        } else {
                            uploadView.showMessage(resModel.message);
                        }
                    }
                });
    }

    @Override
    public void uploadToServer(final List<String> picturePaths, int fileType) {
        // The map key is the multipart field name; fileType travels as text, e.g. 3 is sent as the
        // string 3.
        Map<String, RequestBody> map = new HashMap();
        map.put("fileType", RequestBody.create(MediaType.parse("text/plain"), fileType + ""));

        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < picturePaths.size(); i++) {
            if (picturePaths.get(i).equals("key_add_picture")) {
                continue;
            }
            File file = new File(picturePaths.get(i));
            // The part name and filename are the whole path URL-encoded, e.g. /sdcard/a b.jpg
            // becomes %2Fsdcard%2Fa+b.jpg; temp would be used only if UTF-8 were unsupported, and
            // Java requires every platform to support it.
            String partName = "";
            try {
                partName = URLEncoder.encode(picturePaths.get(i), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                partName = "temp";
            }
            // Every file is sent with an image/jpeg content type, whatever its actual format.
            parts.add(MultipartBody.Part.createFormData(partName, partName,
                    RequestBody.create(MediaType.parse("image/jpeg"), file)));
        }
        // One request carries all the parts; because it is observed on the main thread, the view
        // is called directly, without posting.
        ApiClient.getService().uploadCertificates(map, parts).subscribeOn(Schedulers.io(
        ))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<List<UploadFileResultReqModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error shows a generic network message and, unlike the storage path,
                        // is not recorded.
                        uploadView.showMessage("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<List<UploadFileResultReqModel>> responseJson) {
                        // The server's list reaches the view in one call, unlike the per-picture
                        // calls of uploadToOss.
                        if (responseJson.success) {
                            uploadView.onUploadSuccess(responseJson.data);
                        } else {
                            uploadView.showMessage(responseJson.message);
                        }

                    }
                });
    }
}
