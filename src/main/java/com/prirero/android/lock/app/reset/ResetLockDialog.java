/*
 * Shows a dialog for a forgotten lock password, with a message and OK and Cancel buttons. The
 * title, message and button labels come from the translation service, and OK asks the parent
 * ShowLockFragment to send a reset email before the dialog closes. Before onCreate applies the
 * dialog style, it runs five checks in a fixed order. Each check reads a cached state array and
 * its timestamp from static fields of classes returned by ClassResolver.resolve, and rebuilds both
 * through reflective calls when the timestamp is -1 or too old. The class, method and field names
 * for those calls come from four static decoders that read the byte tables held in this class's
 * static fields, and each mismatch branch ends in a statement that throws.
 */
package com.prirero.android.lock.app.reset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import o.DecodeState;
import o.DatadogGlideModule;
import o.AppServices;
import o.Translations;

/**
 * OK casts getParentFragment() to ShowLockFragment, so this dialog has to be shown as a child
 * fragment of a ShowLockFragment.
 */
public class ResetLockDialog extends DialogFragment {

    /**
     * This key is passed to the translator in initText, and the result becomes the dialog title.
     */
    private static final String FORGOTTEN_PASSWORD_TITLE = "app_lock.label.forgotten_password";
    /**
     * This key is passed to the translator in initText, and the result becomes the text of
     * messageTextView.
     */
    private static final String FORGOTTEN_PASSWORD_MESSAGE = "app_lock.forgot_password.info";

    /**
     * decodeString reads this short table only when cipherBytes is null, using the same index and
     * XOR steps it applies to the byte table.
     */
    private static short[] cipherShorts;
    /**
     * decodeName reads this table. Each entry is a difference subtracted, together with 18, from
     * the previous output byte.
     */
    public static final byte[] NAME_TABLE = {};
    /**
     * Only the low bit of this seed is used, as the index seed for the method name decoded in the
     * fifth check.
     */
    public static final int NAME_SEED;
    /**
     * decodeMemberName reads entries here as differences. onCreate also reads single entries, some
     * of them negated, to build the seeds it passes to decodeMemberName.
     */
    public static final byte[] MEMBER_NAME_TABLE;
    /**
     * This mask is ANDed with small constants in onCreate to derive index seeds for
     * decodeMemberName.
     */
    public static final int MEMBER_NAME_MASK;
    /**
     * decodeText reads this table for its differences. onCreate also takes seeds from it for the
     * hash lookup and for the fifth check's parameter type.
     */
    private static byte[] textTable;
    public static final int INTEGRITY_SEED;
    /**
     * Every use XORs this value with the same long mask first, and the result shifts each index
     * into the cipher tables in decodeString.
     */
    private static int cipherOffset;
    /**
     * After the XOR unmasking, this value is added to firstChar to form the first character of
     * every decodeString result.
     */
    private static int charOffset;
    /**
     * This is the main table for decodeString. Each entry is XORed with the long mask before use.
     */
    private static byte[] cipherBytes;
    /**
     * After unmasking, this value is added to the length argument, and also to any length read
     * from the cipher tables.
     */
    private static int lengthOffset;

    /**
     * onCreateView assigns this field, and initText reads it. It stays null until the view has
     * been inflated.
     */
    private TextView messageTextView;

    /**
     * Both buttons are assigned in onCreateView before initListener attaches their click handlers.
     */
    private Button okButton;
    private Button cancelButton;

    static {
        // The static final fields other than NAME_TABLE, and the mutable tables and offsets, get
        // their values here when the class loads, before any decoder can run.
        NAME_SEED = 199;
        MEMBER_NAME_TABLE = new byte[]{};
        MEMBER_NAME_MASK = 253;
        textTable = new byte[]{};
        INTEGRITY_SEED = 20;
        cipherOffset = 1693805461;
        charOffset = 93374654;
        cipherBytes = new byte[]{};
        lengthOffset = -1541829020;
    }

    /**
     * No argument bundle is set. Everything the dialog shows comes from the translator, and its
     * action goes to the parent fragment.
     */
    public static ResetLockDialog newInstance() {
        return new ResetLockDialog();
    }

