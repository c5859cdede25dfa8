/*
 * A message class with two int fields whose presence is tracked in bitField0, plus one shared
 * default instance built in the static block and passed to zzec.zzS. The zzg method answers
 * numbered requests from the zzec base. It can return the initialization byte, a description built
 * by zzec.zzR, a fresh instance, a new SidecarAdapter$translate$checkedFeature$4, or the default
 * instance. The static access methods always set a field and its bit together.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class WindowInfoTrackerImpl$windowLayoutInfo$1 extends zzec implements zzfm {
    static final WindowInfoTrackerImpl$windowLayoutInfo$1 DEFAULT_INSTANCE;
    int bitField0;
    public int afExtInt;
    public int afDetectorMetadata;
    private byte afDetectorData;

    static {
        WindowInfoTrackerImpl$windowLayoutInfo$1 defaultInstance = new WindowInfoTrackerImpl$windowLayoutInfo$1();
        DEFAULT_INSTANCE = defaultInstance;
        zzec.zzS(WindowInfoTrackerImpl$windowLayoutInfo$1.class, defaultInstance);
    }

    private WindowInfoTrackerImpl$windowLayoutInfo$1() {
        super();
        // Starts at 2, a value that neither branch of zzg's default case writes, so it marks the
        // state before that case first runs.
        this.afDetectorData = (byte) 2;
    }

    /**
     * Returns the zzF result of the default instance cast to
     * SidecarAdapter$translate$checkedFeature$4, the same type zzg builds for code 5.
     */
    public static SidecarAdapter$translate$checkedFeature$4 newBuilder() {
        return (SidecarAdapter$translate$checkedFeature$4) DEFAULT_INSTANCE.zzF();
    }

    @Override
    public final Object zzg(int methodToInvoke, Object arg1, Object arg2) {
        // Codes are shifted down by one. Code 1 returns the byte and codes 3 to 6 hit the other
        // cases. Code 2 and any unlisted code fall to default, which stores 1 when arg1 is
        // non-null and 0 when it is null.
        switch (methodToInvoke - 1) {
            case 0:
                return this.afDetectorData;
            case 2:
                final Object[] objects = new Object[]{"", "", ""};
                return zzec.zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new WindowInfoTrackerImpl$windowLayoutInfo$1();
            case 4:
                return new SidecarAdapter$translate$checkedFeature$4((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                byte isInitialized = (byte) 1;
                this.afDetectorData = arg1 == null ? (byte) 0 : isInitialized;
                return null;
        }
    }

    // Sets the second int field and marks its presence bit.
    static void access$5200(WindowInfoTrackerImpl$windowLayoutInfo$1 message, int value) {
        // The OR keeps bit 1 from access$5300, so setting both fields leaves bitField0 at 3.
        message.bitField0 |= 2;
        message.afDetectorMetadata = value;
    }

    // Sets the first int field and marks its presence bit.
    static void access$5300(WindowInfoTrackerImpl$windowLayoutInfo$1 message, int value) {
        message.bitField0 |= 1;
        message.afExtInt = value;
    }
}
