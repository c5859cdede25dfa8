/*
 * A zzdw subclass that always passes DiagnosticsWorker.DEFAULT_INSTANCE to the zzdw constructor.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class WorkDatabase_Impl extends zzdw implements zzfm {
    private WorkDatabase_Impl() {
        super(DiagnosticsWorker.DEFAULT_INSTANCE);
    }

    /**
     * The byte argument is ignored; it gives code in package o a non-private way to reach the
     * private constructor.
     */
    WorkDatabase_Impl(final byte b) {
        this();
    }
}
