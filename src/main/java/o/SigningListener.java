/*
 * Callbacks for the outcome of signing a document: the signed file's Uri, an error, or
 * cancellation.
 */
package o;

import android.net.Uri;

public interface SigningListener {
    void onDocumentSigned(Uri uri);

    void onDocumentSigningError(Throwable error);

    void onSigningCancelled();
}
