/*
 * Describes a card action element: its script path and parameters, an optional label with style,
 * size and colour, and an optional icon URL, mapped to JSON keys through @JsonProperty. Getters
 * fill in defaults for missing label styling: gray colour, size 14, bold style. getActionType
 * works out the kind of element from which of the label and icon URL are non-empty.
 * setActionLabelSize stores the size only after an integrity check passes. That check reuses a
 * cached result while it is recent and otherwise recomputes it through reflection; a mismatch in
 * the result throws. The other setters store their values directly.
 */
package com.prirero.android.cardblock.elements.actions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

import o.CipherKeyHolder;
import o.ClassResolver;
import o.DatadogGlideModule;

public class ActionElementImpl implements ActionsElementContract.ActionElement {
    @JsonProperty("path")
    private String actionPath;

    @JsonProperty("params")
    private JsonNode actionParam;

    @JsonProperty("label")
    private String actionLabel;

    @JsonProperty("label_style")
    private String actionLabelStyle;

    /**
     * A primitive, so a missing key leaves 0, which getActionLabelFontSize turns into the default.
     */
    @JsonProperty("label_size")
    private int actionLabelSize;

    @JsonProperty("label_color")
    private String actionLabelColor;

    @JsonProperty("icon_url")
    private String actionIconUrl;

    /**
     * Not mapped from JSON; it is rewritten on every getActionType call, so it only reflects the
     * last call.
     */
    private ActionElementType actionElementType;

