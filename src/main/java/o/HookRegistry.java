package o;

import io.reactivex.Observable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

/**
 * Global hook points. Each on* method passes its argument through the matching mapper if one is
 * installed and otherwise returns it unchanged. Every method reads its volatile field once into a
 * local, so a concurrent change cannot replace the mapper between the null check and the call.
 */
public final class HookRegistry {
    private static volatile FlagSupplier flagSupplier;
    private static volatile Mapper<? super Source, ? extends Source> sourceMapper;
    private static volatile BiMapper<? super ActionSource, ? super ActionObserver, ? extends ActionObserver> maybeMapper;
    private static volatile Mapper<? super SubjectSource, ? extends SubjectSource> subjectMapper;
    private static volatile Mapper<? super KeySource, ? extends KeySource> singleMapper;
    private static volatile Mapper<? super TaskScheduler, ? extends TaskScheduler> jobMapper;
    private static volatile Mapper<? super Callable<TaskScheduler>, ? extends TaskScheduler> mainCallableMapper;
    private static volatile Mapper<? super Callable<TaskScheduler>, ? extends TaskScheduler> ioCallableMapper;
    private static volatile Mapper<? super Observable, ? extends Observable> observableMapper;
    private static volatile BiMapper<? super Source, ? super SourceObserver, ? extends SourceObserver> sourceSinkMapper;
    private static volatile Mapper<? super Callable<TaskScheduler>, ? extends TaskScheduler> computationCallableMapper;
    private static volatile BiMapper<? super PublisherSource, ? super PublisherSubscriber, ? extends PublisherSubscriber> subscriberMapper;
    private static volatile Mapper<? super PublisherSource, ? extends PublisherSource> publisherMapper;
    private static volatile BiMapper<? super Observable, ? super ObservableObserver, ? extends ObservableObserver> observableObserverMapper;
    private static volatile Mapper<? super TaskScheduler, ? extends TaskScheduler> newJobMapper;
    private static volatile Mapper<? super FlowableSource, ? extends FlowableSource> flowableMapper;
    private static volatile Mapper<? super TaskScheduler, ? extends TaskScheduler> computationJobMapper;
    private static volatile Mapper<? super Callable<TaskScheduler>, ? extends TaskScheduler> singleCallableMapper;
    /**
     * Read directly by isFlag; checkFlag uses flagSupplier instead.
     */
    private static volatile boolean flag;
    private static volatile Mapper<? super PipelineStage, ? extends PipelineStage> pipelineStageMapper;
    private static volatile Mapper<? super Runnable, ? extends Runnable> runnableMapper;
    private static volatile BiMapper<? super PipelineStage, ? super PipelineObserver, ? extends PipelineObserver> pipeMapper;
    private static volatile ValueConsumer<? super Throwable> errorHandler;
    private static volatile Mapper<? super ActionSource, ? extends ActionSource> actionMapper;
    private static byte[] decodeTable = new byte[]{(byte) 2, (byte) -91, (byte) 94, (byte) 100, (byte) -16, (byte) 5, (byte) 2, (byte) 15, (byte) -7, (byte) -4, (byte) 34, (byte) -18, (byte) -8, (byte) 15, (byte) 6, (byte) -1, (byte) 11, (byte) -19, (byte) 23, (byte) 53, (byte) -60, (byte) 13, (byte) -11, (byte) 9, (byte) 59, (byte) -36, (byte) -18, (byte) -8, (byte) 15, (byte) 6, (byte) -1};
    public static final int VALUE = 153;

    public static boolean isFlag() {
        return flag;
    }

    /**
     * A null callable is rejected before any mapping. Without a mapper the callable is invoked
     * directly. In both paths a null scheduler fails with the result message.
     */
    public static TaskScheduler ioCallable(Callable<TaskScheduler> callable) {
        NullChecks.requireNonNull(callable, "Scheduler Callable can't be null");
        Mapper mapper = ioCallableMapper;
        if (mapper == null) {
            return callRequireNonNull(callable);
        }
        return (TaskScheduler) NullChecks.requireNonNull(applyMapper(mapper, callable), "Scheduler Callable result can't be null");
    }

    /**
     * Same rules as ioCallable, using mainCallableMapper.
     */
    public static TaskScheduler mainCallable(Callable<TaskScheduler> callable) {
        NullChecks.requireNonNull(callable, "Scheduler Callable can't be null");
        Mapper mapper = mainCallableMapper;
        if (mapper == null) {
            return callRequireNonNull(callable);
        }
        return (TaskScheduler) NullChecks.requireNonNull(applyMapper(mapper, callable), "Scheduler Callable result can't be null");
    }

