/*
 * Runs queued topic requests against a messaging service, one at a time. `create` builds an
 * instance on the executor and creates its `TopicOperationQueue` there. `scheduleCheck` schedules
 * a `TopicSyncTask` with a backoff delay and sets the `scheduled` flag. `processQueue` takes each
 * queued operation in order, sends it through `processMessage`, removes it, runs a runtime
 * integrity check, and then completes one waiting `TaskCompletionSource` for that operation's key.
 * A transient service error makes `processMessage` return false, so the loop stops with the
 * operation still at the head of the queue. The lock on `this` guards `scheduled` and the queue
 * peek, and a separate lock on `pendingTopics` guards the waiter map.
 */
package app;


import o.ClassResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Instances come from `create`, because the constructor is private.
 */
final class TopicSubscriber {
    public static final int keySeed;
    public static final int keyOffset;
    public static final int decodeBase;
    private static char[] keyChars;
    public static final byte[] keyBytes;
    public static final byte[] fallbackKeyBytes;
    private static byte[] nameBytes;
    /**
     * Upper bound, in seconds, on the delay handed to the next sync task: 8 hours, which is 28800
     * seconds.
     */
    private static final long maxDelay;
    final TopicOperationQueue queue;
    final ScheduledExecutorService executor;
    /**
     * Set to true by `scheduleCheck` and read by `isScheduled`, always under the lock on `this`;
     * no code in this class sets it back to false.
     */
    boolean scheduled;
    private final Context context;
    private final TopicRequestSender sender;
    private final IdentityStore store;
    private final TokenProvider idProvider;
    private final ServiceConnector connector;
    /**
     * Maps an operation key to its waiters in FIFO order. Each processed operation completes at
     * most one waiter for its key, and a key is removed once its deque is empty.
     */
    private final Map<String, ArrayDeque<TaskCompletionSource<Void>>> pendingTopics = new CompactMap<>();

    static {
        keySeed = 180;
        keyBytes = new byte[0];
        keyOffset = 52;
        nameBytes = new byte[0];
        fallbackKeyBytes = new byte[0];
        decodeBase = 62;
        // Runs after the other static fields are assigned, so `keyChars` is set before any
        // decoding call.
        initKeyChars();
        maxDelay = TimeUnit.HOURS.toSeconds(8L);
    }

    /**
     * The flag starts false, so `isScheduled` reports nothing pending until `scheduleCheck` runs.
     */
    private TopicSubscriber(IdentityStore store, TokenProvider idProvider, ServiceConnector connector, TopicOperationQueue queue, TopicRequestSender sender, Context context, ScheduledExecutorService executor) {
        this.scheduled = false;
        this.store = store;
        this.idProvider = idProvider;
        this.connector = connector;
        this.queue = queue;
        this.sender = sender;
        this.context = context;
        this.executor = executor;
    }

