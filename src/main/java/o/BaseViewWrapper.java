/*
 * Abstract view base that calls onStateChanged after every elevation or visibility change, so
 * subclasses react to the new values; the constructors pass their arguments straight to BaseView.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public abstract class BaseViewWrapper extends BaseView
{
    public BaseViewWrapper(final Context context) {
        super(context);
    }
    
    public BaseViewWrapper(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    public BaseViewWrapper(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    @Override
    public void setElevation(final float n) {
        super.setElevation(n);
        // Runs after super, so the new value is already applied when onStateChanged runs.
        this.onStateChanged();
    }
    
    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        this.onStateChanged();
    }
}