    /**
     * Same rules as ioCallable, using computationCallableMapper.
     */
    public static TaskScheduler computationCallable(Callable<TaskScheduler> callable) {
        NullChecks.requireNonNull(callable, "Scheduler Callable can't be null");
        Mapper mapper = computationCallableMapper;
        if (mapper == null) {
            return callRequireNonNull(callable);
        }
        return (TaskScheduler) NullChecks.requireNonNull(applyMapper(mapper, callable), "Scheduler Callable result can't be null");
    }

    /**
     * Same rules as ioCallable, using singleCallableMapper.
     */
    public static TaskScheduler singleCallable(Callable<TaskScheduler> callable) {
        NullChecks.requireNonNull(callable, "Scheduler Callable can't be null");
        Mapper mapper = singleCallableMapper;
        if (mapper == null) {
            return callRequireNonNull(callable);
        }
        return (TaskScheduler) NullChecks.requireNonNull(applyMapper(mapper, callable), "Scheduler Callable result can't be null");
    }

    /**
     * Unlike the Callable variants, a null scheduler is not rejected here.
     */
    public static TaskScheduler onScheduler(TaskScheduler scheduler) {
        Mapper mapper = jobMapper;
        return mapper == null ? scheduler : (TaskScheduler) applyMapper(mapper, scheduler);
    }

