/*
 * Builder for ThresholdMessage in which each setter writes prefix or suffix bytes into the message
 * held in zza together with its bitField bit, returning this for chaining.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ThresholdMessageBuilder extends zzdw implements zzfm {
    private ThresholdMessageBuilder() {
        super(ThresholdMessage.DEFAULT_INSTANCE);
    }

    public final ThresholdMessageBuilder setSuffixBytes(zzdb value) {
        // When zzb is set, zzo runs and the flag is cleared first, so only the first write after
        // zzb is set reaches zzo.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        ((ThresholdMessage) this.zza).bitField |= 8;
        ((ThresholdMessage) this.zza).suffixBytes = value;
        return this;
    }

    public final ThresholdMessageBuilder setPrefixBytes(zzdb value) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        ((ThresholdMessage) this.zza).bitField |= 2;
        ((ThresholdMessage) this.zza).prefixBytes = value;
        return this;
    }

    /**
     * The byte argument is ignored; the message state matches the private constructor.
     */
    ThresholdMessageBuilder(byte b) {
        super(ThresholdMessage.DEFAULT_INSTANCE);
    }
}
