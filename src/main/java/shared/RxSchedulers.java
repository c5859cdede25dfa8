package shared;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Each scheduler lives in a holder class, so it is built only when the matching hook invokes its
 * task's call(), not when this class loads.
 */
public final class RxSchedulers {
    /**
     * Static fields initialize in textual order, before the static block below.
     */
    private static RxScheduler singleScheduler = RxHooks.initSingleScheduler(new SingleTask());
    private static RxScheduler callableScheduler = RxHooks.initComputationScheduler(new ComputationTask());
    private static RxScheduler wrappedCallableScheduler = RxHooks.initIoScheduler(new IoTask());
    private static RxScheduler simpleScheduler = TrampolineRxScheduler.instance();

    static {
        // The new-thread scheduler is initialized, but not kept in a field.
        RxHooks.initNewThreadScheduler(new NewThreadTask());
    }

    public static RxScheduler computation() {
        return RxHooks.onComputationScheduler(callableScheduler);
    }

    public static RxScheduler io() {
        return RxHooks.onIoScheduler(wrappedCallableScheduler);
    }

    /**
     * Trampoline is the only scheduler returned without passing through an RxHooks call.
     */
    public static RxScheduler trampoline() {
        return simpleScheduler;
    }

    public static RxScheduler single() {
        return RxHooks.onSingleScheduler(singleScheduler);
    }

    /**
     * Each call wraps the executor in a new scheduler instance; nothing is cached.
     */
    public static RxScheduler from(Executor executor) {
        return new ExecutorScheduler(executor);
    }

    static final class SingleTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return SingleHolder.DEFAULT;
        }
    }

    static final class SingleHolder {
        static final RxScheduler DEFAULT = new SingleThreadScheduler();
    }

    static final class ComputationTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return ComputationHolder.DEFAULT;
        }
    }

    static final class ComputationHolder {
        static final RxScheduler DEFAULT = new ComputationPoolScheduler();
    }

    static final class IoTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return IoHolder.DEFAULT;
        }
    }

    /**
     * Reached only through NewThreadTask, which is handed to the init hook in the static block.
     */
    static final class NewThreadHolder {
        static final RxScheduler DEFAULT = new NewThreadPerTaskScheduler();
    }

    static final class IoHolder {
        static final RxScheduler DEFAULT = new IoPoolScheduler();
    }

    static final class NewThreadTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return NewThreadHolder.DEFAULT;
        }
    }
}
