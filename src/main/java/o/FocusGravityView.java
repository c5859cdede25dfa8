/*
 * An InputView that exchanges a value with ce.a when focus changes. On gaining focus it passes 16
 * and keeps the value returned; on losing focus it passes that kept value back and then calls ce.c
 * on itself.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

public class FocusGravityView extends InputView {
    /**
     * Holds the value ce.a returned at the last focus gain; it is 48 until the first gain.
     */
    private int gravity = 48;

    public FocusGravityView(Context context) {
        super(context);
    }

    public FocusGravityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusGravityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            this.gravity = ce.a(this.getContext(), 16);
        } else {
            ce.a(this.getContext(), this.gravity);
            ce.c(this);
        }

    }
}
