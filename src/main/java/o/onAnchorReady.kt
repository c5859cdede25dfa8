/*
 * Implements isUsingSpansToEstimateScrollbarDimensions with both activity callbacks left as
 * no-ops.
 */
package o

import android.app.Activity

public class onAnchorReady<T : Activity> : isUsingSpansToEstimateScrollbarDimensions<T> {
    override fun AudioAttributesCompatParcelizer(activity: T) {
    }

    override fun IconCompatParcelizer(activity: T) {
    }
}
