/*
 * Supplies RxJava schedulers. The single, computation and io defaults are each built through a
 * Callable whose holder class creates the scheduler. RxJavaPlugins init hooks run when this class
 * is initialised, and each accessor passes the stored scheduler through the matching on-hook, so a
 * registered handler can swap it on every call. Trampoline is returned as is, and from wraps a
 * caller's Executor.
 */
package shared;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class RxSchedulers {
    /**
     * RxJavaPlugins.initSingleScheduler either calls the task directly or hands it to an installed
     * init handler, which may return a different scheduler. The holder class is loaded only when
     * call() runs.
     */
    private static Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleTask());
    private static Scheduler callableScheduler = RxJavaPlugins.initComputationScheduler(new ComputationTask());
    private static Scheduler wrappedCallableScheduler = RxJavaPlugins.initIoScheduler(new IoTask());
    /**
     * Stored without any plugin hook, so installed handlers cannot replace it.
     */
    private static Scheduler simpleScheduler = TrampolineScheduler.instance();

    static {
        // The new-thread scheduler is initialized, but not kept in a field.
        RxJavaPlugins.initNewThreadScheduler(new NewThreadTask());
    }

    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(callableScheduler);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(wrappedCallableScheduler);
    }

    /**
     * Trampoline is the only scheduler returned without passing through an RxJavaPlugins call.
     */
    public static Scheduler trampoline() {
        return simpleScheduler;
    }

    public static Scheduler single() {
        return RxJavaPlugins.onSingleScheduler(singleScheduler);
    }

    public static Scheduler from(Executor executor) {
        // Each call creates a new scheduler; with the flag false, workers do not interrupt running
        // tasks when disposed.
        return new ExecutorScheduler(executor, false);
    }

    /**
     * Returns the lazily created SingleHolder.DEFAULT; the other Task classes follow the same
     * pattern for their holders.
     */
    static final class SingleTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return SingleHolder.DEFAULT;
        }
    }

    static final class SingleHolder {
        static final Scheduler DEFAULT = new SingleScheduler();
    }

    static final class ComputationTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return ComputationHolder.DEFAULT;
        }
    }

    static final class ComputationHolder {
        static final Scheduler DEFAULT = new ComputationScheduler();
    }

    static final class IoTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return IoHolder.DEFAULT;
        }
    }

    static final class NewThreadHolder {
        static final Scheduler DEFAULT = new NewThreadScheduler();
    }

    static final class IoHolder {
        static final Scheduler DEFAULT = new IoScheduler();
    }

    static final class NewThreadTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return NewThreadHolder.DEFAULT;
        }
    }
}
