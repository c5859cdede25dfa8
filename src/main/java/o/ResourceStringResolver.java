/*
 * Implements LocalizedStringProvider by reading plain, plural and formatted strings from Android
 * resources through the given Context. Each method requires a non-null context and throws
 * IllegalArgumentException when the context is null.
 */
package o;

import android.content.Context;

public final class ResourceStringResolver implements LocalizedStringProvider {
    @Override
    public final String getLocalizedString(Context context, int resid) {
        if (context != null) {
            return context.getString(resid);
        }
        throw new IllegalArgumentException("getLocalizedString called with null context!");
    }

    @Override
    public final String getLocalizedQuantityString(Context context, int resid, int quantity, Object... arguments) {
        if (context != null) {
            // quantity selects the plural form and arguments fill in its format placeholders; for
            // example, quantity 1 in English picks the "one" form.
            return context.getResources().getQuantityString(resid, quantity, arguments);
        }
        throw new IllegalArgumentException("getLocalizedQuantityString called with null context!");
    }

    @Override
    public final String getLocalizedFormattedString(Context context, int resid, Object... formatArgs) {
        if (context != null) {
            return context.getString(resid, formatArgs);
        }
        throw new IllegalArgumentException("getLocalizedString called with null context!");
    }
}
