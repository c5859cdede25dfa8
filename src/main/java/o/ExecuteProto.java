/*
 * Both constructors pass ExecuteMainProto.DEFAULT_INSTANCE to zzdw; ExecuteMainProto.zzg uses the
 * byte overload, whose argument is ignored.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ExecuteProto extends zzdw implements zzfm {
    private ExecuteProto() {
        super(ExecuteMainProto.DEFAULT_INSTANCE);
    }

    ExecuteProto(byte b) {
        super(ExecuteMainProto.DEFAULT_INSTANCE);
    }
}
