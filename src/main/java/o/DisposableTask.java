/*
 * Runs a Runnable over and over, one pass per call: each pass runs the task on the calling thread,
 * then submits this object back to the executor. Two atomic slots hold futures: runnerFuture is
 * given in through setFuture, and callFuture holds the latest resubmission. Putting DONE in a slot
 * marks it closed, and any future that arrives after that is cancelled instead of stored. Each
 * cancel interrupts only when the thread returned by a static method, looked up by reflection,
 * differs from runner. Its class and method names are decoded from ENCODED. Failures of a pass go
 * to RxJavaPlugins.onError; other throwables leave unchecked through sneakyThrow.
 */
package o;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

final class DisposableTask implements Callable, Disposable {
    private static byte[] ENCODED = {59, -83, 127, -27, -16, 5, 2, 15, -7, -4, 34, -18, -8, 15, 6, -1, 11, -19, 23, 53, -60, 13, -11, 9, 59, -36, -18, -8, 15, 6, -1};
    /**
     * Marker future, used in this class only by identity to mean that a slot is closed by dispose.
     */
    private static FutureTask<Void> DONE = new FutureTask(Functions.EMPTY_RUNNABLE, null);
    private Runnable task;
    /**
     * Future given in through setFuture; isDisposed reads only this slot.
     */
    private AtomicReference<Future<?>> runnerFuture;
    /**
     * Future of the latest resubmission; doCall writes it and dispose swaps DONE into it.
     */
    private AtomicReference<Future<?>> callFuture;
    private ExecutorService executor;
    /**
     * Thread that recorded itself at the start of doCall; doCall sets it back to null when it ends
     * normally or through its inner catch.
     */
    private Thread runner;

    static {
        SEED = 52;
    }

    @Override
    public final Object call() throws Exception {
        // The executor enters here on each resubmission; the result is always null.
        return this.doCall();
    }

    DisposableTask(Runnable runnable, ExecutorService service) {
        this.task = runnable;
        this.runnerFuture = new AtomicReference();
        this.callFuture = new AtomicReference();
        this.executor = service;
    }

