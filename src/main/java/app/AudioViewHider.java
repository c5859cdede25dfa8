/*
 * Runnable that hides an AudioView and passes its IconCompatParcelizer value to qb.b, then clears
 * the field.
 */
package app;

import com.pspdfkit.internal.qb;
import com.pspdfkit.ui.audio.AudioView;

public final class AudioViewHider implements Runnable
{
    private AudioView view;
    
    public AudioViewHider(final AudioView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        final AudioView view = this.view;
        // 8 is View.GONE, so the view is hidden and takes no layout space.
        view.setVisibility(8);
        if (view.IconCompatParcelizer != null) {
            qb.b(view.getContext(), view.IconCompatParcelizer);
            // With the field cleared, a repeated run skips qb.b because of the null check above.
            view.IconCompatParcelizer = null;
        }
    }
}
