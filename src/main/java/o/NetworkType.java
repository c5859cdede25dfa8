/*
 * Builder-style wrapper whose setElement writes an element at an index into the wrapped
 * WorkDatabase message through access$5100 and returns itself for chaining.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class NetworkType extends zzdw implements zzfm {
    private NetworkType() {
        super(WorkDatabase.DEFAULT_INSTANCE);
    }

    public final NetworkType setElement(int i, MessageElement element) {
        // While zzb is set, zzo runs and the flag is cleared before the write, so later writes
        // skip it until the flag is set again.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        WorkDatabase.access$5100((WorkDatabase) this.zza, i, element);
        return this;
    }

    NetworkType(byte b) {
        super(WorkDatabase.DEFAULT_INSTANCE);
    }
}
