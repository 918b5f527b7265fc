/*
 * Keeps per-event, per-decoder Statistics in memory, saves them to SharedPreferences and uploads
 * saved data from earlier runs to a remote log service. Recording runs on one record thread, which
 * updates the map under mStatisticsPrefLock and then asks a HandlerThread for a debounced save;
 * the handler only passes work on to one IO thread, so loading, saving and uploading run one at a
 * time. At construction the saved set is moved into a to-upload set and an upload is scheduled,
 * which fetches credentials over HTTP, converts each entry with Converts and posts them, clearing
 * the to-upload set only on success. The single instance is created lazily through Holder.
 */
package com.ixvoro.android.zview.manager.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ixvoro.android.bslog.core.model.StsCredentials;
import com.ixvoro.android.bslog.core.model.StsResponse;
import com.ixvoro.android.zview.ZViewApp;
import com.ixvoro.android.zview.core.ZLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;

import app.log.Md5Util;
import app.config.ServerConfig;

import app.util.JsonUtils;

/**
 * 非常轻量级的统计信息记录器，分析器
 */
public final class ZAnalyzer {

    private static final String ZVIEW_PREF_NAME = "com.ixvoro.android.zview.manager.analysis";
    private static final String TAG = "ZAnalyzer";

    /**
     * Holds this run's statistics as JSON strings; each save overwrites it with the full in-memory
     * set.
     */
    private static final String PREF_STATISTICS = "statistics_v1";// data source
    /**
     * Entries waiting to be sent; it grows across launches until an upload succeeds.
     */
    private static final String PREF_STATISTICS_TO_UPLOAD = "statistics_v1_to_upload";// data to upload

    /**
     * Message codes for mHandler; saves are debounced by removing pending ones, uploads are not.
     */
    private static final int MSG_SAVE_STATISTICS = 100;
    private static final int MSG_UPLOAD_STATISTICS = 200;


    private static final boolean ENABLED = true;

    /**
     * Set in init; the save runnable returns early while it is still null.
     */
    private SharedPreferences mStatisticsPreferences;

    /**
     * Both executors have one thread: the IO one runs load, save and upload in turn, and the
     * record one applies map changes in submission order.
     */
    private final ExecutorService mIOExecutor;
    private final ExecutorService mRecordExecutor;

    /*---------------------------------------  统计相关 start-----------------------------------*/

    private final Object mStatisticsPrefLock = new Object();//数据源的锁
    /**
     * Outer key is the event name and inner key the decoder id; every read and write holds
     * mStatisticsPrefLock.
     */
    private final Map<String, Map<String, Statistics>> mStatistics = new HashMap<>();// 统计信息

    /*---------------------------------------  统计相关 end-----------------------------------*/


    private final Runnable mSaveStatisticsRunnable = () -> {
        // Writes a full snapshot: every entry of every event is serialised into a fresh HashSet
        // that is handed to the editor.
        try {
            if (mStatisticsPreferences == null) {
                return;
            }
            ZLog.i(TAG, "save statistics: start");
            synchronized (mStatisticsPrefLock) {
                // 创建数据集
                final Set<String> diskStorages = new HashSet<>();
                for (Map<String, Statistics> m : mStatistics.values()) {
                    for (Statistics statistics : m.values()) {
                        try {
                            // An entry that fails to serialise is left out of this snapshot
                            // without stopping the others.
                            diskStorages.add(Statistics.toJson(statistics).toString());
                        } catch (Exception e) {// ignore
                        }
                    }
                }
                // 获取编辑器
                final SharedPreferences.Editor editor = mStatisticsPreferences.edit();
                editor.putStringSet(PREF_STATISTICS, diskStorages);
                // apply queues the disk write, so the lock only covers building the set and
                // updating the preferences.
                editor.apply();
            }
            ZLog.i(TAG, "save statistics: success");
        } catch (Exception e) {
            // ignore all stat errors
            ZLog.w(TAG, "save statistics: failed", e);
        }
    };

