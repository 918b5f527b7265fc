/*
 * Performs one OSS put for one or more jobs and reports the outcome to each job's callback on the
 * main thread. call reports the start, obtains the shared STS token and prepares the file: a
 * single job's own zip, or a new zip of all batched jobs' files under a random name. It then picks
 * timeouts and starts an asynchronous put with this object as its progress and completion
 * callback. call returns null once the put has started, and the outcome arrives later through
 * onSuccess or onFailure. Errors before the put end the jobs at once through finishJobs.
 */
package app.upload;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.ixvoro.android.bithive.StsConfig;

import common.BitHiveConfig;
import common.BitHiveUtils;

import net.RequestException;

import runtime.errors.BitHiveShutdownException;
import exception.StsTokenException;
import runtime.errors.StsUnavailableException;

import model.UploadCallback;
import model.UploadItem;
import model.UploadJob;
import model.UploadResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class UploadTask implements Callable<UploadResult>, OSSProgressCallback<PutObjectRequest>, OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    private UploadManager manager;
    private List<UploadJob> jobs;
    /**
     * Set only when call zips a batch here, so the finish methods delete only that file.
     */
    private String zipPath;

    public UploadTask(UploadManager manager, List<UploadJob> jobs) {
        this.manager = manager;
        this.jobs = jobs;
    }

    /**
     * Serves both errors raised before the put and failures reported by OSS. For each job it
     * deletes the batch zip, marks the job done, stores a failure record and posts onFinish when
     * callbacks are enabled.
     */
    private void finishJobs(final UploadResult result) {
        if (!TextUtils.isEmpty(zipPath)) {
            BitHiveUtils.deleteFile(zipPath);
        }
        for (final UploadJob job : jobs) {
            job.markDone();
            final UploadItem item = job.getItem();
            BitHiveUtils.logDebug("onUploadSuccess: jobObjectKey=" + (item != null ? item.getObjectKey() : null) + ", failureReason=" + result.getFailureReason());
            manager.recordFailure(job.getJobId(), result);
            final UploadCallback callback = job.getCallback();
            if (job.isCallbackEnabled() && callback != null) {
                manager.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish(item, result);
                    }
                });
            }
        }
    }

    /**
     * The sizes describe the whole put, so every job in a batch receives the same progress values.
     */
    private void reportProgress(final long currentSize, final long totalSize) {
        for (UploadJob job : jobs) {
            final UploadItem item = job.getItem();
            BitHiveUtils.logDebug("onUploadProgress: jobObjectKey=" + item.getObjectKey() + ", currentSize=" + currentSize + ", totalSize=" + totalSize);
            final UploadCallback callback = job.getCallback();
            if (job.isCallbackEnabled() && callback != null) {
                manager.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(item, currentSize, totalSize);
                    }
                });
            }
        }
    }

    /**
     * Runs before the token is fetched, so a job can receive onStart followed directly by onFinish
     * when no token is obtained.
     */
    private void reportStart() {
        for (UploadJob job : jobs) {
            final UploadItem item = job.getItem();
            BitHiveUtils.logDebug("onUploadStart: jobObjectKey=" + item.getObjectKey());
            final UploadCallback callback = job.getCallback();
            if (job.isCallbackEnabled() && callback != null) {
                manager.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart(item);
                    }
                });
            }
        }
    }

    /**
     * Like finishJobs, but it records status 200 and also deletes the item's temp files. Every job
     * in a batch is reported with the same ossObjectKey.
     */
    private void finishSuccess(final UploadResult result) {
        if (!TextUtils.isEmpty(zipPath)) {
            BitHiveUtils.deleteFile(zipPath);
        }
        for (final UploadJob job : jobs) {
            job.markDone();
            final UploadItem item = job.getItem();
            BitHiveUtils.logDebug("onUploadSuccess: jobObjectKey=" + item.getObjectKey() + ", ossObjectKey=" + result.getOssObjectKey());
            manager.recordSuccess(job.getJobId(), result);
            if (item.hasTempFiles()) {
                for (String tempFile : item.getTempFiles()) {
                    BitHiveUtils.deleteFile(tempFile);
                }
            }
            final UploadCallback callback = job.getCallback();
            if (job.isCallbackEnabled() && callback != null) {
                manager.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(item, result);
                    }
                });
            }
        }
    }

    @Override
    public UploadResult call() {
        try {
            // Checked again here because a task can be queued before shutdown and run after it.
            if (manager.isShutdown()) {
                throw new BitHiveShutdownException();
            }
            StsConfig config = manager.getConfig();
            final String filePath;
            String fileName;
            final String callbackBody;
            final List<String> extraFiles;
            reportStart();
            // May block until another thread's token fetch finishes.
            StsToken stsToken = manager.getStsToken();
            if (jobs.size() == 1) {
                UploadJob job = jobs.get(0);
                // A single job builds its own file from a fresh temp path. zipPath stays unset in
                // this branch, so the finish methods delete nothing for it.
                filePath = job.buildZipPath(manager.createTempZipPath());
                fileName = job.getFileName();
                callbackBody = job.getCallbackBody();
                extraFiles = job.getExtraFiles();
            } else {
                List<String> filePaths = new ArrayList<String>();
                extraFiles = new ArrayList<String>();
                for (UploadJob job : jobs) {
                    filePaths.addAll(job.getFilePaths());
                    if (job.getExtraFiles() != null) {
                        extraFiles.addAll(job.getExtraFiles());
                    }
                }
                filePath = manager.createTempZipPath();
                BitHiveUtils.zipFiles(filePaths.toArray(new String[0]), filePath);
                zipPath = filePath;
                // Example: with merge mode "logs" the name becomes logs/<uuid>.zip; with an empty
                // mode it is just <uuid>.zip.
                fileName = UUID.randomUUID() + ".zip";
                if (!TextUtils.isEmpty(config.getMergeMode())) {
                    fileName = config.getMergeMode() + "/" + fileName;
                }
                // A batch sends no callback body, but the extra files from all its jobs are still
                // passed on.
                callbackBody = null;
            }
            // The largest non-negative per-job timeout wins. For example, job timeouts of 3000 and
            // -1 give 3000, and when every job has -1 the value falls back to getTimeoutMillis.
            int connectTimeout = -1, socketTimeout = -1;
            for (UploadJob job : jobs) {
                if (job.getConnectTimeout() > -1 && job.getConnectTimeout() > connectTimeout) {
                    connectTimeout = job.getConnectTimeout();
                }
                if (job.getSocketTimeout() > -1 && job.getSocketTimeout() > socketTimeout) {
                    socketTimeout = job.getSocketTimeout();
                }
            }
            if (connectTimeout == -1) connectTimeout = config.getTimeoutMillis();
            if (socketTimeout == -1) socketTimeout = config.getTimeoutMillis();
            OSS oss = manager.createOssClient(stsToken, connectTimeout, socketTimeout);
            // Joins the directory from the token reply with the chosen file name.
            String objectKey = BitHiveUtils.buildObjectKey(stsToken.fileStoreDir, fileName);
            PutObjectRequest request = new PutObjectRequest(config.getTenant(), objectKey, filePath);
            // Has the SDK verify the upload with a CRC64 checksum.
            request.setCRC64(OSSRequest.CRC64Config.YES);
            request.setProgressCallback(this);
            // Adds a server-side upload callback at apiHost plus /api/ali/uploadCallback, carrying
            // the callback body and the extra files.
            BitHiveUtils.configureCallback(request, config.getApiHost() + "/api/ali/uploadCallback", callbackBody, extraFiles);
            oss.asyncPutObject(request, this);
            return null;
        } catch (BitHiveShutdownException | StsTokenException | StsUnavailableException | IOException | RequestException e) {
            UploadResult result = UploadResult.failure(e.getMessage());
            for (UploadJob job : jobs) {
                manager.recordFailure(job.getJobId(), result);
            }
            if (BitHiveConfig.debug) e.printStackTrace();
            finishJobs(result);
            return result;
        } catch (Exception e) {
            UploadResult result = UploadResult.failure(e.getMessage());
            for (UploadJob job : jobs) {
                manager.recordFailure(job.getJobId(), result);
            }
            // In strict mode other exceptions are rethrown after recording, so finishJobs is not
            // reached and no callback fires. Otherwise they are handled like the known types.
            if (BitHiveConfig.strictMode) {
                throw e;
            } else if (BitHiveConfig.debug) {
                e.printStackTrace();
            }
            finishJobs(result);
            return result;
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The message prefers the client exception, then the service exception, and is otherwise
        // an empty string.
        finishJobs(UploadResult.failure(clientException != null ? "clientException:" + clientException.getMessage()
                : serviceException != null ? "serviceException:" + serviceException.getMessage() : ""));
    }

    @Override
    public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
        reportProgress(currentSize, totalSize);
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Reports the object key from the request, not a value read from the OSS result.
        finishSuccess(UploadResult.success(request.getObjectKey()));
    }
}