    /**
     * Defaults to the shared singleton; setThemeHelper replaces it, for example with a different
     * helper.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public static final TextElementStyleType ACTION_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final int ACTION_LABEL_DEFAULT_FONT_SIZE = 14;
    public static final String ACTION_LABEL_DEFAULT_GRAY_COLOR =  "#808080";

    @Override
    public ActionElementType getActionType() {
        // Null and empty strings count the same. Icon only gives ICON, label only gives LABEL,
        // both give ICON_WITH_LABEL, and neither gives UNKNOWN. For example, icon "i.png" with
        // label "" gives ICON.
        if (actionIconUrl != null && !actionIconUrl.isEmpty() && (actionLabel == null || actionLabel.isEmpty())) {
            actionElementType = ActionElementType.ICON;
        } else if (actionLabel != null && !actionLabel.isEmpty() && (actionIconUrl == null || actionIconUrl.isEmpty())) {
            actionElementType = ActionElementType.LABEL;
        } else if (actionIconUrl != null && !actionIconUrl.isEmpty() && actionLabel != null && !actionLabel.isEmpty()) {
            actionElementType = ActionElementType.ICON_WITH_LABEL;
        } else {
            actionElementType = ActionElementType.UNKNOWN;
        }
        return actionElementType;
    }

    @Override
    public String getActionLabelText() {
        return actionLabel;
    }

    @Override
    public String getActionIconUrl() {
        return actionIconUrl;
    }

    @Override
    public String getActionPath() {
        return actionPath;
    }

    @Override
    public JsonNode getActionParams() {
        return actionParam;
    }

    @Override
    public int getActionLabelColor() {
        // A missing colour returns gray without calling the theme helper; a present one is
        // resolved by the helper with gray as fallback.
        if (actionLabelColor == null || actionLabelColor.isEmpty()) {
            return Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR);
        }
        return themeHelper.getColor(actionLabelColor, Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR));
    }

    @Override
    public int getActionLabelFontSize() {
        // Any value below 1 becomes 14. For example, 0 (key absent) or -3 gives 14, and 18 stays
        // 18.
        return actionLabelSize < 1 ? ACTION_LABEL_DEFAULT_FONT_SIZE : actionLabelSize;
    }

    @Override
    public TextElementStyleType getActionLabelFontStyle() {
        if (actionLabelStyle == null || actionLabelStyle.isEmpty()) {
            return ACTION_LABEL_DEFAULT_FONT_STYLE;
        }
        // How an unrecognised style string maps depends on TextElementStyleType.fromString.
        return TextElementStyleType.fromString(actionLabelStyle);
    }

    public void setActionLabelStyle(String actionLabelStyle) {
        this.actionLabelStyle = actionLabelStyle;
    }

    public void setActionLabelSize(final int actionLabelSize) {
        // Any throwable from the check, checked or not, leaves through rethrow unchanged.
        try {
            // Integrity check: reuse the cached result while it is fresh, otherwise recompute and cache it.
            Object[] integrityData;
            // Breaking out of refresh leads to the recompute path; breaking out of checked skips
            // it and uses the cached data.
            checked: {
                refresh: {
                    try {
                        // Reads the last check time from a static long field named write on a
                        // class returned by ClassResolver.
                        long lastCheckTime = ((Class) ClassResolver.resolve(111
                                - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 16 - KeyEvent.getDeadChar(0, 0),
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16))).getField("write").getLong(null);
                        // -1 means no check has run yet, so the result is computed.
                        if (lastCheckTime == -1L) {
                            break refresh;
                        }
                        // The cached result stays valid for 2043 ms of elapsedRealtime. For
                        // example, last check 10000 and now 12100 gives 12043 < 12100, so it
                        // recomputes; at now 12000 the cache is reused.
                        if (lastCheckTime + 2043L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the timestamp becomes a bare
                        // RuntimeException.
                        throw new RuntimeException();
                    }
                    // The fresh path reads the cached result array from a static field named
                    // AudioAttributesCompatParcelizer.
                    integrityData = (Object[]) ((Class) ClassResolver.resolve(111
                            - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 17,
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                            .getField("AudioAttributesCompatParcelizer").get(null);
                    break checked;
                }
                // Recomputing needs the application context, obtained through
                // ActivityThread.currentApplication by reflection.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no application context, the size is stored with no check and no cache
                // update.
                if (context == null) {
                    this.actionLabelSize = actionLabelSize;
                    return;
                }
                try {
                    // The static read method receives the context, the requested size and 4, and
                    // returns the result array.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = actionLabelSize;
                    args[0] = context;
                    integrityData = (Object[]) Class.forName("o.MagnifierKt$magnifier$$inlined$debugInspectorInfo$1")
                            .getMethod("read", Context.class, int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps errors from the invoked method, so the cause is rethrown
                    // when there is one, keeping the original error type.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The new result is written to the same static field the fresh path reads, so the
                // next call within the window reuses it.
                int resolveIndex = 111 - KeyEvent.normalizeMetaState(0);
                int resolveLength = 16 - KeyEvent.keyCodeFromString("");
                float length = PointF.length(0.0F, 0.0F);
                ((Class) ClassResolver.resolve(resolveIndex, resolveLength, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                        .getField("AudioAttributesCompatParcelizer").set(null, integrityData);
                // The timestamp is taken after the computation and saved into write, which starts
                // a new 2043 ms window.
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                ((Class) ClassResolver.resolve(110 - TextUtils.indexOf("", '0'),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 16, (char) Drawable.resolveOpacity(0, 0)))
                        .getField("write").set(null, checkTime);
            }
            // The expected value is the first int of element 1 and the actual value is the first
            // int of element 0.
            int expected = ((int[]) integrityData[1])[0];
            int actual = ((int[]) integrityData[0])[0];
            if (actual != expected) {
                // On mismatch, two static methods each get the whole result array, and their
                // outputs are collected as details. These go to a DatadogGlideModule along with
                // both values and CipherKeyHolder.key. A RuntimeException carrying the actual
                // value then ends the call, and the size is never stored.
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] args = {integrityData};
                    firstDetail = ((Class) ClassResolver.resolve(Gravity.getAbsoluteGravity(0, 0) + 1172,
                            MotionEvent.axisFromString("") + 23, (char) (-1 - TextUtils.indexOf("", '0', 0, 0))))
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
                    Object[] args = {integrityData};
                    float length = PointF.length(0.0F, 0.0F);
                    int resolveIndex = 1172 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    int resolveLength = 22 - View.MeasureSpec.getSize(0);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    secondDetail = ((Class) ClassResolver.resolve(resolveIndex, resolveLength,
                            (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                new DatadogGlideModule(actual, expected, CipherKeyHolder.key, details);
                throw new RuntimeException(String.valueOf(actual));
            }
            // Reached only after the cached or recomputed values match.
            this.actionLabelSize = actionLabelSize;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void setActionLabelColor(String actionLabelColor) {
        this.actionLabelColor = actionLabelColor;
    }

    public void setActionIconUrl(String actionIconUrl) {
        this.actionIconUrl = actionIconUrl;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type is never produced; it only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
