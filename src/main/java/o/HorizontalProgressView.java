/*
 * A ProgressBar with no added behaviour; its constructors pass through unchanged, so any
 * horizontal style must come from layout attributes.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ProgressBar;

/** Horizontal progress bar of the activation/loading screen. */
public class HorizontalProgressView extends ProgressBar {
    public HorizontalProgressView(Context context) {
        super(context);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
