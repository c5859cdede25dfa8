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
}
