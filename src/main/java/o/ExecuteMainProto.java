/*
 * Message class with one shared DEFAULT_INSTANCE, passed to zzS once at class load and returned by
 * RemoteActionCompatParcelizer. Its zzg dispatcher answers numbered requests with the memoized
 * initialization byte, a zzR result, a fresh empty instance, a new ExecuteProto, or the default
 * instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcd;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ExecuteMainProto extends zzec implements zzfm {
    static final ExecuteMainProto DEFAULT_INSTANCE = new ExecuteMainProto();
    // Message fields are resolved reflectively by name through the schema built in zzg.
    public zzek zzi = zzO();
    public zzek zzj = zzO();
    public zzek zzk = zzO();
    public zzek zzl = zzO();
    private int zze;
    private byte memoizedIsInitialized = 2;
    public String zzg = "";
    public zzcd zzf;
    private String zzm = "";
    public String zzh = "";

    static {
        zzS(ExecuteMainProto.class, DEFAULT_INSTANCE);
    }

    private ExecuteMainProto() {
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Shifting by one maps i=1 to the memoized byte, i=4 to a new instance and i=6 to
        // DEFAULT_INSTANCE; i=2 and any unlisted value reach the default branch.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", zzci.class, "", ImageJobProto.class, "", "", zzcb.class, ""});
            case 3:
                return new ExecuteMainProto();
            case 4:
                return new ExecuteProto((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Stores 0 when obj is null and 1 otherwise, replacing the initial 2 that i=1
                // reports; either way null is returned.
                byte b = obj == null ? (byte) 0 : (byte) 1;
                this.memoizedIsInitialized = b;
                return null;
        }
    }

    public static ExecuteMainProto RemoteActionCompatParcelizer() {
        return DEFAULT_INSTANCE;
    }
}
