/*
 * Defines a message type on the zzec base: a shared default instance is registered in a static
 * block, AudioAttributesCompatParcelizer parses bytes against it, and zzg answers the base's
 * numbered requests for initialization state, schema, new instances, builders and the default.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzen;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class onWindowLayoutChanged extends zzec<onWindowLayoutChanged, AbstractFuture$Failure$1> implements zzfm {
    static final onWindowLayoutChanged DEFAULT_INSTANCE = new onWindowLayoutChanged();
    // The message fields below are resolved reflectively by name from the message schema.
    private int zze;
    private int zzg;
    /**
     * Starts at 2, a value zzg never stores, since its set branch writes only 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    public zzek zzf = zzO();
    private String zzh = "";
    private zzdb zzi = zzdb.zzb;

    static {
        zzec.zzS(onWindowLayoutChanged.class, DEFAULT_INSTANCE);
    }

    private onWindowLayoutChanged() {
    }

    /**
     * Delegates to zzJ with the default instance as prototype and is declared to throw zzen.
     */
    public static onWindowLayoutChanged AudioAttributesCompatParcelizer(byte[] bytes, zzdn registry) throws zzen {
        return (onWindowLayoutChanged) zzec.zzJ(DEFAULT_INSTANCE, bytes, registry);
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Shifting by one maps request 1 to 0; for example i=4 gives i2=3 and returns a fresh
        // instance, while i=2 or any i above 6 records 1 if obj is non-null, else 0.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            byte b = 1;
                            if (obj == null) {
                                b = 0;
                            }
                            this.memoizedIsInitialized = b;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new AbstractFuture$Failure$1((byte) 0);
                }
                return new onWindowLayoutChanged();
            } else {
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", WorkDatabase.class, "", ExistingWorkPolicy.RemoteActionCompatParcelizer, "", ""});
            }
        }
        return this.memoizedIsInitialized;
    }
}
