/*
 * A FrameLayout that lets its superclass apply system window insets but still reports them as not
 * consumed.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NonInsetFrameLayout extends FrameLayout {
    public NonInsetFrameLayout(Context context) {
        super(context);
    }

    public NonInsetFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonInsetFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        super.fitSystemWindows(insets);
        // Returning false tells the framework the insets were not consumed, so they keep being
        // dispatched to other views.
        return false;
    }
}
