/*
 * Link annotation model whose type lookup also runs a reflective check over a state array held in
 * a static field of a class obtained from ClassRegistry.lookup. getAnnotationType first reads a
 * stored long. If that long is -1, or too far behind the value a reflected static method returns,
 * the state is rebuilt through a reflected factory and stored together with a fresh long. It then
 * compares the first ints of the state's two int arrays and throws when they differ; otherwise, or
 * when no application context is found during a rebuild, it returns LINK. Most names used by
 * reflection are produced at run time by the private helpers from the static tables.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.RectF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.List;

public class LinkAnnotationModel extends AnnotationModel {

    public LinkAnnotationModel(q1 pdfData, boolean isDangling) {
        super(pdfData, isDangling);
    }

    @Override
    public com.pspdfkit.annotations.AnnotationType getAnnotationType() {
        // Loads a cached state through reflection (rebuilding it when missing or outdated)
        // and throws if its two stored values differ.
        try {
            // The labelled blocks choose the path. break stale jumps to the rebuild code after the
            // inner block, and break loaded skips straight to the comparison with the cached
            // state.
            Object[] state;
            loaded: {
                stale: {
                    try {
                        // The lookup arguments come from platform values combined with fixed
                        // constants. The returned class's static field, named by decodeClassName
                        // from entries 25 and 32 of LOOKUP_TABLE_A, is read as a long.
                        int storedClassIndex = 111 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        int storedClassOffset = -16777200 - Color.rgb(0, 0, 0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        long storedValue = ((Class) ClassRegistry.lookup(storedClassIndex, storedClassOffset,
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1)))
                                .getField(decodeClassName((byte) LOOKUP_TABLE_A[25], (byte) LOOKUP_TABLE_A[32],
                                        (byte) -LOOKUP_TABLE_A[25])).getLong(null);
                        // A stored value of -1 always forces a rebuild.
                        if (storedValue == -1L) {
                            break stale;
                        }
                        // buildName writes the class name and the method name into one-element
                        // arrays. The method found is static and takes no arguments, and its
                        // result must be a Long or the cast fails.
                        int sourceNameLength = 22 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int sourceNameOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1;
                        char sourceNameKey = (char) ((android.os.Process.myTid() >> 22) + 15456);
                        Object[] sourceClassName = new Object[1];
                        buildName(sourceNameLength, sourceNameOffset, sourceNameKey, sourceClassName);
                        Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                        int methodNameLength = 15 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int methodNameOffset = 22 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        char methodNameKey = (char) (TextUtils.getTrimmedLength("") + 42171);
                        Object[] sourceMethodName = new Object[1];
                        buildName(methodNameLength, methodNameOffset, methodNameKey, sourceMethodName);
                        // The cache stays current while the stored value plus 1999 is at least the
                        // current value. A stored 10000 against a current 12000 is stale, since
                        // 11999 < 12000, while a current 11999 keeps it.
                        if (storedValue + 1999L < ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0])
                                .invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any failure here becomes a RuntimeException with no message or cause,
                        // which the outer catch then passes on.
                        throw new RuntimeException();
                    }
                    // On the cached path, the state is the static field named by decodeClassName
                    // from entries 32, 25 and 10 of LOOKUP_TABLE_A. The rebuild path below writes
                    // the same field.
                    Class stateHolder = (Class) ClassRegistry.lookup(111
                            - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            16 - View.resolveSizeAndState(0, 0, 0),
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    byte[] fieldTable = LOOKUP_TABLE_A;
                    state = (Object[]) stateHolder.getField(decodeClassName((byte) fieldTable[32], (byte) fieldTable[25],
                            (byte) fieldTable[10])).get(null);
                    break loaded;
                }
                // On the rebuild path, a public static no-argument method of a reflected class
                // supplies a Context, which is replaced by its application context when it is
                // non-null.
                int contextNameLength = 26 - Color.green(0);
                int contextNameOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 37;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char contextNameKey = (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 13743);
                Object[] contextClassName = new Object[1];
                buildName(contextNameLength, contextNameOffset, contextNameKey, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int contextMethodNameLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 18;
                int contextMethodNameOffset = TextUtils.indexOf("", "", 0) + 63;
                float maxVolume = AudioTrack.getMaxVolume();
                char contextMethodNameKey = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                Object[] contextMethodName = new Object[1];
                buildName(contextMethodNameLength, contextMethodNameOffset, contextMethodNameKey, contextMethodName);
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context, no state is built or stored and the comparison is skipped, so
                // LINK is returned at once.
                if (context == null) {
                    return com.pspdfkit.annotations.AnnotationType.LINK;
                }
                int instanceValue;
                try {
                    // A static method taking an Object is called with this model and must return
                    // an Integer; that value becomes the factory's second argument.
                    Object[] instanceArgs = {this};
                    byte nameLength = (byte) LOOKUP_TABLE_C[25];
                    byte nameStart = (byte) -LOOKUP_TABLE_C[32];
                    Object[] valueClassName = new Object[1];
                    decodeString(nameLength, nameStart, (byte) (nameStart << 2), valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    byte methodLength = (byte) LOOKUP_TABLE_C[25];
                    Object[] valueMethodName = new Object[1];
                    decodeString(methodLength, (byte) (methodLength | 8), 21, valueMethodName);
                    instanceValue = (Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null, instanceArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The factory's parameters are a type whose name decodeString builds from
                    // entries 9, 25 and 7 of LOOKUP_TABLE_C, then int and int. It is called with
                    // the context, the per-instance value and 4, and its result, cast to Object[],
                    // becomes the new state.
                    Object[] factoryArgs = new Object[3];
                    factoryArgs[2] = 4;
                    factoryArgs[1] = instanceValue;
                    factoryArgs[0] = context;
                    byte classLength = (byte) LOOKUP_TABLE_D[27];
                    byte classStart = (byte) (classLength - 1);
                    // The factory's class name and method name both come from decodeMethodName,
                    // with entry 27 of LOOKUP_TABLE_D setting the length and start arguments.
                    Class<?> factoryClass = Class.forName(decodeMethodName(classLength, classStart, (byte) (classStart + 2)));
                    byte methodLength = (byte) (LOOKUP_TABLE_D[27] - 1);
                    byte methodStart = (byte) LOOKUP_TABLE_D[27];
                    String factoryMethodName = decodeMethodName(methodLength, methodStart, (byte) -methodStart);
                    Class[] parameterTypes = new Class[3];
                    byte typeLength = (byte) LOOKUP_TABLE_C[9];
                    byte typeStart = (byte) LOOKUP_TABLE_C[25];
                    byte typeOffset = (byte) LOOKUP_TABLE_C[7];
                    Object[] typeName = new Object[1];
                    decodeString(typeLength, typeStart, typeOffset, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) factoryClass.getMethod(factoryMethodName, parameterTypes).invoke(null, factoryArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The rebuilt state goes into the same holder field the cached path reads, so
                // later calls skip the rebuild while the stored long stays current.
                int holderIndex = TextUtils.indexOf("", '0', 0, 0) + 112;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class stateHolder = (Class) ClassRegistry.lookup(holderIndex,
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 15,
                        (char) (ViewConfiguration.getScrollBarSize() >> 8));
                byte[] fieldTable = LOOKUP_TABLE_A;
                stateHolder.getField(decodeClassName((byte) fieldTable[32], (byte) fieldTable[25], (byte) fieldTable[10]))
                        .set(null, state);
                // The current value is fetched again with freshly built names, so the staleness
                // check at the top compares against the moment of this rebuild.
                long currentValue;
                try {
                    int sourceNameLength = 22 - (ViewConfiguration.getTapTimeout() >> 16);
                    int sourceNameOffset = KeyEvent.getDeadChar(0, 0);
                    char sourceNameKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 15456);
                    Object[] sourceClassName = new Object[1];
                    buildName(sourceNameLength, sourceNameOffset, sourceNameKey, sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    int methodNameLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 15;
                    int methodNameOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 22;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char methodNameKey = (char) (42172 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    Object[] sourceMethodName = new Object[1];
                    buildName(methodNameLength, methodNameOffset, methodNameKey, sourceMethodName);
                    currentValue = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long storedValue = currentValue;
                // The value is stored as a boxed Long in the field the staleness check reads,
                // using the same decodeClassName arguments.
                Class valueHolder = (Class) ClassRegistry.lookup(111 - (ViewConfiguration.getScrollBarSize() >> 8),
                        KeyEvent.keyCodeFromString("") + 16, (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                byte[] valueFieldTable = LOOKUP_TABLE_A;
                valueHolder.getField(decodeClassName((byte) valueFieldTable[25], (byte) valueFieldTable[32],
                        (byte) -valueFieldTable[25])).set(null, storedValue);
            }
            // state[0] and state[1] must both be int arrays with at least one element, and only
            // their first entries are compared.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // On a mismatch, two static methods from classes obtained through
                // ClassRegistry.lookup are each invoked with the state array. A RuntimeException
                // whose message is the actual value is then thrown; if either call fails, that
                // failure's cause is thrown instead.
                List results = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {state};
                    firstResult = ((Class) ClassRegistry.lookup((ViewConfiguration.getWindowTouchSlop() >> 8) + 1172,
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 22, (char) TextUtils.getTrimmedLength("")))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(firstResult);
                Object secondResult;
                try {
                    Object[] args = {state};
                    secondResult = ((Class) ClassRegistry.lookup(ImageFormat.getBitsPerPixel(0) + 1173,
                            22 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(secondResult);
                throw new RuntimeException(String.valueOf(actual));
            }
            return com.pspdfkit.annotations.AnnotationType.LINK;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Calls the base implementation unchanged; being final, it cannot be overridden further.
     */
    @Override
    public final void setValue(int value) {
        super.setValue(value);
    }

    public LinkAnnotationModel(int page) {
        super(page);

    }

    @Override
    public final void applyTransform(RectF newBoundingBox, RectF originalBoundingBox) {
        // Nothing to transform.
    }

    /**
     * buildName reads LOOKUP_CHARS and LOOKUP_KEY, decodeClassName reads LOOKUP_TABLE_A,
     * decodeMethodName reads LOOKUP_TABLE_D and decodeString reads LOOKUP_TABLE_C.
     */
    private static long LOOKUP_KEY = 55081262841373466L;
    private static char[] LOOKUP_CHARS = "".toCharArray();
    public static final byte[] LOOKUP_TABLE_A = "".getBytes();

    public static final int LOOKUP_OFFSET_E = 0xf9;
    private static byte[] LOOKUP_TABLE_C = "".getBytes();
    public static final byte[] LOOKUP_TABLE_D = "".getBytes();
    public static final int LOOKUP_OFFSET_B = 0x12;
    public static final int LOOKUP_SEED = 0xdc;

    // Decodes CHAR_COUNT characters of LOOKUP_CHARS starting at off.
    private static void buildName(final int CHAR_COUNT, final int off, final char mul, Object[] result) {
        // Each output char combines the source char at index + off with a fixed XOR mask, the
        // index times a key derived from LOOKUP_KEY, and mul. Only the low 16 bits survive the
        // char casts. off + CHAR_COUNT must not exceed LOOKUP_CHARS.length.
        final CallStackHolder stackHolder = new CallStackHolder();
        final long[] chars = new long[CHAR_COUNT];
        stackHolder.index = 0;
        while (stackHolder.index < CHAR_COUNT) {
            chars[stackHolder.index] = (char) (int) (LOOKUP_CHARS[stackHolder.index + off] ^ 0x84b038c87a09c330L)
                    ^ stackHolder.index * (0x84b038c87a09c330L ^ LOOKUP_KEY) ^ mul;
            stackHolder.index++;
        }
        final char[] charsFinal = new char[CHAR_COUNT];
        stackHolder.index = 0;
        while (stackHolder.index < CHAR_COUNT) {
            charsFinal[stackHolder.index] = (char) (int) chars[stackHolder.index];
            stackHolder.index++;
        }
        // The result is handed back through result[0] rather than as a return value.
        result[0] = new String(charsFinal);
    }

    // Decodes a name from LOOKUP_TABLE_A.
    private static String decodeClassName(final byte start, final byte length, final byte offset) {
        // Produces length * 26 + 5 bytes. The first is start * 54 + 65, and each next one adds
        // table[offset + 5 + i] + 2 to the previous, wrapping to a byte. Start 0 gives 65, and a
        // next entry of 3 gives 70. new String(bytes, 0) turns each byte's unsigned value into one
        // char.
        int value = start * 54 + 65;
        final byte[] table = LOOKUP_TABLE_A;
        final int size = length * 26 + 5;
        int tableIndex = offset + 4;
        final byte[] decBuf = new byte[size];
        int decIndex = -1;
        final int last = size - 1;
        if (table == null) {
            value = value + last + 2;
            decIndex = -1;
        }
        while (true) {
            decIndex++;
            decBuf[decIndex] = (byte) value;
            if (decIndex == last) {
                return new String(decBuf, 0);
            }
            tableIndex++;
            value = value + table[tableIndex] + 2;
        }
    }

    // Decodes a name from LOOKUP_TABLE_D.
    private static String decodeMethodName(final short length, final int start, final short offset) {
        // Produces length * 50 + 4 bytes. The first is start * 3 + 111, and each next one adds
        // table[offset + 5 + i] - 16 to the previous. Start 1 gives 114, and a next entry of 20
        // gives 118.
        int value = start * 3 + 111;
        int tableIndex = offset + 4;
        final int size = length * 50 + 4;
        final byte[] table = LOOKUP_TABLE_D;
        final byte[] decBuf = new byte[size];
        final int last = size - 1;
        int decIndex;
        if (table == null) {
            decIndex = 0;
            value = value + last - 16;
        } else {
            decIndex = 0;
        }
        while (true) {
            tableIndex++;
            decBuf[decIndex] = (byte) value;
            int nextIndex = decIndex + 1;
            if (decIndex == last) {
                return new String(decBuf, 0);
            }
            byte delta = table[tableIndex];
            decIndex = nextIndex;
            value = value + delta - 16;
        }
    }

    // Decodes a name from LOOKUP_TABLE_C into res[0].
    private static void decodeString(final byte length, final byte start, final int offset, final Object[] res) {
        // Produces length * 7 + 16 bytes, so length 0 still yields 16. The first is start + 97,
        // and each next one subtracts table[offset + 5 + i] + 4 from the previous. Start 0 gives
        // 97, and a next entry of 3 gives 90.
        final byte[] table = LOOKUP_TABLE_C;
        int tableIndex = offset + 4;
        final int size = length * 7 + 16;
        int value = start + 97;
        final byte[] decBuf = new byte[size];
        final int last = size - 1;
        int decIndex;
        if (table == null) {
            decIndex = 0;
            value = value - last - 4;
        } else {
            decIndex = 0;
        }
        while (true) {
            tableIndex++;
            decBuf[decIndex] = (byte) value;
            if (decIndex == last) {
                res[0] = new String(decBuf, 0);
                return;
            }
            decIndex++;
            value = value - table[tableIndex] - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the throwable leaves unwrapped. The
        // RuntimeException return type lets callers write throw rethrowUnchecked(t), although the
        // method never returns normally.
        throw (T) thrown;
    }
}
