/*
 * Looks up document layers by name through an hd built from this provider, the session and the
 * native layer. Lookups are synchronized on this provider, so concurrent getLayer calls run one at
 * a time.
 */
package o;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.internal.hd;

public final class ServerDocumentProvider {
    public final hd layerManager;

    ServerDocumentProvider(InstantSession session, NativeServerDocumentLayer nativeLayer) {
        this.layerManager = new hd(this, session, nativeLayer);
    }

    public final AsyncValue<DocumentLayer> getLayer(String layerName) {
        AsyncValue<DocumentLayer> layer;
        synchronized (this) {
            layer = this.layerManager.a(layerName);
        }

        return layer;
    }
}
