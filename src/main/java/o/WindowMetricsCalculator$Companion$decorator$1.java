/*
 * A message class with two String fields, both starting empty, and a shared default instance built
 * in the static block, passed to zzec.zzS and returned by getDefaultInstance. Its zzg uses the
 * same numbered dispatch as the other message classes here and creates a BackoffPolicy for code 5.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class WindowMetricsCalculator$Companion$decorator$1 extends zzec implements zzfm {
    static final WindowMetricsCalculator$Companion$decorator$1 DEFAULT_INSTANCE;
    private int bitField0;
    private byte afDetectorData;
    public String onSessionMessage;
    public String processorImpl;

    public static WindowMetricsCalculator$Companion$decorator$1 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        WindowMetricsCalculator$Companion$decorator$1 defaultInstance = new WindowMetricsCalculator$Companion$decorator$1();
        DEFAULT_INSTANCE = defaultInstance;
        zzec.zzS(WindowMetricsCalculator$Companion$decorator$1.class, defaultInstance);
    }

    private WindowMetricsCalculator$Companion$decorator$1() {
        super();
        // 2 is the state before zzg's default case has stored 0 or 1.
        this.afDetectorData = (byte) 2;
        // The strings start empty rather than null, so readers of the default instance get empty
        // values.
        this.onSessionMessage = "";
        this.processorImpl = "";
    }

    @Override
    public final Object zzg(int methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke - 1) {
            case 0:
                return this.afDetectorData;
            case 2:
                final Object[] objects = new Object[]{"", "", ""};
                return zzec.zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new WindowMetricsCalculator$Companion$decorator$1();
            case 4:
                return new BackoffPolicy((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // For example, a call with code 2 and a non-null arg1 lands here and stores 1.
                byte isInitialized = (byte) 1;
                this.afDetectorData = arg1 == null ? (byte) 0 : isInitialized;
                return null;
        }
    }
}
