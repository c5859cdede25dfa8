package kotlin.jvm.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

import o.ClassResolver;
import o.DecodeState;
import o.DatadogGlideModule;

public abstract class PropertyReference0 extends PropertyReference implements KProperty0 {
    private static short[] shortTable;
    public static final byte[] lookupBytes = {};
    public static final int lookupLength;
    private static byte[] byteTable;
    public static final int altLength;
    private static int keyA;
    private static int keyB;
    private static byte[] cipherBytes;
    private static int seedValue;

    static {
        lookupLength = 155;
        byteTable = new byte[]{};
        altLength = 165;
        keyA = -1186652204;
        keyB = 1703403622;
        cipherBytes = new byte[]{};
        seedValue = -1541829048;
    }

    public PropertyReference0() {
    }

    public PropertyReference0(Object receiver) {
        super(receiver);
    }

    public PropertyReference0(Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected KCallable computeReflected() {
        return Reflection.property0(this);
    }

    @Override
    public Object invoke() {
        return get();
    }

    /**
     * Compares a pair of cached checksums before returning the getter; the pair is
     * recomputed and stored again when no timestamp is cached or it has expired.
     */
    @Override
    public KProperty0.Getter getGetter() {
        try {
            Object[] checksums;
            check: {
                refresh: {
                    try {
                        Class holder = (Class) ClassResolver.resolve(Color.argb(0, 0, 0, 0) + 94,
                                17 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (char) (KeyEvent.getMaxKeyCode() >> 16));
                        byte stampLength = (byte) (lookupBytes[14] - 1);
                        byte stampOffset = (byte) stampLength;
                        long stamp = holder.getField(decodeName(stampLength, stampOffset, (byte) stampOffset)).getLong(null);
                        if (stamp == -1L) {
                            break refresh;
                        }
                        long expiry = stamp + 1974L;
                        int clockFirst = 1046581802 - Drawable.resolveOpacity(0, 0);
                        int clockStart = -492605830 - ImageFormat.getBitsPerPixel(0);
                        byte clockMask = (byte) (-126 - ExpandableListView.getPackedPositionGroup(0L));
                        short clockDelta = (short) Color.argb(0, 0, 0, 0);
                        int clockLength = ExpandableListView.getPackedPositionGroup(0L) - 26;
                        Object[] clockClassName = new Object[1];
                        decodeCharsInto(clockFirst, clockStart, clockMask, clockDelta, clockLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int methodFirst = 1046581806
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                        int methodStart = -492605807 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        byte methodMask = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 65);
                        short methodDelta = (short) KeyEvent.getDeadChar(0, 0);
                        int methodLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 26;
                        Object[] clockMethodName = new Object[1];
                        decodeCharsInto(methodFirst, methodStart, methodMask, methodDelta, methodLength, clockMethodName);
                        if (expiry < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int holderId = 94 - TextUtils.indexOf("", "", 0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class holder = (Class) ClassResolver.resolve(holderId,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 16,
                            (char) (android.os.Process.myTid() >> 22));
                    byte cacheLength = (byte) 23;
                    checksums = (Object[]) holder.getField(decodeName(cacheLength, (byte) (cacheLength << 1), (byte) (lookupBytes[9] + 1))).get(null);
                    break check;
                }
                int contextFirst = (ViewConfiguration.getEdgeSlop() >> 16) + 1046581802;
                int contextStart = AndroidCharacter.getMirror('0') - 492605840;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                byte contextMask = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 33);
                short contextDelta = (short) Drawable.resolveOpacity(0, 0);
                int contextLength = -27 - ImageFormat.getBitsPerPixel(0);
                Object[] contextClassName = new Object[1];
                decodeCharsInto(contextFirst, contextStart, contextMask, contextDelta, contextLength, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int getterFirst = 1046581804 - (ViewConfiguration.getEdgeSlop() >> 16);
                int getterStart = -492605767 - ImageFormat.getBitsPerPixel(0);
                byte getterMask = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) - 32);
                short getterDelta = (short) (-1 - ExpandableListView.getPackedPositionChild(0L));
                int getterLength = -26 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                Object[] getterName = new Object[1];
                decodeCharsInto(getterFirst, getterStart, getterMask, getterDelta, getterLength, getterName);
                Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return ((KProperty0) getReflected()).getGetter();
                }
                int intValue;
                try {
                    Object[] hashArgs = {this};
                    byte hashClassSize = (byte) (byteTable[5] - 1);
                    byte hashClassOffset = (byte) hashClassSize;
                    Object[] hashClassName = new Object[1];
                    decodeLookupInto(hashClassSize, hashClassOffset, (byte) hashClassOffset, hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    byte hashMethodSize = (byte) (byteTable[5] - 1);
                    byte hashMethodOffset = (byte) byteTable[5];
                    Object[] hashMethodName = new Object[1];
                    decodeLookupInto(hashMethodSize, hashMethodOffset, (byte) hashMethodOffset, hashMethodName);
                    intValue = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] computeArgs = new Object[2];
                    computeArgs[1] = intValue;
                    computeArgs[0] = context;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int computeId = 95 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    int computeLength = ExpandableListView.getPackedPositionType(0L) + 17;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    checksums = (Object[]) ((Class) ClassResolver.resolve(computeId, computeLength,
                            (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))))
                            .getMethod(decodeName((byte) lookupBytes[8], (byte) -lookupBytes[4], (byte) 46), Context.class, int.class)
                            .invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int storeId = (android.os.Process.myTid() >> 22) + 94;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class store = (Class) ClassResolver.resolve(storeId,
                        (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 17,
                        (char) (-1 - TextUtils.lastIndexOf("", '0')));
                byte cacheLength = (byte) 23;
                store.getField(decodeName(cacheLength, (byte) (cacheLength << 1), (byte) (lookupBytes[9] + 1))).set(null, checksums);
                long longValue;
                try {
                    int clockFirst = TextUtils.indexOf("", "") + 1046581802;
                    int clockStart = TextUtils.getCapsMode("", 0, 0) - 492605829;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    byte clockMask = (byte) (-125 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                    short clockDelta = (short) Gravity.getAbsoluteGravity(0, 0);
                    int clockLength = -27 - TextUtils.indexOf("", '0');
                    Object[] clockClassName = new Object[1];
                    decodeCharsInto(clockFirst, clockStart, clockMask, clockDelta, clockLength, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int methodFirst = 1046581806 - Drawable.resolveOpacity(0, 0);
                    int methodStart = -492605807 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    byte methodMask = (byte) (TextUtils.lastIndexOf("", '0', 0) - 64);
                    short methodDelta = (short) (-1 - TextUtils.indexOf("", '0', 0));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int methodLength = -25 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] clockMethodName = new Object[1];
                    decodeCharsInto(methodFirst, methodStart, methodMask, methodDelta, methodLength, clockMethodName);
                    longValue = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                Class stampStore = (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() >> 16) + 94,
                        (ViewConfiguration.getScrollBarSize() >> 8) + 17, (char) TextUtils.indexOf("", "", 0));
                byte stampLength = (byte) (lookupBytes[14] - 1);
                byte stampOffset = (byte) stampLength;
                stampStore.getField(decodeName(stampLength, stampOffset, (byte) stampOffset)).set(null, now);
            }
            int expected = ((int[]) checksums[1])[0];
            int actual = ((int[]) checksums[0])[0];
            if (actual != expected) {
                new DatadogGlideModule(actual, expected, 512);
                throw new RuntimeException(String.valueOf(actual));
            }
            return ((KProperty0) getReflected()).getGetter();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object getDelegate() {
        return ((KProperty0) getReflected()).getDelegate();
    }

    // Builds a string char by char from cipherBytes (or shortTable) and stores it in out[0].
    private static void decodeCharsInto(int firstChar, int start, byte mask, short delta, int length, Object[] out) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        int count = length + (int) (seedValue ^ 0x697ff95a4198e51L);
        int fromTable;
        if (count == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = PropertyReference0.cipherBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int index = 0; index < size; index++) {
                    decoded[index] = (byte) (int) (bytes[index] ^ 0x697ff95a4198e51L);
                }
                bytes = decoded;
            }
            if (bytes != null) {
                count = (byte) ((byte) (int) (PropertyReference0.cipherBytes[start
                        + (int) (keyA ^ 0x697ff95a4198e51L)] ^ 0x697ff95a4198e51L)
                        + (int) (seedValue ^ 0x697ff95a4198e51L));
            } else {
                count = (short) ((short) (int) (shortTable[start
                        + (int) (keyA ^ 0x697ff95a4198e51L)] ^ 0x697ff95a4198e51L)
                        + (int) (seedValue ^ 0x697ff95a4198e51L));
            }
        }
        if (count > 0) {
            state.index = start + count - 2 + (int) (keyA ^ 0x697ff95a4198e51L) + fromTable;
            state.current = (char) (firstChar + (int) (keyB ^ 0x697ff95a4198e51L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] bytes = PropertyReference0.cipherBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int index = 0; index < size; index++) {
                    decoded[index] = (byte) (int) (bytes[index] ^ 0x697ff95a4198e51L);
                }
                bytes = decoded;
            }
            int useBytes = bytes != null ? 1 : 0;
            state.step = 1;
            while (state.step < count) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (PropertyReference0.cipherBytes[state.index--]
                            ^ 0x697ff95a4198e51L);
                    state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                } else {
                    short value = (short) (int) (shortTable[state.index--]
                            ^ 0x697ff95a4198e51L);
                    state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.step++;
            }
        }
        out[0] = builder.toString();
    }

    // Builds a string of length + 5 bytes from lookupBytes.
    private static String decodeName(int length, byte offset, int seed) {
        int position = 50 - offset;
        int value = 119 - seed;
        int size = length + 5;
        byte[] table = lookupBytes;
        byte[] result = new byte[size];
        int index;
        if (table == null) {
            index = 0;
            value = position++ + -value;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (++index == size) {
                return new String(result, 0);
            }
            byte step = table[position];
            position++;
            value += -step;
        }
    }

    // Builds a string of size * 4 + 16 bytes from byteTable and stores it in out[0].
    private static void decodeLookupInto(short size, int offset, byte seed, Object[] out) {
        int value = 106 - seed;
        byte[] table = byteTable;
        int position = 19 - offset * 15;
        int length = size * 4 + 16;
        byte[] result = new byte[length];
        int index = -1;
        int last = length - 1;
        if (table == null) {
            value = position - last + 2;
            index = -1;
            position++;
        }
        while (true) {
            index++;
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = value - table[position] + 2;
            position++;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
