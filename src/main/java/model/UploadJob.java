package model;

import com.ixvoro.android.bithive.StsConfig;

import common.BitHiveUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One queued upload: the item, its saved job id, and whether its callback is called (jobs read
 * back from the database have none).
 */
public class UploadJob {
    private final UploadItem item;
    private final boolean callbackEnabled;
    private final UploadCallback callback;
    private final StsConfig config;
    private volatile long jobId;
    private volatile boolean done;
    /**
     * The zip this job made of its own files, deleted when the job is done.
     */
    private String zipPath;

    public UploadJob(UploadItem item, boolean callbackEnabled, UploadCallback callback, StsConfig config) {
        this.item = item;
        this.callbackEnabled = callbackEnabled;
        this.callback = callback;
        this.config = config;
    }

    public UploadItem getItem() {
        return item;
    }

    public StsConfig getConfig() {
        return config;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public UploadCallback getCallback() {
        return callback;
    }

    public boolean isCallbackEnabled() {
        return callbackEnabled;
    }

    /**
     * Batchable jobs are zipped together with others into one upload.
     */
    public boolean isBatchable() {
        return item.isAutoMerge();
    }

    public List<String> getFilePaths() {
        return item.getFilePaths();
    }

    /**
     * Files sent along in the upload callback; none here.
     */
    public List<String> getExtraFiles() {
        return null;
    }

    public int getConnectTimeout() {
        return item.getTimeout();
    }

    public int getSocketTimeout() {
        return item.getTimeout();
    }

    /**
     * The object name of this job: the item's object key.
     */
    public String getFileName() {
        return item.getObjectKey();
    }

    /**
     * JSON told to the upload callback: the app, the object key and whether it may be
     * overwritten.
     */
    public String getCallbackBody() {
        try {
            JSONObject body = new JSONObject();
            body.put("appId", config != null ? config.getAppId() : null);
            body.put("objectKey", item.getObjectKey());
            body.put("overwrite", item.isOverwrite());
            return body.toString();
        } catch (JSONException e) {
            BitHiveUtils.logException(e);
            return null;
        }
    }

    /**
     * The file to put: the single file itself, or, for several files or a zip-enabled item, a zip
     * of them written to tempZipPath.
     */
    public String buildZipPath(String tempZipPath) throws IOException {
        List<String> paths = item.getFilePaths();
        if (paths.size() == 1 && !item.isZipEnabled()) {
            return paths.get(0);
        }
        BitHiveUtils.zipFiles(paths.toArray(new String[0]), tempZipPath);
        zipPath = tempZipPath;
        return tempZipPath;
    }

    public void markDone() {
        done = true;
        if (zipPath != null) {
            BitHiveUtils.deleteFile(zipPath);
            zipPath = null;
        }
    }

    public boolean isDone() {
        return done;
    }
}
