/*
 * Turns a Reactive Streams Publisher into a Maybe: each Maybe subscription subscribes one new
 * SubscriberImpl to the publisher. The subscriber requests everything and keeps only the latest
 * item. On completion it emits that item as a success, or completes empty. Before emitting,
 * onComplete runs a reflective check whose results are cached in static fields of a resolved
 * class, along with a time stamp. It recomputes the results when the stored time is -1 or more
 * than 1949 clock units old, and it throws instead of signalling when two result values differ.
 * Upstream errors go straight to the observer without the check.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

/**
 * Maybe that holds only the publisher and does all its work when an observer subscribes.
 */
public final class DeferredSource<T> extends Maybe<T> {
    /**
     * Shared by every subscription, so each observer starts its own independent subscription to
     * this publisher.
     */
    private Publisher<T> source;

    public DeferredSource(Publisher<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> observer) {
        // A fresh SubscriberImpl per observer keeps the item and upstream state of separate
        // subscriptions apart.
        this.source.subscribe(new DeferredSource.SubscriberImpl<T>(observer));
    }

    /**
     * Bridges the Flowable protocol to a MaybeObserver and is itself the Disposable handed
     * downstream; upstream is null until onSubscribe and becomes SubscriptionHelper.CANCELLED
     * after dispose or either terminal signal.
     */
    static final class SubscriberImpl<T> implements FlowableSubscriber<T>, Disposable {
        /**
         * Index tables read in onComplete as keys; decodeStringB walks emptyBytes, decodeStringA
         * walks keyBytes and decodeBytes walks altKeyBytes.
         */
        public static final byte[] emptyBytes;
        public static final int seedOne;
        public static final byte[] keyBytes;
        public static final int seedTwo;
        private static byte[] altKeyBytes;
        public static final int altSeed;
        /**
         * Four keys for decodeChars; each is XORed with the same long constant and cut back to a
         * char before use.
         */
        private static char keyCharA;
        private static char keyCharB;
        private static char keyCharC;
        private static char keyCharD;
        private MaybeObserver<? super T> downstream;
        /**
         * Overwritten by every onNext, so only the last item before completion can reach
         * onSuccess.
         */
        private T value;
        private Subscription upstream;

        static {
            emptyBytes = new byte[]{};
            seedOne = 125;
            keyBytes = new byte[]{};
            seedTwo = 68;
            altKeyBytes = new byte[]{};
            altSeed = 182;
            keyCharA = (char) 55355;
            keyCharB = (char) 59063;
            keyCharC = (char) 333;
            keyCharD = (char) 61459;
        }

