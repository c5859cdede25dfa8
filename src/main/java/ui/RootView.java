package ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** Frame that roots a block layout. */
public class RootView extends FrameLayout {
    public RootView(Context context) {
        super(context);
    }

    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
