/*
 * Collects every element of a source publisher into a collection from a supplier and emits that
 * collection as one value when the source completes. subscribeActual gets a new collection per
 * subscription and subscribes a ToListSubscriber to the source, or signals the supplier's failure
 * downstream without subscribing. ToListSubscriber keeps the collection in its inherited value
 * field, adds each element to it, drops it on error and hands it to complete on completion. Before
 * it accepts the upstream subscription, onSubscribe loads a cached state array through reflection,
 * rebuilding and re-storing it when its stored long is -1 or has fallen too far behind a freshly
 * obtained one, then compares two integers from it.
 */
package io.reactivex.internal.operators.flowable;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

import o.UserAgentHolder;
import o.ErrorReporter;
import o.ClassResolver;
import o.AbstractFlowable;
import o.Subscription;
import o.Preconditions;
import o.Subscriber;
import o.Publisher;
import o.FlowableSubscriber;

/**
 * Buffers all elements into a custom collection and emits that as a single onNext value.
 *
 * @param <T> the element type
 * @param <U> the collection type
 */
public final class FlowableToList<T, U extends Collection<? super T>> extends AbstractFlowable<T, U> {

    /**
     * Called once per subscription, so concurrent or repeated subscribers never share a
     * collection.
     */
    private Callable<U> collectionSupplier;

