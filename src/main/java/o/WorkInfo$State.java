/*
 * Holds one message's fields (an int, two strings defaulting to empty, a flag and a bit field) for
 * the bundled protobuf-lite runtime. The static block registers a shared default instance, which
 * read() returns and which seeds WorkManagerInitializer builders. The runtime then calls zzg with
 * an operation code to get schema info, fresh instances, builders or the default.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class WorkInfo$State extends zzec implements zzfm {
    static final WorkInfo$State defaultInstance = new WorkInfo$State();
    private int bitField;
    /**
     * Starts at 2, a value distinct from the 0 or 1 that the default branch of zzg stores.
     */
    private byte initialized = 2;
    private boolean flag;
    public int ordinal;
    public String label = "";
    public String description = "";

    static {
        // Registration must run before the runtime looks this type up; it maps the class to
        // defaultInstance.
        zzec.zzS(WorkInfo$State.class, defaultInstance);
    }

    private WorkInfo$State() {
    }

    public static WorkInfo$State read() {
        return defaultInstance;
    }

    // Message-lite dispatch: answers the runtime's requests for the
    // initialization state, schema info, new instances, builders and the default instance.
    @Override
    public final Object zzg(int i, Object arg, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(initialized);
            case 2:
                return zzR(defaultInstance, "", new Object[]{"", "", "", OverwritingInputMerger.IconCompatParcelizer, "", ""});
            case 3:
                return new WorkInfo$State();
            case 4:
                return new WorkManagerInitializer((byte) 0);
            case 5:
                return defaultInstance;
            default:
                // Reached for operation codes 2 and 7 or above; a null argument records 0, and any
                // non-null argument records 1.
                this.initialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
