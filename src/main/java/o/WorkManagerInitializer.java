/*
 * Builder for WorkInfo$State, starting from the shared default instance; zzg creates one through
 * the byte constructor.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class WorkManagerInitializer extends zzdw implements zzfm {
    private WorkManagerInitializer() {
        super(WorkInfo$State.defaultInstance);
    }

    /**
     * The byte argument is ignored; it only exposes the private constructor to zzg.
     */
    WorkManagerInitializer(byte b) {
        this();
    }
}