    public FlowableToList(Publisher<T> source, Callable<U> collectionSupplier) {
        super(source);
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    public final void subscribeActual(Subscriber<? super U> subscriber) {
        U coll;
        try {
            // A null return becomes an exception here, so it takes the same error path as a
            // supplier that throws.
            coll = Preconditions.requireNonNull(collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable e) {
            // The error is reported and then sent to the subscriber through an empty subscription;
            // the source is never subscribed in this case.
            ErrorReporter.report(e);
            EmptySubscription.error(e, subscriber);
            return;
        }

        source.subscribe(new ToListSubscriber<T, U>(subscriber, coll));
    }

    static final class ToListSubscriber<T, U extends Collection<? super T>> extends DeferredScalarSubscription<U> implements FlowableSubscriber<T> {

        private static final long serialVersionUID = -8134157938864266736L;

        private Subscription upstream;

        ToListSubscriber(Subscriber<? super U> actual, U collection) {
            super(actual);
            // The collection lives in the value field inherited from DeferredScalarSubscription,
            // which is what complete later emits.
            this.value = collection;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            try {
                Object[] state;
                resolved: {
                    // The cached state is reused unless its stored timestamp is unset or too old.
                    refresh: {
                        try {
                            int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 94;
                            int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 17;
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class holder = (Class) ClassResolver.resolve(length, offset,
                                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                            byte first = (byte) encodedBytes[22];
                            byte second = (byte) (first + 1);
                            // Reads a static long from a reflectively resolved class; -1 forces
                            // the state to be rebuilt.
                            long stamp = holder.getField(decodeText(first, second, (byte) second)).getLong(null);
                            if (stamp == -1L) {
                                break refresh;
                            }
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int nameLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 21;
                            int nameOffset = TextUtils.indexOf("", "");
                            char nameKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                            Object[] className = new Object[1];
                            decodeChars(nameLength, nameOffset, nameKey, className);
                            Class<?> lookupClass = Class.forName((String) className[0]);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int methodLength = 15 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            int methodOffset = 21 - android.os.Process.getGidForName("");
                            char methodKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Object[] methodName = new Object[1];
                            decodeChars(methodLength, methodOffset, methodKey, methodName);
                            // The cached state is kept only while the stored long plus 1923 is not
                            // below the long returned by the invoked static method; otherwise it
                            // is rebuilt.
                            if (stamp + 1923L < ((Long) lookupClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflective failure while checking the stored long surfaces as a
                            // RuntimeException from onSubscribe.
                            throw new RuntimeException();
                        }
                        Class cached = (Class) ClassResolver.resolve(Drawable.resolveOpacity(0, 0) + 94,
                                TextUtils.lastIndexOf("", '0') + 18, (char) TextUtils.indexOf("", "", 0, 0));
                        byte[] table = encodedBytes;
                        // Reuses the state array from a static field; this is the same field that
                        // the rebuild path writes further down.
                        state = (Object[]) cached.getField(decodeText((byte) -table[16], (byte) table[40], (byte) 37)).get(null);
                        break resolved;
                    }
                    int code;
                    try {
                        // Passes this subscriber to a reflectively found static method whose int
                        // result seeds the rebuild of the state.
                        Object[] args = {this};
                        byte first = (byte) -keyBytes[5];
                        byte second = (byte) (first - 1);
                        Object[] className = new Object[1];
                        decodeBytes(first, second, (byte) second, className);
                        Class<?> target = Class.forName((String) className[0]);
                        byte nameStart = (byte) (keyBytes[5] + 1);
                        byte nameOffset = (byte) -keyBytes[5];
                        Object[] methodName = new Object[1];
                        decodeBytes(nameStart, nameOffset, (byte) (nameOffset - 1), methodName);
                        code = ((Integer) target.getMethod((String) methodName[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflective calls wrap the invoked method's exception; unwrapping the
                        // cause lets that original exception propagate, and the outer catch
                        // rethrows it unchanged.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = {code};
                        float length = PointF.length(0.0F, 0.0F);
                        Class holder = (Class) ClassResolver.resolve((length > 0.0F ? 1 : length == 0.0F ? 0 : -1)
                                + 94, 17 - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        byte first = (byte) (encodedBytes[18] + 1);
                        // Builds a new state array from the int obtained above.
                        state = (Object[]) holder.getMethod(decodeText(first, (byte) (first >>> 1), (byte) 41), int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class cached = (Class) ClassResolver.resolve(94 - KeyEvent.normalizeMetaState(0),
                            17 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                    byte[] table = encodedBytes;
                    // Stores the rebuilt state in the same field the reuse path reads, so later
                    // subscriptions skip the rebuild until the stored long goes stale.
                    cached.getField(decodeText((byte) -table[16], (byte) table[40], (byte) 37)).set(null, state);
                    long now;
                    try {
                        int nameLength = 22 - (ViewConfiguration.getTapTimeout() >> 16);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int nameOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1;
                        char nameKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                        Object[] className = new Object[1];
                        decodeChars(nameLength, nameOffset, nameKey, className);
                        Class<?> lookupClass = Class.forName((String) className[0]);
                        int methodLength = 63 - AndroidCharacter.getMirror('0');
                        int methodOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 22;
                        char methodKey = (char) TextUtils.indexOf("", "", 0);
                        Object[] methodName = new Object[1];
                        decodeChars(methodLength, methodOffset, methodKey, methodName);
                        now = ((Long) lookupClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class stampHolder = (Class) ClassResolver.resolve(94
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 17,
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 1));
                    byte first = (byte) encodedBytes[22];
                    byte second = (byte) (first + 1);
                    // Records the new long in the field checked at the start, making the cached
                    // state valid for later calls.
                    stampHolder.getField(decodeText(first, second, (byte) second)).set(null, stamp);
                }
                // state[1] and state[0] must each be int arrays whose first elements agree; only
                // then does subscription proceed normally.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    new ArrayList<>().add((String) state[2]);
                    // Unboxing the null Integer throws a NullPointerException, so a mismatch ends
                    // onSubscribe with an exception before the upstream subscription is stored or
                    // the downstream is notified.
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
                // validate rejects a second subscription when upstream is already set, so only the
                // first one is kept.
                if (SubscriptionHelper.validate(upstream, s)) {
                    upstream = s;

                    // Downstream learns of this subscription before any request goes upstream, so
                    // it can cancel before elements start arriving.
                    downstream.onSubscribe(this);

                    // Everything is requested at once because every element must be collected;
                    // downstream demand only governs delivery of the single final collection.
                    s.request(Long.MAX_VALUE);
                }
            } catch (Throwable thrown) {
                // rethrow lets checked throwables escape onSubscribe without declaring them, and
                // its return type allows the throw statement.
                throw rethrow(thrown);
            }
        }

        @Override
        public final void onNext(T t) {
            // value is null after onError, so elements arriving after an error are ignored rather
            // than added.
            U collection = value;
            if (collection != null) {
                collection.add(t);
            }
        }

        @Override
        public final void onError(Throwable t) {
            // Clearing the collection releases it and stops further additions in onNext.
            value = null;
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            // complete from DeferredScalarSubscription emits the collection once downstream has
            // requested and then signals completion.
            complete(value);
        }

        @Override
        public final void cancel() {
            // Cancels the deferred emission first, then stops the upstream so no more elements are
            // produced.
            super.cancel();
            upstream.cancel();
        }

        // Decodes a string of the given length from charTable, starting at offset and mixed with key.
        private static void decodeChars(int length, int offset, char key, Object[] out) {
            UserAgentHolder counter = new UserAgentHolder();
            long[] decoded = new long[length];
            counter.index = 0;

            while (counter.index < length) {
                // Each char is the table entry XORed with a fixed constant, then XORed with the
                // index times the constant XORed with seed and with key; with index 0 the position
                // term drops out.
                decoded[counter.index] = (char) (int) (charTable[counter.index + offset] ^ 0x84b038c87a09c330L)
                        ^ counter.index * (0x84b038c87a09c330L ^ seed) ^ key;
                counter.index++;
            }

            char[] chars = new char[length];
            counter.index = 0;

            while (counter.index < length) {
                // Narrowing to char keeps only the low 16 bits of each long computed above.
                chars[counter.index] = (char) (int) decoded[counter.index];
                counter.index++;
            }

            out[0] = new String(chars);
        }

        // Decodes a string from encodedBytes; each byte is derived from the previous one.
        private static String decodeText(short start, short size, short initial) {
            byte[] table = encodedBytes;
            // Output length is size + 4, so a size of 2 yields a 6-byte string.
            int index = start + 4;
            int length = size + 4;
            // The first output byte is 114 minus initial; for initial 10 it would be 104.
            int current = 114 - initial;
            byte[] result = new byte[length];
            int last = length - 1;
            int position;

            if (table == null) {
                current = last + -index - 16;
                position = 0;
            } else {
                position = 0;
            }

            while (true) {
                index++;
                result[position] = (byte) current;
                if (position == last) {
                    return new String(result, 0);
                }
                position++;
                // Each following byte is the previous byte minus the table entry at the advanced
                // index minus 16, so every byte depends on all earlier ones.
                current = current + -table[index] - 16;
            }
        }

        // Decodes a string from keyBytes; each byte is derived from the previous one.
        private static void decodeBytes(short start, short offset, short size, Object[] out) {
            // The first output byte is 106 minus offset; reading from the table starts at start *
            // 15 + 4.
            int initial = 106 - offset;
            byte[] table = keyBytes;
            int current = start * 15 + 4;
            // Length shrinks by 4 per unit of size; a size of 3 gives 4 bytes and a size of 0
            // gives 16.
            int length = 16 - size * 4;
            byte[] result = new byte[length];

            done: {
                int step;
                int position;
                int cursor;

                if (table == null) {
                    step = initial;
                    position = 0;
                    cursor = current;
                } else {
                    int first = 0;
                    position = first + 1;
                    result[first] = (byte) initial;
                    // A one-byte result needs no table reads and leaves right after the first byte
                    // is written.
                    if (position == length) {
                        break done;
                    }
                    step = table[current];
                    cursor = current;
                    current = initial;
                }

                while (true) {
                    cursor++;
                    int slot = position;
                    // Each next byte is the previous one plus the current table entry plus 2,
                    // after which the cursor moves on one entry.
                    current = current + step + 2;
                    position = slot + 1;
                    result[slot] = (byte) current;
                    if (position == length) {
                        break;
                    }
                    step = table[cursor];
                }
            }

            out[0] = new String(result, 0);
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to T is erased, so any throwable, checked or not, is thrown as
            // is.
            throw (T) thrown;
        }

        public static final int keyOffset;
        private static byte[] keyBytes;
        public static final int mask;
        public static final byte[] encodedBytes = {};
        private static long seed;
        private static char[] charTable;

        static {
            keyOffset = 222;
            keyBytes = new byte[]{};
            mask = 253;

            seed = -1566089301811257888L;

            charTable = new char[]{};
        }
    }
}
