/*
 * RxJava Action that captures a picker owner and a signature list at construction and uses them
 * only when run is called, reaching the fragment's signature storage through owner.this$0 and
 * passing the list to AudioAttributesCompatParcelizer.
 */
package o;

import com.pspdfkit.ui.signatures.SignaturePickerFragment;

import java.util.List;
import io.reactivex.functions.Action;

public final class SaveSignaturesTask implements Action {
    private SignaturePickerFragment.RemoteActionCompatParcelizer owner;
    private List signatures;

    // Stores the given signatures in the picker fragment's signature storage.
    @Override
    public final void run() throws Exception {
        SignaturePickerFragment.RemoteActionCompatParcelizer owner = this.owner;
        List signatures = this.signatures;
        owner.this$0.getSignatureStorage().AudioAttributesCompatParcelizer(signatures);
    }

    public SaveSignaturesTask(SignaturePickerFragment.RemoteActionCompatParcelizer owner, List signatures) {
        this.owner = owner;
        this.signatures = signatures;
    }
}
