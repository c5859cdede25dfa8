/*
 * Both constructors pass ChainProto.DEFAULT_INSTANCE to the zzdw constructor; the byte argument is
 * ignored and only adds a package-visible overload.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ExecuteChainProto extends zzdw implements zzfm {
    private ExecuteChainProto() {
        super(ChainProto.DEFAULT_INSTANCE);
    }

    ExecuteChainProto(byte b) {
        super(ChainProto.DEFAULT_INSTANCE);
    }
}
