/*
 * Binds the recover-password layout to typed view fields and puts a reflective consistency check
 * in front of getRoot. The inflate overloads feed bind, which looks up each required child and
 * passes them to the private constructor. getRoot resolves a holder class through ClassResolver
 * and reads a stored timestamp and a cached Object array from its static fields. When the
 * timestamp is unset or too old, it rebuilds the array from the application context and a checksum
 * of this binding, then writes both fields back. It then compares the first ints of the two arrays
 * in the cache and throws on a mismatch. Class, method and field names come from the static tables
 * through the private string builders.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import o.DecodeState;

/**
 * Static tables and flags feed the private name builders and are shared by every instance, while
 * the instance fields hold views found once by bind.
 */
public final class FragmentAccountRecoverPasswordBinding {
    public static final int stringOffsetE = 118;
    /**
     * Read only by buildStringFromTable, at indices derived from its arguments.
     */
    public static final byte[] byteTableD = new byte[]{};
    public static final int tableSizeB = 219;
    /**
     * Read only by buildItemString, which walks it as a sequence of offsets.
     */
    private static byte[] byteTableItem = new byte[]{};
    public static final int writeCode = 171;
    /**
     * Read by buildStringFromBytes, whose results name the static fields of the holder class.
     */
    public static final byte[] byteTableA = new byte[]{};
    /**
     * Stored XOR-masked; decodeString unmasks a copy on each call and never changes the field
     * itself.
     */
    private static char[] charTable = new char[]{};
    private static boolean useChars = true;
    /**
     * XORed with the long constant in decodeString to give the amount subtracted from every
     * looked-up char.
     */
    private static int readKey = 697405009;
    /**
     * While true, decodeString reads only its byte array, so callers can pass null for the int and
     * char arrays.
     */
    private static boolean useBytes = true;
    /**
     * Returned by both getRoot and getRootLayout, but only getRoot runs the check first.
     */
    private final LinearLayout rootView;
    public final Button button;
    public final TextView descriptionTextView;
    public final TextInputLayout emailTextInput;
    public final LinearLayout formContainer;
    public final LinearLayout headerContainer;
    public final ProgressBar progressBar;
    public final TextView titleTextView;

