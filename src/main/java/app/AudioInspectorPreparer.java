/*
 * Runnable that refreshes an AudioView's IconCompatParcelizer field through qb.a, then calls
 * onPrepareAudioInspector with that same view on each listener in the view's
 * RemoteActionCompatParcelizer collection.
 */
package app;

import com.pspdfkit.internal.qb;
import com.pspdfkit.ui.audio.AudioView;

public final class AudioInspectorPreparer implements Runnable
{
    private AudioView view;
    
    public AudioInspectorPreparer(final AudioView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        final AudioView view = this.view;
        // The field is reassigned before the loop, so every listener sees the updated value.
        view.IconCompatParcelizer = qb.a(view.getContext(), view.IconCompatParcelizer);
        for (final AudioView.IconCompatParcelizer listener : view.RemoteActionCompatParcelizer) {
            final AudioView view2 = view;
            listener.onPrepareAudioInspector(view2);
        }
    }
}
