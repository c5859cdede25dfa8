/*
 * Presenter for a video element with a runtime self-check. setup() only rejects a null config.
 * setupVideoUrl() reads check values cached in static fields of classes loaded through
 * ClassResolver, with a timestamp field recording when they were last computed. If the timestamp
 * is unset or stale, it recomputes the values from the application context and stores them with a
 * new timestamp. It then compares two ints from the values; on a mismatch it gathers two details,
 * builds a DatadogGlideModule report and throws.
 */
package com.prirero.android.cardblock.elements.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.ArrayList;
import java.util.List;

import o.ClassResolver;
import o.DatadogGlideModule;
import o.CipherKeyHolder;

public class VideoElementPresenterImpl implements VideoElementContract.VideoElementPresenter {

    private VideoElementContract.VideoElementView videoElementView;

    public VideoElementPresenterImpl(VideoElementContract.VideoElementView videoElementView) {
        this.videoElementView = videoElementView;
    }

    @Override
    public void setup(VideoElementConfig config) {
        if (config == null) {
            throw new RuntimeException("Video config is NULL!");
        }
    }

    public void setupVideoUrl(CardElementConfig config) {
        // Runtime integrity check: the check values are cached for a short time; a mismatch is reported and fails
        try {
            Object[] checkValues;
            boolean cacheExpired;
            try {
                float complexToFloat = TypedValue.complexToFloat(0);
                long cachedAt = ((Class) ClassResolver.loadClass((complexToFloat > 0.0F ? 1
                        : complexToFloat == 0.0F ? 0 : -1) + 111, 15 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16))).getField("write")
                        .getLong(null);
                // Expiry example: a timestamp of 10000 ms stays fresh until elapsedRealtime passes
                // 11856 ms, while -1 always forces a recompute.
                cacheExpired = cachedAt == -1L || cachedAt + 1856L < (Long) Class.forName("android.os.SystemClock")
                        .getDeclaredMethod("elapsedRealtime").invoke(null);
            } catch (Exception e) {
                // Any reflection failure while reading the timestamp becomes a bare
                // RuntimeException, which the outer catch rethrows.
                throw new RuntimeException();
            }

            if (!cacheExpired) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                float maxVolume = AudioTrack.getMaxVolume();
                checkValues = (Object[]) ((Class) ClassResolver.loadClass(112
                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15,
                        (char) TextUtils.getCapsMode("", 0, 0))).getField("AudioAttributesCompatParcelizer")
                        .get(null);
            } else {
                // The application context is fetched reflectively from ActivityThread; if there is
                // no application yet, the method returns without checking.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return;
                }
                int identityHashCode = System.identityHashCode(this);
                try {
                    // The compute call receives the context, this object's identity hash code and
                    // the constant 4, in that argument order.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identityHashCode;
                    args[0] = context;
                    checkValues = (Object[]) Class.forName("kotlinx.coroutines.flow.FlowKt__TransformKt$filter$$inlined$unsafeTransform$1$2$1")
                            .getMethod("RemoteActionCompatParcelizer", Context.class, int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps whatever the callee threw in InvocationTargetException;
                    // rethrowing the cause surfaces the callee's own exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassResolver.loadClass(111 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        16 - Color.blue(0), (char) View.resolveSize(0, 0))).getField("AudioAttributesCompatParcelizer")
                        .set(null, checkValues);
                long elapsedRealtime;
                try {
                    elapsedRealtime = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The timestamp is written only after the new values are stored. If computing them
                // throws, the old timestamp stays and the next call tries again.
                Long checkedAt = elapsedRealtime;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int offset = 111 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                int length = TextUtils.getCapsMode("", 0, 0) + 16;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) ClassResolver.loadClass(offset, length,
                        (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1))))
                        .getField("write").set(null, checkedAt);
            }

            // Element 1 is read as the reference value and element 0 as the actual value; only the
            // first int of each array is compared.
            int referenceValue = ((int[]) checkValues[1])[0];
            int actualValue = ((int[]) checkValues[0])[0];
            if (actualValue != referenceValue) {
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] args = {checkValues};
                    firstDetail = ((Class) ClassResolver.loadClass(TextUtils.getCapsMode("", 0, 0) + 1172,
                            TextUtils.indexOf("", "") + 22, (char) View.getDefaultSize(0, 0)))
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
                    Object[] args = {checkValues};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    secondDetail = ((Class) ClassResolver.loadClass((currentThreadTimeMillis < -1L ? -1
                            : currentThreadTimeMillis == -1L ? 0 : 1) + 1171, 21 - ImageFormat.getBitsPerPixel(0),
                            (char) (MotionEvent.axisFromString("") + 1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                // The report object is built only for what its constructor does; the throw that
                // follows makes the mismatch fatal to the caller, with the actual value as the
                // message.
                new DatadogGlideModule(actualValue, referenceValue, CipherKeyHolder.key, details);
                throw new RuntimeException(String.valueOf(actualValue));
            }
        } catch (Throwable throwable) {
            // Rethrows whatever was caught with its original type, checked exceptions included,
            // without this method having to declare them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable passes through as is; the
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