    // Runs a periodically refreshed check before returning the root view; a mismatch throws.
    public final View getRoot() {
        // Everything runs inside this try so that rethrow can pass checked throwables out of a
        // method that declares none.
        try {
            Object[] cached;
            // Leaving "done" by break reuses the cache that was already read. Leaving "reload" by
            // break rebuilds it. Falling out of "reload" normally means the stored cache is still
            // fresh.
            done: {
                reload: {
                    try {
                        int classId = 111 - View.MeasureSpec.getMode(0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // ClassResolver.loadClass returns a Class for three computed arguments.
                        // The same holder is looked up again after the freshness check.
                        Class holderClass = (Class) ClassResolver.loadClass(classId,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 15,
                                (char) KeyEvent.keyCodeFromString(""));
                        byte first = byteTableA[32];
                        byte second = (byte) -byteTableA[25];
                        // The first and second operands come from indices 32 and 25, so this name
                        // differs from the cache-field name built later with those operands
                        // swapped.
                        long timestamp = holderClass.getField(buildStringFromBytes(first, second, second)).getLong(null);
                        // A stored value of -1 means no timestamp has been written yet, so a
                        // rebuild is forced.
                        if (timestamp == -1L) {
                            break reload;
                        }
                        byte[] nameBytes = {};
                        int nameOffset = MotionEvent.axisFromString("") + 128;
                        Object[] nameResult = new Object[1];
                        // decodeString returns its result through nameResult[0], because it has a
                        // void signature.
                        decodeString(null, null, nameBytes, nameOffset, nameResult);
                        Class<?> clockClass = Class.forName((String) nameResult[0]);
                        byte[] methodBytes = {};
                        int methodOffset = Color.alpha(0) + 127;
                        Object[] methodResult = new Object[1];
                        decodeString(null, null, methodBytes, methodOffset, methodResult);
                        // Refreshes when the stored time plus 1964 falls below the clock. With a
                        // stored 1000, a clock of 3000 gives 2964 < 3000 and a rebuild, while 2500
                        // keeps the cache.
                        if (timestamp + 1964L < ((Long) clockClass.getDeclaredMethod((String) methodResult[0]).invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        // Any reflection failure in the freshness check becomes a bare
                        // RuntimeException, and its cause is dropped.
                        throw new RuntimeException();
                    }
                    int classId = ExpandableListView.getPackedPositionType(0L) + 111;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class holderClass = (Class) ClassResolver.loadClass(classId,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15,
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                    byte[] table = byteTableA;
                    byte first = (byte) -table[25];
                    byte second = table[32];
                    // The cache is still fresh, so the stored array is used without being rebuilt.
                    cached = (Object[]) holderClass.getField(buildStringFromBytes(first, second, second)).get(null);
                    break done;
                }
                byte[] nameBytes = {};
                int nameOffset = 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                Object[] nameResult = new Object[1];
                decodeString(null, null, nameBytes, nameOffset, nameResult);
                Class<?> appClass = Class.forName((String) nameResult[0]);
                byte[] methodBytes = {};
                int methodOffset = 127 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] methodResult = new Object[1];
                decodeString(null, null, methodBytes, methodOffset, methodResult);
                // A static no-argument method, found by decoded class and method names, supplies
                // the Context, and null is passed as the receiver.
                Context context = (Context) appClass.getMethod((String) methodResult[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context the check and the rebuild are both skipped, and the plain root
                // is returned.
                if (context == null) {
                    return getRootLayout();
                }
                int checksum;
                try {
                    // The checksum method is static and takes one Object, and this binding
                    // instance is what it receives.
                    Object[] args = {this};
                    byte first = byteTableItem[25];
                    byte second = byteTableItem[7];
                    Object[] classResult = new Object[1];
                    buildItemString(first, (byte) first, second, classResult);
                    Class<?> checksumClass = Class.forName((String) classResult[0]);
                    byte third = byteTableItem[7];
                    byte fourth = byteTableItem[31];
                    byte fifth = byteTableItem[7];
                    Object[] checksumMethod = new Object[1];
                    buildItemString(third, fourth, fifth, checksumMethod);
                    checksum = (Integer) checksumClass.getMethod((String) checksumMethod[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps callee exceptions, so the cause is rethrown when there is
                    // one, so that callers see the original error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Arguments must match the three parameter types built below: the context, the
                    // int checksum and the fixed int 4.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = checksum;
                    args[0] = context;
                    byte first = byteTableD[61];
                    byte second = first;
                    Class<?> loaderClass = Class.forName(buildStringFromTable(first, second, second));
                    byte third = (byte) -byteTableD[14];
                    byte fourth = third;
                    String methodName = buildStringFromTable(third, fourth, fourth);
                    Class[] parameterTypes = new Class[3];
                    byte fifth = byteTableItem[32];
                    byte sixth = byteTableItem[25];
                    Object[] typeResult = new Object[1];
                    // With 37 as the middle argument, buildItemString first reads byteTableItem at
                    // index 4, because 40 - 37 = 3 and it increments before use.
                    buildItemString(fifth, 37, sixth, typeResult);
                    parameterTypes[0] = Class.forName((String) typeResult[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The returned array becomes the new cache and must hold int arrays at indices
                    // 0 and 1 for the comparison below.
                    cached = (Object[]) loaderClass.getMethod(methodName, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int holderId = TextUtils.lastIndexOf("", '0', 0) + 112;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class holderClass = (Class) ClassResolver.loadClass(holderId,
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 15,
                        (char) TextUtils.getCapsMode("", 0, 0));
                byte[] table = byteTableA;
                byte first = (byte) -table[25];
                byte second = table[32];
                // Publishing the rebuilt array lets later calls inside the time window skip the
                // rebuild.
                holderClass.getField(buildStringFromBytes(first, second, second)).set(null, cached);
                long now;
                try {
                    byte[] clockBytes = {};
                    int clockOffset = 127 - Drawable.resolveOpacity(0, 0);
                    Object[] clockResult = new Object[1];
                    decodeString(null, null, clockBytes, clockOffset, clockResult);
                    Class<?> clockClass = Class.forName((String) clockResult[0]);
                    byte[] timeBytes = {};
                    int timeOffset = (android.os.Process.myTid() >> 22) + 127;
                    Object[] timeResult = new Object[1];
                    decodeString(null, null, timeBytes, timeOffset, timeResult);
                    // The clock is read again after the rebuild, so the new timestamp reflects
                    // when the cache was stored rather than when the check began.
                    now = ((Long) clockClass.getDeclaredMethod((String) timeResult[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object.
                Long timestamp = now;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class timestampClass = (Class) ClassResolver.loadClass(112
                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        16 - (ViewConfiguration.getEdgeSlop() >> 16),
                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)));
                byte[] timestampTable = byteTableA;
                byte third = timestampTable[32];
                byte fourth = (byte) -timestampTable[25];
                // The name is built with the same operand order as the timestamp read at the
                // start, index 32 first and the negated index 25 second.
                timestampClass.getField(buildStringFromBytes(third, fourth, fourth)).set(null, timestamp);
            }
            // Only element 0 of each int array takes part, and an empty array throws
            // ArrayIndexOutOfBoundsException.
            int expected = ((int[]) cached[1])[0];
            int actual = ((int[]) cached[0])[0];
            if (actual != expected) {
                // On a mismatch, two static methods of resolved classes each receive the whole
                // cache before the method throws.
                List<Object> results = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {cached};
                    float length = PointF.length(0.0F, 0.0F);
                    firstResult = ((Class) ClassResolver.loadClass(1172 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            22 - TextUtils.getCapsMode("", 0, 0), (char) (android.os.Process.myPid() >> 22)))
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
                    Object[] args = {cached};
                    int classId = TextUtils.indexOf("", '0') + 1173;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    secondResult = ((Class) ClassResolver.loadClass(classId,
                            (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 21,
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(secondResult);
                // The mismatching value from cached[0] becomes the exception message.
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached only when the two first elements agree, or earlier through the null-context
            // return.
            return getRootLayout();
        } catch (Throwable thrown) {
            // rethrow never returns normally, and the throw keyword only satisfies the compiler's
            // flow analysis.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the same root as getRoot, but does no reflection and no comparison.
     */
    public final LinearLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Private, so instances exist only through bind, which guarantees that every argument is
     * non-null.
     */
    private FragmentAccountRecoverPasswordBinding(LinearLayout linearLayout, Button button, TextView textView, TextInputLayout textInputLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ProgressBar progressBar, TextView textView2) {
        this.rootView = linearLayout;
        this.button = button;
        this.descriptionTextView = textView;
        this.emailTextInput = textInputLayout;
        this.formContainer = linearLayout2;
        this.headerContainer = linearLayout3;
        this.progressBar = progressBar;
        this.titleTextView = textView2;
    }

    /**
     * Inflates without a parent, so the layout params of the root come from no container.
     */
    public static FragmentAccountRecoverPasswordBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated with attachToParent false and added by hand when z is true. Passing z
     * as true requires a non-null viewGroup.
     */
    public static FragmentAccountRecoverPasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_account_recover_password, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Children are looked up in a fixed order, and i keeps the id of the latest lookup. The first
     * missing child's id is therefore the one reported. The root itself must be a LinearLayout, or
     * the cast throws.
     */
    public static FragmentAccountRecoverPasswordBinding bind(View view) {
        int i = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.descriptionTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.emailTextInput;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                if (textInputLayout != null) {
                    i = R.id.formContainer;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.headerContainer;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                            if (progressBar != null) {
                                i = R.id.titleTextView;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    return new FragmentAccountRecoverPasswordBinding((LinearLayout) view, button, textView, textInputLayout, linearLayout, linearLayout2, progressBar, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its resource name for the message. That lookup can
        // itself throw if the id is unknown to the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Only one branch runs, chosen by useBytes and then useChars. Each branch walks its input
     * array from the end. For output position k it reads the element at length - 1 - k, adds or
     * subtracts i to index the unmasked char table, and subtracts the key. With a three-element
     * input, output 0 comes from element 2.
     */
    private static void decodeString(int[] iArr, char[] cArr, byte[] bArr, int i, Object[] objArr) {
        DecodeState decodeState = new DecodeState();
        char[] cArr2 = charTable;
        if (cArr2 != null) {
            int length2 = cArr2.length;
            char[] cArr3 = new char[length2];
            for (int i2 = 0; i2 < length2; i2++) {
                // The long is narrowed first to int and then to char, so only its low 16 bits
                // affect each char.
                cArr3[i2] = (char) (int) (cArr2[i2] ^ 0x7ddc058a29918e50L);
            }
            cArr2 = cArr3;
        }
        // The int cast keeps the low 32 bits of the constant before the XOR with readKey.
        int key = (int) (0x7ddc058a29918e50L ^ readKey);
        if (useBytes) {
            decodeState.length = bArr.length;
            char[] cArr4 = new char[decodeState.length];
            decodeState.index = 0;
            while (decodeState.index < decodeState.length) {
                cArr4[decodeState.index] = (char) (cArr2[bArr[decodeState.length - 1 - decodeState.index] + i] - key);
                decodeState.index++;
            }
            objArr[0] = new String(cArr4);
            return;
        }
        if (useChars) {
            decodeState.length = cArr.length;
            char[] cArr5 = new char[decodeState.length];
            decodeState.index = 0;
            while (decodeState.index < decodeState.length) {
                cArr5[decodeState.index] = (char) (cArr2[cArr[decodeState.length - 1 - decodeState.index] - i] - key);
                decodeState.index++;
            }
            objArr[0] = new String(cArr5);
            return;
        }
        decodeState.length = iArr.length;
        char[] cArr6 = new char[decodeState.length];
        decodeState.index = 0;
        while (decodeState.index < decodeState.length) {
            cArr6[decodeState.index] = (char) (cArr2[iArr[decodeState.length - 1 - decodeState.index] - i] - key);
            decodeState.index++;
        }
        objArr[0] = new String(cArr6);
    }

    /**
     * Produces i*26 + 5 bytes. The first is b*54 + 65, and each later byte equals the previous one
     * minus table[j], plus 2, where j starts at 8 - 4*i2 and rises by one. For i = 0 and i2 = 0
     * the string has 5 chars and reads table indices 8 to 11. String(byte[], int) with a high byte
     * of 0 maps each byte to the char with that low byte.
     */
    private static String buildStringFromBytes(short i, short i2, byte b) {
        int i3 = 7 - (i2 * 4);
        int value = (b * 54) + 65;
        byte[] table = byteTableA;
        int size = (i * 26) + 5;
        byte[] bArr = new byte[size];
        int i4 = 0;
        if (table == null) {
            value = size - i3 + 2;
        }
        while (true) {
            i3++;
            bArr[i4] = (byte) value;
            if (++i4 == size) {
                return new String(bArr, 0);
            }
            value = value - table[i3] + 2;
        }
    }

    /**
     * Produces 81 - 53*i3 bytes. The first is 107 - 25*i, and each later byte adds table[j] to the
     * previous one, with j starting at 31 - 27*i2. For i = 0, i2 = 0 and i3 = 1 it yields 28 chars
     * and reads indices 31 to 57.
     */
    private static String buildStringFromTable(short i, int i2, short i3) {
        int value = 107 - (i * 25);
        byte[] table = byteTableD;
        int size = 81 - (i3 * 53);
        int i5 = 31 - (i2 * 27);
        byte[] bArr = new byte[size];
        int length = -1;
        int last = size - 1;
        if (table == null) {
            value = i5 + last;
            i5++;
            length = -1;
        }
        while (true) {
            length++;
            bArr[length] = (byte) value;
            if (length == last) {
                return new String(bArr, 0);
            }
            byte next = table[i5];
            i5++;
            value = next + value;
        }
    }

    /**
     * Produces 23 - 7*b bytes starting from 106 - i. Each later byte adds table[j] - 4 to the
     * previous one, with j starting at 41 - i2. The result goes into objArr[0] instead of being
     * returned.
     */
    private static void buildItemString(short i, int i2, byte b, Object[] objArr) {
        byte[] table = byteTableItem;
        int i3 = 40 - i2;
        int value = 106 - i;
        int size = 23 - (b * 7);
        byte[] bArr = new byte[size];
        int last = size - 1;
        int b3 = 0;
        if (table == null) {
            value = last + i3 - 4;
        }
        while (true) {
            bArr[b3] = (byte) value;
            i3++;
            // The last slot is checked before advancing, so exactly size bytes are written and
            // size - 1 table entries are read.
            if (b3 == last) {
                objArr[0] = new String(bArr, 0);
                return;
            }
            b3++;
            value = value + table[i3] - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
