/*
 * Threshold message holding four float thresholds, a mode, and a prefix and a suffix held as
 * bytes. The static setters record set fields as bits in bitField, and zzg answers the generic
 * per-id requests.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ThresholdMessage extends zzec implements zzfm {
    static final ThresholdMessage DEFAULT_INSTANCE;
    /**
     * Bit 2 marks prefixBytes as set and bit 8 marks suffixBytes as set.
     */
    int bitField;
    private String prefix;
    zzdb prefixBytes;
    private float startThreshold;
    private String suffix;
    zzdb suffixBytes;
    private float endThreshold = 0.25f;
    private float midThreshold = 0.5f;
    private float maxThreshold = 0.85f;
    private int mode = 1;

    private ThresholdMessage() {
        // Both byte fields start as the same zzdb.zzb value.
        zzdb empty = zzdb.zzb;
        this.prefix = "";
        this.prefixBytes = empty;
        this.suffix = "";
        this.suffixBytes = empty;
        // startThreshold has no initializer and gets 0.25f only here, while the other thresholds
        // and mode take their values from the field initializers.
        this.startThreshold = 0.25f;
    }

    static {
        ThresholdMessage defaultInstance = new ThresholdMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zzS(ThresholdMessage.class, defaultInstance);
    }

    static void setSuffixBytes(ThresholdMessage message, zzdb value) {
        // For example, bitField 2 left by setPrefixBytes becomes 10 here, and repeating the call
        // leaves it at 10.
        message.bitField |= 8;
        message.suffixBytes = value;
    }

    public static ThresholdMessageBuilder newBuilder() {
        return (ThresholdMessageBuilder) DEFAULT_INSTANCE.zzF();
    }

    static void setPrefixBytes(ThresholdMessage message, zzdb value) {
        message.bitField |= 2;
        message.prefixBytes = value;
    }

    // Dispatches the generic message operations by their id.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        // With the one-based id, i = 4 returns a new message, i = 5 a new builder and i = 6 the
        // default instance; i = 2 and ids above 6 return null.
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", "", "", "", "", "", "", ""};
            return zzR(DEFAULT_INSTANCE, "", objArr);
        } else if (i2 == 3) {
            return new ThresholdMessage();
        } else {
            if (i2 == 4) {
                return new ThresholdMessageBuilder((byte) 0);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
