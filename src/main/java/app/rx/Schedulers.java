package app.rx;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import plugins.SchedulerHooks;

import schedulers.ComputationScheduler;
import schedulers.IoScheduler;
import schedulers.NewThreadScheduler;
import schedulers.SingleScheduler;
import schedulers.TrampolineScheduler;

/**
 * Default schedulers, each passed through SchedulerHooks at creation and again on access, so hooks
 * can substitute them.
 */
public final class Schedulers {

    static final Scheduler computation;
    static final Scheduler io;
    static final Scheduler trampoline;

    static {
        SchedulerHooks.initSingleScheduler(new SingleSupplier());

        computation = SchedulerHooks.initComputationScheduler(new ComputationSupplier());

        io = SchedulerHooks.initIoScheduler(new IoSupplier());

        // Trampoline bypasses the hooks both here and in trampoline().
        trampoline = TrampolineScheduler.instance();

        SchedulerHooks.initNewThreadScheduler(new NewThreadSupplier());
    }

    public static Scheduler computation() {
        // The hook is applied on every call, so a hook installed later still takes effect.
        return SchedulerHooks.onComputationScheduler(computation);
    }

    public static Scheduler io() {
        return SchedulerHooks.onIoScheduler(io);
    }

    public static Scheduler trampoline() {
        return trampoline;
    }

    /**
     * Holder classes defer building each scheduler until a supplier first reads it. Class
     * initialization then makes construction happen once and thread-safely.
     */
    static final class SingleHolder {
        static final Scheduler SINGLE = new SingleScheduler();
    }

    static final class SingleSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.SINGLE;
        }
    }

    static final class ComputationHolder {
        static final Scheduler COMPUTATION = new ComputationScheduler();
    }

    static final class ComputationSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.COMPUTATION;
        }
    }

    static final class IoHolder {
        static final Scheduler IO = new IoScheduler();
    }

    static final class IoSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.IO;
        }
    }

    static final class NewThreadHolder {
        static final Scheduler NEW_THREAD = new NewThreadScheduler();
    }

    static final class NewThreadSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.NEW_THREAD;
        }
    }
}
