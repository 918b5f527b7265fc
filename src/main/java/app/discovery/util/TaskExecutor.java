/*
 * Runs background tasks on one shared thread pool created when the class loads. Callers only use
 * executeTask. The pool keeps two core threads and creates more without limit, using a hand-off
 * queue, so a task that finds no idle thread gets a new one.
 */
package app.discovery.util;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor extends ThreadPoolExecutor {

	private static TaskExecutor instance = new TaskExecutor();

	private ThreadLocal<Long> startTime = new ThreadLocal<Long>();

	private TaskExecutor() {
		// SynchronousQueue holds no tasks, so each submission either reaches an idle thread or
		// starts a new thread up to Integer.MAX_VALUE. Threads beyond the two core ones end after
		// 60 seconds idle. CallerRunsPolicy runs a rejected task on the submitting thread and
		// drops it if the pool is shut down.
		super(2, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {

			@Override
			public Thread newThread(Runnable r) {
				return new WorkerThread(r);
			}
		}, new ThreadPoolExecutor.CallerRunsPolicy());
	}

	public static void executeTask(Runnable runnable) {
		// A null task is ignored here, because execute would throw NullPointerException.
		if (runnable == null) {
			return;
		}
		instance.execute(runnable);
	}

	/**
	 * These hooks only delegate to the superclass. They are the place for per-task code that runs
	 * before and after each task on the worker thread.
	 */
	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		super.beforeExecute(t, r);
	}

	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		super.afterExecute(r, t);
	}

	private static class WorkerThread extends Thread {
		private static final AtomicInteger threadSeq = new AtomicInteger(0);

		public WorkerThread(Runnable r) {
			super(r);
		}

		@Override
		public void run() {
			super.run();
		}
	}

}
