/*
 * Shows a non-cancelable fingerprint unlock dialog nested in a lock fragment, but first runs five
 * reflective checks that gate its own creation. onCreate decodes class and method names with the
 * private decoders, compares value pairs that are either cached in static fields or freshly
 * computed, and only then sets the dialog style and creates the FingerprintHelper listener.
 * onCreateView builds the layout and a FingerprintAuthCallback around the system
 * FingerprintManager. onResume starts authentication with the crypto object supplied through
 * setCryptoObject, and hide cancels that scan and dismisses. A successful scan arrives in
 * onAuthenticated, which hides the parent ShowLockFragment's view and then this dialog.
 */
package com.prirero.android.lock.event.fingerprint;

import android.content.Context;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.lock.event.show.ShowLockFragment;
import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.List;

import o.MainApplication;
import o.ClassResolver;
import o.DecodeState;
import app.FingerprintHelper;
import o.AppServices;
import shared.FingerprintContract;
import o.FingerprintAuthCallback;
import o.DatadogGlideModule;
import o.Translations;

/**
 * Serves both as the dialog view of the fingerprint contract and as the listener that
 * FingerprintAuthCallback reports to. The callback, the pending crypto object and the user action
 * listener are per-instance state that the lifecycle methods share.
 */
public class FingerprintDialog extends DialogFragment implements FingerprintContract.DialogView, FingerprintAuthCallback.AuthListener {

    /**
     * The translator is fetched once per instance, and the four keys below are looked up through
     * it when the view is built.
     */
    private Translations trHelper = AppServices.translator();
    private static final String TITLE_TEXT = "event_lock.label.unlock_event";
    private static final String HINT_TEXT = "event_lock.label.touch_sensor";
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "event_lock.error.fingerprint_setup_android";
    private static final String BUTTON_TEXT = "event_lock.label.enter_master_password";

    /**
     * Byte table that decodeStringB reads; each step of that decoder adds one entry of it to the
     * running character value.
     */
    public static final byte[] nameKeyBytes = new byte[] {};
    /**
     * Table that decodeStringC reads; onCreate also indexes it directly to derive that decoder's
     * seed arguments.
     */
    private static byte[] keyBytes = new byte[] {};
    /**
     * Table that decodeStringA reads; onCreate also indexes it for the seeds of several
     * decodeStringA calls.
     */
    public static final byte[] keyTable = new byte[] {};
    /**
     * Seed for decoder arguments in onCreate. For example, keyOffset + 2 = 8 and keyOffset | 0x11
     * = 23 form the pair that names one stamp field, and keyOffset | 0x30 = 54 names another.
     */
    public static final int keyOffset = 6;
    public static final int keyLength = 56;
    public static final int keyValue = 161;
    /**
     * Masked character source for decodeString; each char is unmasked with an XOR before the
     * requested slice is copied out.
     */
    private static char[] keyChars = new char[] {};


    /**
     * Created in onCreateView. onResume and hide both dereference it, so they rely on the view
     * having been created first.
     */
    private FingerprintAuthCallback fingerprintCallback;
    /**
     * Assigned at the very end of onCreate, after every check has completed.
     */
    private FingerprintContract.UserActionsListener userActionListener;

    /**
     * Supplied through setCryptoObject; while it is null, onResume starts no authentication.
     */
    private FingerprintManager.CryptoObject cryptoObject;

    public FingerprintDialog() {
    }

    /**
     * Takes no arguments and fills no bundle; all of the dialog's text comes from translation keys
     * at view creation.
     */
    public static FingerprintDialog newInstance() {
        FingerprintDialog f = new FingerprintDialog();
        return f;
    }


