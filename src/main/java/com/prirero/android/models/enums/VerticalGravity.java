/*
 * Maps a stored vertical-gravity text to a constant, and each constant to a RelativeLayout
 * alignment rule. getAlignmentRule returns that rule only after an integrity check. The check
 * reuses state kept in static fields of reflectively resolved classes while a stored timestamp is
 * fresh, and otherwise builds new state from the application context and saves it with a new
 * timestamp. If the two values in that state differ, it gathers two details, builds an object from
 * them and throws.
 */
package com.prirero.android.models.enums;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import o.CipherKeyHolder;
import o.ClassResolver;
import o.DatadogGlideModule;

/**
 * Each constant pairs its storage text with a RelativeLayout rule: LEFT stores "top" and RIGHT
 * stores "bottom". UNDEFINED uses the same rule as RIGHT, so unmatched input still aligns to the
 * parent bottom.
 */
public enum VerticalGravity {
    LEFT ("top", RelativeLayout.ALIGN_PARENT_TOP),
    CENTER("center", RelativeLayout.CENTER_VERTICAL),
    RIGHT("bottom", RelativeLayout.ALIGN_PARENT_BOTTOM),
    UNDEFINED("", RelativeLayout.ALIGN_PARENT_BOTTOM);

    final String dbString;
    final int alignmentRule;

    VerticalGravity(String dbString, int alignmentRule) {
        this.dbString = dbString;
        this.alignmentRule = alignmentRule;
    }

    /**
     * Compares the input with each constant's stored text in declaration order and returns the
     * first match, so "center" gives CENTER. Null or any unmatched text falls through to
     * UNDEFINED, because equals with null is false.
     */
    public static VerticalGravity fromDbStrig(String string) {
        for (VerticalGravity alignment: values()) {
            if (alignment.getDbString().equals(string)) {
                return alignment;
            }
        }

        return UNDEFINED;
    }

    public final String getDbString() {
        return dbString;
    }

    public final int getAlignmentRule() {
        // Every throwable from the body, checked or not, is rethrown unchanged through
        // sneakyThrow.
        try {
            Object[] checkState;
            // The cached check state is reused for 1976 ms; after that, or when none exists, it is computed again
            stateReady: {
                recompute: {
                    try {
                        // The three arguments to ClassResolver.resolve here and below are built
                        // from platform calls. The resolved class supplies the static long field
                        // named write, which holds the last check time.
                        int classId = View.MeasureSpec.makeMeasureSpec(0, 0) + 111;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float minVolume = AudioTrack.getMinVolume();
                        long lastCheckTime = ((Class) ClassResolver.resolve(classId,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 15,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))).getField("write")
                                .getLong(null);
                        if (lastCheckTime == -1L) {
                            break recompute;
                        }
                        if (lastCheckTime + 1976L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break recompute;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the cached values becomes a
                        // RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    // In the fresh case, the cached Object array is read from a static field and
                    // the recompute steps are skipped.
                    checkState = (Object[]) ((Class) ClassResolver.resolve(AndroidCharacter.getMirror('0') + 63,
                            16 - View.combineMeasuredStates(0, 0), (char) ExpandableListView.getPackedPositionType(0L)))
                            .getField("AudioAttributesCompatParcelizer").get(null);
                    break stateReady;
                }
                // The application is fetched by reflection through
                // ActivityThread.currentApplication. If neither it nor its application context is
                // available, the rule is returned unchecked and nothing is cached.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return alignmentRule;
                }
                // The application context, the identity hash of this constant and the fixed value
                // 4 are passed to a static read method. Its result becomes the new check state.
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identityHashCode;
                    args[0] = context;
                    checkState = (Object[]) Class.forName("o.MagnifierKt$magnifier$$inlined$debugInspectorInfo$1")
                            .getMethod("read", Context.class, int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective calls wrap what the target throws, so the cause is rethrown when
                    // present and the wrapper otherwise. The two detail calls below unwrap the
                    // same way.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The new state is stored before the timestamp. If storing it or reading the clock
                // fails, the write field keeps its old value.
                float maxVolume = AudioTrack.getMaxVolume();
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                float secondMaxVolume = AudioTrack.getMaxVolume();
                ((Class) ClassResolver.resolve((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 110,
                        17 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                        (char) ((secondMaxVolume > 0.0F ? 1 : secondMaxVolume == 0.0F ? 0 : -1) - 1)))
                        .getField("AudioAttributesCompatParcelizer").set(null, checkState);
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Saving the current elapsedRealtime starts the reuse window again.
                Long checkTime = now;
                ((Class) ClassResolver.resolve((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 111,
                        16 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16))).getField("write").set(null, checkTime);
            }
            // Index 1 holds the expected value and index 0 the actual one, each as the first
            // element of an int array.
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            // A mismatch means the integrity check failed
            if (actual != expected) {
                // Two details are produced from the whole state by static methods of resolved
                // classes and are collected in this order.
                List<Object> details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] args = {checkState};
                    firstDetail = ((Class) ClassResolver.resolve(1171 - TextUtils.lastIndexOf("", '0', 0, 0),
                            22 - Color.green(0), (char) Color.argb(0, 0, 0, 0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(firstDetail);
                Object secondDetail;
                try {
                    Object[] args = {checkState};
                    secondDetail = ((Class) ClassResolver.resolve(1172 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            22 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) Drawable.resolveOpacity(0, 0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                // Only the constructor's effect matters, since the new object is not kept. It
                // receives both values, CipherKeyHolder.KEY and the detail list.
                new DatadogGlideModule(actual, expected, CipherKeyHolder.KEY, details);
                // The caller gets no rule in this case; the message is the actual value in
                // decimal.
                throw new RuntimeException(String.valueOf(actual));
            }
            return alignmentRule;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
