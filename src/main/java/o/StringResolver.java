package o;

import android.content.Context;

/**
 * Every call takes its own Context instead of the resolver holding one.
 */
public interface StringResolver {
    String getString(Context context, int stringResId, Object... formatArgs);

    String getQuantityString(
            Context context, int pluralsId, int quantity, Object... formatArgs);

    String getString(Context context, int stringResId);

    /** The text of [key] in the open event's texts (Translations). */
    default String resolve(String key) {
        return Translations.translate(key);
    }
}