    /**
     * Runs five checks before any normal fragment setup. super.onCreate, setStyle and the listener
     * assignment happen only when no check throws, so a failing check leaves the fragment
     * uncreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            int[] classNameParams = {};
            byte[] classNameKey = {};
            Object[] classNameOut = new Object[1];
            // Decodes the class and method that act as the time source. Each check invokes this
            // static no-argument method and treats its Long result as the current time when
            // comparing stamps.
            decodeString(false, classNameParams, classNameKey, classNameOut);
            String className = (String) classNameOut[0];
            int[] methodNameParams = {};
            byte[] methodNameKey = {};
            Object[] methodNameOut = new Object[1];
            decodeString(false, methodNameParams, methodNameKey, methodNameOut);
            String methodName = (String) methodNameOut[0];

            // Integrity checks: each result is reused until its stored timestamp expires.
            Object[] firstResult;
            // Labeled blocks route control here. Breaking out of firstCheckStale means the cached
            // pair may not be used and falls through to recomputation, while break firstCheck
            // skips recomputation and goes straight to the comparison.
            firstCheck: {
                firstCheckStale: {
                    try {
                        // Reads this check's static long stamp; a value of -1 is handled the same
                        // way as an expired stamp.
                        long stamp = ((Class) ClassResolver.resolve((ViewConfiguration.getPressedStateDuration()
                                >> 16) + 67, 3 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (char) (View.combineMeasuredStates(0, 0) + 49983)))
                                .getField(decodeStringA((byte) (keyOffset + 2), (byte) (keyOffset | 0x11), (byte) -keyTable[9])).getLong(null);
                        if (stamp == -1L) {
                            break firstCheckStale;
                        }
                        // The cached pair expires once more than 1944 time units have passed. With
                        // stamp 1000 and current time 3000, 1000 + 1944 = 2944 < 3000, so the pair
                        // is recomputed; at 2900 the cached array is reused.
                        if (stamp + 1944L < ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue()) {
                            break firstCheckStale;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the stamp or the time source ends
                        // onCreate with an unchecked exception that carries no message.
                        throw new RuntimeException();
                    }
                    // Fresh stamp: reuses the Object[] pair that an earlier recomputation stored
                    // in a static field.
                    firstResult = (Object[]) ((Class) ClassResolver.resolve(66 - MotionEvent.axisFromString(""),
                            3 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            (char) (49983 - View.resolveSizeAndState(0, 0, 0))))
                            .getField(decodeStringA((byte) 49, (byte) 83, (byte) keyTable[43])).get(null);
                    break firstCheck;
                }
                Object instance;
                try {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    // Builds an instance of a resolved class through its no-argument constructor;
                    // that instance is the only input to the checksum call below.
                    instance = ((Class) ClassResolver.resolve((complexToFloat > 0.0F ? 1
                            : complexToFloat == 0.0F ? 0 : -1) + 127,
                            57 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            (char) (22829 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))))
                            .getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked code. Rethrowing the cause
                    // passes the original exception up; only a failure without a cause, such as a
                    // missing member, is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checksum;
                try {
                    Object[] checksumArgs = {instance};
                    // Calls a static method of the resolved class with the instance and takes its
                    // Integer result as the expected value.
                    checksum = (Integer) ((Class) ClassResolver.resolve((ViewConfiguration.getTapTimeout()
                            >> 16) + 67, 3 - TextUtils.indexOf("", ""), (char) (49983 - KeyEvent.normalizeMetaState(0))))
                            .getMethod(decodeStringA((byte) (keyOffset + 2), (byte) (keyOffset | 0x11), (byte) -keyTable[9]),
                            (Class) ClassResolver.resolve((ViewConfiguration.getTapTimeout() >> 16) + 70,
                            24 - Color.blue(0), (char) (ExpandableListView.getPackedPositionType(0L) + 23015)))
                            .invoke(null, checksumArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Builds the pair in the same shape the other checks receive: element 0 holds the
                // actual value, fixed at 0 here, and element 1 holds the expected value. This
                // check therefore passes only when the checksum is 0.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = checksum;
                // Stores the new pair in the same static field that the fresh-stamp path reads, so
                // later calls inside the window reuse it.
                int classId = 67 - TextUtils.getTrimmedLength("");
                int classGroup = Color.green(0) + 3;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) ClassResolver.resolve(classId, classGroup,
                        (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 49983)))
                        .getField(decodeStringA((byte) 49, (byte) 83, (byte) keyTable[43])).set(null, firstResult);
                long now;
                try {
                    // Takes the current time after the pair is stored and records it as the new
                    // stamp that the next call compares against.
                    now = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                Class resolved = (Class) ClassResolver.resolve(View.resolveSize(0, 0) + 67,
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 3,
                        (char) (49983 - View.MeasureSpec.getMode(0)));
                int offset = keyOffset;
                resolved.getField(decodeStringA((byte) (offset + 2), (byte) (offset | 0x11), (byte) -keyTable[9])).set(null, stamp);
            }
            // Both the cached and the recomputed paths reach this point with firstResult set, so
            // the comparison runs on every call.
            int firstExpected = ((int[]) firstResult[1])[0];
            int firstActual = ((int[]) firstResult[0])[0];
            if (firstActual != firstExpected) {
                // On a mismatch, the two values and a code specific to this check go to a
                // DatadogGlideModule; the codes are 4096, 512 and 4 for the first three checks.
                new DatadogGlideModule(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // Uses its own stamp and result fields and a 1857-unit window. Unlike the first check
            // it needs an application context, and without one, break secondCheck skips both
            // recomputation and comparison.
            secondCheck: {
                Object[] secondResult;
                // break secondCheckResolved skips recomputation but still reaches the comparison
                // below, whereas a missing context leaves the whole secondCheck block.
                secondCheckResolved: {
                    secondCheckStale: {
                        try {
                            int classId = TextUtils.indexOf("", '0') + 95;
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            Class resolved = (Class) ClassResolver.resolve(classId,
                                    18 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                                    (char) TextUtils.indexOf("", "", 0));
                            byte nameSeed = (byte) (keyOffset | 0x30);
                            // The stamp field name comes from 54 and 54 & 0xd = 4. The
                            // recomputation rebuilds the same pair at its end, so its write and
                            // this read address the same field.
                            long stamp = resolved.getField(decodeStringA(nameSeed, (byte) (nameSeed & 0xd), (byte) keyTable[11])).getLong(null);
                            if (stamp == -1L) {
                                break secondCheckStale;
                            }
                            if (stamp + 1857L < ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue()) {
                                break secondCheckStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        secondResult = (Object[]) ((Class) ClassResolver.resolve((ViewConfiguration.getWindowTouchSlop()
                                >> 8) + 94, TextUtils.getOffsetAfter("", 0) + 17,
                                (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                                .getField(decodeStringA((byte) keyTable[38], (byte) 80, (byte) (keyOffset << 2))).get(null);
                        break secondCheckResolved;
                    }
                    // Stale path: obtains a Context by invoking a static no-argument method whose
                    // class and method names are decoded here with reversal on.
                    int[] contextClassParams = {};
                    byte[] contextClassKey = {};
                    Object[] contextClassOut = new Object[1];
                    decodeString(true, contextClassParams, contextClassKey, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    int[] contextMethodParams = {};
                    byte[] contextMethodKey = {};
                    Object[] contextMethodOut = new Object[1];
                    decodeString(true, contextMethodParams, contextMethodKey, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    // Narrows to the application-wide context, so the value passed on is not
                    // whatever object the method returned.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context the check cannot be computed. Control leaves secondCheck
                    // entirely, so no mismatch is reported on this call.
                    if (context == null) {
                        break secondCheck;
                    }
                    int hash;
                    try {
                        // Hashes this dialog through a static method that takes one Object. Its
                        // class and method names are decoded from keyBytes entries 25, 32 and 31,
                        // and the same call recurs in the third, fourth and fifth checks.
                        Object[] hashArgs = {this};
                        byte classSeed = (byte) keyBytes[25];
                        byte classKey = (byte) -keyBytes[32];
                        Object[] hashClassOut = new Object[1];
                        decodeStringC(classSeed, (byte) classSeed, classKey, hashClassOut);
                        Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                        byte methodSeed = (byte) keyBytes[25];
                        byte methodKey = (byte) -keyBytes[31];
                        Object[] hashMethodOut = new Object[1];
                        decodeStringC(methodSeed, methodKey, (byte) (methodKey & 0x38), hashMethodOut);
                        hash = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Element 0 is the context and element 1 the hash, matching the (Context,
                        // int) signature looked up below.
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = hash;
                        checkArgs[0] = context;
                        secondResult = (Object[]) ((Class) ClassResolver.resolve((ViewConfiguration.getMinimumFlingVelocity()
                                >> 16) + 94, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 17,
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                .getMethod(decodeStringA((byte) (keyOffset + 2), (byte) (keyOffset | 0x11), (byte) -keyTable[9]), Context.class,
                                int.class).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(94 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            16 - TextUtils.lastIndexOf("", '0', 0, 0), (char) Color.alpha(0)))
                            .getField(decodeStringA((byte) keyTable[38], (byte) 80, (byte) (keyOffset << 2))).set(null, secondResult);
                    // The stamp is written only after the new pair is stored, so a stamp never
                    // points at an older pair within this call.
                    long now;
                    try {
                        now = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int classId = 94 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                    int classGroup = 16 - android.os.Process.getGidForName("");
                    long uptime = SystemClock.uptimeMillis();
                    Class resolved = (Class) ClassResolver.resolve(classId, classGroup,
                            (char) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)));
                    byte nameSeed = (byte) (keyOffset | 0x30);
                    resolved.getField(decodeStringA(nameSeed, (byte) (nameSeed & 0xd), (byte) keyTable[11])).set(null, stamp);
                }
                // As in the first check, element 1 holds the expected value and element 0 the
                // actual one.
                int secondExpected = ((int[]) secondResult[1])[0];
                int secondActual = ((int[]) secondResult[0])[0];
                if (secondActual != secondExpected) {
                    new DatadogGlideModule(secondActual, secondExpected, 512);
                    Toast.makeText(null, secondActual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Follows the same scheme as the second check with a 1870-unit window. Its result
            // field name is decoded from keyTable entries 43 and 33, while its stamp uses the
            // keyOffset + 2 and keyOffset | 0x11 pair.
            thirdCheck: {
                Object[] thirdResult;
                thirdCheckResolved: {
                    thirdCheckStale: {
                        try {
                            long stamp = ((Class) ClassResolver.resolve(94 - Color.red(0), Color.red(0) + 17,
                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                    .getField(decodeStringA((byte) (keyOffset + 2), (byte) (keyOffset | 0x11), (byte) -keyTable[9])).getLong(null);
                            if (stamp == -1L) {
                                break thirdCheckStale;
                            }
                            if (stamp + 1870L < ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue()) {
                                break thirdCheckStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class resolved = (Class) ClassResolver.resolve(TextUtils.indexOf("", '0', 0) + 95,
                                17 - (ViewConfiguration.getTapTimeout() >> 16),
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        byte[] table = keyTable;
                        byte nameSeed = (byte) table[43];
                        // Reads the cached pair from the field that the recomputation path below
                        // writes, using the same decoder arguments.
                        thirdResult = (Object[]) resolved.getField(decodeStringA(nameSeed, (byte) nameSeed, (byte) -table[33])).get(null);
                        break thirdCheckResolved;
                    }
                    int[] contextClassParams = {};
                    byte[] contextClassKey = {};
                    Object[] contextClassOut = new Object[1];
                    decodeString(true, contextClassParams, contextClassKey, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    int[] contextMethodParams = {};
                    byte[] contextMethodKey = {};
                    Object[] contextMethodOut = new Object[1];
                    decodeString(true, contextMethodParams, contextMethodKey, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int hash;
                    try {
                        Object[] hashArgs = {this};
                        byte classSeed = (byte) keyBytes[25];
                        byte classKey = (byte) -keyBytes[32];
                        Object[] hashClassOut = new Object[1];
                        decodeStringC(classSeed, (byte) classSeed, classKey, hashClassOut);
                        Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                        byte methodSeed = (byte) keyBytes[25];
                        byte methodKey = (byte) -keyBytes[31];
                        Object[] hashMethodOut = new Object[1];
                        decodeStringC(methodSeed, methodKey, (byte) (methodKey & 0x38), hashMethodOut);
                        hash = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] checkArgs = new Object[2];
                        checkArgs[1] = hash;
                        checkArgs[0] = context;
                        // Looked up as (Context, int) and invoked with the context and the hash,
                        // in that order.
                        thirdResult = (Object[]) ((Class) ClassResolver.resolve(93 - MotionEvent.axisFromString(""),
                                17 - KeyEvent.keyCodeFromString(""), (char) Color.red(0)))
                                .getMethod(decodeStringA((byte) 49, (byte) 83, (byte) keyTable[43]), Context.class, int.class)
                                .invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int classId = Color.rgb(0, 0, 0) + 16777310;
                    long elapsed = SystemClock.elapsedRealtime();
                    Class resolvedTarget = (Class) ClassResolver.resolve(classId,
                            (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 16,
                            (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
                    byte[] table = keyTable;
                    byte nameSeed = (byte) table[43];
                    // Stores the new pair before the stamp, the same ordering used by the other
                    // checks.
                    resolvedTarget.getField(decodeStringA(nameSeed, (byte) nameSeed, (byte) -table[33])).set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    Class stampClass = (Class) ClassResolver.resolve((android.os.Process.myTid() >> 22) + 94,
                            17 - KeyEvent.keyCodeFromString(""), (char) Color.argb(0, 0, 0, 0));
                    int offset = keyOffset;
                    stampClass.getField(decodeStringA((byte) (offset + 2), (byte) (offset | 0x11), (byte) -keyTable[9])).set(null, stamp);
                }
                int thirdExpected = ((int[]) thirdResult[1])[0];
                int thirdActual = ((int[]) thirdResult[0])[0];
                // On a mismatch, the values and code 4 go to a DatadogGlideModule before the rest
                // of the branch runs.
                if (thirdActual != thirdExpected) {
                    new DatadogGlideModule(thirdActual, thirdExpected, 4);
                    int[] values = new int[thirdActual];
                    int last = thirdActual - 1;
                    values[last] = 1;
                    Toast.makeText(null, values[thirdActual * last % 2 - 1], 1).show();
                }
            }
            Object[] fourthResult;
            // Needs no context: its recomputation calls a static method with only the hash, and
            // its window is 2045 units.
            fourthCheck: {
                byte nameSeed;
                byte nameKey;
                fourthCheckStale: {
                    try {
                        float minVolume = AudioTrack.getMinVolume();
                        Class resolved = (Class) ClassResolver.resolve((minVolume > 0.0F ? 1
                                : minVolume == 0.0F ? 0 : -1) + 94, 17 - View.resolveSize(0, 0),
                                (char) TextUtils.getOffsetBefore("", 0));
                        // The seeds are held outside the try so that the stamp write at the end of
                        // the block reuses exactly the field name read here. Both are assigned
                        // before either break, which keeps them definitely assigned on the stale
                        // path.
                        nameSeed = (byte) 49;
                        nameKey = (byte) 83;
                        long stamp = resolved.getField(decodeStringA(nameSeed, nameKey, (byte) keyTable[43])).getLong(null);
                        if (stamp == -1L) {
                            break fourthCheckStale;
                        }
                        if (stamp + 2045L < ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue()) {
                            break fourthCheckStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class resolved = (Class) ClassResolver.resolve(Color.rgb(0, 0, 0) + 16777310,
                            View.resolveSize(0, 0) + 17, (char) (KeyEvent.getMaxKeyCode() >> 16));
                    byte[] table = keyTable;
                    fourthResult = (Object[]) resolved.getField(decodeStringA((byte) -table[20], (byte) 53, (byte) -table[33])).get(null);
                    break fourthCheck;
                }
                int hash;
                try {
                    Object[] hashArgs = {this};
                    byte classSeed = (byte) keyBytes[25];
                    byte classKey = (byte) -keyBytes[32];
                    Object[] hashClassOut = new Object[1];
                    decodeStringC(classSeed, (byte) classSeed, classKey, hashClassOut);
                    Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                    byte methodSeed = (byte) keyBytes[25];
                    byte methodKey = (byte) -keyBytes[31];
                    Object[] hashMethodOut = new Object[1];
                    decodeStringC(methodSeed, methodKey, (byte) (methodKey & 0x38), hashMethodOut);
                    hash = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, hashArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Takes a single int argument, matching the (int) signature below.
                    Object[] checkArgs = {hash};
                    fourthResult = (Object[]) ((Class) ClassResolver.resolve(94 - TextUtils.getTrimmedLength(""),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 17, (char) Color.alpha(0)))
                            .getMethod(decodeStringA((byte) (keyOffset + 2), (byte) (keyOffset | 0x11), (byte) -keyTable[9]), int.class)
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Stores the recomputed pair, then the current time as its stamp.
                long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                Class resolved = (Class) ClassResolver.resolve(95
                        - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1),
                        View.resolveSizeAndState(0, 0, 0) + 17, (char) (ViewConfiguration.getTapTimeout() >> 16));
                byte[] table = keyTable;
                resolved.getField(decodeStringA((byte) -table[20], (byte) 53, (byte) -table[33])).set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                ((Class) ClassResolver.resolve(94 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        17 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (char) (48 - AndroidCharacter.getMirror('0')))).getField(decodeStringA(nameSeed, nameKey, (byte) keyTable[43]))
                        .set(null, stamp);
            }
            // Unlike the other checks, a mismatch here throws a RuntimeException whose message is
            // the actual value. The result must then also carry a String at index 2, which is read
            // before the throw.
            int fourthExpected = ((int[]) fourthResult[1])[0];
            int fourthActual = ((int[]) fourthResult[0])[0];
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthResult[2]);
                String message = String.valueOf(fourthActual);
                throw new RuntimeException(message);
            }
            // Uses a 1908-unit window and, like the second and third checks, skips itself entirely
            // when no application context is available.
            fifthCheck: {
                Object[] fifthResult;
                fifthCheckResolved: {
                    fifthCheckStale: {
                        try {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class resolved = (Class) ClassResolver.resolve(111
                                    - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    16 - View.MeasureSpec.getMode(0),
                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            byte nameSeed = (byte) (keyOffset | 0x30);
                            // Uses the same 54 and 4 seed pair as the second check's stamp, paired
                            // here with keyTable entry 11.
                            long stamp = resolved.getField(decodeStringA(nameSeed, (byte) (nameSeed & 0xd), (byte) keyTable[11])).getLong(null);
                            if (stamp == -1L) {
                                break fifthCheckStale;
                            }
                            if (stamp + 1908L < ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue()) {
                                break fifthCheckStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classId = 111 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        long elapsed = SystemClock.elapsedRealtime();
                        Class resolved = (Class) ClassResolver.resolve(classId,
                                16 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) ((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 1));
                        byte[] table = keyTable;
                        byte nameSeed = (byte) table[43];
                        fifthResult = (Object[]) resolved.getField(decodeStringA(nameSeed, (byte) nameSeed, (byte) -table[33])).get(null);
                        break fifthCheckResolved;
                    }
                    int[] contextClassParams = {};
                    byte[] contextClassKey = {};
                    Object[] contextClassOut = new Object[1];
                    decodeString(true, contextClassParams, contextClassKey, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    int[] contextMethodParams = {};
                    byte[] contextMethodKey = {};
                    Object[] contextMethodOut = new Object[1];
                    decodeString(true, contextMethodParams, contextMethodKey, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int hash;
                    try {
                        Object[] hashArgs = {this};
                        byte classSeed = (byte) keyBytes[25];
                        byte classKey = (byte) -keyBytes[32];
                        Object[] hashClassOut = new Object[1];
                        decodeStringC(classSeed, (byte) classSeed, classKey, hashClassOut);
                        Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                        byte methodSeed = (byte) keyBytes[25];
                        byte methodKey = (byte) -keyBytes[31];
                        Object[] hashMethodOut = new Object[1];
                        decodeStringC(methodSeed, methodKey, (byte) (methodKey & 0x38), hashMethodOut);
                        hash = ((Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Passes the context, the hash and the constant 4, matching the parameter
                        // types decoded below: a class decoded from keyBytes first, then two ints.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = hash;
                        checkArgs[0] = context;
                        // Unlike the other checks, this one names its target class and method with
                        // decodeStringB over nameKeyBytes instead of resolving them through
                        // ClassResolver.
                        Class<?> checkClass = Class.forName(decodeStringB((byte) nameKeyBytes[33], (byte) nameKeyBytes[37], (byte) nameKeyBytes[33]));
                        String checkMethod = decodeStringB((byte) nameKeyBytes[13], (byte) nameKeyBytes[5], (byte) nameKeyBytes[13]);
                        Class[] parameterTypes = new Class[3];
                        byte classSeed = (byte) keyBytes[9];
                        byte classKey = (byte) keyBytes[25];
                        Object[] parameterClassOut = new Object[1];
                        decodeStringC(classSeed, (byte) (classSeed | 0x24), classKey, parameterClassOut);
                        parameterTypes[0] = Class.forName((String) parameterClassOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class resolvedTarget = (Class) ClassResolver.resolve(110 - TextUtils.lastIndexOf("", '0'),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 16,
                            (char) TextUtils.indexOf("", "", 0));
                    byte[] table = keyTable;
                    byte nameSeed = (byte) table[43];
                    resolvedTarget.getField(decodeStringA(nameSeed, (byte) nameSeed, (byte) -table[33])).set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(className).getDeclaredMethod(methodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = now;
                    Class stampClass = (Class) ClassResolver.resolve(111 - (ViewConfiguration.getTouchSlop() >> 8),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 16,
                            (char) (TextUtils.indexOf("", '0', 0, 0) + 1));
                    byte stampSeed = (byte) (keyOffset | 0x30);
                    stampClass.getField(decodeStringA(stampSeed, (byte) (stampSeed & 0xd), (byte) keyTable[11])).set(null, stamp);
                }
                int fifthExpected = ((int[]) fifthResult[1])[0];
                int fifthActual = ((int[]) fifthResult[0])[0];
                // On a mismatch, the whole result array is passed to two static methods named by
                // plain strings, each taking an Object[], and their return values are collected
                // into a list.
                if (fifthActual != fifthExpected) {
                    List list = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {fifthResult};
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        firstReport = ((Class) ClassResolver.resolve((complexToFraction > 0.0F ? 1
                                : complexToFraction == 0.0F ? 0 : -1) + 1172,
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 22,
                                (char) View.getDefaultSize(0, 0)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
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
                        Object[] reportArgs = {fifthResult};
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int classId = 1173 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        int classGroup = 22 - TextUtils.getCapsMode("", 0, 0);
                        long uptime = SystemClock.uptimeMillis();
                        secondReport = ((Class) ClassResolver.resolve(classId, classGroup,
                                (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(secondReport);
                    Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show();
                }
            }
            // Normal fragment setup runs only after every check has passed or was skipped for lack
            // of a context.
            super.onCreate(savedInstanceState);
            // Style 0 is DialogFragment.STYLE_NORMAL, combined with the platform Material light
            // dialog theme.
            setStyle(0, android.R.style.Theme_Material_Light_Dialog);
            AppServices dependencies = AppServices.INSTANCE;
            // Binds the helper to this dialog as its view.
            this.userActionListener = new FingerprintHelper(this);
        } catch (Throwable e) {
            // rethrowUnchecked lets checked exceptions from reflection leave onCreate unwrapped.
            // The throw keyword only satisfies the compiler, since the call itself never returns.
            throw rethrowUnchecked(e);
        }
    }


    /**
     * Builds the dialog content and the authentication callback. It runs after onCreate, so the
     * translator and listener already exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().setTitle(trHelper.translate(TITLE_TEXT));
        // Disables cancel by back press and outside touch, so the dialog closes only through
        // hide().
        setCancelable(false);

        View view = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);

        TextView hintTextView = (TextView) view.findViewById(R.id.fingerprintHint);
        hintTextView.setText(trHelper.translate(HINT_TEXT));

        Button button = (Button) view.findViewById(R.id.use_master_button);
        button.setText(trHelper.translate(BUTTON_TEXT));

        // The master-password button only hides the dialog: it cancels any running scan and
        // dismisses, without calling dismissLockView.
        button.setOnClickListener((btn) -> {
            this.hide();
        });

        // Looks up the service by its literal name, the value of Context.FINGERPRINT_SERVICE,
        // through the application-wide context.
        FingerprintManager fpm = (FingerprintManager) MainApplication.context.getSystemService("fingerprint");
        FingerprintAuthCallback.FingerprintManagerHolder builder = new FingerprintAuthCallback.FingerprintManagerHolder(fpm);
        ImageView iconView = (ImageView) view.findViewById(R.id.fingerprintIcon);
        // The error view is the same TextView as the hint, so messages from the callback replace
        // the touch-sensor hint in place.
        TextView errorView = (TextView) view.findViewById(R.id.fingerprintHint);
        // This dialog is passed as the listener whose onAuthenticated and onError the callback can
        // invoke.
        fingerprintCallback = new FingerprintAuthCallback(builder.fingerprintManager, iconView, errorView, this, (byte) 0);

        showNoFingerprintAlertIfNecessary(view);
        return view;
    }

    private void showNoFingerprintAlertIfNecessary(View rootView) {
        // Hardware is checked first, and && skips hasEnrolledFingerprints when there is no sensor.
        // Either missing hardware or no enrolled finger shows the alert; otherwise the alert view
        // is removed from layout.
        boolean hasEnrolledFingerprints = fingerprintCallback.fingerprintManager.isHardwareDetected() && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints();
        if (!hasEnrolledFingerprints) {
            TextView noFingerprintTextView = (TextView) rootView.findViewById(R.id.noFingerprintAlertTextView);
            noFingerprintTextView.setText(trHelper.translate(NO_FINGERPRINT_REGISTERED_TEXT));
            noFingerprintTextView.setVisibility(View.VISIBLE);
        } else {
            View v = rootView.findViewById(R.id.noFingerprintAlertTextView);
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the dialog was not shown from a parent fragment.
     */
    public Fragment getParentView() {
        return getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Authentication starts only when a crypto object was supplied before resume and the
        // device has a sensor with an enrolled finger; otherwise the dialog just shows its text.
        FingerprintManager.CryptoObject cryptoObject = this.cryptoObject;
        if (cryptoObject != null) {
            FingerprintAuthCallback fingerprintCallback = this.fingerprintCallback;
            if (fingerprintCallback.fingerprintManager.isHardwareDetected()
                    && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints()) {
                // Creates a fresh signal on each resume and stores it on the callback so hide()
                // can cancel this scan. Clearing selfCancelled marks that this dialog has not yet
                // requested a cancellation.
                CancellationSignal signal = fingerprintCallback.cancellationSignal = new CancellationSignal();
                fingerprintCallback.selfCancelled = false;
                // Passes flags 0 and a null handler; results go to the callback object.
                fingerprintCallback.fingerprintManager.authenticate(cryptoObject, signal, 0,
                        fingerprintCallback, null);
                // Shows the default fingerprint icon once scanning has started.
                fingerprintCallback.iconRef.get().setImageResource(R.drawable.ic_fp_40px);
            }
        }
    }