    /**
     * Returns true when the request succeeded or the operation kind is unrecognised, and false on
     * retryable service errors. Any other `IOException` with a message propagates.
     */
    private boolean processMessage(TopicOperation operation) throws IOException {
        try {
            String type = operation.operation;
            byte kind = -1;
            // The hash selects a case and `equals` confirms the match. Any other value leaves
            // `kind` at -1 and falls to `default`, which still returns true, so `processQueue`
            // removes the operation.
            switch (type.hashCode()) {
                case 83:
                    if (type.equals("")) {
                        kind = 0;
                    }
                    break;
                case 85:
                    if (type.equals("")) {
                        kind = 1;
                    }
                    break;
            }

            switch (kind) {
                case 0: {
                    String topic = operation.topic;
                    // `awaitTask` blocks up to 30 seconds. A timeout or interrupt becomes a
                    // `SERVICE_NOT_AVAILABLE` `IOException`, which the catch below turns into
                    // false.
                    String token = awaitTask(this.idProvider.getToken());
                    TopicRequestSender requestSender = sender;
                    String identifier = this.store.getIdentifier();
                    Bundle extras = new Bundle();
                    String topicPath;
                    // `String.valueOf` turns a null topic into "null", giving "/topics/null". A
                    // non-empty topic "news" gives "/topics/news".
                    String topicName = String.valueOf(topic);
                    if (topicName.length() != 0) {
                        topicPath = "/topics/".concat(topicName);
                    } else {
                        topicPath = new String("/topics/");
                    }

                    extras.putString("gcm.topic", topicPath);
                    // The same path is rebuilt for `addRequestExtras`; it matches the value
                    // already stored under "gcm.topic".
                    topicName = String.valueOf(topic);
                    if (topicName.length() != 0) {
                        topicPath = "/topics/".concat(topicName);
                    } else {
                        topicPath = new String("/topics/");
                    }

                    // The bundle receives the token, identifier and topic path before sending.
                    requestSender.addRequestExtras(token, identifier, topicPath, extras);
                    // The `Runnable::run` executor runs `ResponseContinuation` on the thread that
                    // completes the send. `awaitTask` then surfaces any `IOException` the
                    // continuation raises.
                    awaitTask(requestSender.rpc.send(extras).continueWith(Runnable::run, new ResponseContinuation(requestSender)));
                    isDebugLoggable();
                    break;
                }
                case 1: {
                    String topic = operation.topic;
                    String token = awaitTask(this.idProvider.getToken());
                    TopicRequestSender requestSender = sender;
                    String identifier = this.store.getIdentifier();
                    Bundle extras = new Bundle();
                    String topicPath;
                    String topicName = String.valueOf(topic);
                    if (topicName.length() != 0) {
                        topicPath = "/topics/".concat(topicName);
                    } else {
                        topicPath = new String("/topics/");
                    }

                    extras.putString("gcm.topic", topicPath);
                    // Apart from this delete flag, the request matches case 0 exactly.
                    extras.putString("delete", "1");
                    topicName = String.valueOf(topic);
                    if (topicName.length() != 0) {
                        topicPath = "/topics/".concat(topicName);
                    } else {
                        topicPath = new String("/topics/");
                    }

                    requestSender.addRequestExtras(token, identifier, topicPath, extras);
                    awaitTask(requestSender.rpc.send(extras).continueWith(Runnable::run, new ResponseContinuation(requestSender)));
                    isDebugLoggable();
                    break;
                }
                default:
                    isDebugLoggable();
            }

            return true;
        } catch (IOException e) {
            // A "SERVICE_NOT_AVAILABLE" or "INTERNAL_SERVER_ERROR" message, or a null message,
            // yields false so the operation is retried later; any other message is rethrown.
            if (!"SERVICE_NOT_AVAILABLE".equals(e.getMessage()) && !"INTERNAL_SERVER_ERROR".equals(e.getMessage())) {
                if (e.getMessage() != null) {
                    throw e;
                }
            } else {
                e.getMessage();
            }

            return false;
        }
    }

    /**
     * The unchecked cast lets a checked `Throwable` leave a method that does not declare it.
     * Returning `RuntimeException` lets callers write `throw rethrow(x)`, so the compiler sees the
     * branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The queue is created inside `Tasks.call`, so that work runs on `executor`. The returned
     * `Task` fails if queue creation throws.
     */
    static Task<TopicSubscriber> create(final IdentityStore store, final TokenProvider idProvider, final ServiceConnector connector, final TopicRequestSender sender, final Context context, final ScheduledExecutorService executor) {
        return Tasks.call(executor, () -> {
            TopicOperationQueue queue = TopicOperationQueue.create(context, executor);
            return new TopicSubscriber(store, idProvider, connector, queue, sender, context, executor);
        });
    }

    /**
     * Reads the flag under the same lock that `scheduleCheck` uses to write it.
     */
    final boolean isScheduled() {
        boolean result;
        synchronized (this) {
            result = this.scheduled;
        }

        return result;
    }

    final void scheduleCheck(long delay) {
        // The task receives twice the current delay, at least 30 and at most `maxDelay` seconds.
        // Delay 10 gives max(30, 20) = 30; delay 100 gives 200; delay 20000 gives 40000, clamped
        // to 28800. This run itself fires after the original `delay`.
        long nextDelay = Math.min(Math.max(30L, delay + delay), maxDelay);
        Context context = this.context;
        ServiceConnector connector = this.connector;
        TopicSyncTask task = new TopicSyncTask(this, context, connector, nextDelay);
        executor.schedule(task, delay, TimeUnit.SECONDS);
        // The flag is set only after `schedule` returns, so a rejected schedule leaves it false.
        synchronized (this) {
            scheduled = true;
        }

    }

