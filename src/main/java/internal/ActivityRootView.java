package internal;

import android.content.Context;
import android.util.AttributeSet;

import o.MultiTouchFrameLayout;

/** Root frame of the main activity layout: the multi-touch frame, whose gesture opens the diagnostics screen. */
public class ActivityRootView extends MultiTouchFrameLayout {
    public ActivityRootView(Context context) {
        super(context);
    }

    public ActivityRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
