/*
 * Paints a button by delegating to drawables held in a shared BackgroundContainer, reading its
 * fields on every call so later changes show on the next draw. In alternate mode only the
 * alternate background is used; otherwise the background is drawn and the overlay may be layered
 * on top. Calls that set alpha or a color filter have no effect.
 */
package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

final class ButtonDrawable extends Drawable {
    final BackgroundContainer button;
    
    public ButtonDrawable(BackgroundContainer button) {
        this.button = button;
    }
    
    @Override
    public final void draw(Canvas canvas) {
        if (button.alternateMode) {
            if (button.alternateBackground != null) {
                button.alternateBackground.draw(canvas);
            }
        
        } else {
            if (button.background != null ) {
                button.background.draw(canvas);
            }
            // Drawn after the background so it sits above it; it is skipped unless overlayVisible
            // is set, and it never feeds the outline.
            if (button.overlay != null && button.overlayVisible) {
                button.overlay.draw(canvas);
            }
        }
    }
    
    @Override
    public final void getOutline(Outline outline) {
        if (button.alternateMode) {
            if (button.alternateBackground != null) {
                button.alternateBackground.getOutline(outline);
            }
    
        } else if (button.background != null ) {
            button.background.getOutline(outline);
        }
    }
    
    @Override
    public final void setAlpha(int alpha) {
    }
    
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
    
    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
