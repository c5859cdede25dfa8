/*
 * Android Scroller that scales each scroll given an explicit duration by durationScale, read at
 * each call.
 */
package o;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScalingScroller extends Scroller {
    double durationScale = 1.0;

    public ScalingScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int x, int y, int dx, int dy, int duration) {
        // The product truncates toward zero: 250 ms at 0.5 gives 125 and at 1.5 gives 375; the
        // default 1.0 leaves durations unchanged.
        super.startScroll(x, y, dx, dy, (int) (duration * durationScale));
    }
}
