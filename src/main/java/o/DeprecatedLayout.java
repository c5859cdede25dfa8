/*
 * A deprecated layout that only forwards construction to BaseLayout; the one-argument constructor
 * passes a null attribute set.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public final class DeprecatedLayout extends BaseLayout {
    public DeprecatedLayout(Context context) {
        this(context, null);
    }

    public DeprecatedLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
