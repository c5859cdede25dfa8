/*
 * Receives signature events: creation with a select flag, picking, collected UI data, and
 * dismissal.
 */
package o;

import com.pspdfkit.signatures.Signature;

public interface SignatureListener {

    void onSignatureCreated(Signature signature, boolean selectSignature);

    void onSignaturePicked(Signature signature);

    void onSignatureUiDataCollected(Signature signature, SignatureUiData materialSignatureUiData);

    void onDismiss();
}
