/*
 * Builds the shared RxJava schedulers once when the class loads and hands them out through static
 * accessors. Each default scheduler is constructed inside a nested holder class, which the JVM
 * initialises only when the matching supplier's call method is first invoked by RxJavaPlugins. The
 * computation and io fields keep what the init hooks returned, and their accessors let the
 * on-access hooks replace that again. Trampoline is one shared instance.
 */
package app.rx;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Default schedulers, each passed through RxJavaPlugins at creation and again on access, so hooks
 * can substitute them.
 */
public final class Schedulers {

    static final Scheduler computation;
    static final Scheduler io;
    static final Scheduler trampoline;

    static {
        // Runs the single-scheduler init hook during class loading, before any accessor here can
        // be called.
        RxJavaPlugins.initSingleScheduler(new SingleSupplier());

        computation = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());

        io = RxJavaPlugins.initIoScheduler(new IoSupplier());

        // Trampoline comes straight from its singleton without an init hook, and trampoline()
        // below returns it without an access hook either.
        trampoline = TrampolineScheduler.instance();

        RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());
    }

    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(computation);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(io);
    }

    public static Scheduler trampoline() {
        return trampoline;
    }

    /**
     * Holder idiom: SINGLE, and so the scheduler, is created only on first access to this class,
     * and JVM class initialisation makes that creation happen once even under concurrent calls.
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
