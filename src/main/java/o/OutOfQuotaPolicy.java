/*
 * A message type with two string fields that start empty, a bit field and a cached initialization
 * flag. A static block builds one shared default instance and registers it through zzec.zzS. zzg
 * answers requests by operation code, returning the flag, build info, a new instance, a builder or
 * the default.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class OutOfQuotaPolicy extends zzec implements zzfm {
    static final OutOfQuotaPolicy DEFAULT_INSTANCE;
    public String primary = "";
    public String secondary = "";
    private int bitField;
    /**
     * Starts at 2, a value the default branch of zzg never writes; that branch stores 1 for
     * non-null arg0 and 0 for null.
     */
    private byte memoizedIsInitialized = 2;

    static {
        OutOfQuotaPolicy defaultInstance = new OutOfQuotaPolicy();
        DEFAULT_INSTANCE = defaultInstance;
        zzec.zzS(OutOfQuotaPolicy.class, defaultInstance);
    }

    private OutOfQuotaPolicy() {
    }

    public static OutOfQuotaPolicy getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zzg(int op, Object arg0, Object result) {
        // Op 1 maps to case 0. Op 2 becomes 1, which has no case, so it falls to the default
        // branch, as does any unlisted code.
        switch (op - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] args = {"", "", ""};
                return zzR(DEFAULT_INSTANCE, "", args);
            case 3:
                return new OutOfQuotaPolicy();
            case 4:
                return new ArrayCreatingInputMerger((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