    private final Handler mHandler;

    {

        // The thread only times delayed messages; the real work goes to mIOExecutor.
        HandlerThread thread = new HandlerThread("ZAnalyzer-handler");
        thread.start();
        mHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                switch (what) {
                    case MSG_SAVE_STATISTICS:
                        mIOExecutor.execute(mSaveStatisticsRunnable);
                        break;
                    case MSG_UPLOAD_STATISTICS:
                        mIOExecutor.execute(() -> startUploadStatistics());
                        break;
                }
            }
        };

        // Assigned after mHandler and before init, which needs both.
        mIOExecutor = Executors.newFixedThreadPool(1, runnable -> {
            return new Thread(runnable, "ZAnalyzer-IO");
        });

        mRecordExecutor = Executors.newFixedThreadPool(1, runnable -> {
            return new Thread(runnable, "ZAnalyzer-Record");
        });


        // Runs last because loading uses the executors and handler created above; it needs
        // ZViewApp to have an instance when getInstance is first called.
        init(ZViewApp.getInstance().getApplicationContext());
    }

    /**
     * The key is Md5Util.md5 of project, uid and the digest of data joined in that order; for
     * (zview2, zview2, statistics) the input is zview2zview2 followed by the digest of statistics.
     */
    private String calcKey(String project, String uid, String data) {
        return Md5Util.md5(project + uid + Md5Util.md5(data));
    }

    /**
     * Saves run this long after the last recorded change, and an upload this long after loading.
     */
    public static final int SAVE_STATISTICS_DELAY_MILLIS = 1000;

    public static final int UPLOAD_STATISTICS_DELAY_MILLIS = 1000;

    private static final boolean DEBUG = false;

    /**
     * Holder is initialised on the first call, so the thread, executors and preferences are set up
     * once and only when first needed.
     */
    public static ZAnalyzer getInstance() {
        return Holder.sInstance;
    }

    private void init(Context context) {
        mStatisticsPreferences = context.getSharedPreferences(ZVIEW_PREF_NAME, Context.MODE_PRIVATE);

        // 加载统计信息数据
        loadStatistics();
    }

    private void loadStatistics() {
        mIOExecutor.execute(() -> {
            try {
                // 拿到数据
                synchronized (mStatisticsPrefLock) {
                    // STEP1: 读取数据源
                    Set<String> statisticsDS = mStatisticsPreferences.getStringSet(PREF_STATISTICS, null);


                    // Example: saved {A, B} and pending {B, C} become to-upload {A, B, C}, and the
                    // saved key is removed (a null set removes it), so this run's saves start
                    // fresh; saved strings are not read back into mStatistics, so in-memory counts
                    // start empty on each launch.
                    if (statisticsDS != null && !statisticsDS.isEmpty()) {
                        // STEP 2: 将数据拷贝到待上传数据源中
                        Set<String> toUpload = new HashSet<>(statisticsDS);
                        Set<String> pending = mStatisticsPreferences.getStringSet(PREF_STATISTICS_TO_UPLOAD, null);
                        if (pending != null) {
                            toUpload.addAll(pending);
                        }
                        mStatisticsPreferences.edit()
                                .putStringSet(PREF_STATISTICS_TO_UPLOAD, toUpload)
                                .putStringSet(PREF_STATISTICS, null)
                                .apply();
                    }

                    // STEP 3: 准备上传数据
                    ZLog.i(TAG, "schedule upload statistics");
                    // Scheduled even when nothing was moved, since older pending data may still be
                    // waiting; startUploadStatistics returns early if the set is empty.
                    scheduleUploadStatistics();
                }
            } catch (Exception e) {
                ZLog.w(TAG, "load statistics error:", e);
            }
        });
    }

    /**
     * @param stsCredentials 登录密钥
     */
    private void performUploadStatistics(StsCredentials stsCredentials, Collection<Statistics> statisticsList) {
        // Runs on the IO thread once credentials are obtained: it builds a client from them,
        // converts each entry with layout 5 and posts all of them as one group.
        try {
            StsTokenCredentialProvider credentials = new StsTokenCredentialProvider(
                    stsCredentials.AccessKeyId,
                    stsCredentials.AccessKeySecret,
                    stsCredentials.SecurityToken
            );

            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            LOGClient client = new LOGClient(ServerConfig.LOG_ENDPOINT, credentials, conf);


            ZViewApp.Options options = ZViewApp.getInstance().getOptions();

            LogGroup logGroup = new LogGroup("", options.appPackage);
            // 将统计转换成日志
            for (Statistics st : statisticsList) {
                Log logEntry = Converts.statisticsToLog(st, options, 5);

                logGroup.PutLog(logEntry);
            }


            // The post is asynchronous, so this method returns before the outcome is known; on
            // failure the to-upload set stays and the next launch schedules another try.
            client.asyncPostLog(
                    new PostLogRequest("zview2", "defaultstore", logGroup), new CompletedCallback<PostLogRequest, PostLogResult>() {
                        @Override
                        public void onFailure(PostLogRequest putLogsRequest, LogException e) {
                            ZLog.i(TAG, "upload statistics failed:" + e.getErrorMessage());
                        }

                        @Override
                        public void onSuccess(PostLogRequest putLogsRequest, PostLogResult putLogsResult) {
                            ZLog.i(TAG, "upload statistics success");
                            // Pending entries are cleared only after the service accepts the
                            // group.
                            mStatisticsPreferences.edit()
                                    .putStringSet(PREF_STATISTICS_TO_UPLOAD, null)
                                    .apply();
                        }
                    }
            );
        } catch (Exception e) {
            ZLog.e(TAG, "upload statistics error, upload error:", e);
        }
    }

    /**
     * 记录统计错误事件
     *
     * @param event event
     */
    private void recordErrorEventInternal(Event event) {
        // Uses the same lookup-or-create steps as recordResultInternal; the first event for a
        // decoder under an event name creates the entry with Statistics.create instead of calling
        // recordErrorEvent.
        if (ENABLED) {
            String id = event.getDecoderId();
            synchronized (mStatisticsPrefLock) {

                String eventName = event.getName();
                Map<String, Statistics> eventMap = mStatistics.get(eventName);
                if (eventMap == null) {
                    eventMap = new HashMap<>();
                    mStatistics.put(eventName, eventMap);
                }
                Statistics statistics = eventMap.get(id);
                if (statistics == null) {
                    eventMap.put(id, Statistics.create(event));
                } else {
                    // 记录新的事件
                    statistics.recordErrorEvent(event);
                }
            }
        }
    }

    /**
     * 记录结果的内部实现
     *
     * @param event event
     */
    private void recordResultInternal(Event event) {
        // The first event for a decoder under an event name creates its entry; later ones go
        // through recordNewEvent.
        if (ENABLED) {
            String id = event.getDecoderId();
            synchronized (mStatisticsPrefLock) {
                String eventName = event.getName();
                Map<String, Statistics> eventMap = mStatistics.get(eventName);
                if (eventMap == null) {
                    eventMap = new HashMap<>();
                    mStatistics.put(eventName, eventMap);
                }
                Statistics statistics = eventMap.get(id);
                if (statistics == null) {
                    eventMap.put(id, Statistics.create(event));
                } else {
                    // 记录新的事件
                    statistics.recordNewEvent(event);
                }
            }
        }
    }

    private void scheduleSaveStatistics() {
        // Removing the pending message first debounces saves: records at 0, 300 and 800 ms lead to
        // one save at about 1800 ms.
        mHandler.removeMessages(MSG_SAVE_STATISTICS);
        mHandler.sendEmptyMessageDelayed(MSG_SAVE_STATISTICS, SAVE_STATISTICS_DELAY_MILLIS);
    }

    private void scheduleUploadStatistics() {
        // Not debounced, so each call queues another upload.
        Message message = mHandler.obtainMessage(MSG_UPLOAD_STATISTICS);
        mHandler.sendMessageDelayed(message, UPLOAD_STATISTICS_DELAY_MILLIS);
    }

    /**
     * Blocking network calls are acceptable here because this runs on mIOExecutor, not on the
     * handler or caller thread.
     */
    private void startUploadStatistics() {
        ZLog.i(TAG, "upload statistics start");
        try {
            Set<String> statisticsDS = mStatisticsPreferences.getStringSet(PREF_STATISTICS_TO_UPLOAD, null);
            if (null == statisticsDS || statisticsDS.isEmpty()) {
                ZLog.i(TAG, "upload statistics canceled, data is empty");
                return;
            }

            // 1 获取待解析的数据，
            ArrayList<Statistics> statistics = new ArrayList<>();
            for (String data : statisticsDS) {
                // If any entry fails to parse, the exception aborts the whole upload and the set
                // stays as it was.
                statistics.add(Statistics.fromJson(data));
            }

            // 解析
            OkHttpClient client = new OkHttpClient();

            String project = "zview2";
            String uid = "zview2";
            String data = "statistics";

            String key = calcKey(project, uid, data);

            // Builds a GET URL carrying the three values and their derived key as query
            // parameters.
            HttpUrl httpUrl = HttpUrl.parse(ServerConfig.STS_REGISTRY_URL).newBuilder()
                    .addQueryParameter("project", project)
                    .addQueryParameter("uid", uid)
                    .addQueryParameter("data", data)
                    .addQueryParameter("key", key)
                    .build();

            final Request request = new Request.Builder()
                    .url(httpUrl)
                    .build();

            // Synchronous call; any error is caught below and this upload is skipped.
            Response response = client.newCall(request).execute();
            String stsString = response.body().string();

            StsResponse stsResponse = JsonUtils.parse(stsString, StsResponse.class);

            // Checks the code field in the JSON body, not the HTTP status; the credentials are a
            // JSON string nested inside data.
            if (stsResponse.code == 200) {
                StsCredentials credentials = JsonUtils.parse(stsResponse.data, StsCredentials.class);
                performUploadStatistics(credentials, statistics);
            } else {
                ZLog.i(TAG, "upload statistics error, can not get STS token:" + stsString);
            }
        } catch (Exception e) {
            ZLog.i(TAG, "upload statistics error, get STS token failed:" + e.getMessage());
        }
    }

    /**
     * Returns a new list whose elements are the same Statistics objects the record thread keeps
     * updating.
     */
    public List<Statistics> getStatistics() {
        List<Statistics> statistics = new ArrayList<>();
        synchronized (mStatisticsPrefLock) {
            for (Map<String, Statistics> m : mStatistics.values()) {
                statistics.addAll(m.values());
            }
        }
        return statistics;
    }

    /**
     * record error
     *
     * @param event event
     */
    public void recordErrorResultEvent(Event event) {
        // Returns at once; the update and the save request run later on the record thread, in
        // submission order.
        mRecordExecutor.execute(() -> {
            recordErrorEventInternal(event);
            scheduleSaveStatistics();
        });
    }

    /**
     * 记录新的事件结果，会统计到分析数据中
     *
     * @param event event
     */
    public void recordNewResultEvent(Event event) {
        mRecordExecutor.execute(() -> {
            recordResultInternal(event);
            scheduleSaveStatistics();
        });
    }


    /**
     * 重置所有的统计信息
     */
    public void resetStatistics() {
        // Clearing runs on the record thread, so events queued earlier are applied first and then
        // discarded; the save that follows writes an empty set.
        mRecordExecutor.execute(() -> {
            synchronized (mStatisticsPrefLock) {
                mStatistics.clear();
            }
            scheduleSaveStatistics();
        });

    }


    /**
     * holder
     */
    public static class Holder {
        /**
         * The JVM creates this once, when Holder is first used, so concurrent first calls get the
         * same instance.
         */
        private static final ZAnalyzer sInstance = new ZAnalyzer();

        private Holder() {
        }
    }


}
