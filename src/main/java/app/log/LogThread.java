/*
 * Background looper thread that writes log items to the database and arms an upload countdown.
 * Callers post to getHandler() messages with what 1 and a LogItem, or what 2 and a List of
 * LogItems; each is mapped to entries, inserted through the log DAO, and then startCountTimer
 * creates a LogCountTimer if uploads are enabled and no countdown is running. getHandler returns
 * null until run has prepared the looper, so posting must wait until the thread has started.
 */
package app.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import log.LogItem;
import log.LogManager;
import app.logging.LogUtil;
import app.logging.db.LogEntry;
import app.logging.db.LogEntryMapper;

/**
 * 日志写入线程
 *
 */
public class LogThread extends Thread {

    private Handler handler = null;
    //发送间隔
    private int interval;
    /**
     * Kept so writes during a running countdown reuse it instead of restarting the delay.
     */
    private LogCountTimer countTimer;

    /**
     * initialInterval is the countdown in milliseconds from a write to the upload.
     */
    public LogThread(int initialInterval) {
        interval = initialInterval;
    }

    private void handleAddList(Message msg) {
        List<LogItem> items = (List<LogItem>) msg.obj;
        List<LogEntry> entries;
        if (items != null && !items.isEmpty()) {
            entries = LogEntryMapper.toEntries(items);
            LogManager.getInstance().getDatabase().logDao().insertAll(entries);
            LogUtil.d("BLogThread", "addList,num:" + entries.size());
            startCountTimer();
        } else {
            LogUtil.d("BLogThread", "addList fail,empty msg obj");
        }
    }

    private void handleAddSingle(Message msg) {
        LogItem item = (LogItem) msg.obj;
        LogEntry entry;
        if (item != null) {
            entry = LogEntryMapper.toEntry(item);
            LogManager.getInstance().getDatabase().logDao().insert(entry);
            LogUtil.d("BLogThread", "addSingle,item:" + entry.content);
            startCountTimer();
        } else {
            LogUtil.d("BLogThread", "addSingle fail,empty msg obj");
        }
    }

    private synchronized void startCountTimer() {
        if (!LogManager.getInstance().isUploadEnabled()) {
            return;
        }
        // A countdown is created only when none exists or the last one finished, so a burst of
        // writes yields one upload, interval milliseconds after the first write.
        if (countTimer == null || countTimer.finished) {
            countTimer = new LogCountTimer(interval, 10000);
            countTimer.start();
            LogUtil.d("BLogThread", "create new countTimer");
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void setInterval(int interval) {
        // The new value applies from the next countdown, not a running one.
        this.interval = interval;
    }

    @Override
    public void run() {
        Looper.prepare();

        handler = new Handler(Looper.myLooper()) {
            public void handleMessage(Message msg) {
                if (msg == null) {
                    return;
                }
                if (msg.what == 1) {
                    handleAddSingle(msg);
                } else if (msg.what == 2) {
                    handleAddList(msg);
                } else {
                    LogUtil.e("BLogThread", "unknow msg typo");
                }
            }
        };

        Looper.loop();
    }
}