    private Void doCall() throws Exception {
        try {
            Thread thread;
            // The thread is obtained from a static method whose class and name are decoded from ENCODED.
            try {
                // Every lookup site in this class passes the same derived arguments, so every site
                // resolves the same class and method.
                byte offsetSeed = ENCODED[15];
                byte valueSeed = (byte) -ENCODED[15];
                Object[] className = new Object[1];
                decode((byte) (offsetSeed + 1), valueSeed, (byte) (valueSeed - 1), className);
                Class<?> targetClass = Class.forName((String) className[0]);
                byte nameSeed = (byte) -ENCODED[15];
                byte lengthSeed = (byte) -ENCODED[15];
                Object[] methodName = new Object[1];
                decode(nameSeed, (byte) (nameSeed - 1), lengthSeed, methodName);
                // getMethod with a null parameter array finds a no-argument method, and invoke
                // with a null target calls it as a static method.
                thread = (Thread) targetClass.getMethod((String) methodName[0], (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                // Reflection wraps an exception thrown inside the invoked method in
                // InvocationTargetException, so the cause is rethrown to surface that exception; a
                // throwable without a cause is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw e;
            }
            this.runner = thread;

            try {
                // The task runs before the resubmission, so even a pass that ends up cancelling
                // its new future has run the task once.
                this.task.run();
                // Submitting this makes the executor call doCall again, so the task keeps
                // repeating until the slot holds DONE or a pass throws.
                Future future = this.executor.submit(this);
                while (true) {
                    Future current = this.callFuture.get();
                    // dispose has already closed the slot, so the future just submitted is
                    // cancelled and the pass ends.
                    if (current == DONE) {
                        Thread currentRunner = this.runner;
                        boolean interrupt;
                        try {
                            byte offsetSeed = (byte) (ENCODED[15] + 1);
                            byte valueSeed = (byte) -ENCODED[15];
                            Object[] className = new Object[1];
                            decode(offsetSeed, valueSeed, (byte) (valueSeed - 1), className);
                            Class<?> targetClass = Class.forName((String) className[0]);
                            byte nameSeed = (byte) -ENCODED[15];
                            byte lengthSeed = (byte) -ENCODED[15];
                            Object[] methodName = new Object[1];
                            decode(nameSeed, (byte) (nameSeed - 1), lengthSeed, methodName);
                            Object result = targetClass.getMethod((String) methodName[0], (Class<?>[]) null).invoke(null, (Object[]) null);
                            // Interrupt only when the looked-up thread is not the recorded runner.
                            if (currentRunner == result) {
                                interrupt = false;
                            } else {
                                interrupt = true;
                            }
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw e;
                        }

                        future.cancel(interrupt);
                    } else if (!this.callFuture.compareAndSet(current, future)) {
                        continue;
                    }

                    this.runner = null;
                    return null;
                }
            } catch (Throwable e) {
                this.runner = null;
                RxJavaPlugins.onError(e);
            }

            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void dispose() {
        try {
            AtomicReference reference = this.runnerFuture;
            FutureTask<Void> done = DONE;
            // getAndSet closes the slot and returns the earlier future in one atomic step, so a
            // second dispose gets DONE back and cancels nothing.
            Future previousRunner = (Future) reference.getAndSet(done);
            if (previousRunner != null && previousRunner != done) {
                Thread currentRunner = this.runner;
                boolean interrupt;
                try {
                    byte offsetSeed = (byte) (ENCODED[15] + 1);
                    byte valueSeed = (byte) -ENCODED[15];
                    Object[] className = new Object[1];
                    decode(offsetSeed, valueSeed, (byte) (valueSeed - 1), className);
                    Class<?> targetClass = Class.forName((String) className[0]);
                    byte nameSeed = (byte) -ENCODED[15];
                    byte lengthSeed = (byte) -ENCODED[15];
                    Object[] methodName = new Object[1];
                    decode(nameSeed, (byte) (nameSeed - 1), lengthSeed, methodName);
                    Object result = targetClass.getMethod((String) methodName[0], (Class<?>[]) null).invoke(null, (Object[]) null);
                    if (currentRunner != result) {
                        interrupt = true;
                    } else {
                        interrupt = false;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                previousRunner.cancel(interrupt);
            }

            // The resubmission slot is closed the same way; after this, the next pass in doCall
            // cancels the future it submits instead of storing it.
            Future previousCall = this.callFuture.getAndSet(done);
            if (previousCall != null && previousCall != done) {
                Thread currentRunner = this.runner;
                boolean interrupt;
                try {
                    byte offsetSeed = (byte) (ENCODED[15] + 1);
                    byte valueSeed = (byte) -ENCODED[15];
                    Object[] className = new Object[1];
                    decode(offsetSeed, valueSeed, (byte) (valueSeed - 1), className);
                    Class<?> targetClass = Class.forName((String) className[0]);
                    byte nameSeed = (byte) -ENCODED[15];
                    byte lengthSeed = (byte) -ENCODED[15];
                    Object[] methodName = new Object[1];
                    decode(nameSeed, (byte) (nameSeed - 1), lengthSeed, methodName);
                    Object result = targetClass.getMethod((String) methodName[0], (Class<?>[]) null).invoke(null, (Object[]) null);
                    if (currentRunner != result) {
                        interrupt = true;
                    } else {
                        interrupt = false;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                previousCall.cancel(interrupt);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean isDisposed() {
        // Only runnerFuture is checked, and dispose closes it before callFuture.
        return this.runnerFuture.get() == DONE;
    }

    /**
     * Stores the given future unless the slot is already closed, in which case the future is
     * cancelled at once; the loop retries when the slot changes between the read and the
     * compareAndSet.
     */
    final void setFuture(Future<?> future) {
        try {
            Future current;
            do {
                current = this.runnerFuture.get();
                if (current == DONE) {
                    Thread currentRunner = this.runner;
                    boolean interrupt;
                    try {
                        byte offsetSeed = ENCODED[15];
                        byte valueSeed = (byte) -ENCODED[15];
                        Object[] className = new Object[1];
                        decode((byte) (offsetSeed + 1), valueSeed, (byte) (valueSeed - 1), className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        byte nameSeed = (byte) -ENCODED[15];
                        byte lengthSeed = (byte) -ENCODED[15];
                        Object[] methodName = new Object[1];
                        decode(nameSeed, (byte) (nameSeed - 1), lengthSeed, methodName);
                        Object result = targetClass.getMethod((String) methodName[0], (Class<?>[]) null).invoke(null, (Object[]) null);
                        if (currentRunner != result) {
                            interrupt = true;
                        } else {
                            interrupt = false;
                        }
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw e;
                    }

                    future.cancel(interrupt);
                    return;
                }
            } while (!this.runnerFuture.compareAndSet(current, future));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Decodes a string from ENCODED into out[0].
    private static void decode(byte offsetSeed, int lengthSeed, byte step, Object[] out) {
        // The result has 16 - 3*step characters, so step 2 gives 10; reading starts at table index
        // 16 - 12*offsetSeed, and the first character is 7*lengthSeed + 99.
        int length = 16 - step * 3;
        byte[] encoded = ENCODED;
        int offset = 16 - offsetSeed * 12;
        int seed = lengthSeed * 7 + 99;
        byte[] chars = new byte[length];
        int last = length - 1;
        fill: {
            int index;
            int position;
            if (encoded == null) {
                index = 0;
                position = offset;
            } else {
                int prev = 0;
                position = offset;
                offset = seed;
                chars[prev] = (byte) offset;
                index = prev + 1;
                // A one-character result stops right after the seed character.
                if (prev == last) {
                    break fill;
                }
                // Each later character is the previous value minus the next table byte plus 2; a
                // previous value of 100 and a byte of 3 give 99, and each value is truncated to a
                // byte when stored.
                seed = encoded[position];
            }

            while (true) {
                offset = offset - seed + 2;
                position++;
                int prev = index;
                chars[prev] = (byte) offset;
                index = prev + 1;
                if (prev == last) {
                    break;
                }
                seed = encoded[position];
            }
        }
        // String(byte[], int hibyte) with hibyte 0 turns each byte b into the char (b & 0xff), so
        // negative bytes become chars 128 to 255.
        out[0] = new String(chars, 0);
    }

    /**
     * The cast to T is unchecked under erasure, so a checked throwable leaves without being
     * wrapped; the RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    public static final int SEED;
}
