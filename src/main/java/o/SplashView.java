package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Splash image of the loading screen. */
public class SplashView extends AppCompatImageView {
    private boolean alreadyRendered;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAlreadyRendered() {
        return alreadyRendered;
    }

    /** Set to false when the loading screen themes itself again, so the splash counts as not yet shown. */
    public void setAlreadyRendered(boolean alreadyRendered) {
        this.alreadyRendered = alreadyRendered;
    }
}