    /**
     * A null error becomes a NullPointerException. Without a handler the error goes straight to
     * uncaught.
     */
    public static void onError(Throwable th) {
        ValueConsumer handler = errorHandler;
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if ((!(th instanceof OnErrorNotImplementedException) && !(th instanceof MissingBackpressureException) && !(th instanceof IllegalStateException) && !(th instanceof NullPointerException) && !(th instanceof IllegalArgumentException) && !(th instanceof CompositeException) ? null : 1) == null) {
            th = new UndeliverableException(th);
        }
        if (handler != null) {
            try {
                handler.accept(th);
                return;
            } catch (Throwable handlerError) {
                // The handler's own failure is reported first, and the original error is still
                // reported below.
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
                // All four seeds come from the single entry decodeTable[15], so editing the table
                // changes both names looked up below.
                byte first = (byte) (-decodeTable[15]);
                byte second = (byte) (-decodeTable[15]);
                Object[] typeHolder = new Object[1];
                decode(first, (byte) (first - 1), second, typeHolder);
                Class<?> cls = Class.forName((String) typeHolder[0]);
                byte third = (byte) (decodeTable[15] + 1);
                byte fourth = (byte) (-decodeTable[15]);
                Object[] methodHolder = new Object[1];
                decode(third, fourth, (byte) (fourth - 1), methodHolder);
                // Looked up with no parameters and invoked with a null receiver, so it must be a
                // static method returning a Thread.
                thread = (Thread) cls.getMethod((String) methodHolder[0], null).invoke(null, null);
            } catch (Throwable e) {
                // Reflection wraps the invoked method's failure, so its cause is rethrown to
                // expose the original error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            thread.getUncaughtExceptionHandler().uncaughtException(thread, th);
        } catch (Throwable e) {
            // Every failure, including one from the uncaught handler itself, leaves unchecked.
            throw sneakyThrow(e);
        }
    }

    public static TaskScheduler onNewScheduler(TaskScheduler scheduler) {
        Mapper mapper = newJobMapper;
        return mapper == null ? scheduler : (TaskScheduler) applyMapper(mapper, scheduler);
    }

    public static Runnable onRunnable(Runnable runnable) {
        NullChecks.requireNonNull(runnable, "run is null");
        Mapper mapper = runnableMapper;
        return mapper == null ? runnable : (Runnable) applyMapper(mapper, runnable);
    }

    public static TaskScheduler onComputation(TaskScheduler scheduler) {
        Mapper mapper = computationJobMapper;
        return mapper == null ? scheduler : (TaskScheduler) applyMapper(mapper, scheduler);
    }

    public static <T> SourceObserver<? super T> onSourceSink(Source<T> source, SourceObserver<? super T> observer) {
        BiMapper mapper = sourceSinkMapper;
        return mapper != null ? (SourceObserver) applyBiMapper(mapper, source, observer) : observer;
    }

    public static <T> ObservableObserver<? super T> onObservableObserver(Observable<T> observable, ObservableObserver<? super T> observer) {
        BiMapper mapper = observableObserverMapper;
        return mapper != null ? (ObservableObserver) applyBiMapper(mapper, observable, observer) : observer;
    }

    public static <T> PipelineObserver<? super T> onPipe(PipelineStage<T> pipelineStage, PipelineObserver<? super T> observer) {
        BiMapper mapper = pipeMapper;
        return mapper != null ? (PipelineObserver) applyBiMapper(mapper, pipelineStage, observer) : observer;
    }

    public static ActionObserver onMaybe(ActionSource source, ActionObserver observer) {
        BiMapper mapper = maybeMapper;
        return mapper != null ? (ActionObserver) applyBiMapper(mapper, source, observer) : observer;
    }

    public static <T> PublisherSubscriber<? super T> onSubscriber(PublisherSource<T> publisher, PublisherSubscriber<? super T> subscriber) {
        BiMapper mapper = subscriberMapper;
        return mapper != null ? (PublisherSubscriber) applyBiMapper(mapper, publisher, subscriber) : subscriber;
    }

    public static <T> PublisherSource<T> onPublisher(PublisherSource<T> publisher) {
        Mapper mapper = publisherMapper;
        return mapper != null ? (PublisherSource) applyMapper(mapper, publisher) : publisher;
    }

    public static <T> Source<T> onSource(Source<T> source) {
        Mapper mapper = sourceMapper;
        return mapper != null ? (Source) applyMapper(mapper, source) : source;
    }

    public static <T> KeySource<T> onKey(KeySource<T> keySource) {
        Mapper mapper = singleMapper;
        return mapper != null ? (KeySource) applyMapper(mapper, keySource) : keySource;
    }

    public static <T> Observable<T> onObservable(Observable<T> observable) {
        Mapper mapper = observableMapper;
        return mapper != null ? (Observable) applyMapper(mapper, observable) : observable;
    }

    public static <T> SubjectSource<T> onSubject(SubjectSource<T> subject) {
        Mapper mapper = subjectMapper;
        return mapper != null ? (SubjectSource) applyMapper(mapper, subject) : subject;
    }

    public static <T> PipelineStage<T> onPipelineStage(PipelineStage<T> pipelineStage) {
        Mapper mapper = pipelineStageMapper;
        return mapper != null ? (PipelineStage) applyMapper(mapper, pipelineStage) : pipelineStage;
    }

    public static ActionSource onAction(ActionSource source) {
        Mapper mapper = actionMapper;
        return mapper != null ? (ActionSource) applyMapper(mapper, source) : source;
    }

    public static <T> FlowableSource<T> onFlowable(FlowableSource<T> flowable) {
        Mapper mapper = flowableMapper;
        return mapper != null ? (FlowableSource) applyMapper(mapper, flowable) : flowable;
    }

    /**
     * Returns false when no supplier is set. A supplier exception is rethrown through wrapOrThrow.
     */
    public static boolean checkFlag() {
        FlagSupplier supplier = flagSupplier;
        if (supplier == null) {
            return false;
        }
        try {
            return supplier.getAsBoolean();
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    /**
     * Errors and runtime exceptions from the mapper propagate as they are, and checked exceptions
     * are wrapped in a RuntimeException.
     */
    private static <T, R> R applyMapper(Mapper<T, R> mapper, T value) {
        try {
            return mapper.apply(value);
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    private static <T, U, R> R applyBiMapper(BiMapper<T, U, R> mapper, T first, U second) {
        try {
            return mapper.apply(first, second);
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    /**
     * The callable is invoked exactly once. A null result and any thrown exception both leave
     * through wrapOrThrow.
     */
    private static TaskScheduler callRequireNonNull(Callable<TaskScheduler> callable) {
        try {
            return NullChecks.requireNonNull(callable.call(), "Scheduler Callable result can't be null");
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    // Decodes an obfuscated string from the byte table into out[0].
    private static void decode(byte lengthSeed, byte offsetSeed, byte valueSeed, Object[] out) {
        // The first output byte is valueSeed * 7 + 99.
        int value = valueSeed * 7 + 99;
        byte[] table = decodeTable;
        // Output length is lengthSeed * 3 + 13, so a lengthSeed of 2 gives 19 bytes.
        int length = lengthSeed * 3 + 13;
        // Start index is 16 - offsetSeed * 12, so an offsetSeed of 1 starts at index 4.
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
                result[pos] = (byte) value;
                if (pos == cursor) {
                    break decoding;
                }
                delta = table[index];
                last = cursor;
                cursor = value;
            }
            // Each further byte is the previous byte minus table[index] plus 2, and index advances
            // by one per byte. The table must reach start + length - 2 or the read throws.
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
        // This constructor uses 0 as each char's high byte, so every byte maps to one char from 0
        // to 255.
        out[0] = new String(result, 0);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
