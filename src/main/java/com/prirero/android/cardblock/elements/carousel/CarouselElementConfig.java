/*
 * Holds a carousel element's settings, bound from JSON keys by Jackson: the title text and
 * styling, card weight and height, an optional detail block and the child card block infos. Plain
 * getters hand these values to the presenter, which supplies the defaults. Before it returns, the
 * card height getter checks two cached counter arrays. It reloads them through reflection when
 * their timestamp is unset or stale, and throws if the two counters differ. Any Throwable that
 * escapes is rethrown unchanged through sneakyThrow.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementConfig;

import java.util.List;

import o.CipherKeyHolder;
import o.ClassResolver;
import o.DatadogGlideModule;

public class CarouselElementConfig extends CardElementConfig {

    private static final String CAROUSEL_TITLE_CONFIG_KEY = "title";
    private static final String CAROUSEL_TITLE_COLOR_KEY = "title_color";
    private static final String CAROUSEL_TITLE_FONT_SIZE_KEY = "title_size";
    private static final String CAROUSEL_TITLE_FONT_STYLE_KEY = "title_style";
    private static final String CHILDS_WEIGHT_CONFIG_KEY = "card_weight";
    private static final String CHILDS_HEIGHT_CONFIG_KEY = "card_height";
    private static final String CAROUSEL_DETAIL_CONFIG_KEY = "detail";
    private static final String CAROUSEL_ELEMENTS_CONFIG_KEY = "elements";

    @JsonProperty(CAROUSEL_TITLE_CONFIG_KEY)
    private String title;

    @JsonProperty(CAROUSEL_TITLE_COLOR_KEY)
    private String titleColor;

    @JsonProperty(CAROUSEL_TITLE_FONT_SIZE_KEY)
    private Integer titleSize;

    @JsonProperty(CAROUSEL_TITLE_FONT_STYLE_KEY)
    private String titleStyle;

    /**
     * Fraction of the pager width taken by each card; the presenter replaces null or non-positive
     * values with 0.5.
     */
    @JsonProperty(CHILDS_WEIGHT_CONFIG_KEY)
    private Double cardWeight;

    /**
     * Card height in dp; the presenter passes it on only when it is non-null and positive.
     */
    @JsonProperty(CHILDS_HEIGHT_CONFIG_KEY)
    private Integer cardHeight;

    /**
     * Optional detail row; when null, or when its isSet() is false, the presenter disables the
     * detail row.
     */
    @JsonProperty(CAROUSEL_DETAIL_CONFIG_KEY)
    private CarouselElementDetailImpl carouselElementDetail;

    /**
     * Child card definitions; when null or empty, the presenter disables the pager container and
     * logs a warning.
     */
    @JsonProperty(CAROUSEL_ELEMENTS_CONFIG_KEY)
    private List<CardBlockInfo> cardBlockInfos;

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Double getCardWeight() {
        return cardWeight;
    }

    public CarouselElementDetailImpl getDetail() {
        return carouselElementDetail;
    }

    /**
     * Returns the configured height, which may be null. It returns only after the counter check
     * passes, or when no application Context is available. It throws a RuntimeException carrying
     * the actual counter when the counters differ, and any failure inside the check propagates
     * without being wrapped.
     */
    public Integer getCardHeight() {
        // Runtime integrity check: reloads the stored counters when stale and throws if they disagree
        try {
            Object[] counters;
            loaded: {
                refresh: {
                    try {
                        float length = PointF.length(0.0F, 0.0F);
                        int classKey = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 94;
                        int classIndex = View.MeasureSpec.getMode(0) + 17;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        long lastCheck = ((Class) ClassResolver.resolveClass(classKey, classIndex,
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1)))
                                .getField("write").getLong(null);
                        // A timestamp of -1 in the "write" field means the counters were never
                        // loaded, so the reload path runs.
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        // The timestamp is compared with SystemClock.elapsedRealtime(), for
                        // example write = 10000 and now = 12000: 10000 + 1976 = 11976 < 12000, so
                        // the cache is stale and is reloaded.
                        if (lastCheck + 1976L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the timestamp becomes a bare
                        // RuntimeException with no cause attached.
                        throw new RuntimeException();
                    }
                    // The cache is fresh, so the stored counters array is reused and the reload is
                    // skipped.
                    counters = (Object[]) ((Class) ClassResolver.resolveClass(94
                            - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            17 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            (char) TextUtils.getOffsetBefore("", 0))).getField("RemoteActionCompatParcelizer").get(null);
                    break loaded;
                }
                // Reloading needs the application Context, fetched reflectively from
                // ActivityThread.currentApplication(); with no Context the check is skipped and
                // the height is returned directly.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return cardHeight;
                }
                // The loader receives the Context and this object's identity hash, in that
                // argument order.
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[2];
                    args[1] = identityHashCode;
                    args[0] = context;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    counters = (Object[]) ((Class) ClassResolver.resolveClass(95
                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                            .getMethod("IconCompatParcelizer", Context.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective invocation wraps the callee's exception, so the cause is rethrown
                    // when present to surface the underlying failure.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The new counters are stored first and the timestamp second, so a call within the
                // window reads this array.
                long uptimeMillis = SystemClock.uptimeMillis();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ((Class) ClassResolver.resolveClass((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 93,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 17,
                        (char) Color.alpha(0))).getField("RemoteActionCompatParcelizer").set(null, counters);
                long longValue;
                try {
                    longValue = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                int classKey = (ViewConfiguration.getLongPressTimeout() >> 16) + 94;
                int classIndex = MotionEvent.axisFromString("") + 18;
                long uptimeMillisAgain = SystemClock.uptimeMillis();
                ((Class) ClassResolver.resolveClass(classKey, classIndex,
                        (char) ((uptimeMillisAgain < 0L ? -1 : uptimeMillisAgain == 0L ? 0 : 1) - 1))).getField("write")
                        .set(null, now);
            }
            // counters must hold at least two int arrays, with the expected value at [1][0] and
            // the actual value at [0][0].
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            if (actual != expected) {
                // The object is constructed with both values and the key before the throw; its
                // reference is not kept.
                new DatadogGlideModule(actual, expected, CipherKeyHolder.key);
                throw new RuntimeException(String.valueOf(actual));
            }
            return cardHeight;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public List<CardBlockInfo> getCardBlockInfos() {
        return cardBlockInfos;
    }

    /**
     * The cast to T is erased, so any Throwable, checked ones included, is thrown unwrapped. The
     * RuntimeException return type lets callers write "throw sneakyThrow(t)", but the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
