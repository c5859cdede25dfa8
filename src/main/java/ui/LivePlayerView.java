/*
 * Adds nothing to FrameLayout; layout XML inflates it through the (Context, AttributeSet)
 * constructor, and code builds it with the other.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** Frame that holds the live stream player. */
public class LivePlayerView extends FrameLayout {
    public LivePlayerView(Context context) {
        super(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
