/*
 * Gives callers a process-wide helper for handing work to the Android main thread. getInstance
 * lazily builds one shared object with double-checked locking. runOnUiThread either runs a task on
 * the spot or posts it through a main-looper Handler that getMainHandler also creates lazily.
 */
package app.discovery.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务执行器
 */
public class TaskExecutor2 {
    /**
     * volatile makes a fully built instance visible to threads that skip the synchronized block.
     */
    private static volatile TaskExecutor2 instance;

    private volatile Handler mainHandler;

    private final ThreadFactory threadFactory = new ThreadFactory() {
        // Thread names count up from 1, e.g. "TaskExecutor #1", then "TaskExecutor #2".
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "TaskExecutor #" + counter.getAndIncrement());
        }
    };

    private final Object lock = new Object();

    private TaskExecutor2() {

        new ThreadPoolExecutor(2, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                threadFactory, new ThreadPoolExecutor.CallerRunsPolicy()) {
            private final ThreadLocal<Long> startTime = new ThreadLocal<>();

            @Override
            protected void beforeExecute(Thread t, Runnable r) {
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
            }
        };
    }

    public static TaskExecutor2 getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor2.class) {
                if (instance == null) {
                    instance = new TaskExecutor2();
                }
            }
        }
        return instance;
    }

    /**
     * 运行再UI线程
     *
     * @param runnable runnable
     */
    public void runOnUiThread(Runnable runnable) {
        // A null task is ignored.
        if (null == runnable) {
            return;
        }
        // On the main thread the task runs synchronously before this returns; from any other
        // thread it is queued and runs later, so callers must not assume it has run.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /**
     * 获取handler
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            // A dedicated lock guards creation so only one Handler is made, and volatile lets the
            // unlocked first check see it once set.
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
