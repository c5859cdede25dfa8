/*
 * Represents a full-screen takeover in-app notification that carries a button list, a close color,
 * an optional title with its color, and an image-fade flag. It can be built from a decide JSON
 * object or restored from a Parcel. Before writeToParcel writes the superclass fields and then the
 * five fields here, it runs a reflective check. That check reuses or refreshes a cached Object[]
 * state and a long stamp, both held in static fields of classes obtained from ClassResolver. The
 * state's first two int slots must match, or the write is aborted. Static helpers build names from
 * the byte tables and rethrow checked throwables without declaring them.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import o.DecodeState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeoverInAppNotification extends InAppNotification {

    /**
     * Reads fields in exactly the order writeToParcel writes them after the superclass data;
     * reordering either side shifts every later read and corrupts restored notifications.
     */
    public TakeoverInAppNotification(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds each button through InAppButton.CREATOR, matching the
        // writeTypedList call in writeToParcel.
        buttons = in.createTypedArrayList(InAppButton.CREATOR);
        closeColor = in.readInt();
        title = in.readString();
        titleColor = in.readInt();
        // The flag travels as one byte, so any nonzero byte restores as true.
        imageFade = in.readByte() != 0;
    }

    /* package */ TakeoverInAppNotification(JSONObject description) throws BadDecideObjectException {
        // The superclass parses the shared fields first, including the extras object read for
        // image_fade below.
        super(description);
        try {
            // getJSONArray throws JSONException when "buttons" is absent or not an array; the
            // catch below turns that into BadDecideObjectException, so every takeover must carry
            // the key, even if the array is empty.
            final JSONArray buttons = description.getJSONArray("buttons");
            this.buttons = new ArrayList<InAppButton>();
            for (int i = 0; i < buttons.length(); i++) {
                // The cast is outside the JSONException catch, so a non-object element escapes as
                // ClassCastException rather than BadDecideObjectException.
                final JSONObject buttonJson = (JSONObject) buttons.get(i);
                this.buttons.add(new InAppButton(buttonJson));
            }
            // close_color is required: getInt throws when it is missing or not numeric, while
            // title_color below is optional.
            this.closeColor = description.getInt("close_color");
            // Checking both has and isNull makes an explicit JSON null produce a Java null title,
            // instead of whatever getString would return for it.
            if (description.has("title") && !description.isNull("title")) {
                this.title = description.getString("title");
            } else {
                this.title = null;
            }
            // optInt yields 0 when title_color is absent or not a number, so a missing color
            // becomes 0.
            this.titleColor = description.optInt("title_color");
            // image_fade is read from the superclass's extras rather than from the top-level
            // description, and getBoolean makes it required there.
            this.imageFade = getExtras().getBoolean("image_fade");
        } catch (final JSONException e) {
            throw new BadDecideObjectException("Notification JSON was unexpected or bad", e);
        }
    }

    /**
     * Declared final, so every subclass reports itself as a takeover.
     */
    @Override
    public final Type getType() {
        return Type.TAKEOVER;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any Throwable from the body, checked ones included, is passed to rethrow, which lets
        // this override throw it without declaring it.
        try {
            // The labels steer the flow: break verify skips the state check entirely, break loaded
            // reuses the cached state, and break reload falls through to rebuild the state and
            // stamp.
            verify: {
                Object[] state;
                loaded: {
                    reload: {
                        try {
                            int resolverId = 111 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            int resolverGroup = 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            // The holder class comes from ClassResolver, with ids computed from
                            // platform configuration values and a character derived from the sign
                            // of the elapsed-time reading.
                            Class holderClass = (Class) ClassResolver.resolve(resolverId, resolverGroup,
                                    (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1));
                            byte seed = (byte) encodedFieldData[25];
                            byte offset = (byte) encodedFieldData[32];
                            long lastStamp = holderClass.getField(decodeFieldName(seed, offset, (byte) offset)).getLong(null);
                            // A stored stamp of -1 means no state has been cached yet, so the
                            // state is rebuilt.
                            if (lastStamp == -1L) {
                                break reload;
                            }
                            char[] lookupClassChars = {};
                            int lookupClassKey = 10289 - Drawable.resolveOpacity(0, 0);
                            Object[] lookupClassName = new Object[1];
                            decodeString(lookupClassChars, lookupClassKey, lookupClassName);
                            Class<?> lookupClass = Class.forName((String) lookupClassName[0]);
                            char[] lookupMethodChars = {};
                            int lookupMethodKey = 11863 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Object[] lookupMethodName = new Object[1];
                            decodeString(lookupMethodChars, lookupMethodKey, lookupMethodName);
                            // The cache is stale when the stored stamp plus 1971 is below the
                            // current value from the resolved static method; for example, stored
                            // 1000 and current 3000 gives 2971 < 3000, forcing a reload, while
                            // current 2500 keeps the cached state.
                            if (lastStamp + 1971L < ((Long) lookupClass.getDeclaredMethod((String) lookupMethodName[0]).invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any reflection failure in the staleness test becomes a bare
                            // RuntimeException, and the original cause is not attached.
                            throw new RuntimeException();
                        }
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long actionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class cachedHolder = (Class) ClassResolver.resolve(112
                                - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                                (actionKeyTimeout2 < 0L ? -1 : actionKeyTimeout2 == 0L ? 0 : 1) + 15,
                                (char) View.resolveSize(0, 0));
                        byte[] fieldData = encodedFieldData;
                        byte cachedSeed = (byte) fieldData[32];
                        byte cachedOffset = (byte) fieldData[25];
                        // The cached state is read from a static field of the resolved holder
                        // class and then checked below without rebuilding.
                        state = (Object[]) cachedHolder.getField(decodeFieldName(cachedSeed, cachedOffset, (byte) cachedOffset)).get(null);
                        break loaded;
                    }
                    char[] providerClassChars = {};
                    int providerClassKey = TextUtils.indexOf("", "", 0) + 25219;
                    Object[] providerClassName = new Object[1];
                    decodeString(providerClassChars, providerClassKey, providerClassName);
                    Class<?> providerClass = Class.forName((String) providerClassName[0]);
                    char[] providerMethodChars = {};
                    int providerMethodKey = 29663 - (ViewConfiguration.getEdgeSlop() >> 16);
                    Object[] providerMethodName = new Object[1];
                    decodeString(providerMethodChars, providerMethodKey, providerMethodName);
                    // A Context comes from a static no-argument method and is narrowed to its
                    // application context; when none is available, break verify skips the check
                    // and the parcel is still written.
                    Context context = (Context) providerClass.getMethod((String) providerMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verify;
                    }
                    try {
                        // The argument order (Context, flags, 4) must line up with parameterTypes
                        // built below: the class named by decodeTypeName, int, int.
                        Object[] arguments = new Object[3];
                        arguments[2] = 4;
                        arguments[1] = flags;
                        arguments[0] = context;
                        byte classSeed = (byte) -encodedMethodData[27];
                        byte classOffset = (byte) (classSeed - 1);
                        Class<?> stateClass = Class.forName(decodeMethodName(classSeed, classOffset, (byte) classOffset));
                        byte methodSeed = (byte) (encodedMethodData[27] + 1);
                        byte methodOffset = (byte) -encodedMethodData[27];
                        String methodName = decodeMethodName(methodSeed, methodOffset, (byte) methodOffset);
                        Class[] parameterTypes = new Class[3];
                        Object[] typeName = new Object[1];
                        decodeTypeName(typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        state = (Object[]) stateClass.getMethod(methodName, parameterTypes).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class stateHolder = (Class) ClassResolver.resolve(111 - Color.blue(0),
                            16 - View.getDefaultSize(0, 0), (char) (KeyEvent.getMaxKeyCode() >> 16));
                    byte[] fieldData = encodedFieldData;
                    byte stateSeed = (byte) fieldData[32];
                    byte stateOffset = (byte) fieldData[25];
                    // Storing the new state in the static field lets later writes take the cached
                    // path while the stamp stays fresh.
                    stateHolder.getField(decodeFieldName(stateSeed, stateOffset, (byte) stateOffset)).set(null, state);
                    long currentStamp;
                    try {
                        char[] stampClassChars = {};
                        int stampClassKey = ImageFormat.getBitsPerPixel(0) + 10290;
                        Object[] stampClassName = new Object[1];
                        decodeString(stampClassChars, stampClassKey, stampClassName);
                        Class<?> stampClass = Class.forName((String) stampClassName[0]);
                        char[] stampMethodChars = {};
                        int stampMethodKey = 11862 - ExpandableListView.getPackedPositionChild(0L);
                        Object[] stampMethodName = new Object[1];
                        decodeString(stampMethodChars, stampMethodKey, stampMethodName);
                        // The current value comes from the same kind of lookup used in the
                        // staleness test, so the stamp stored below restarts the 1971 window from
                        // this reload.
                        currentStamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = currentStamp;
                    int stampResolverId = View.resolveSizeAndState(0, 0, 0) + 111;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class stampHolder = (Class) ClassResolver.resolve(stampResolverId,
                            17 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    byte[] stampFieldData = encodedFieldData;
                    byte stampSeed = (byte) stampFieldData[25];
                    byte stampOffset = (byte) stampFieldData[32];
                    stampHolder.getField(decodeFieldName(stampSeed, stampOffset, (byte) stampOffset)).set(null, stamp);
                }
                // Fails when the two cached values no longer match.
                int expected = ((int[]) state[1])[0];
                // Both state[0] and state[1] must be int arrays with at least one element, or this
                // throws ClassCastException or ArrayIndexOutOfBoundsException.
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    // On a mismatch, two static methods of a resolved class are each invoked with
                    // the state, and their results are collected before the write is aborted.
                    List report = new ArrayList<>();
                    Object firstEntry;
                    try {
                        Object[] callArguments = {state};
                        int reportResolverId = View.resolveSizeAndState(0, 0, 0) + 1172;
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        firstEntry = ((Class) ClassResolver.resolve(reportResolverId,
                                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 22, (char) TextUtils.getOffsetBefore("", 0)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, callArguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    report.add(firstEntry);
                    Object secondEntry;
                    try {
                        Object[] callArguments = {state};
                        secondEntry = ((Class) ClassResolver.resolve(1172
                                - (ViewConfiguration.getScrollDefaultDelay() >> 16), 22 - Color.blue(0),
                                (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, callArguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    report.add(secondEntry);
                    // The exception message carries the mismatched value from state[0], and the
                    // parcel receives no data from this class.
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // This order (superclass, buttons, closeColor, title, titleColor, imageFade) is the
            // contract the Parcel constructor relies on.
            super.writeToParcel(dest, flags);
            dest.writeTypedList(buttons);
            dest.writeInt(closeColor);
            dest.writeString(title);
            dest.writeInt(titleColor);
            dest.writeByte((byte) (imageFade ? 1 : 0));
        } catch (Throwable undeclared) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler's
            // reachability check.
            throw rethrow(undeclared);
        }
    }

    /**
     * Lets Android rebuild instances from a Parcel, delegating to the Parcel constructor so the
     * read order stays in one place.
     */
    public static final Parcelable.Creator<TakeoverInAppNotification> CREATOR = new Parcelable.Creator<TakeoverInAppNotification>() {
        @Override
        public TakeoverInAppNotification createFromParcel(Parcel in) {
            return new TakeoverInAppNotification(in);
        }

        @Override
        public TakeoverInAppNotification[] newArray(int size) {
            return new TakeoverInAppNotification[size];
        }
    };

    /**
     * Null only if a parcel wrote a null list; the JSON path always creates a list, possibly
     * empty.
     */
    public final ArrayList<InAppButton> buttons;
    public final int closeColor;
    /**
     * May be null when the JSON title is missing or null, and writeString/readString carry that
     * null through parcels.
     */
    public final String title;
    public final int titleColor;
    public final boolean imageFade;


    /**
     * Set only by initMediaItemKey during static initialization and mixed into every character
     * decodeString produces.
     */
    private static long mediaItemKey;
    public static final byte[] encodedFieldData;
    public static final byte[] encodedMethodData;
    public static final int mixKey;
    public static final int byteRange;
    public static final int shiftCount;
    private static byte[] ratingBytes;

    /**
     * Each output character is the input character XORed with index times key and with
     * mediaItemKey mixed with a fixed constant, then truncated to 16 bits; for example, at index 2
     * with key 10, the character is XORed with 20 and the mixed constant.
     */
    private static void decodeString(char[] encoded, int key, Object[] out) {
        DecodeState state = new DecodeState();
        state.key = key;
        int length = encoded.length;
        long[] mixed = new long[length];
        state.index = 0;
        while (state.index < encoded.length) {
            mixed[state.index] = encoded[state.index]
                    ^ (long) state.index * state.key
                    ^ (mediaItemKey ^ 0x8f17783916c843a5L);
            state.index += 1;
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < encoded.length) {
            decoded[state.index] = ((char) (int) mixed[state.index]);
            state.index += 1;
        }
        out[0] = new String(decoded);
    }
    /**
     * Called last in the static initializer, so decodeString sees this key only after class
     * initialization completes.
     */
    private static void initMediaItemKey() {
        mediaItemKey = -2908356756297213097L;
    }
    /**
     * The unchecked cast to T is erased at runtime, so checked throwables pass through unchanged;
     * the RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
            throws T {throw (T) thrown;}
    // Builds a string from the encoded field table.
    private static String decodeFieldName(short seed, byte offset, int lengthIndex) {
        // Length is lengthIndex*26+5 and reading starts at offset*4+4; the first byte is
        // seed*54+65, and each later byte is the previous one plus the next table byte plus 2. For
        // example, lengthIndex 0 gives a 5-byte result that reads 4 table bytes.
        int length = lengthIndex * 26 + 5;
        int position = offset * 4 + 4;
        byte[] data = encodedFieldData;
        int value = seed * 54 + 65;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            int previous = position;
            position++;
            value = previous + last + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor sets each char's high byte to 0 and its low
                // byte to the stored byte, so each result char falls between 0 and 255.
                return new String(result, 0);
            }
            index++;
            // Each step after the first consumes one table byte, so the table must hold length-1
            // bytes from the start position.
            byte delta = data[position];
            position++;
            value = value + delta + 2;
        }
    }
    // Builds a string from the encoded method table.
    private static String decodeMethodName(short lengthSeed, short offset, int start) {
        // The result holds lengthSeed*50+4 bytes and reading starts at 7-offset*3; the first byte
        // is start*3+111, and each later byte is the previous one minus the next table byte minus
        // 16.
        int position = 7 - offset * 3;
        int value = lengthSeed * 50 + 4;
        byte[] data = encodedMethodData;
        int delta = start * 3 + 111;
        byte[] result = new byte[value];
        decode: {
            int index;
            int end;
            if (data == null) {
                index = 0;
                end = value;
            } else {
                index = 0;
                end = value;
                value = delta;
                result[index] = (byte) value;
                if (++index == end) {
                    break decode;
                }
                delta = data[position];
            }
            while (true) {
                // Arithmetic happens in int and is truncated to a byte on store, so the running
                // value can leave the byte range without affecting later results.
                value = value + -delta - 16;
                position++;
                result[index] = (byte) value;
                if (++index == end) {
                    break;
                }
                delta = data[position];
            }
        }
        return new String(result, 0);
    }
    /**
     * Always yields 23 characters: it starts at 97 and subtracts each table byte from position 4
     * onward, plus 8, keeping only the low byte for each character.
     */
    private static void decodeTypeName(Object[] out) {
        byte[] data = ratingBytes;
        byte[] result = new byte[23];
        int value = 97;
        int position = 4;
        decode: {
            byte delta;
            int index;
            if (data == null) {
                delta = 23;
                index = 0;
            } else {
                int current = 0;
                index = current + 1;
                result[current] = (byte) value;
                if (index == 23) {
                    break decode;
                }
                delta = data[position];
            }
            while (true) {
                value = value - delta - 8;
                position++;
                int current = index;
                index = current + 1;
                result[current] = (byte) value;
                if (index == 23) {
                    break;
                }
                delta = data[position];
            }
        }
        out[0] = new String(result, 0);
    }
    /**
     * The tables are assigned before initMediaItemKey runs, so all decoders and the key are ready
     * before any instance method runs.
     */
    static
    {
        encodedMethodData = new byte[] {};
        byteRange = 128;
        encodedFieldData = new byte[] {};
        shiftCount = 14;
        ratingBytes = new byte[] {};
        mixKey = 170;
        initMediaItemKey();
    }
}
