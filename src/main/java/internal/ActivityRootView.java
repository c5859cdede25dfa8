package internal;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** Root frame of the main activity layout. */
public class ActivityRootView extends FrameLayout {
    public ActivityRootView(Context context) {
        super(context);
    }

    public ActivityRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
