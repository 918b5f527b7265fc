/*
 * Shared state sits in one eager singleton. init must run before add is accepted, and
 * setCredentials must run before uploadLogs does anything. Uploading has two asynchronous steps.
 * The provider first fetches STS credentials. Its callback then reads rows and posts one request
 * per store. The delete for each store runs in that post's own callback.
 */
package log;

import android.content.Context;
import android.os.Handler;

import androidx.room.Room;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.ixvoro.android.bslog.core.model.StsCredentials;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.log.LogThread;
import app.logging.LogUtil;
import app.logging.db.LogDatabase;
import app.logging.db.LogEntry;

import sts.StsCallback;
import sts.StsCredentialProvider;

/**
 * Tracking log queue: add hands a LogItem to the LogThread, which saves it in the log database and
 * starts the countdown; when it ends, uploadLogs sends the saved rows to the log service, one log
 * group per store, and deletes them once the service has taken them.
 */
public class LogManager {
    private static final String TAG = "BLogManager";
    /**
     * At most 500 rows are read per upload. Any more wait for a later uploadLogs.
     */
    private static final int UPLOAD_LIMIT = 500;

    private static final LogManager instance = new LogManager();

    private LogDatabase database;
    private LogThread logThread;
    /**
     * The default countdown is 60000 ms. This value is only handed to the thread at init. Later
     * changes reach the running thread through setTimeout.
     */
    private int timeout = 60 * 1000;
    /**
     * These are volatile because setCredentials and uploadLogs may run on different threads.
     */
    private volatile String endpoint;
    private volatile String project;
    private volatile StsCredentialProvider credentialProvider;

    public static LogManager getInstance() {
        return instance;
    }

    /**
     * Opens the log database and starts the write thread; later calls do nothing.
     */
    public synchronized void init(Context context) {
        // The null database marks "not yet initialised". The method is synchronized so that two
        // racing calls cannot build two databases and two threads.
        if (database != null) {
            return;
        }
        // The application context is used, so the database does not keep the caller's context
        // alive.
        database = Room.databaseBuilder(context.getApplicationContext(), LogDatabase.class, "bslog.db").build();
        logThread = new LogThread(timeout);
        logThread.start();
    }

    public LogDatabase getDatabase() {
        return database;
    }

    public void setCredentials(String endpoint, String project, StsCredentialProvider provider) {
        this.endpoint = endpoint;
        this.project = project;
        this.credentialProvider = provider;
    }

    /**
     * Upload needs credentials; without them rows are only saved.
     */
    public boolean isUploadEnabled() {
        // Only the provider is checked. A null endpoint or project is not caught here.
        return credentialProvider != null;
    }

    /**
     * The countdown in milliseconds from a write to the upload.
     */
    public synchronized void setTimeout(int timeout) {
        this.timeout = timeout;
        // Before init there is no thread. The value is kept in timeout and used when init creates
        // it.
        if (logThread != null) {
            logThread.setInterval(timeout);
        }
    }

    /**
     * Dropped, with a log line, until init has run and the write thread is ready.
     */
    public void add(LogItem item) {
        Handler handler = logThread == null ? null : logThread.getHandler();
        if (handler == null) {
            LogUtil.e(TAG, "not ready, item dropped");
            return;
        }
        handler.obtainMessage(1, item).sendToTarget();
    }

    public void uploadLogs() {
        // The fields are copied once, so the callback uses this call's endpoint and project even
        // if setCredentials runs meanwhile.
        final StsCredentialProvider provider = credentialProvider;
        if (provider == null || database == null) {
            return;
        }
        final String endpoint = this.endpoint;
        final String project = this.project;
        provider.requestCredentials(new StsCallback() {
            @Override
            public void onFail(String msg) {
                LogUtil.e(TAG, "upload fail:" + msg);
            }

            @Override
            public void onCredentials(StsCredentials credentials) {
                upload(endpoint, project, credentials);
            }
        });
    }

    private void upload(String endpoint, String project, StsCredentials credentials) {
        // This runs inside the credential callback, so the rows read are those saved by the time
        // the credentials arrive.
        List<LogEntry> entries = database.logDao().query(UPLOAD_LIMIT);
        if (entries.isEmpty()) {
            return;
        }
        LOGClient client = new LOGClient(endpoint, new StsTokenCredentialProvider(
                credentials.AccessKeyId, credentials.AccessKeySecret, credentials.SecurityToken),
                new ClientConfiguration());
        // A LinkedHashMap keeps the stores in the order they first appear among the rows.
        Map<String, List<LogEntry>> byStore = new LinkedHashMap<>();
        for (LogEntry entry : entries) {
            List<LogEntry> list = byStore.get(entry.store);
            if (list == null) {
                list = new ArrayList<>();
                byStore.put(entry.store, list);
            }
            list.add(entry);
        }
        for (Map.Entry<String, List<LogEntry>> e : byStore.entrySet()) {
            // Each store's post is asynchronous and independent. One store's failure neither
            // blocks nor undoes another store's delete.
            LogGroup group = new LogGroup("", "android");
            // These ids belong to this group only, so onSuccess deletes exactly the rows that were
            // in this post.
            final List<Long> ids = new ArrayList<>();
            for (LogEntry entry : e.getValue()) {
                group.PutLog(toLog(entry));
                ids.add(entry.id);
            }
            client.asyncPostLog(new PostLogRequest(project, e.getKey(), group), new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    database.logDao().deleteByIds(ids);
                    LogUtil.d(TAG, "upload success,num:" + ids.size());
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    // The rows stay and go with the next upload.
                    LogUtil.e(TAG, "upload fail:" + exception.getErrorMessage());
                }
            });
        }
    }

    private static Log toLog(LogEntry entry) {
        Log log = new Log();
        // The time goes from milliseconds to whole seconds. For example, 5500 ms becomes 5.
        log.PutTime((int) (entry.time / 1000));
        log.PutContent("userId", entry.userId);
        try {
            // Each field of the stored JSON object becomes one content entry. The value is taken
            // as a string, so {"n":1} gives n="1", and a JSON null gives a null value.
            JSONObject content = new JSONObject(entry.content);
            Iterator<String> keys = content.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                log.PutContent(key, content.isNull(key) ? null : content.optString(key));
            }
        } catch (JSONException e) {
            // The JSONObject constructor is what throws here, so such a log goes out with only its
            // time and userId.
            LogUtil.e(TAG, "bad content,id:" + entry.id);
        }
        return log;
    }
}
