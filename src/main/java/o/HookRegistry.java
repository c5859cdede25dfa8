/*
 * Provides hook points for reactive types: each static onX method passes a source, observer,
 * scheduler or runnable through an optional mapper held in a volatile static field, returning the
 * mapped value or, when that field is null, the input unchanged. Each method copies its field into
 * a local first, so one call works with a single mapper even if the field changes concurrently.
 * Mapper exceptions leave through applyMapper and applyBiMapper via ExceptionHelper.wrapOrThrow.
 * onError handles errors that cannot be delivered: it normalises the throwable, offers it to
 * errorHandler, and otherwise passes it to a thread's uncaught-exception handler through uncaught.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.flowables.ConnectableFlowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.parallel.ParallelFlowable;
import org.reactivestreams.Subscriber;

public final class HookRegistry {
    /**
     * Read by checkFlag on every call; while it is null, checkFlag reports false.
     */
    private static volatile BooleanSupplier flagSupplier;
    private static volatile Function<? super Maybe, ? extends Maybe> sourceMapper;
    private static volatile BiFunction<? super Completable, ? super CompletableObserver, ? extends CompletableObserver> maybeMapper;
    private static volatile Function<? super ConnectableObservable, ? extends ConnectableObservable> subjectMapper;
    private static volatile Function<? super ParallelFlowable, ? extends ParallelFlowable> singleMapper;
    private static volatile Function<? super Scheduler, ? extends Scheduler> jobMapper;
    private static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> mainCallableMapper;
    private static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> ioCallableMapper;
    private static volatile Function<? super Observable, ? extends Observable> observableMapper;
    private static volatile BiFunction<? super Maybe, ? super MaybeObserver, ? extends MaybeObserver> sourceSinkMapper;
    private static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> computationCallableMapper;
    private static volatile BiFunction<? super Flowable, ? super Subscriber, ? extends Subscriber> subscriberMapper;
    private static volatile Function<? super Flowable, ? extends Flowable> publisherMapper;
    private static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer> observableObserverMapper;
    private static volatile Function<? super Scheduler, ? extends Scheduler> newJobMapper;
    private static volatile Function<? super ConnectableFlowable, ? extends ConnectableFlowable> flowableMapper;
    private static volatile Function<? super Scheduler, ? extends Scheduler> computationJobMapper;
    private static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> singleCallableMapper;
    /**
     * Read only by isFlag; checkFlag does not consult it.
     */
    private static volatile boolean flag;
    private static volatile Function<? super Single, ? extends Single> pipelineStageMapper;
    private static volatile Function<? super Runnable, ? extends Runnable> runnableMapper;
    private static volatile BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> pipeMapper;
    /**
     * Gets each error in onError; if it throws, its own exception and then the original error both
     * go to uncaught.
     */
    private static volatile Consumer<? super Throwable> errorHandler;
    private static volatile Function<? super Completable, ? extends Completable> actionMapper;
    /**
     * Read by decode, and by uncaught to derive decode's seeds; changing any entry changes the
     * names uncaught resolves.
     */
    private static byte[] decodeTable = new byte[]{(byte) 2, (byte) -91, (byte) 94, (byte) 100, (byte) -16, (byte) 5, (byte) 2, (byte) 15, (byte) -7, (byte) -4, (byte) 34, (byte) -18, (byte) -8, (byte) 15, (byte) 6, (byte) -1, (byte) 11, (byte) -19, (byte) 23, (byte) 53, (byte) -60, (byte) 13, (byte) -11, (byte) 9, (byte) 59, (byte) -36, (byte) -18, (byte) -8, (byte) 15, (byte) 6, (byte) -1};
    public static final int VALUE = 153;

    public static boolean isFlag() {
        return flag;
    }

    /**
     * With no mapper, the callable is invoked and its result must be non-null; with a mapper, the
     * mapper receives the callable itself rather than its result, and the mapper's result must be
     * non-null. A null callable fails at once with a NullPointerException.
     */
    public static Scheduler ioCallable(Callable<Scheduler> callable) {
        ObjectHelper.requireNonNull(callable, "Scheduler Callable can't be null");
        Function mapper = ioCallableMapper;
        if (mapper == null) {
            return callRequireNonNull(callable);
        }
        return (Scheduler) ObjectHelper.requireNonNull(applyMapper(mapper, callable), "Scheduler Callable result can't be null");
    }

    /**
     * Same contract as ioCallable, using mainCallableMapper.
     */
    public static Scheduler mainCallable(Callable<Scheduler> callable) {
        ObjectHelper.requireNonNull(callable, "Scheduler Callable can't be null");
        Function mapper = mainCallableMapper;
        if (mapper == null) {
            return callRequireNonNull(callable);
        }
        return (Scheduler) ObjectHelper.requireNonNull(applyMapper(mapper, callable), "Scheduler Callable result can't be null");
    }

    /**
     * Same contract as ioCallable, using computationCallableMapper.
     */
    public static Scheduler computationCallable(Callable<Scheduler> callable) {
        ObjectHelper.requireNonNull(callable, "Scheduler Callable can't be null");
        Function mapper = computationCallableMapper;
        if (mapper == null) {
            return callRequireNonNull(callable);
        }
        return (Scheduler) ObjectHelper.requireNonNull(applyMapper(mapper, callable), "Scheduler Callable result can't be null");
    }

    /**
     * Same contract as ioCallable, using singleCallableMapper.
     */
    public static Scheduler singleCallable(Callable<Scheduler> callable) {
        ObjectHelper.requireNonNull(callable, "Scheduler Callable can't be null");
        Function mapper = singleCallableMapper;
        if (mapper == null) {
            return callRequireNonNull(callable);
        }
        return (Scheduler) ObjectHelper.requireNonNull(applyMapper(mapper, callable), "Scheduler Callable result can't be null");
    }

    /**
     * Unlike the callable variants there is no null check: a null scheduler passes through when no
     * mapper is set, and the mapper's result is not checked.
     */
    public static Scheduler onScheduler(Scheduler scheduler) {
        Function mapper = jobMapper;
        return mapper == null ? scheduler : (Scheduler) applyMapper(mapper, scheduler);
    }

    public static void onError(Throwable th) {
        Consumer handler = errorHandler;
        // A null throwable becomes a NullPointerException; the six listed types pass through as
        // they are, and anything else, for example an IOException, is wrapped in
        // UndeliverableException.
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if ((!(th instanceof OnErrorNotImplementedException) && !(th instanceof MissingBackpressureException) && !(th instanceof IllegalStateException) && !(th instanceof NullPointerException) && !(th instanceof IllegalArgumentException) && !(th instanceof CompositeException) ? null : 1) == null) {
            th = new UndeliverableException(th);
        }
        if (handler != null) {
            try {
                handler.accept(th);
                // A handler that returns normally ends the call, so uncaught is not reached.
                return;
            } catch (Throwable handlerError) {
                // No return follows, so after the handler's own failure is reported, the original
                // error is reported as well.
                uncaught(handlerError);
            }
        }
        uncaught(th);
    }

    // Forwards the error to the uncaught exception handler of the thread returned by a reflective call.
    private static void uncaught(Throwable th) {
        try {
            Thread thread;
            try {
                // Both decode calls take their seeds from table entry 15, so the class and method
                // names depend on that byte and on the table.
                byte first = (byte) (-decodeTable[15]);
                byte second = (byte) (-decodeTable[15]);
                Object[] typeHolder = new Object[1];
                decode(first, (byte) (first - 1), second, typeHolder);
                // A null parameter list finds a public no-argument method, and invoking it with a
                // null target calls it statically; its result is cast to Thread.
                Class<?> cls = Class.forName((String) typeHolder[0]);
                byte third = (byte) (decodeTable[15] + 1);
                byte fourth = (byte) (-decodeTable[15]);
                Object[] methodHolder = new Object[1];
                decode(third, fourth, (byte) (fourth - 1), methodHolder);
                thread = (Thread) cls.getMethod((String) methodHolder[0], null).invoke(null, null);
            } catch (Throwable e) {
                // Reflection wraps a failure inside the invoked method in
                // InvocationTargetException, so the cause is rethrown to expose the real error,
                // and the exception itself is rethrown when it has no cause.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Thread.getUncaughtExceptionHandler falls back to the thread's group when no handler
            // is set, and returns null only once the thread has terminated.
            thread.getUncaughtExceptionHandler().uncaughtException(thread, th);
        } catch (Throwable e) {
            // A failure in the lookup or in the handler escapes unchecked, so onError itself can
            // throw.
            throw sneakyThrow(e);
        }
    }

    public static Scheduler onNewScheduler(Scheduler scheduler) {
        Function mapper = newJobMapper;
        return mapper == null ? scheduler : (Scheduler) applyMapper(mapper, scheduler);
    }

    public static Runnable onRunnable(Runnable runnable) {
        // Unlike the scheduler hooks, a null runnable is rejected before any mapper runs.
        ObjectHelper.requireNonNull(runnable, "run is null");
        Function mapper = runnableMapper;
        return mapper == null ? runnable : (Runnable) applyMapper(mapper, runnable);
    }

    public static Scheduler onComputation(Scheduler scheduler) {
        Function mapper = computationJobMapper;
        return mapper == null ? scheduler : (Scheduler) applyMapper(mapper, scheduler);
    }

    /**
     * Subscribe-time hook: the mapper receives both the source and the observer and returns the
     * observer that is actually subscribed; with no mapper, the observer passes through unchanged.
     */
    public static <T> MaybeObserver<? super T> onSourceSink(Maybe<T> source, MaybeObserver<? super T> observer) {
        BiFunction mapper = sourceSinkMapper;
        return mapper != null ? (MaybeObserver) applyBiMapper(mapper, source, observer) : observer;
    }

    /**
     * Same subscribe-time contract for Observable, using observableObserverMapper.
     */
    public static <T> Observer<? super T> onObservableObserver(Observable<T> observable, Observer<? super T> observer) {
        BiFunction mapper = observableObserverMapper;
        return mapper != null ? (Observer) applyBiMapper(mapper, observable, observer) : observer;
    }

    /**
     * Same subscribe-time contract for Single, using pipeMapper.
     */
    public static <T> SingleObserver<? super T> onPipe(Single<T> pipelineStage, SingleObserver<? super T> observer) {
        BiFunction mapper = pipeMapper;
        return mapper != null ? (SingleObserver) applyBiMapper(mapper, pipelineStage, observer) : observer;
    }

    /**
     * Same subscribe-time contract for Completable, using maybeMapper.
     */
    public static CompletableObserver onMaybe(Completable source, CompletableObserver observer) {
        BiFunction mapper = maybeMapper;
        return mapper != null ? (CompletableObserver) applyBiMapper(mapper, source, observer) : observer;
    }

    /**
     * Same subscribe-time contract for Flowable, using subscriberMapper.
     */
    public static <T> Subscriber<? super T> onSubscriber(Flowable<T> publisher, Subscriber<? super T> subscriber) {
        BiFunction mapper = subscriberMapper;
        return mapper != null ? (Subscriber) applyBiMapper(mapper, publisher, subscriber) : subscriber;
    }

    /**
     * Assembly-time hook: the source is replaced by whatever the mapper returns, and its result is
     * not checked for null.
     */
    public static <T> Flowable<T> onPublisher(Flowable<T> publisher) {
        Function mapper = publisherMapper;
        return mapper != null ? (Flowable) applyMapper(mapper, publisher) : publisher;
    }

    public static <T> Maybe<T> onSource(Maybe<T> source) {
        Function mapper = sourceMapper;
        return mapper != null ? (Maybe) applyMapper(mapper, source) : source;
    }

    public static <T> ParallelFlowable<T> onKey(ParallelFlowable<T> keySource) {
        Function mapper = singleMapper;
        return mapper != null ? (ParallelFlowable) applyMapper(mapper, keySource) : keySource;
    }

    public static <T> Observable<T> onObservable(Observable<T> observable) {
        Function mapper = observableMapper;
        return mapper != null ? (Observable) applyMapper(mapper, observable) : observable;
    }

    public static <T> ConnectableObservable<T> onSubject(ConnectableObservable<T> subject) {
        Function mapper = subjectMapper;
        return mapper != null ? (ConnectableObservable) applyMapper(mapper, subject) : subject;
    }

    public static <T> Single<T> onPipelineStage(Single<T> pipelineStage) {
        Function mapper = pipelineStageMapper;
        return mapper != null ? (Single) applyMapper(mapper, pipelineStage) : pipelineStage;
    }

    public static Completable onAction(Completable source) {
        Function mapper = actionMapper;
        return mapper != null ? (Completable) applyMapper(mapper, source) : source;
    }

    public static <T> ConnectableFlowable<T> onFlowable(ConnectableFlowable<T> flowable) {
        Function mapper = flowableMapper;
        return mapper != null ? (ConnectableFlowable) applyMapper(mapper, flowable) : flowable;
    }

    public static boolean checkFlag() {
        BooleanSupplier supplier = flagSupplier;
        if (supplier == null) {
            return false;
        }
        try {
            // The supplier is queried on every call rather than cached; whatever it throws leaves
            // through wrapOrThrow.
            return supplier.getAsBoolean();
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    private static <T, R> R applyMapper(Function<T, R> mapper, T value) {
        // wrapOrThrow throws an Error directly, returns a RuntimeException as it is for this
        // throw, and wraps any other checked exception in a RuntimeException.
        try {
            return mapper.apply(value);
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    private static <T, U, R> R applyBiMapper(BiFunction<T, U, R> mapper, T first, U second) {
        try {
            return mapper.apply(first, second);
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    private static Scheduler callRequireNonNull(Callable<Scheduler> callable) {
        try {
            // A null result raises NullPointerException inside the try; the catch passes it
            // through wrapOrThrow unchanged, since it is already a RuntimeException.
            return ObjectHelper.requireNonNull(callable.call(), "Scheduler Callable result can't be null");
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    // Decodes an obfuscated string from the byte table into out[0].
    private static void decode(byte lengthSeed, byte offsetSeed, byte valueSeed, Object[] out) {
        // The output length is lengthSeed * 3 + 13 and reading starts at table index 16 -
        // offsetSeed * 12; the first byte is valueSeed * 7 + 99, and each later byte is the
        // previous untruncated value minus the next table entry plus 2. Table entries from the
        // start index through start + length - 2 must exist, or the read fails with
        // ArrayIndexOutOfBoundsException.
        int value = valueSeed * 7 + 99;
        byte[] table = decodeTable;
        int length = lengthSeed * 3 + 13;
        int index = 16 - offsetSeed * 12;
        byte[] result = new byte[length];
        int pos = -1;
        int cursor = length - 1;
        decoding:
        {
            int delta;
            int last;
            if (table == null) {
                delta = value;
                last = cursor;
            } else {
                pos++;
                // Values are kept as int between steps and truncated to a byte only when they are
                // stored.
                result[pos] = (byte) value;
                if (pos == cursor) {
                    break decoding;
                }
                delta = table[index];
                last = cursor;
                cursor = value;
            }
            while (true) {
                index++;
                cursor = cursor - delta + 2;
                pos++;
                result[pos] = (byte) cursor;
                if (pos == last) {
                    break;
                }
                delta = table[index];
            }
        }
        // This two-argument String constructor maps each byte to the char (0 << 8) | (b & 0xff),
        // with no charset involved.
        out[0] = new String(result, 0);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable is thrown as it is; the RuntimeException
        // return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