    /**
     * Returns true once the queue is empty and false when an operation hits a retryable error. Any
     * `Throwable` from the loop, including reflective failures, is rethrown unchanged through
     * `rethrow`.
     */
    final boolean processQueue() throws IOException {
        try {
            while (true) {
                TopicOperation operation;
                // Only the peek holds the lock; the network work in `processMessage` runs outside
                // it, so `isScheduled` and `scheduleCheck` are not blocked for up to 30 seconds.
                synchronized (this) {
                    operation = this.queue.peek();
                    if (operation == null) {
                        isDebugLoggable();
                        return true;
                    }
                }

                if (!processMessage(operation)) {
                    return false;
                }

                // Removal happens only after success, so a failed operation stays at the head for
                // the next run.
                this.queue.remove(operation);
                // Runtime integrity check; its state and timestamp live in reflectively loaded static fields.
                integrityCheck: {
                    Object[] state;
                    stateLoaded: {
                        refreshState: {
                            try {
                                // Reads a long stamp from a static field of a class returned by
                                // `ClassResolver.load`. A value of -1 means no state is cached
                                // yet, so the refresh path runs.
                                long stamp = ((Class) ClassResolver.load(111 - (android.os.Process.myPid() >> 22),
                                        ExpandableListView.getPackedPositionChild(0L) + 17, (char) Color.blue(0)))
                                        .getField(decodeNameA((byte) -keyBytes[25], (byte) keyBytes[25], (byte) keyBytes[32])).getLong(null);
                                if (stamp == -1L) {
                                    break refreshState;
                                }
                                int[] params = {};
                                byte[] flags = {};
                                Object[] className = new Object[1];
                                decodeNameArray(true, params, flags, className);
                                Class<?> clockClass = Class.forName((String) className[0]);
                                int[] methodParams = {};
                                byte[] methodFlags = {};
                                Object[] methodName = new Object[1];
                                decodeNameArray(false, methodParams, methodFlags, methodName);
                                // The state is also refreshed when the stamp plus 2027 is below
                                // the value returned by a reflectively invoked static clock
                                // method. Otherwise control falls through to reuse the cached
                                // state.
                                if (stamp + 2027L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                    break refreshState;
                                }
                            } catch (Exception e) {
                                // Any reflective failure here becomes a message-less
                                // `RuntimeException`, which ends `processQueue`.
                                throw new RuntimeException();
                            }
                            int loaderId = KeyEvent.keyCodeFromString("") + 111;
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            // Cached path: loads the stored `Object[]` state from a static field
                            // and skips straight to the comparison.
                            Class holder = (Class) ClassResolver.load(loaderId,
                                    15 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                    (char) ExpandableListView.getPackedPositionType(0L));
                            byte[] key = keyBytes;
                            state = (Object[]) holder.getField(decodeNameA((byte) key[32], (byte) key[19], (byte) -key[25])).get(null);
                            break stateLoaded;
                        }
                        // Refresh path: obtains an application `Context` through a reflectively
                        // invoked static method. When none is available, the check is skipped for
                        // this operation and processing continues.
                        int[] params = {};
                        byte[] flags = {};
                        Object[] className = new Object[1];
                        decodeNameArray(true, params, flags, className);
                        Class<?> appClass = Class.forName((String) className[0]);
                        int[] methodParams = {};
                        byte[] methodFlags = {};
                        Object[] methodName = new Object[1];
                        decodeNameArray(true, methodParams, methodFlags, methodName);
                        Context appContext = (Context) appClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                        if (appContext != null) {
                            appContext = appContext.getApplicationContext();
                        }
                        if (appContext == null) {
                            break integrityCheck;
                        }
                        // A helper method takes this instance and returns an int that is passed to
                        // the check below. Reflective wrappers are stripped by rethrowing the
                        // cause.
                        int signatureValue;
                        try {
                            Object[] args = {this};
                            byte first = (byte) nameBytes[25];
                            byte second = (byte) nameBytes[32];
                            byte third = (byte) nameBytes[25];
                            Object[] helperName = new Object[1];
                            decodeStr(first, second, third, helperName);
                            Class<?> helperClass = Class.forName((String) helperName[0]);
                            byte fourth = (byte) nameBytes[31];
                            byte fifth = (byte) nameBytes[25];
                            Object[] helperMethod = new Object[1];
                            decodeStr(fourth, (byte) (fourth & 0x38), fifth, helperMethod);
                            signatureValue = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The check method takes (Context, int, int), receives (appContext,
                        // signatureValue, 4) and returns the new state array.
                        try {
                            Object[] args = new Object[3];
                            args[2] = 4;
                            args[1] = signatureValue;
                            args[0] = appContext;
                            byte one = (byte) 1;
                            byte oneCopy = (byte) one;
                            Class<?> checkClass = Class.forName(decodeNameB(one, oneCopy, (byte) -oneCopy));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            String checkMethod = decodeNameB(zero, zeroCopy, (byte) (zeroCopy | 0x13));
                            Class[] parameterTypes = new Class[3];
                            byte sixth = (byte) nameBytes[25];
                            byte seventh = (byte) nameBytes[7];
                            Object[] contextName = new Object[1];
                            decodeStr(37, sixth, seventh, contextName);
                            parameterTypes[0] = Class.forName((String) contextName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            state = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        Class stateHolder = (Class) ClassResolver.load(TextUtils.indexOf("", "") + 111,
                                15 - ExpandableListView.getPackedPositionChild(0L), (char) Color.argb(0, 0, 0, 0));
                        byte[] key = keyBytes;
                        // Stores the new state in the shared static field that the cached path
                        // reads.
                        stateHolder.getField(decodeNameA((byte) key[32], (byte) key[19], (byte) -key[25])).set(null, state);
                        long now;
                        try {
                            int[] clockParams = {};
                            byte[] clockFlags = {};
                            Object[] clockName = new Object[1];
                            decodeNameArray(true, clockParams, clockFlags, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            int[] nowParams = {};
                            byte[] nowFlags = {};
                            Object[] nowName = new Object[1];
                            decodeNameArray(false, nowParams, nowFlags, nowName);
                            now = ((Long) clockClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long refreshedAt = now;
                        Class stampHolder = (Class) ClassResolver.load(111 - View.combineMeasuredStates(0, 0),
                                16 - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
                        byte[] stampKey = keyBytes;
                        // Records the current clock value as the new stamp, so later operations
                        // reuse this state until the stamp ages past the threshold.
                        stampHolder.getField(decodeNameA((byte) -stampKey[25], (byte) stampKey[25], (byte) stampKey[32])).set(null, refreshedAt);
                    }
                    // `state[0]` and `state[1]` are int arrays, and only their first elements are
                    // compared.
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    // On a mismatch, two report methods each receive the state. A
                    // `RuntimeException` carrying the actual value then ends `processQueue`. By
                    // then the operation has been removed but its waiter has not been completed.
                    if (actual != expected) {
                        List list = new ArrayList<>();
                        Object firstReport;
                        try {
                            Object[] args = {state};
                            firstReport = ((Class) ClassResolver.load(1172
                                    - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    Color.rgb(0, 0, 0) + 16777238,
                                    (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                    .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        list.add(firstReport);
                        Object secondReport;
                        try {
                            Object[] args = {state};
                            long uptimeMillis = SystemClock.uptimeMillis();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            float length = PointF.length(0.0F, 0.0F);
                            secondReport = ((Class) ClassResolver.load(1173
                                    - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 21,
                                    (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        list.add(secondReport);
                        throw new RuntimeException(String.valueOf(actual));
                    }
                }

                // Runs after every successful operation, unless the integrity check threw. When no
                // waiter exists for the key, the loop moves straight to the next operation.
                synchronized (pendingTopics) {
                    String topicKey = operation.key;
                    if (!pendingTopics.containsKey(topicKey)) {
                        continue;
                    }
                    ArrayDeque<TaskCompletionSource<Void>> sources = pendingTopics.get(topicKey);
                    // Completes the oldest waiter only; a key with three waiters needs three
                    // processed operations to clear.
                    TaskCompletionSource<Void> source = sources.poll();
                    if (source != null) {
                        source.setResult(null);
                    }

                    // Deletes drained keys so the map does not keep empty deques.
                    if (sources.isEmpty()) {
                        pendingTopics.remove(topicKey);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Waits up to 30 seconds for the task. `IOException` and `RuntimeException` causes are
     * rethrown as they are, and any other cause is wrapped in an `IOException`. Interrupts and
     * timeouts become `SERVICE_NOT_AVAILABLE` so that `processMessage` treats them as retryable.
     */
    private static <T> T awaitTask(Task<T> task) throws IOException {
        try {
            return Tasks.await(task, 30L, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }

            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }

            throw new IOException(e);
        } catch (InterruptedException | TimeoutException e) {
            throw new IOException("SERVICE_NOT_AVAILABLE", e);
        }
    }

    private static boolean isDebugLoggable() {
        // True when the tag is loggable at level 3 (DEBUG). The API 23 clause repeats the same
        // test, so the result equals the first check; every caller here ignores it.
        if (!Log.isLoggable("FirebaseMessaging", 3) && (Build.VERSION.SDK_INT != 23 || !Log.isLoggable("FirebaseMessaging", 3))) {
            return false;
        } else {
            return true;
        }
    }

    // Decodes a name from keyChars: slice, optional bit expansion, rotation, reversal and shift.
    private static void decodeNameArray(boolean reverse, int[] params, byte[] flags, Object[] out) {
        // `params` holds offset, length, shift and rotation in that order, and `out[0]` receives
        // the result.
        DecodeCursor cursor = new DecodeCursor();
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        // Each stored char is XORed with a long constant and truncated to its low 16 bits. The
        // work is done on a fresh array, so `keyChars` itself is never changed.
        char[] chars = keyChars;
        if (chars != null) {
            int count = chars.length;
            char[] decoded = new char[count];
            for (int i = 0; i < count; i++) {
                decoded[i] = (char) (int) (chars[i] ^ 0x99EFAD42C5AC6D0DL);
            }
            chars = decoded;
        }

        char[] result = new char[length];
        System.arraycopy(chars, offset, result, 0, length);
        // Expansion doubles each char, adds 1 where its flag is 1, and subtracts the previous
        // expanded char. For chars {5, 7} with flags {1, 0}: 10 + 1 - 0 = 11, then 14 - 11 = 3.
        if (flags != null) {
            char[] expanded = new char[length];
            cursor.index = 0;
            char previous = '\0';
            while (cursor.index < length) {
                if (flags[cursor.index] == 1) {
                    expanded[cursor.index] = (char) ((result[cursor.index] << 1) + 1 - previous);
                } else {
                    expanded[cursor.index] = (char) ((result[cursor.index] << 1) - previous);
                }

                previous = expanded[cursor.index];
                cursor.index++;
            }

            result = expanded;
        }

        // Rotates left by `rotation`. With length 5 and rotation 2, split is 3, so {a,b,c,d,e}
        // becomes {c,d,e,a,b}.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
        }

        if (reverse) {
            char[] reversed = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                reversed[cursor.index] = result[length - cursor.index - 1];
                cursor.index++;
            }

            result = reversed;
        }

        // Lowers every char by the shift; a shift of zero or below leaves the chars as they are.
        if (shift > 0) {
            cursor.index = 0;
            while (cursor.index < length) {
                result[cursor.index] = (char) (result[cursor.index] - params[2]);
                cursor.index++;
            }
        }

        out[0] = new String(result);
    }

    /**
     * The length is `size` * 26 + 5, so size 0 gives 5 bytes. The first byte is `seed` * 54 + 65.
     * Each later byte is the previous one minus the next `keyBytes` entry plus 2, reading from
     * index `start` + 5.
     */
    private static String decodeNameA(short seed, byte start, byte size) {
        int index = start + 4;
        int value = seed * 54 + 65;
        byte[] source = keyBytes;
        int length = size * 26 + 5;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position = 0;
        if (source == null) {
            value = value + -index + 2;
        }

        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                // With high byte 0, this constructor maps each byte to the char with that unsigned
                // value.
                return new String(bytes, 0);
            }

            position++;
            value = value + -source[index] + 2;
        }
    }

    /**
     * The length is `size` * 16 + 5, so the call with size 1 yields 21 bytes. The first byte is
     * 119 - `seed` * 12. Each later byte subtracts the next `fallbackKeyBytes` entry and a further
     * 18, starting at index `start` + 5.
     */
    private static String decodeNameB(int size, short seed, int start) {
        int value = 119 - seed * 12;
        int length = size * 16 + 5;
        int index = start + 4;
        byte[] source = fallbackKeyBytes;
        byte[] bytes = new byte[length];
        int position = 0;
        if (source == null) {
            value = value + -index - 18;
        }

        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                return new String(bytes, 0);
            }

            index++;
            value = value + -source[index] - 18;
            position = next;
        }
    }

    /**
     * Called once from the static initializer; it sets `keyChars` to an empty array.
     */
    static void initKeyChars() {
        keyChars = new char[]{};
    }

    /**
     * The length is `size` * 7 + 16 and the first byte is `seed` + 97. Unlike the other decoders,
     * each later byte adds the `nameBytes` entry, then subtracts 4, reading from index 41 -
     * `start` upward.
     */
    private static void decodeStr(int start, short seed, byte size, Object[] out) {
        int index = 41 - start;
        int length = size * 7 + 16;
        int value = seed + 97;
        byte[] source = nameBytes;
        byte[] bytes = new byte[length];
        int position = -1;
        int last = length - 1;
        if (source == null) {
            value = index++ + value - 4;
        }

        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }

            byte delta = source[index];
            index++;
            value = value + delta - 4;
        }
    }
}
