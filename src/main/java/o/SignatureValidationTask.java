/*
 * Callable that checks one digital signature. It verifies the document with a native validator
 * created from the signature info, then compares the end of the signed byte range with a size
 * taken from the document source to set a modification hint. Both values are returned together in
 * a DigitalSignatureValidationResult.
 */
package o;

import com.pspdfkit.internal.jni.NativeDocumentSignatureValidator;
import com.pspdfkit.internal.jni.NativeSignatureValidationResult;
import com.pspdfkit.internal.l9;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.uf;
import com.pspdfkit.signatures.DigitalSignatureInfo;
import com.pspdfkit.signatures.DigitalSignatureValidationResult;

import java.util.List;
import java.util.concurrent.Callable;

public final class SignatureValidationTask implements Callable {

    private DigitalSignatureInfo signatureInfo;

    public SignatureValidationTask(DigitalSignatureInfo signatureInfo) {
        this.signatureInfo = signatureInfo;
    }

    @Override
    public final Object call() {
        var signatureValidationResult = NativeDocumentSignatureValidator
                .create(signatureInfo.MediaBrowserCompat$CustomActionResultReceiver)
                .verifyDocument(uf.s().e());

        var signatureFormModificationHint = false;
        List<Long> byteRange = signatureInfo.IconCompatParcelizer;
        // Entries at index 2 and 3 are read as the start and length of the last signed span; a
        // null range, or one with fewer than four entries, leaves the hint false.
        if (byteRange != null && byteRange.size() >= 4) {
            int documentSourceIndex = signatureInfo.AudioAttributesCompatParcelizer;
            ld documentSource = signatureInfo.RemoteActionCompatParcelizer;

            if (documentSourceIndex < documentSource.getDocumentSources().size()) {

                var biteSize = l9.a(documentSource.getDocumentSources().get(documentSourceIndex));

                // For example, start 5000 and length 2000 against a size of 7000 give false, and
                // the same span against 8000 gives true.
                var finalByteOffsetStart = byteRange.get(2);
                var finalByteOffsetLength = byteRange.get(3);

                // The signed range not ending at the end of the source means the document was changed after signing.
                signatureFormModificationHint = finalByteOffsetStart + finalByteOffsetLength != biteSize;
            }
        }

        return new DigitalSignatureValidationResult(signatureValidationResult,
                signatureFormModificationHint);
    }
}
