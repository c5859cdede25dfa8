/*
 * A deferred step that, when run with save set, hands the signature to the signature storage of
 * the outer ElectronicSignatureFragment through AudioAttributesCompatParcelizer. With save false
 * it does nothing. Any exception from that call leaves run, which declares Exception.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;

public final class SignatureSaveTask implements ThrowingRunnable {
    private ElectronicSignatureFragment.RemoteActionCompatParcelizer parcelizer;
    private boolean save;
    private Signature signature;

    @Override
    public final void run() throws Exception {
        ElectronicSignatureFragment.RemoteActionCompatParcelizer remoteActionCompatParcelizer = this.parcelizer;
        boolean z = this.save;
        Signature signature2 = this.signature;
        if (z) {
            remoteActionCompatParcelizer.this$0.getSignatureStorage().AudioAttributesCompatParcelizer(signature2);
        }
    }

    public SignatureSaveTask(ElectronicSignatureFragment.RemoteActionCompatParcelizer remoteActionCompatParcelizer, boolean z,
            Signature signature2) {
        this.parcelizer = remoteActionCompatParcelizer;
        this.save = z;
        this.signature = signature2;
    }
}