    /**
     * The checks run before super.onCreate and setStyle. A mismatch therefore stops the dialog
     * before it is styled, while a missing Context in the fifth check still styles it through the
     * early return.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Runtime integrity checks: each cached result is recomputed once its timestamp is unset or too old
            int clockClassChar = Color.blue(0) + 1584839026;
            int clockClassIndex = ExpandableListView.getPackedPositionChild(0L) + 1058216509;
            byte clockClassKey = (byte) (Color.blue(0) - 69);
            short clockClassShift = (short) ExpandableListView.getPackedPositionType(0L);
            int clockClassLength = -32 - TextUtils.lastIndexOf("", '0');
            Object[] clockClassResult = new Object[1];
            // decodeString returns its text through the one-element array, and the text is later
            // passed to Class.forName.
            decodeString(clockClassChar, clockClassIndex, clockClassKey, clockClassShift, clockClassLength, clockClassResult);
            String clockClassName = (String) clockClassResult[0];
            int clockMethodChar = 1584839030 - Color.blue(0);
            int clockMethodIndex = 1058216529 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            byte clockMethodKey = (byte) (113 - (byte) KeyEvent.getModifierMetaStateMask());
            short clockMethodShift = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int clockMethodLength = ImageFormat.getBitsPerPixel(0) - 37;
            Object[] clockMethodResult = new Object[1];
            // This name is used for a static no-arg method on the class decoded above. Every
            // freshness test and every timestamp write invokes it, expecting a Long back.
            decodeString(clockMethodChar, clockMethodIndex, clockMethodKey, clockMethodShift, clockMethodLength, clockMethodResult);
            String clockMethodName = (String) clockMethodResult[0];
            // This variable is declared outside the labelled blocks because the third and fourth
            // checks, and the later first-check calls, reuse the seed assigned inside the try
            // below.
            byte timestampNameSeed;
            Object[] firstState;
            // Breaking out of firstRefresh falls through to the rebuild code. Breaking out of
            // firstCheck skips the rebuild and uses the cached state.
            firstCheck: {
                firstRefresh: {
                    try {
                        // lastIndexOf over an empty range returns -1, so classId is 67.
                        // convertQuartSecToDecDegrees(0) gives 0.0, so the sign term is 0 and the
                        // second argument is 3.
                        int classId = TextUtils.lastIndexOf("", '0', 0, 0) + 68;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class holderClass = (Class) ClassResolver.resolve(classId,
                                3
                                - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                (char) (TextUtils.lastIndexOf("", '0') + 49984));
                        byte nameLength = (byte) -MEMBER_NAME_TABLE[30];
                        byte nameIndex = (byte) (MEMBER_NAME_MASK & 0x3e);
                        timestampNameSeed = (byte) 46;
                        // The timestamp is a static long field, read with a null receiver. A value
                        // of -1 marks a cache that has never been filled.
                        long timestamp = holderClass.getField(decodeMemberName(nameLength, nameIndex, timestampNameSeed)).getLong(null);
                        if (timestamp == -1L) {
                            break firstRefresh;
                        }
                        // Worked example: if the timestamp is 1000 and the clock returns 3000,
                        // then 1000 + 1856 = 2856 is less than 3000 and the state is rebuilt. If
                        // the clock returns 2800, the cached state is reused.
                        if (timestamp + 1856L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break firstRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // This is the fresh-cache path. The state array is read from a static field on
                    // the class resolved with the same 67, 3, 49983 arguments used when storing
                    // it.
                    int classId = (ViewConfiguration.getTouchSlop() >> 8) + 67;
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class holderClass = (Class) ClassResolver.resolve(classId,
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2,
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 49983));
                    byte[] nameData = MEMBER_NAME_TABLE;
                    firstState = (Object[]) holderClass.getField(decodeMemberName((byte) -nameData[33], (byte) nameData[43], (byte) -nameData[84])).get(null);
                    break firstCheck;
                }
                // A new instance of a resolved class is created through its no-arg constructor. It
                // serves as the single argument of the method that produces the expected value.
                Object checker;
                try {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int classId = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126;
                    int classOffset = ExpandableListView.getPackedPositionGroup(0L) + 57;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    checker = ((Class) ClassResolver.resolve(classId, classOffset,
                            (char) (22830 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // The wrapped cause is rethrown when there is one. The outer handler then
                    // receives the callee's own exception rather than the reflective wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedValue;
                try {
                    Object[] checkArgs = {checker};
                    // This static method takes a parameter of a second resolved class and returns
                    // an Integer. Its name is decoded from the same seeds as the timestamp field.
                    expectedValue = (Integer) ((Class) ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 67,
                            View.resolveSize(0, 0) + 3, (char) (TextUtils.getOffsetBefore("", 0) + 49983)))
                            .getMethod(decodeMemberName((byte) -MEMBER_NAME_TABLE[30], (byte) (MEMBER_NAME_MASK & 0x3e), timestampNameSeed),
                            (Class) ClassResolver.resolve(70 - TextUtils.indexOf("", "", 0, 0),
                            ExpandableListView.getPackedPositionGroup(0L) + 24,
                            (char) (TextUtils.indexOf("", '0', 0) + 23016))).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The state layout is index 0 for the actual value and index 1 for the expected
                // value, each held in a one-element int array. Here the actual value is fixed at
                // 0, so this check mismatches whenever the method returned a non-zero value.
                firstState = new Object[]{new int[1], new int[1]};
                ((int[]) firstState[0])[0] = 0;
                ((int[]) firstState[1])[0] = expectedValue;
                int classId = Gravity.getAbsoluteGravity(0, 0) + 67;
                int classOffset = 3 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Class holderClass = (Class) ClassResolver.resolve(classId, classOffset,
                        (char) (49983 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)));
                byte[] nameData = MEMBER_NAME_TABLE;
                // The state is stored before the timestamp, so the timestamp only looks fresh once
                // the matching state is in place.
                holderClass.getField(decodeMemberName((byte) -nameData[33], (byte) nameData[43], (byte) -nameData[84])).set(null, firstState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                // currentThreadTimeMillis is never below -1, so the sign term is 1 and the class
                // id works out to 67, the same as the state holder.
                long threadTime = SystemClock.currentThreadTimeMillis();
                ((Class) ClassResolver.resolve(68
                        - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                        3 - TextUtils.indexOf("", "", 0),
                        (char) (49983 - (ViewConfiguration.getFadingEdgeLength() >> 16))))
                        .getField(decodeMemberName((byte) -MEMBER_NAME_TABLE[30], (byte) (MEMBER_NAME_MASK & 0x3e), timestampNameSeed)).set(null, timestamp);
            }
            // The comparison runs on both paths, cached and rebuilt.
            int firstExpected = ((int[]) firstState[1])[0];
            int firstActual = ((int[]) firstState[0])[0];
            if (firstActual != firstExpected) {
                // The mismatch values and the number 4096 go to a constructor. Unboxing the null
                // Integer then throws NullPointerException, so show() is never reached.
                new DatadogGlideModule(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // This variable is assigned inside the second check's try, before any early exit. That
            // lets the fifth check reuse the same timestamp field name.
            byte timestampNameIndex;
            secondCheck: {
                Object[] secondState;
                secondLoaded: {
                    secondRefresh: {
                        try {
                            Class holderClass = (Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 95,
                                    ExpandableListView.getPackedPositionType(0L) + 17,
                                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            // These seeds name the second check's timestamp field. The state field
                            // below is named from table entry 62, which serves as both its length
                            // seed and its index seed.
                            byte nameLength = (byte) -MEMBER_NAME_TABLE[65];
                            timestampNameIndex = (byte) 79;
                            long timestamp = holderClass.getField(decodeMemberName(nameLength, timestampNameIndex, (byte) MEMBER_NAME_TABLE[43])).getLong(null);
                            if (timestamp == -1L) {
                                break secondRefresh;
                            }
                            // The freshness margin here is 2033 clock units, compared with 1856 in
                            // the first check.
                            if (timestamp + 2033L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break secondRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holderClass = (Class) ClassResolver.resolve(94 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (byte) KeyEvent.getModifierMetaStateMask() + 18,
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        byte nameLength = (byte) MEMBER_NAME_TABLE[62];
                        secondState = (Object[]) holderClass.getField(decodeMemberName(nameLength, (byte) nameLength, (byte) (MEMBER_NAME_MASK & 0x27))).get(null);
                        break secondLoaded;
                    }
                    // This check needs a Context. The Context is fetched from a static no-arg
                    // method of a decoded class, and its application context is used when one is
                    // returned.
                    int contextClassChar = View.resolveSize(0, 0) + 1584839026;
                    int contextClassIndex = (ViewConfiguration.getTouchSlop() >> 8) + 1058216543;
                    byte contextClassKey = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 85);
                    short contextClassShift = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    int contextClassLength = TextUtils.indexOf("", '0', 0, 0) - 26;
                    Object[] contextClassResult = new Object[1];
                    decodeString(contextClassChar, contextClassIndex, contextClassKey, contextClassShift, contextClassLength, contextClassResult);
                    Class<?> contextSource = Class.forName((String) contextClassResult[0]);
                    int contextMethodChar = KeyEvent.keyCodeFromString("") + 1584839028;
                    int contextMethodIndex = 1058216568 - ExpandableListView.getPackedPositionGroup(0L);
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    byte contextMethodKey = (byte) (31 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                    short contextMethodShift = (short) TextUtils.getTrimmedLength("");
                    int contextMethodLength = Color.alpha(0) - 35;
                    Object[] contextMethodResult = new Object[1];
                    decodeString(contextMethodChar, contextMethodIndex, contextMethodKey, contextMethodShift, contextMethodLength, contextMethodResult);
                    Context context = (Context) contextSource.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the whole second check is skipped, including its
                    // comparison, and the code moves on to the third check.
                    if (context == null) {
                        break secondCheck;
                    }
                    int hash;
                    // A hash of this dialog is computed by a static method that takes an Object
                    // parameter. Its class and method names come from decodeText. Every check
                    // apart from the first repeats these same decodes.
                    try {
                        Object[] hashArgs = {this};
                        byte hashClassValue = (byte) textTable[25];
                        byte hashClassIndex = (byte) hashClassValue;
                        Object[] hashClassResult = new Object[1];
                        decodeText(hashClassValue, hashClassIndex, (byte) hashClassIndex, hashClassResult);
                        Class<?> hashClass = Class.forName((String) hashClassResult[0]);
                        byte hashMethodValue = (byte) textTable[9];
                        byte hashMethodIndex = (byte) -textTable[31];
                        byte hashMethodLength = (byte) textTable[25];
                        Object[] hashMethodResult = new Object[1];
                        decodeText(hashMethodValue, hashMethodIndex, hashMethodLength, hashMethodResult);
                        hash = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class).invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The state is rebuilt by a static method taking a Context and an int, called
                    // with the application context and the hash.
                    try {
                        Object[] stateArgs = new Object[2];
                        stateArgs[1] = hash;
                        stateArgs[0] = context;
                        secondState = (Object[]) ((Class) ClassResolver.resolve(94
                                - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 17,
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                .getMethod(decodeMemberName((byte) -MEMBER_NAME_TABLE[30], (byte) (MEMBER_NAME_MASK & 0x3e), timestampNameSeed), Context.class, int.class)
                                .invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int classId = TextUtils.indexOf("", '0', 0, 0) + 95;
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class holderClass = (Class) ClassResolver.resolve(classId,
                            17 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                            (char) (KeyEvent.getMaxKeyCode() >> 16));
                    byte nameLength = (byte) MEMBER_NAME_TABLE[62];
                    // Again the state is written before the timestamp. The timestamp then receives
                    // the current clock value boxed as a Long.
                    holderClass.getField(decodeMemberName(nameLength, (byte) nameLength, (byte) (MEMBER_NAME_MASK & 0x27))).set(null, secondState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampClass = (Class) ClassResolver.resolve(94 - TextUtils.getTrimmedLength(""),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 17, (char) KeyEvent.normalizeMetaState(0));
                    byte[] nameData = MEMBER_NAME_TABLE;
                    timestampClass.getField(decodeMemberName((byte) -nameData[65], timestampNameIndex, (byte) nameData[43])).set(null, timestamp);
                }
                // On a mismatch, the constructor receives the marker 512 instead of 4096, and the
                // same null unboxing then throws.
                int secondExpected = ((int[]) secondState[1])[0];
                int secondActual = ((int[]) secondState[0])[0];
                if (secondActual != secondExpected) {
                    new DatadogGlideModule(secondActual, secondExpected, 512);
                    Toast.makeText(null, secondActual + ((Integer) null).intValue(), 1).show();
                }
            }
            thirdCheck: {
                Object[] thirdState;
                thirdLoaded: {
                    thirdRefresh: {
                        try {
                            // The third check reads its timestamp through the same decoded name as
                            // the first check, but the class is resolved with 94 and 17 instead of
                            // 67 and 3.
                            long timestamp = ((Class) ClassResolver.resolve(View.getDefaultSize(0, 0) + 94,
                                    17 - (android.os.Process.myPid() >> 22),
                                    (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                    .getField(decodeMemberName((byte) -MEMBER_NAME_TABLE[30], (byte) (MEMBER_NAME_MASK & 0x3e), timestampNameSeed)).getLong(null);
                            if (timestamp == -1L) {
                                break thirdRefresh;
                            }
                            if (timestamp + 2012L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                                break thirdRefresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                        float complexValue = TypedValue.complexToFloat(0);
                        Class holderClass = (Class) ClassResolver.resolve((threadTime < -1L ? -1
                                : threadTime == -1L ? 0 : 1) + 93,
                                18 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1),
                                (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1));
                        byte nameLength = (byte) MEMBER_NAME_TABLE[43];
                        // The state field name here uses entry 43 ORed with 0x53 as its index
                        // seed. The fifth check builds its state field name the same way.
                        thirdState = (Object[]) holderClass.getField(decodeMemberName(nameLength, (byte) (nameLength | 0x53), (byte) 54)).get(null);
                        break thirdLoaded;
                    }
                    int contextClassChar = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1584839026;
                    long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int contextClassIndex = (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 1058216542;
                    byte contextClassKey = (byte) (ExpandableListView.getPackedPositionChild(0L) + 86);
                    float minVolume = AudioTrack.getMinVolume();
                    short contextClassShift = (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int contextClassLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 28;
                    Object[] contextClassResult = new Object[1];
                    decodeString(contextClassChar, contextClassIndex, contextClassKey, contextClassShift, contextClassLength, contextClassResult);
                    Class<?> contextSource = Class.forName((String) contextClassResult[0]);
                    int contextMethodChar = 1584839028 - TextUtils.getOffsetBefore("", 0);
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int contextMethodIndex = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 1058216567;
                    byte contextMethodKey = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 32);
                    short contextMethodShift = (short) TextUtils.indexOf("", "", 0);
                    int contextMethodLength = -35 - View.getDefaultSize(0, 0);
                    Object[] contextMethodResult = new Object[1];
                    decodeString(contextMethodChar, contextMethodIndex, contextMethodKey, contextMethodShift, contextMethodLength, contextMethodResult);
                    Context context = (Context) contextSource.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // As in the second check, having no Context skips this check entirely.
                    if (context == null) {
                        break thirdCheck;
                    }
                    int hash;
                    try {
                        Object[] hashArgs = {this};
                        byte hashClassValue = (byte) textTable[25];
                        byte hashClassIndex = (byte) hashClassValue;
                        Object[] hashClassResult = new Object[1];
                        decodeText(hashClassValue, hashClassIndex, (byte) hashClassIndex, hashClassResult);
                        Class<?> hashClass = Class.forName((String) hashClassResult[0]);
                        byte hashMethodValue = (byte) textTable[9];
                        byte hashMethodIndex = (byte) -textTable[31];
                        byte hashMethodLength = (byte) textTable[25];
                        Object[] hashMethodResult = new Object[1];
                        decodeText(hashMethodValue, hashMethodIndex, hashMethodLength, hashMethodResult);
                        hash = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class).invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] stateArgs = new Object[2];
                        stateArgs[1] = hash;
                        stateArgs[0] = context;
                        // AndroidCharacter.getMirror('0') returns '0', which is 48, because a
                        // digit has no mirror form. That makes classOffset 65 - 48 = 17.
                        int classId = 94 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int classOffset = 65 - AndroidCharacter.getMirror('0');
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // This method name comes from the same seeds as the first check's state
                        // field, and the method is called with the Context and the hash.
                        thirdState = (Object[]) ((Class) ClassResolver.resolve(classId, classOffset,
                                (char) (degrees > 0.0 ? 1
                                : degrees == 0.0 ? 0 : -1)))
                                .getMethod(decodeMemberName((byte) -MEMBER_NAME_TABLE[33], (byte) MEMBER_NAME_TABLE[43], (byte) -MEMBER_NAME_TABLE[84]), Context.class,
                                int.class).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // MotionEvent.axisFromString("") returns -1 for an unknown label, so the
                    // second argument is 16 + 1 = 17.
                    Class holderClass = (Class) ClassResolver.resolve(94 - Color.alpha(0),
                            16 - MotionEvent.axisFromString(""), (char) View.combineMeasuredStates(0, 0));
                    byte nameLength = (byte) MEMBER_NAME_TABLE[43];
                    holderClass.getField(decodeMemberName(nameLength, (byte) (nameLength | 0x53), (byte) 54)).set(null, thirdState);
                    long now;
                    try {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    ((Class) ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 94,
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 17,
                            (char) View.resolveSizeAndState(0, 0, 0)))
                            .getField(decodeMemberName((byte) -MEMBER_NAME_TABLE[30], (byte) (MEMBER_NAME_MASK & 0x3e), timestampNameSeed)).set(null, timestamp);
                }
                int thirdExpected = ((int[]) thirdState[1])[0];
                int thirdActual = ((int[]) thirdState[0])[0];
                // This mismatch uses the marker 4 before the array trap that follows.
                if (thirdActual != thirdExpected) {
                    new DatadogGlideModule(thirdActual, thirdExpected, 4);
                    int[] trap = new int[thirdActual];
                    int last = thirdActual - 1;
                    trap[last] = 1;
                    // thirdActual * last is a product of two consecutive integers, so it is even
                    // even after overflow. The index is therefore 0 - 1 = -1, and the access
                    // throws. A negative thirdActual fails earlier, when the array is allocated.
                    Toast.makeText(null, trap[thirdActual * last % 2 - 1], 1).show();
                }
            }
            // The fourth check needs no Context. Its state comes from the hash alone.
            Object[] fourthState;
            fourthCheck: {
                fourthRefresh: {
                    try {
                        long timestamp = ((Class) ClassResolver.resolve(94 - View.resolveSizeAndState(0, 0, 0),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 17, (char) KeyEvent.normalizeMetaState(0)))
                                .getField(decodeMemberName((byte) -MEMBER_NAME_TABLE[33], (byte) MEMBER_NAME_TABLE[43], (byte) -MEMBER_NAME_TABLE[84])).getLong(null);
                        if (timestamp == -1L) {
                            break fourthRefresh;
                        }
                        if (timestamp + 1974L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break fourthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class holderClass = (Class) ClassResolver.resolve((realtimeNanos < 0L ? -1
                            : realtimeNanos == 0L ? 0 : 1) + 93, View.resolveSizeAndState(0, 0, 0) + 17,
                            (char) (-1 - android.os.Process.getGidForName("")));
                    byte nameLength = (byte) MEMBER_NAME_TABLE[43];
                    // The state field name uses entry 43 ORed with 0x1e as its index seed, and the
                    // same name is used when storing the state.
                    fourthState = (Object[]) holderClass.getField(decodeMemberName(nameLength, (byte) (nameLength | 0x1e), (byte) 42)).get(null);
                    break fourthCheck;
                }
                int hash;
                try {
                    Object[] hashArgs = {this};
                    byte hashClassValue = (byte) textTable[25];
                    byte hashClassIndex = (byte) hashClassValue;
                    Object[] hashClassResult = new Object[1];
                    decodeText(hashClassValue, hashClassIndex, (byte) hashClassIndex, hashClassResult);
                    Class<?> hashClass = Class.forName((String) hashClassResult[0]);
                    byte hashMethodValue = (byte) textTable[9];
                    byte hashMethodIndex = (byte) -textTable[31];
                    byte hashMethodLength = (byte) textTable[25];
                    Object[] hashMethodResult = new Object[1];
                    decodeText(hashMethodValue, hashMethodIndex, hashMethodLength, hashMethodResult);
                    hash = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class).invoke(null, hashArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] stateArgs = {hash};
                    // Thread priorities lie in -20 to 19, so priority + 20 lies in 0 to 39, and
                    // shifting right by 6 gives 0.
                    fourthState = (Object[]) ((Class) ClassResolver.resolve(Color.blue(0) + 94,
                            17 - TextUtils.indexOf("", ""), (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                            .getMethod(decodeMemberName((byte) -MEMBER_NAME_TABLE[30], (byte) (MEMBER_NAME_MASK & 0x3e), timestampNameSeed), int.class).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int classId = 94 - ExpandableListView.getPackedPositionType(0L);
                long cpuTime = android.os.Process.getElapsedCpuTime();
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Class holderClass = (Class) ClassResolver.resolve(classId,
                        (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 16,
                        (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)));
                byte nameLength = (byte) MEMBER_NAME_TABLE[43];
                holderClass.getField(decodeMemberName(nameLength, (byte) (nameLength | 0x1e), (byte) 42)).set(null, fourthState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class timestampClass = (Class) ClassResolver.resolve(95
                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        17 - TextUtils.getOffsetBefore("", 0), (char) View.MeasureSpec.getSize(0));
                byte[] nameData = MEMBER_NAME_TABLE;
                timestampClass.getField(decodeMemberName((byte) -nameData[33], (byte) nameData[43], (byte) -nameData[84])).set(null, timestamp);
            }
            // A mismatch here expects a third element in the state array and casts it to String.
            // It then throws a RuntimeException whose message is the actual value, with no toast.
            int fourthExpected = ((int[]) fourthState[1])[0];
            int fourthActual = ((int[]) fourthState[0])[0];
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthState[2]);
                throw new RuntimeException(String.valueOf(fourthActual));
            }
            Object[] fifthState;
            fifthCheck: {
                fifthRefresh: {
                    try {
                        // This freshness test reuses the second check's timestamp name, through
                        // timestampNameIndex, on a class resolved with 111.
                        long timestamp = ((Class) ClassResolver.resolve(111 - (ViewConfiguration.getEdgeSlop() >> 16),
                                View.MeasureSpec.getMode(0) + 16, (char) Color.argb(0, 0, 0, 0)))
                                .getField(decodeMemberName((byte) -MEMBER_NAME_TABLE[65], timestampNameIndex, (byte) MEMBER_NAME_TABLE[43])).getLong(null);
                        if (timestamp == -1L) {
                            break fifthRefresh;
                        }
                        // The freshness margin here is 1925 clock units, the smallest of the five.
                        if (timestamp + 1925L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue()) {
                            break fifthRefresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ClassResolver.resolve(111
                            - (ViewConfiguration.getFadingEdgeLength() >> 16), 15 - TextUtils.lastIndexOf("", '0', 0),
                            (char) Color.red(0));
                    byte nameLength = (byte) MEMBER_NAME_TABLE[43];
                    fifthState = (Object[]) holderClass.getField(decodeMemberName(nameLength, (byte) (nameLength | 0x53), (byte) 54)).get(null);
                    break fifthCheck;
                }
                int contextClassChar = View.MeasureSpec.makeMeasureSpec(0, 0) + 1584839026;
                int contextClassIndex = Color.alpha(0) + 1058216543;
                byte contextClassKey = (byte) (View.resolveSizeAndState(0, 0, 0) + 85);
                short contextClassShift = (short) (ViewConfiguration.getTouchSlop() >> 8);
                int contextClassLength = TextUtils.indexOf("", "", 0) - 27;
                Object[] contextClassResult = new Object[1];
                decodeString(contextClassChar, contextClassIndex, contextClassKey, contextClassShift, contextClassLength, contextClassResult);
                Class<?> contextSource = Class.forName((String) contextClassResult[0]);
                int contextMethodChar = TextUtils.lastIndexOf("", '0', 0) + 1584839029;
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int contextMethodIndex = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1058216568;
                byte contextMethodKey = (byte) (32 - View.resolveSizeAndState(0, 0, 0));
                float pointLength = PointF.length(0.0F, 0.0F);
                short contextMethodShift = (short) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                int contextMethodLength = TextUtils.indexOf("", "", 0) - 35;
                Object[] contextMethodResult = new Object[1];
                decodeString(contextMethodChar, contextMethodIndex, contextMethodKey, contextMethodShift, contextMethodLength, contextMethodResult);
                Context context = (Context) contextSource.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context this path performs the same super.onCreate and setStyle steps
                // as the normal end and returns. Any change to the normal end has to be repeated
                // here.
                if (context == null) {
                    super.onCreate(savedInstanceState);

                    // material light theme for the dialog
                    int theme = android.R.style.Theme_Material_Light_Dialog;
                    setStyle(STYLE_NORMAL, theme);
                    return;
                }
                int hash;
                try {
                    Object[] hashArgs = {this};
                    byte hashClassValue = (byte) textTable[25];
                    byte hashClassIndex = (byte) hashClassValue;
                    Object[] hashClassResult = new Object[1];
                    decodeText(hashClassValue, hashClassIndex, (byte) hashClassIndex, hashClassResult);
                    Class<?> hashClass = Class.forName((String) hashClassResult[0]);
                    byte hashMethodValue = (byte) textTable[9];
                    byte hashMethodIndex = (byte) -textTable[31];
                    byte hashMethodLength = (byte) textTable[25];
                    Object[] hashMethodResult = new Object[1];
                    decodeText(hashMethodValue, hashMethodIndex, hashMethodLength, hashMethodResult);
                    hash = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class).invoke(null, hashArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The state comes from a three-parameter static method, called with the Context,
                // the hash and the constant 4. Its last two parameters are int.
                try {
                    Object[] stateArgs = new Object[3];
                    stateArgs[2] = 4;
                    stateArgs[1] = hash;
                    stateArgs[0] = context;
                    byte classIndexSeed = (byte) 0;
                    byte classValueSeed = (byte) (classIndexSeed + 1);
                    // The owner class name comes from decodeName. classValueSeed is always one
                    // more than classIndexSeed, and the length seed is one less than
                    // classValueSeed.
                    Class<?> ownerClass = Class.forName(decodeName(classIndexSeed, classValueSeed, (byte) (classValueSeed - 1)));
                    // NAME_SEED is 199, which is odd, so the index seed is 1, the value seed is 0
                    // and the length seed is 1.
                    byte methodIndexSeed = (byte) (NAME_SEED & 1);
                    byte methodValueSeed = (byte) (methodIndexSeed - 1);
                    String methodName = decodeName(methodIndexSeed, methodValueSeed, (byte) (methodValueSeed + 1));
                    Class[] parameterTypes = new Class[3];
                    // The first parameter type is named by decodeText and loaded with
                    // Class.forName. The other two are primitive ints.
                    byte typeValue = (byte) -textTable[32];
                    byte typeIndex = (byte) (textTable[0] - 1);
                    byte typeLength = (byte) textTable[9];
                    Object[] typeResult = new Object[1];
                    decodeText(typeValue, typeIndex, typeLength, typeResult);
                    parameterTypes[0] = Class.forName((String) typeResult[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    fifthState = (Object[]) ownerClass.getMethod(methodName, parameterTypes).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int classId = 111 - TextUtils.getOffsetBefore("", 0);
                long threadTime = SystemClock.currentThreadTimeMillis();
                Class holderClass = (Class) ClassResolver.resolve(classId,
                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 15,
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                byte nameLength = (byte) MEMBER_NAME_TABLE[43];
                // The state is stored first, and then the timestamp under the second check's
                // timestamp name.
                holderClass.getField(decodeMemberName(nameLength, (byte) (nameLength | 0x53), (byte) 54)).set(null, fifthState);
                long now;
                try {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                int timestampClassId = MotionEvent.axisFromString("") + 112;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class timestampClass = (Class) ClassResolver.resolve(timestampClassId,
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15, (char) Color.alpha(0));
                byte[] nameData = MEMBER_NAME_TABLE;
                timestampClass.getField(decodeMemberName((byte) -nameData[65], timestampNameIndex, (byte) nameData[43])).set(null, timestamp);
            }
            int fifthExpected = ((int[]) fifthState[1])[0];
            int fifthActual = ((int[]) fifthState[0])[0];
            // On a mismatch, the state array is passed to two static methods on resolved classes,
            // each taking an Object array, and their results are collected in a local list.
            if (fifthActual != fifthExpected) {
                List list = new ArrayList<>();
                Object firstEntry;
                try {
                    Object[] reportArgs = {fifthState};
                    int classId = Drawable.resolveOpacity(0, 0) + 1172;
                    int classOffset = Color.blue(0) + 22;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    firstEntry = ((Class) ClassResolver.resolve(classId, classOffset,
                            (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(firstEntry);
                Object secondEntry;
                try {
                    Object[] reportArgs = {fifthState};
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    secondEntry = ((Class) ClassResolver.resolve((packedPosition < 0L ? -1
                            : packedPosition == 0L ? 0 : 1) + 1173,
                            22 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), (char) View.MeasureSpec.getSize(0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondEntry);
                // (fifthActual - 1) * fifthActual is even for any int, so % 2 gives 0 and the
                // integer division throws ArithmeticException before makeText runs.
                Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show();
            }
            // This point is reached only when no check found a mismatch. setStyle is called here
            // in onCreate, before the dialog is built.
            super.onCreate(savedInstanceState);

            // material light theme for the dialog
            int theme = android.R.style.Theme_Material_Light_Dialog;
            setStyle(STYLE_NORMAL, theme);
        } catch (Throwable undeclared) {
            // Anything thrown by the checks, checked or not, leaves onCreate unchanged through
            // rethrow, without being declared or wrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * attachToRoot is false because the fragment machinery attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reset_lock, container, false);

        messageTextView = (TextView) view.findViewById(R.id.app_lock_message);

        okButton = (Button) view.findViewById(R.id.ok);
        cancelButton = (Button) view.findViewById(R.id.cancel);

        // initText and initListener read the fields assigned just above, so they must run after
        // the lookups.
        initText();
        initListener();

        return view;
    }

    private void initText() {
        // All four visible strings come from this one translator. The title is set on the dialog
        // window rather than in the inflated layout.
        Translations localizationService = AppServices.translator();
        okButton.setText(localizationService.translate("general.ok"));
        cancelButton.setText(localizationService.translate("general.cancel"));

        getDialog().setTitle(localizationService.translate(FORGOTTEN_PASSWORD_TITLE));
        messageTextView.setText(localizationService.translate(FORGOTTEN_PASSWORD_MESSAGE));
    }

    private void initListener() {
        // OK sends the reset request and then dismisses the dialog. Cancel only dismisses it.
        okButton.setOnClickListener(view -> sendResetEmail());
        cancelButton.setOnClickListener(view -> dismiss());
    }

    private void sendResetEmail() {
        ((ShowLockFragment) getParentFragment()).sendResetEmailTap();
        dismiss();
    }

    // Decodes an obfuscated string from the cipher tables into out[0]
    private static void decodeString(int firstChar, int index, byte key, short shift, int length, Object[] out) {
        DecodeState decodeState = new DecodeState();
        StringBuilder sb = new StringBuilder();
        // The length is first unmasked by XOR. If the sum comes out as -1, the real length is read
        // from the cipher table entry at the shifted index.
        int count = length + (int) (lengthOffset ^ 0x697ff95a4198e51L);
        int lengthFromTable;
        // lengthFromTable stays 1 on that path and is later added to the start position, so
        // reading continues past the length entry.
        if (count == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            byte[] bytes = cipherBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int i = 0; i < size; i++) {
                    decoded[i] = (byte) (int) (bytes[i] ^ 0x697ff95a4198e51L);
                }
                bytes = decoded;
            }
            if (bytes != null) {
                count = (byte) ((byte) (int) (cipherBytes[index
                        + (int) (cipherOffset ^ 0x697ff95a4198e51L)] ^ 0x697ff95a4198e51L)
                        + (int) (lengthOffset ^ 0x697ff95a4198e51L));
            } else {
                // When cipherBytes is null, the same length read uses cipherShorts, with identical
                // offset and mask arithmetic.
                count = (short) ((short) (int) (cipherShorts[index
                        + (int) (cipherOffset ^ 0x697ff95a4198e51L)] ^ 0x697ff95a4198e51L)
                        + (int) (lengthOffset ^ 0x697ff95a4198e51L));
            }
        }
        // A count of zero or less skips all decoding, and the output is an empty string.
        if (count > 0) {
            // Reading starts at the end of the encoded run and moves backwards. position is
            // decremented after each read.
            decodeState.position = index + count - 2 + (int) (cipherOffset ^ 0x697ff95a4198e51L)
                    + lengthFromTable;
            // The first character comes straight from firstChar plus the unmasked charOffset. No
            // table entry is used for it.
            decodeState.current = (char) (firstChar + (int) (charOffset ^ 0x697ff95a4198e51L));
            sb.append(decodeState.current);
            decodeState.previous = decodeState.current;
            byte[] bytes = cipherBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int i = 0; i < size; i++) {
                    decoded[i] = (byte) (int) (bytes[i] ^ 0x697ff95a4198e51L);
                }
                bytes = decoded;
            }
            // The choice between the byte table and the short table is made once, before the loop.
            int useBytes = bytes != null ? 1 : 0;
            decodeState.step = 1;
            while (decodeState.step < count) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (cipherBytes[decodeState.position--]
                            ^ 0x697ff95a4198e51L);
                    // Each character is the previous character plus ((entry + shift) XOR key). A
                    // wrong key or shift therefore changes every character after the first.
                    decodeState.current = (char) (decodeState.previous + ((byte) (value + shift) ^ key));
                } else {
                    short value = (short) (int) (cipherShorts[decodeState.position--]
                            ^ 0x697ff95a4198e51L);
                    decodeState.current = (char) (decodeState.previous + ((short) (value + shift) ^ key));
                }
                sb.append(decodeState.current);
                decodeState.previous = decodeState.current;
                decodeState.step++;
            }
        }
        // The result always lands in out[0], whatever the count was.
        out[0] = sb.toString();
    }

    // Decodes a reflective member name from MEMBER_NAME_TABLE
    private static String decodeMemberName(int lengthSeed, short indexSeed, int firstSeed) {
        byte[] table = MEMBER_NAME_TABLE;
        // Worked example: with firstSeed 19, the first byte is 100. With lengthSeed 26, the result
        // holds 31 - 26 = 5 bytes.
        int first = 119 - firstSeed;
        int current = 31 - lengthSeed;
        // Differences are read from table positions starting at indexSeed + 4 and moving forward
        // by one per byte.
        int index = indexSeed + 4;
        byte[] result = new byte[current];
        decode: {
            int delta;
            int written;
            int total;
            if (table == null) {
                delta = index;
                written = 0;
                total = current;
            } else {
                int position = 0;
                written = position + 1;
                result[position] = (byte) first;
                // A one-byte result ends here, after writing only the first byte.
                if (written == current) {
                    break decode;
                }
                delta = table[index];
                total = current;
                current = first;
            }
            while (true) {
                index++;
                int position = written;
                // Each following byte is the previous byte minus the difference minus 14. With a
                // previous byte of 100 and a difference of 3, the next byte is 83.
                current = current + -delta - 14;
                written = position + 1;
                result[position] = (byte) current;
                if (written == total) {
                    break;
                }
                delta = table[index];
            }
        }
        // The String(byte[], hibyte) constructor with hibyte 0 turns each byte into one char, with
        // the high byte zero.
        return new String(result, 0);
    }

    // Decodes a class or method name from NAME_TABLE
    private static String decodeName(int indexSeed, int valueSeed, byte lengthSeed) {
        byte[] table = NAME_TABLE;
        // The table position moves by 20 per index seed, and the length and first byte shrink by
        // 16 and 12 per seed. For example, valueSeed 2 gives 119 - 24 = 95 as the first byte.
        int index = indexSeed * 20 + 4;
        int length = 21 - lengthSeed * 16;
        int value = 119 - valueSeed * 12;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            // When the table is null, the first value is derived from the length instead, and one
            // table slot is skipped.
            value = last + -value - 18;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            int next = position + 1;
            // The loop stops after writing position length - 1, so the result holds exactly length
            // bytes.
            if (position == last) {
                return new String(result, 0);
            }
            // Each following byte is the previous byte minus the table entry minus 18.
            value = value + -table[index] - 18;
            index++;
            position = next;
        }
    }

    // Decodes a string from textTable into out[0]
    private static void decodeText(byte valueSeed, int indexSeed, int lengthSeed, Object[] out) {
        // Each unit of lengthSeed adds 7 bytes to a base of 16. For example, lengthSeed 2 gives 30
        // bytes. A seed that makes the length zero or negative cannot produce a result.
        int length = lengthSeed * 7 + 16;
        byte[] table = textTable;
        int value = 106 - valueSeed;
        // The index runs forward from 41 - indexSeed. A larger indexSeed therefore starts earlier
        // in textTable.
        int index = 41 - indexSeed;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (table == null) {
            value = index - value - 4;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            // Each following byte is the previous byte minus the table entry minus 4, and the
            // result is then packed with a zero high byte, as in the other decoders.
            value = value - table[index] - 4;
            index++;
        }
    }

    /**
     * The unchecked cast to T is erased at run time, so the original Throwable is thrown
     * unchanged. The RuntimeException return type only lets callers write throw rethrow(...) so
     * the compiler sees that the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
