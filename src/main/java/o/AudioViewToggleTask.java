/*
 * Runnable that, when run, compares an AudioView's current controller with the controller it was
 * built with, and acts on the result.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioViewToggleTask implements Runnable {
    private AudioView.AudioAttributesCompatParcelizer host;
    private AudioController target;

    public AudioViewToggleTask(AudioView.AudioAttributesCompatParcelizer host, AudioController controller) {
        this.host = host;
        this.target = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioView.AudioAttributesCompatParcelizer host = this.host;
        AudioController controller = this.target;
        // If the given controller is already the view's current one, AudioView.write is called on
        // the view; otherwise the view is switched to the given controller.
        if (AudioView.AudioAttributesCompatParcelizer(host.this$0) == controller) {
            AudioView.write(host.this$0);
        } else {
            host.this$0.AudioAttributesCompatParcelizer(controller);
        }
    }
}
