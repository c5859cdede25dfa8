/*
 * Builder for SettingsMessage whose setters write into the message held in zza. They set the same
 * bitField bits as the static SettingsMessage setters and return this for chaining.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class SettingsMessageBuilder extends zzdw implements zzfm {
    private SettingsMessageBuilder() {
        super(SettingsMessage.DEFAULT_INSTANCE);
    }

    public final SettingsMessageBuilder setPrefixBytes(zzdb value) {
        // Whenever zzb is set, zzo runs and zzb is cleared before the write, so a run of setter
        // calls reaches zzo once until zzb is set again.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        ((SettingsMessage) this.zza).bitField |= 2;
        ((SettingsMessage) this.zza).prefixBytes = value;
        return this;
    }

    public final SettingsMessageBuilder setObservers(ObserverListMessageBuilder builder) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        ((SettingsMessage) this.zza).observers = (ObserverListMessage) builder.zzj();
        ((SettingsMessage) this.zza).bitField |= 32;
        return this;
    }

    /**
     * The byte argument is ignored; the message state matches the private constructor.
     */
    SettingsMessageBuilder(byte b) {
        super(SettingsMessage.DEFAULT_INSTANCE);
    }
}
