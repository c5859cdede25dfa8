/*
 * Callback interface for events on an InstantDocumentHandle: authentication results, corruption,
 * invalidation, state changes, and the start, failure and end of a sync. Each method receives the
 * affected document, and the error callbacks also receive an InstantException.
 */
package o;

import com.pspdfkit.instant.document.InstantDocumentState;
import com.pspdfkit.instant.exceptions.InstantException;

public interface InstantDocumentListener {
    void onAuthenticationFailed(InstantDocumentHandle document, InstantException error);

    void onAuthenticationFinished(InstantDocumentHandle document, String token);

    void onDocumentCorrupted(InstantDocumentHandle document);

    void onDocumentInvalidated(InstantDocumentHandle document);

    void onDocumentStateChanged(InstantDocumentHandle document, InstantDocumentState state);

    void onSyncError(InstantDocumentHandle document, InstantException error);

    void onSyncFinished(InstantDocumentHandle document);

    void onSyncStarted(InstantDocumentHandle document);
}
