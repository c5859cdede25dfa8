/*
 * Deferred action that hands a picked signature to a SignaturePickerFragment listener. When
 * logging was enabled at construction, it first logs under the PSPDFKit.SignaturePickerFragment
 * tag.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignaturePickerFragment;
import com.pspdfkit.utils.PdfLog;

public final class SignaturePickedRunnable implements DeferredAction {
    private SignaturePickerFragment.OnSignaturePickedListener listener;
    private boolean logEnabled;
    private Signature signature;

    @Override
    public final void run() {
        SignaturePickerFragment.OnSignaturePickedListener listener = this.listener;
        boolean logEnabled = this.logEnabled;
        Signature signature = this.signature;
        if (logEnabled) {
            // String.valueOf makes a null signature log as the text null instead of failing.
            PdfLog.d("PSPDFKit.SignaturePickerFragment", "Successfully added signature to the signature storage: ".concat(String.valueOf(signature)));
        }
        // The listener is called whether or not logging is on.
        listener.onSignaturePicked(signature);
    }

    public SignaturePickedRunnable(SignaturePickerFragment.OnSignaturePickedListener listener, boolean logEnabled, Signature signature) {
        this.listener = listener;
        this.logEnabled = logEnabled;
        this.signature = signature;
    }
}
