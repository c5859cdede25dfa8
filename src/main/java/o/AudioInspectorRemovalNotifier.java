/*
 * Runnable that, when run, calls onRemoveAudioInspector with the AudioView on every listener in
 * that view's RemoteActionCompatParcelizer collection.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioInspectorRemovalNotifier implements Runnable {
    private AudioView audioView;

    public AudioInspectorRemovalNotifier(AudioView audioView) {
        this.audioView = audioView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (AudioView.IconCompatParcelizer listener : this.audioView.RemoteActionCompatParcelizer) {
            listener.onRemoveAudioInspector(this.audioView);
        }
    }
}
