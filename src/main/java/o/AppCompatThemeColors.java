/*
 * Resolves theme attributes to colors for a context, wrapping each styled-attribute lookup in
 * ThemeSupport.TintedAttributes and recycling the TypedArray afterwards. resolveColor and
 * resolveColorStateList each read one attribute, and resolveAlphaColor builds on both to produce a
 * disabled-looking color.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class AppCompatThemeColors {
    /**
     * Holds one TypedValue per thread, created lazily in resolveAlphaColor and reused for later
     * disabledAlpha lookups on that thread.
     */
    private static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();
    private static final int[] TEMP_ARRAY = new int[1];

    static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
    static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    static final int[] STATE_NONE = {};

    public static int resolveColor(Context context, int resid) {
        // The one-element array passes the attribute to obtainStyledAttributes with no
        // AttributeSet, so the value comes from the context's theme. Index 0 below refers to this
        // slot.
        TEMP_ARRAY[0] = resid;

        final ThemeSupport.TintedAttributes attributes = new ThemeSupport.TintedAttributes(context,
                context.obtainStyledAttributes(null, TEMP_ARRAY));
        try {
            // Yields 0, a fully transparent color, when the theme does not set the attribute.
            return attributes.typedArray.getColor(0, 0);
        } finally {
            attributes.typedArray.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(Context context, int resid) {
        TEMP_ARRAY[0] = resid;

        final ThemeSupport.TintedAttributes attributes = new ThemeSupport.TintedAttributes(context,
                context.obtainStyledAttributes(null, TEMP_ARRAY));
        try {
            return attributes.getColorStateList(0);
        } finally {
            attributes.typedArray.recycle();
        }
    }

    public static int resolveAlphaColor(Context context, int resid) {
        final ColorStateList list = resolveColorStateList(context, resid);
        // A stateful list already defines its own disabled color, so that color is used, falling
        // back to the list's default color.
        if (list != null && list.isStateful()) {
            return list.getColorForState(STATE_DISABLED, list.getDefaultColor());
        } else {
            ThreadLocal<TypedValue> cache = TYPED_VALUE_CACHE;
            TypedValue typedValue = cache.get();

            if (typedValue == null) {
                typedValue = new TypedValue();
                cache.set(typedValue);
            }

            // Otherwise the plain color's alpha is scaled by the theme's disabledAlpha. For
            // example, alpha 255 with disabledAlpha 0.5 gives Math.round(127.5) = 128.
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
            final float alpha = typedValue.getFloat();
            final int color = resolveColor(context, resid);
            return ColorBlender.withAlpha(color, Math.round(Color.alpha(color) * alpha));
        }
    }

    public static void checkViewStyle(View view, Context context) {
        final TypedArray array = context.obtainStyledAttributes(ThemeSupport.Styleable.THEME);

        try {
            // the result is not used
            array.hasValue(ThemeSupport.Styleable.THEME_CHECK_INDEX);
        } finally {
            array.recycle();
        }
    }
}