    /**
     * The dialog itself takes no action on errors.
     */
    @Override public void onError() {}

    @Override
    public void onAuthenticated() {
        // Unlocks first by hiding the parent lock view, then cancels the scan and dismisses the
        // dialog.
        dismissLockView();
        hide();
    }

    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        // Must be called before onResume for authentication to start; a later call takes effect
        // only at the next resume.
        this.cryptoObject = cryptoObject;
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        // Uses a fixed tag, and nothing checks for an existing fragment under that tag before
        // adding.
        show(fragmentManager, "fingerprint_dialog");
    }

    /**
     * Setting selfCancelled before cancel() marks the cancellation as coming from this dialog.
     * Nulling the signal makes a second hide go straight to dismiss. This relies on onCreateView
     * having created the callback.
     */
    public void hide() {
        FingerprintAuthCallback fingerprintCallback = this.fingerprintCallback;
        CancellationSignal signal = fingerprintCallback.cancellationSignal;
        if (signal != null) {
            fingerprintCallback.selfCancelled = true;
            signal.cancel();
            fingerprintCallback.cancellationSignal = null;
        }
        dismiss();
    }

    /**
     * When a parent exists it must be a ShowLockFragment; any other parent type fails the cast.
     */
    private void dismissLockView() {
        if (getParentFragment() != null) {
            ((ShowLockFragment) getParentFragment()).hideView();
        }
    }

    // Decodes a string from keyChars using the given offsets and key.
    private static void decodeString(boolean reverse, int[] params, byte[] key, Object[] out) {
        // params holds start, length, shift and rotation in that order. The chosen slice of
        // keyChars then passes through unmasking, an optional running-difference step, a left
        // rotation, optional reversal and a subtraction, always in that order.
        DecodeState cursor = new DecodeState();
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] source = keyChars;
        if (source != null) {
            int sourceLength = source.length;
            char[] unmasked = new char[sourceLength];
            for (int index = 0; index < sourceLength; index++) {
                // A char XORed with a long yields a long, and the casts keep only the low 16 bits,
                // so only the constant's low 16 bits affect each character.
                unmasked[index] = (char) (int) (source[index] ^ 0x99efad42c5ac6d0dL);
            }
            source = unmasked;
        }
        char[] chars = new char[length];
        // start + length must lie within keyChars, or arraycopy throws.
        System.arraycopy(source, start, chars, 0, length);
        if (key != null) {
            char[] decoded = new char[length];
            cursor.position = 0;
            char previous = '\0';
            // Each output is twice its input, plus 1 where key is 1, minus the previous output.
            // With chars {3, 5} and key {1, 0}: d0 = 6 + 1 - 0 = 7 and d1 = 10 - 7 = 3. key must
            // have at least length entries.
            while (cursor.position < length) {
                if (key[cursor.position] == 1) {
                    decoded[cursor.position] = (char) ((chars[cursor.position] << 1) + 1 - previous);
                } else {
                    decoded[cursor.position] = (char) ((chars[cursor.position] << 1) - previous);
                }
                previous = decoded[cursor.position];
                cursor.position++;
            }
            chars = decoded;
        }
        // Rotates left by rotation. For length 5 and rotation 2, copy[2..4] moves to the front and
        // copy[0..1] to the end, so ABCDE becomes CDEAB.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            cursor.position = 0;
            while (cursor.position < length) {
                reversed[cursor.position] = chars[length - cursor.position - 1];
                cursor.position++;
            }
            chars = reversed;
        }
        // Subtracts params[2], the same value as shift, from every character; char arithmetic
        // wraps modulo 65536.
        if (shift > 0) {
            cursor.position = 0;
            while (cursor.position < length) {
                chars[cursor.position] = (char) (chars[cursor.position] - params[2]);
                cursor.position++;
            }
        }
        out[0] = new String(chars);
    }

    /**
     * Builds length + 4 bytes. The first is seed + 65, and each next one is the previous value
     * minus keyTable[index] minus 14, where index starts at 86 - offset and advances before each
     * read. With length 3 the result has 7 characters and reads entries 87 - offset through 92 -
     * offset.
     */
    private static String decodeStringA(byte seed, short offset, int length) {
        int index = 86 - offset;
        int size = length + 4;
        byte[] table = keyTable;
        int value = seed + 65;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            // Without a table, the value depends only on the size and the offset.
            value = last + -index - 14;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the
                // char with the same unsigned value, so byte -1 becomes character 255.
                return new String(result, 0);
            }
            index++;
            position++;
            // The arithmetic is in int; only the cast on store truncates to a byte, so overflow
            // between steps wraps at that point.
            value = value + -table[index] - 14;
        }
    }

    /**
     * Produces lengthSeed * 49 + 4 characters, so lengthSeed 1 gives 53. Values start at 114 -
     * valueSeed * 3 and each step adds nameKeyBytes[index] - 3. index starts at offset + 4 and is
     * incremented before use, so the first table read is entry offset + 5.
     */
    private static String decodeStringB(int lengthSeed, int offset, int valueSeed) {
        int size = lengthSeed * 49 + 4;
        byte[] table = nameKeyBytes;
        int value = 114 - valueSeed * 3;
        int index = offset + 4;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            value = index + last - 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // index advances even after the last byte is stored, but the table is not read again
            // once the final position is reached.
            index++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            byte step = table[index];
            position++;
            value = value + step - 3;
        }
    }

    /**
     * Produces lengthSeed * 7 + 16 characters into out[0], so lengthSeed 0 gives 16. Values start
     * at valueSeed + 97 and each step subtracts keyBytes[index] + 4. index starts at 40 - offset
     * and is incremented before each read, so the first read is entry 41 - offset.
     */
    private static void decodeStringC(short lengthSeed, int offset, int valueSeed, Object[] out) {
        int index = 40 - offset;
        byte[] table = keyBytes;
        int value = valueSeed + 97;
        int size = lengthSeed * 7 + 16;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            position = 0;
            value = last - value - 4;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (position == last) {
                // Returns its result through out[0], the same out-parameter style decodeString
                // uses, while decodeStringA and decodeStringB return directly.
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value = value - table[index] - 4;
        }
    }

    /**
     * T is erased, so the cast does nothing at run time and any Throwable, checked or not,
     * propagates unchanged. The declared RuntimeException return type lets callers write throw
     * rethrowUnchecked(e).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable e) throws T {
        throw (T) e;
    }
}
