/*
 * Both constructors pass ImageJobProto.DEFAULT_INSTANCE to the zzdw constructor; the byte argument
 * is ignored and only adds a package-visible overload.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class EnqueueJobProto extends zzdw implements zzfm {
    private EnqueueJobProto() {
        super(ImageJobProto.DEFAULT_INSTANCE);
    }

    EnqueueJobProto(byte b) {
        super(ImageJobProto.DEFAULT_INSTANCE);
    }
}