        SubscriberImpl(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void dispose() {
            // Requires onSubscribe to have run, since upstream is cancelled directly before being
            // replaced by the CANCELLED marker.
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            // True after dispose, onComplete or onError, since each of them stores the CANCELLED
            // marker.
            return this.upstream == SubscriptionHelper.CANCELLED;
        }

        @Override
        public final void onComplete() {
            // Any exception from the block, checked or reflective, leaves onComplete through
            // rethrow unchanged, even though none is declared.
            try {
                // Loads the cached check results, or recomputes and stores them when the cache is missing or expired,
                // then fails if the two result values differ.
                check: {
                    Object[] results;
                    resultsLoaded: {
                        cacheValid: {
                            try {
                                // Shifting these int settings right by 16 gives 0 for any value
                                // below 65536, so the resolver arguments reduce to small constants
                                // such as 111.
                                int holderKey = (ViewConfiguration.getFadingEdgeLength() >> 16) + 111;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class holderClass = (Class) ClassResolver.resolve(holderKey,
                                        16 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                // The same negated keyBytes[25] entry names the field written when
                                // the recompute path ends, so the time is read from and written to
                                // one field.
                                byte timeFieldKey = (byte) -keyBytes[25];
                                long lastCheck = holderClass.getField(decodeStringA(timeFieldKey, timeFieldKey, timeFieldKey)).getLong(null);
                                // A stored time of -1 means nothing has been cached yet and forces
                                // a recompute.
                                if (lastCheck == -1L) {
                                    break cacheValid;
                                }
                                char[] clockClassChars = {};
                                int clockClassLength = 22 - Drawable.resolveOpacity(0, 0);
                                Object[] clockClassName = new Object[1];
                                decodeChars(clockClassChars, clockClassLength, clockClassName);
                                Class<?> clockClass = Class.forName((String) clockClassName[0]);
                                char[] clockMethodChars = {};
                                int clockMethodLength = Color.argb(0, 0, 0, 0) + 15;
                                Object[] clockMethodName = new Object[1];
                                decodeChars(clockMethodChars, clockMethodLength, clockMethodName);
                                // The cache expires once the clock is more than 1949 units past
                                // lastCheck; for example, lastCheck 1000 stays valid until the
                                // clock exceeds 2949.
                                if (lastCheck + 1949L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                    break cacheValid;
                                }
                            } catch (Exception e) {
                                // Any reflective failure while checking the cache aborts with a
                                // RuntimeException that has no message, rather than falling back
                                // to recomputing.
                                throw new RuntimeException();
                            }
                            Class holderClass = (Class) ClassResolver.resolve(111
                                    - (ViewConfiguration.getTapTimeout() >> 16), Color.green(0) + 16,
                                    (char) TextUtils.indexOf("", ""));
                            // keyBytes[32] names the static results field; the recompute path
                            // writes the same field.
                            byte resultsFieldKey = keyBytes[32];
                            results = (Object[]) holderClass.getField(decodeStringA(resultsFieldKey, resultsFieldKey, resultsFieldKey)).get(null);
                            // The cached results are still valid, so recomputation is skipped and
                            // control goes straight to the comparison.
                            break resultsLoaded;
                        }
                        // Recompute path: obtains a Context by invoking a no-argument static
                        // method on a class whose name decodeChars produces.
                        char[] contextClassChars = {};
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int contextClassLength = 27 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        Object[] contextClassName = new Object[1];
                        decodeChars(contextClassChars, contextClassLength, contextClassName);
                        Class<?> contextClass = Class.forName((String) contextClassName[0]);
                        char[] contextMethodChars = {};
                        int contextMethodLength = 18 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] contextMethodName = new Object[1];
                        decodeChars(contextMethodChars, contextMethodLength, contextMethodName);
                        Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                        // Only the application context is passed on, never a Context tied to a
                        // shorter-lived component.
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        // Without a context the whole check is skipped, the cache stays untouched
                        // and the item is still delivered.
                        if (context == null) {
                            break check;
                        }
                        int token;
                        try {
                            // The subscriber itself is the only argument to a static method that
                            // returns the int token.
                            Object[] tokenArgs = {this};
                            byte tokenClassLengthKey = altKeyBytes[7];
                            byte tokenClassSeed = altKeyBytes[25];
                            Object[] tokenClassName = new Object[1];
                            decodeBytes((short) 37, tokenClassLengthKey, tokenClassSeed, tokenClassName);
                            Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
                            byte tokenMethodIndexKey = altKeyBytes[35];
                            byte tokenMethodKey = altKeyBytes[7];
                            Object[] tokenMethodName = new Object[1];
                            decodeBytes(tokenMethodIndexKey, tokenMethodKey, tokenMethodKey, tokenMethodName);
                            token = (Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class).invoke(null, tokenArgs);
                        } catch (Throwable e) {
                            // Reflection wraps failures in InvocationTargetException; rethrowing
                            // the cause surfaces the invoked method's own exception.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            // The arguments are (context, token, 4), matching the parameter types
                            // built below: a class named by decodeBytes, then int and int.
                            Object[] checkArgs = new Object[3];
                            checkArgs[2] = 4;
                            checkArgs[1] = token;
                            checkArgs[0] = context;
                            Class<?> checkClass = Class.forName(decodeStringB(emptyBytes[13], emptyBytes[5], emptyBytes[13]));
                            String checkMethod = decodeStringB(emptyBytes[5], emptyBytes[13], emptyBytes[5]);
                            Class[] parameterTypes = new Class[3];
                            byte contextTypeKey = altKeyBytes[25];
                            byte contextTypeSeed = altKeyBytes[32];
                            Object[] contextTypeName = new Object[1];
                            decodeBytes(contextTypeKey, contextTypeKey, contextTypeSeed, contextTypeName);
                            parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            // The result must be an Object array whose elements 0 and 1 are int
                            // arrays, as the comparison below reads them.
                            results = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        Class resultsHolderClass = (Class) ClassResolver.resolve(KeyEvent.normalizeMetaState(0) + 111,
                                15 - MotionEvent.axisFromString(""), (char) (android.os.Process.myTid() >> 22));
                        byte resultsFieldKey = keyBytes[32];
                        // Fresh results are stored before the new time stamp, so the cached array
                        // is already in place when the time makes the cache valid again.
                        resultsHolderClass.getField(decodeStringA(resultsFieldKey, resultsFieldKey, resultsFieldKey)).set(null, results);
                        long now;
                        try {
                            char[] clockClassChars = {};
                            int clockClassLength = 22 - TextUtils.getOffsetBefore("", 0);
                            Object[] clockClassName = new Object[1];
                            decodeChars(clockClassChars, clockClassLength, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            char[] clockMethodChars = {};
                            int clockMethodLength = 15 - TextUtils.indexOf("", "", 0);
                            Object[] clockMethodName = new Object[1];
                            decodeChars(clockMethodChars, clockMethodLength, clockMethodName);
                            now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long checkTime = now;
                        Class timeHolderClass = (Class) ClassResolver.resolve(111
                                - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                15 - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) (TextUtils.indexOf("", '0') + 1));
                        byte timeFieldKey = (byte) -keyBytes[25];
                        // Field.set unboxes the Long into the long field that the cache check
                        // reads with getLong.
                        timeHolderClass.getField(decodeStringA(timeFieldKey, timeFieldKey, timeFieldKey)).set(null, checkTime);
                    }
                    // Only the first element of each array is compared: results[1][0] is the
                    // expected value and results[0][0] the actual one.
                    int expected = ((int[]) results[1])[0];
                    int actual = ((int[]) results[0])[0];
                    if (actual != expected) {
                        // On a mismatch, two reports are built from the full results array by
                        // static methods named explicitly on resolved classes, before the failure
                        // is thrown.
                        List reports = new ArrayList<>();
                        Object firstReport;
                        try {
                            Object[] reportArgs = {results};
                            firstReport = ((Class) ClassResolver.resolve(ExpandableListView.getPackedPositionChild(0L)
                                    + 1173, Color.argb(0, 0, 0, 0) + 22, (char) (TextUtils.indexOf("", '0', 0, 0) + 1)))
                                    .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        reports.add(firstReport);
                        Object secondReport;
                        try {
                            Object[] reportArgs = {results};
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int reportClassKey = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1171;
                            int reportClassLength = 22 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            secondReport = ((Class) ClassResolver.resolve(reportClassKey, reportClassLength,
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        reports.add(secondReport);
                        // The message carries the actual value, and the throw leaves through
                        // rethrow, so the stored item is never delivered.
                        throw new RuntimeException(String.valueOf(actual));
                    }
                }
                // Setting CANCELLED before any downstream call makes isDisposed report true while
                // the observer runs.
                this.upstream = SubscriptionHelper.CANCELLED;
                T result = this.value;
                if (result != null) {
                    // Clearing the field drops the subscriber's reference to the item before
                    // handing it off.
                    this.value = null;
                    this.downstream.onSuccess(result);
                } else {
                    // A source that completes without any onNext makes the Maybe complete empty.
                    this.downstream.onComplete();
                }
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // validate refuses a second subscription and cancels it, so upstream is set only once.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                // Downstream receives this Disposable before the request, so it can dispose before
                // any item arrives.
                this.downstream.onSubscribe(this);
                // Demand is unbounded because items are not queued; each one simply replaces the
                // previous one.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T item) {
            this.value = item;
        }

        @Override
        public final void onError(Throwable error) {
            // An error skips the reflective check in onComplete entirely and discards any stored
            // item.
            this.upstream = SubscriptionHelper.CANCELLED;
            this.value = null;
            this.downstream.onError(error);
        }

        // Decrypts the chars pairwise in 16 rounds and stores the first length chars as a string in out[0].
        private static void decodeChars(char[] encoded, int length, Object[] out) {
            DecodeState cursor = new DecodeState();
            char[] decoded = new char[encoded.length];
            cursor.position = 0;
            char[] pair = new char[2];
            // Reads encoded in pairs, so its length must be even, and length must not exceed
            // encoded.length.
            while (cursor.position < encoded.length) {
                pair[0] = encoded[cursor.position];
                pair[1] = encoded[cursor.position + 1];
                // Each of the 16 rounds subtracts a keyed mix from the second char and then from
                // the first, and lowers sum by 40503 after each round.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    pair[1] -= pair[0] + sum
                            ^ (pair[0] << 4) + (char) (int) (keyCharD ^ 0xe87e6bc91f5fa255L)
                            ^ (pair[0] >>> 5) + (char) (int) (keyCharB ^ 0xe87e6bc91f5fa255L);
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + (char) (int) (keyCharC ^ 0xe87e6bc91f5fa255L) ^ (pair[1] >>> 5)
                            + (char) (int) (keyCharA ^ 0xe87e6bc91f5fa255L);
                    sum -= 40503;
                }
                decoded[cursor.position] = pair[0];
                decoded[cursor.position + 1] = pair[1];
                cursor.position += 2;
            }
            // Only the first length chars form the string, so the trailing char of the last pair
            // can be left out.
            out[0] = new String(decoded, 0, length);
        }

        /**
         * Builds length = 31 - lengthKey*26 bytes, starting at seed*54+65; each later byte is the
         * previous one plus 2 minus the next keyBytes entry, starting after index 7-indexKey*4.
         * For example, indexKey 0 and lengthKey 1 give 5 bytes and read keyBytes[8] through [11].
         */
        private static String decodeStringA(short seed, byte indexKey, int lengthKey) {
            byte[] table = keyBytes;
            int value = seed * 54 + 65;
            int index = 7 - indexKey * 4;
            int length = 31 - lengthKey * 26;
            byte[] result = new byte[length];
            int position = -1;
            int last = length - 1;
            if (table == null) {
                // With no table, the start value is derived from the length instead of the seed.
                value = last + -value + 2;
                position = -1;
            }
            while (true) {
                position++;
                result[position] = (byte) value;
                index++;
                if (position == last) {
                    // The two-argument String constructor uses 0 as the high byte of each char, so
                    // every byte maps to one char from 0 to 255.
                    return new String(result, 0);
                }
                value = value + -table[index] + 2;
            }
        }

        /**
         * Builds 53 - lengthKey*49 bytes: the first is seed*3+111, and each later one subtracts
         * the next emptyBytes entry plus 3, starting at index indexKey*3+4; lengthKey 1 gives 4
         * bytes and reads 3 entries.
         */
        private static String decodeStringB(byte lengthKey, byte indexKey, byte seed) {
            int value = seed * 3 + 111;
            byte[] table = emptyBytes;
            int operand = 53 - lengthKey * 49;
            int index = indexKey * 3 + 4;
            byte[] result = new byte[operand];
            decode: {
                int written;
                int length;
                if (table == null) {
                    value = index;
                    written = 0;
                    length = operand;
                    index = value;
                } else {
                    int position = 0;
                    written = position + 1;
                    result[position] = (byte) value;
                    if (written == operand) {
                        break decode;
                    }
                    byte next = table[index];
                    length = operand;
                    operand = next;
                }
                while (true) {
                    value = value + -operand - 3;
                    int position = written;
                    index++;
                    written = position + 1;
                    result[position] = (byte) value;
                    if (written == length) {
                        break;
                    }
                    operand = table[index];
                }
            }
            return new String(result, 0);
        }

        /**
         * Builds 23 - lengthKey*7 bytes: the first is 106-seed, and each later one adds the next
         * altKeyBytes entry minus 4, starting at index indexKey+4; lengthKey 2 gives 9 bytes, each
         * cut to 8 bits by the byte cast.
         */
        private static void decodeBytes(short indexKey, short lengthKey, int seed, Object[] out) {
            int value = indexKey + 4;
            byte[] table = altKeyBytes;
            int start = 106 - seed;
            int length = 23 - lengthKey * 7;
            byte[] result = new byte[length];
            int last = length - 1;
            decode: {
                int step;
                int next;
                int index;
                if (table == null) {
                    step = last;
                    next = 0;
                    index = value;
                } else {
                    int position = 0;
                    index = value;
                    value = start;
                    result[position] = (byte) value;
                    next = position + 1;
                    if (position == last) {
                        break decode;
                    }
                    step = table[index];
                }
                while (true) {
                    value = value + step - 4;
                    index++;
                    int position = next;
                    result[position] = (byte) value;
                    next = position + 1;
                    if (position == last) {
                        break;
                    }
                    step = table[index];
                }
            }
            out[0] = new String(result, 0);
        }

        // Throws any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable propagates; the
            // RuntimeException return type only lets callers write throw rethrow(...).
            throw (T) thrown;
        }
    }
}
