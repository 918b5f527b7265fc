/*
 * Queues upload jobs, groups them into requests and runs each request as an UploadTask on
 * requestPool, while one database thread applies persistence tasks in order. upload saves the job
 * through the database queue and puts it at the head of pendingJobs. SubmitThread takes jobs from
 * the head: it sends unbatchable jobs alone and groups batchable ones by file count. The volatile
 * shutdown and uploading flags are read by both worker threads, and NetworkWatcher toggles
 * uploading. UploadTasks share one STS token, obtained through getStsToken, which serialises
 * refreshes on tokenLock.
 */
package app.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.ixvoro.android.bithive.StsConfig;
import com.ixvoro.android.bithive.db.BitHiveDatabase;

import common.BitHiveConfig;
import common.BitHiveUtils;

import task.DatabaseTask;
import task.LoadPendingJobsTask;
import task.PrepareDatabaseTask;
import task.RecordResultTask;
import task.SaveJobTask;

import runtime.errors.BitHiveShutdownException;
import exception.StsTokenException;
import runtime.errors.StsUnavailableException;

import model.UploadCallback;
import model.UploadItem;
import model.UploadJob;
import model.UploadResult;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class UploadManager {

    private final Context context;
    private final BitHiveDatabase database;
    private final Handler mainHandler;
    /**
     * DatabaseThread consumes these one at a time, so saves and result records apply in the order
     * they were submitted.
     */
    private final BlockingQueue<DatabaseTask<?>> taskQueue;
    /**
     * New uploads go to the head and jobs loaded from the database are appended at the tail, so
     * fresh uploads are taken first.
     */
    private final BlockingDeque<UploadJob> pendingJobs;

    private ThreadPoolExecutor syncPool;
    private ExecutorService requestPool;

    private StsConfig config;
    private NetworkWatcher networkWatcher;
    private volatile boolean shutdown = false;
    private volatile boolean uploading = false;
    /**
     * Gives each temp zip a distinct number within the process, starting at 0.
     */
    private AtomicInteger tempFileCounter = new AtomicInteger(0);

    private Thread uploadThread;
    private Thread dispatchThread;

    /**
     * Replaced by requestStsToken when a reply arrives; read and refreshed under tokenLock through
     * getStsToken.
     */
    private StsToken stsToken = null;
    /**
     * True only while ensureStsToken is running its request loop.
     */
    private boolean fetchingToken = false;
    private final Object tokenLock = new Object();

    private final class DatabaseThread extends Thread {
        private DatabaseThread() {
            super("BitHive-DatabaseTransaction");
        }

        @Override
        public void run() {
            // take blocks while the queue is empty. Results of LoadPendingJobsTask are appended to
            // pendingJobs, and other tasks' results are dropped. An exception from one task is
            // logged, and the loop goes on to the next task.
            while (!shutdown) {
                DatabaseTask<?> task;
                try {
                    task = taskQueue.take();
                    if (task instanceof LoadPendingJobsTask) {
                        List<UploadJob> jobs = ((LoadPendingJobsTask) task).call();
                        if (jobs != null) {
                            pendingJobs.addAll(jobs);
                        }
                    } else {
                        task.call();
                    }
                } catch (Exception e) {
                    BitHiveUtils.logException(e);
                }
            }
        }
    }

    private final class SubmitThread extends Thread {
        /**
         * batchSize counts the files of the collected jobs, not the jobs themselves.
         */
        private List<UploadJob> batch = new ArrayList<>();
        private int batchSize = 0;

        private boolean shouldFlush() {
            if (batch.isEmpty()) return false;
            // Example: with getMaxPartCount 10, jobs of 4 and then 7 files give batchSize 11 after
            // the second job, so both go out in one request.
            return batchSize >= config.getMaxPartCount();
        }

        private void flushBatch() {
            // The batch is copied before it is cleared, so the task keeps its own list while this
            // thread refills the field.
            FutureTask<UploadResult> task = new FutureTask<>(new UploadTask(UploadManager.this, new ArrayList<>(batch)));
            batchSize = 0;
            batch.clear();
            // After shutdown the batch is already cleared and no task is submitted for it.
            if (!shutdown)
                requestPool.submit(task);
        }

        private void submitSingle(UploadJob job) {
            FutureTask<UploadResult> task = new FutureTask<>(new UploadTask(UploadManager.this, Collections.singletonList(job)));
            if (!shutdown)
                requestPool.submit(task);
        }

        private SubmitThread() {
            super("BitHive-SubmitRequest");
        }

        @Override
        public void run() {
            while (!shutdown) {
                try {
                    // While uploading is off, the flag is polled every 5 seconds, so a restart can
                    // take up to 5 seconds to take effect; jobs keep queueing meanwhile.
                    while (!uploading) {
                        Thread.sleep(5000);
                    }
                    // Blocks until a job is available. A batch still below the part limit stays
                    // unsent until more batchable files arrive.
                    UploadJob item = pendingJobs.takeFirst();
                    if (!item.isBatchable()) {
                        submitSingle(item);
                    } else {
                        batch.add(item);
                        batchSize += item.getFilePaths().size();
                        if (shouldFlush()) {
                            flushBatch();
                        }
                    }
                } catch (Exception e) {
                    // Interrupts and task creation errors are logged, and the loop continues while
                    // not shut down.
                    BitHiveUtils.logException(e);
                }
            }
        }
    }

    /**
     * Keeps the application context rather than the caller's. initialize then starts the watcher
     * and the pools, and queues the first two database tasks.
     */
    public UploadManager(Context context, StsConfig config, BitHiveDatabase database) {
        this.context = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.database = database;
        this.taskQueue = new LinkedBlockingQueue<>();
        this.pendingJobs = new LinkedBlockingDeque<>();
        this.initialize(config);
    }

    /**
     * Runs only inside getStsToken while that method holds tokenLock. It returns true at once if
     * the cached token's expiration, in epoch seconds, is still in the future. Otherwise it calls
     * requestStsToken up to getMaxConcurrency times and stops when the cached reference changes.
     * For example, with a limit of 3 and every request failing, it throws after 3 attempts.
     */
    private boolean ensureStsToken() {
        if (stsToken != null && stsToken.federationToken != null && stsToken.federationToken.getExpiration() > System.currentTimeMillis() / 1000)
            return true;
        if (fetchingToken) return false;
        fetchingToken = true;
        StsConfig config = this.config;
        int maxInterval = config.getMaxConcurrency();
        int count = 0;
        StsToken previous = stsToken;
        for (int i = 0; i < maxInterval; i++) {
            count++;
            requestStsToken(config);
            // Any newly parsed reply ends the loop, including an unsuccessful one. Its
            // federationToken is null, so createOssClient rejects it and the next call fetches
            // again.
            if (stsToken != previous) break;
        }
        fetchingToken = false;
        if (stsToken == previous)
            throw new StsTokenException("Get STS token failed after " + count + " times");
        // Wakes threads waiting in getStsToken so they re-check the cache.
        tokenLock.notifyAll();
        return true;
    }

    /**
     * Secondary jobs go to the tail and all others to the head. Strict mode uses the throwing add
     * forms instead of offer; the deque here is unbounded. The upload state is then re-evaluated,
     * so a job queued while offline does not start sending.
     */
    private synchronized void enqueueJob(UploadJob item, boolean secondary) {
        if (secondary) {
            if (BitHiveConfig.strictMode) {
                pendingJobs.add(item);
            } else {
                pendingJobs.offer(item);
            }
        } else {
            if (BitHiveConfig.strictMode) {
                pendingJobs.addFirst(item);
            } else {
                pendingJobs.offerFirst(item);
            }
        }
        if (networkWatcher.canUpload()) {
            startUploading();
        } else {
            stopUploading();
        }
    }

    private void initialize(final StsConfig config) {
        if (stsToken != null) {
            stsToken.federationToken.setExpiration(Long.MAX_VALUE);
        }
        this.config = config;

        // register subscribes this watcher once; later connectivity events call startUploading or
        // stopUploading.
        networkWatcher = new NetworkWatcher(this, config);
        networkWatcher.register(context);

        // Both pools are sized by getMaxConcurrency().
        requestPool = Executors.newFixedThreadPool(config.getMaxConcurrency(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "BitHive-Core");
            }
        });

        // Core and maximum size are equal and the queue is unbounded, so the pool never grows past
        // getMaxConcurrency. allowCoreThreadTimeOut lets idle threads exit after 15 seconds.
        syncPool = new ThreadPoolExecutor(config.getMaxConcurrency(), config.getMaxConcurrency(), 15, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "BitHive-Sync");
            }
        });
        syncPool.allowCoreThreadTimeOut(true);

        // The single database thread runs these in queue order, so pending jobs are loaded only
        // after the prepare task.
        submitTask(new PrepareDatabaseTask(database));
        submitTask(new LoadPendingJobsTask(database, config));
    }

    /**
     * The task is queued first and the thread is started afterwards, so a newly started thread
     * finds it. The aliveness check is repeated under the lock, so concurrent callers start at
     * most one DatabaseThread.
     */
    private void submitTask(DatabaseTask<?> task) {
        this.taskQueue.add(task);
        if (dispatchThread == null || !dispatchThread.isAlive()) {
            synchronized (this) {
                if (dispatchThread == null || !dispatchThread.isAlive()) {
                    dispatchThread = new DatabaseThread();
                    dispatchThread.start();
                }
            }
        }
    }

    /**
     * Sends the config's app id, key pair, tenant and endpoint as query parameters to the token
     * URL, then parses the response body into an StsToken.
     */
    private void requestStsToken(StsConfig config) {
        BitHiveUtils.logDebug("starting request STS token");
        HttpURLConnection conn = null;
        String result = null;
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("appId", config.getAppId());
        parameters.put("user", config.getAccessKeyId());
        parameters.put("token", config.getAccessKeySecret());
        parameters.put("bucket", config.getTenant());
        parameters.put("endpoint", config.getOssEndpoint());
        try {
            URL url = new URL(BitHiveUtils.buildUrl(config.getTokenUrl(), parameters));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(15000);
            result = BitHiveUtils.readStream(conn.getInputStream(), "utf-8");
            StsToken stsToken = new StsToken(result);
            BitHiveUtils.logDebug("request STS token success: result=" + stsToken);
            // The reply is kept only if the manager's config still equals the one used for the
            // request; a reply for a replaced config is dropped.
            if (this.config.equals(config)) {
                this.stsToken = stsToken;
            }
        } catch (MalformedURLException e) {
            BitHiveUtils.logError("request STS token failed: ", e);
        } catch (IOException e) {
            BitHiveUtils.logError("request STS token failed: ", e);
        }
    }

    /**
     * 提交上传任务。
     */
    public void upload(UploadItem item, UploadCallback callback) {
        // The job is saved even after shutdown; the callback then receives a failure synchronously
        // on the calling thread, and the job is not queued.
        if (item == null) return;
        final UploadJob job = new UploadJob(item, true, callback, config);
        submitTask(new SaveJobTask(database, job));
        if (shutdown) {
            if (callback != null)
                callback.onFinish(item, UploadResult.failure("BitHive is shutdown."));
            return;
        }
        enqueueJob(job, false);
    }

    StsConfig getConfig() {
        return config;
    }

    /**
     * Retries follow getMaxRetries(). Throws StsUnavailableException for a missing or unsuccessful
     * token.
     */
    OSS createOssClient(StsToken stsToken, int connectTimeout, int socketTimeout) {
        if (stsToken == null || !stsToken.isSuccess()) {
            throw new StsUnavailableException();
        }
        // Timeouts come from the caller, while the retry count and endpoint come from the current
        // config.
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(stsToken.federationToken);
        ClientConfiguration config = new ClientConfiguration();
        config.setConnectionTimeout(connectTimeout);
        config.setSocketTimeout(socketTimeout);
        config.setMaxErrorRetry(this.config.getMaxRetries());
        return new OSSClient(context, this.config.getOssEndpoint(), provider, config);
    }

    /**
     * Waits on tokenLock while ensureStsToken returns false, and interrupts are printed and then
     * ignored. The token returned may be an unsuccessful reply, and StsTokenException propagates
     * when every attempt fails.
     */
    StsToken getStsToken() throws StsTokenException {
        synchronized (tokenLock) {
            while (!ensureStsToken()) {
                try {
                    tokenLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return stsToken;
        }
    }

    public boolean isShutdown() {
        return shutdown;
    }

    /**
     * Builds a path of the form cache/BitHiveTmp/Temp_N.zip. A false result from mkdirs is
     * accepted if the directory now exists.
     */
    String createTempZipPath() throws IOException {
        File dir = new File(context.getCacheDir(), "BitHiveTmp");
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            if (!result && !dir.isDirectory()) {
                throw new IOException("Can not create cache dir");
            }
        }
        File tmp = new File(dir, "Temp_" + tempFileCounter.getAndIncrement() + ".zip");
        // The counter restarts at 0 in each process. If a file with this number already exists,
        // the method recurses with the next number until it finds a free name.
        if (tmp.exists()) {
            return createTempZipPath();
        }
        BitHiveUtils.logDebug("TempZipPath=" + tmp.getPath());
        return tmp.getPath();
    }

    /**
     * The stored status is -1 for a failure and 200 for a success, together with the current time.
     * Both go through the ordered database queue.
     */
    void recordFailure(long jobId, UploadResult result) {
        submitTask(new RecordResultTask(database, jobId, -1, new Date(), result));
    }

    void recordSuccess(long jobId, UploadResult result) {
        submitTask(new RecordResultTask(database, jobId, 200, new Date(), result));
    }

    /**
     * Throws if already shut down. The posted wrapper checks again, so a task is skipped if
     * shutdown happens before the main looper runs it.
     */
    void runOnMainThread(final Runnable task) {
        if (shutdown) throw new BitHiveShutdownException();
        if (mainHandler != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!shutdown)
                        task.run();
                }
            });
    }

    /**
     * The flag is set first, so a running SubmitThread leaves its sleep loop. A new thread is
     * started only if none is alive, checked again under the lock.
     */
    void startUploading() {
        BitHiveUtils.logDebug("start perform Upload");
        uploading = true;
        if (uploadThread == null || !uploadThread.isAlive()) {
            synchronized (this) {
                if (uploadThread == null || !uploadThread.isAlive()) {
                    uploadThread = new SubmitThread();
                    uploadThread.setPriority(Thread.NORM_PRIORITY);
                    uploadThread.start();
                }
            }
        }
    }

    /**
     * Only clears the flag. SubmitThread stops before taking its next job, and requests already
     * submitted keep running.
     */
    void stopUploading() {
        BitHiveUtils.logDebug("stop perform Upload");
        uploading = false;
    }

}
