/*
 * Builder for ConfigMessage in which each setter takes a sub-builder, builds it through zzj and
 * hands the result to a static ConfigMessage setter, returning this for chaining.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ConfigMessageBuilder extends zzdw<ConfigMessage, ConfigMessageBuilder> implements zzfm {
    private ConfigMessageBuilder() {
        super(ConfigMessage.DEFAULT_INSTANCE);
    }

    public final ConfigMessageBuilder setChanged(SettingsMessageBuilder builder) {
        // When zzb is set, zzo runs and the flag is cleared before the write, so later setter
        // calls skip zzo until zzb is set again.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        // The cast throws ClassCastException if zzj does not yield a SettingsMessage.
        ConfigMessage.setSettings((ConfigMessage) this.zza, (SettingsMessage) builder.zzj());
        return this;
    }

    public final ConfigMessageBuilder setMoved(ThresholdMessageBuilder builder) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        ConfigMessage.setThresholds((ConfigMessage) this.zza, (ThresholdMessage) builder.zzj());
        return this;
    }

    /**
     * The byte argument is ignored; this package-private form builds the same state as the private
     * constructor.
     */
    ConfigMessageBuilder(byte b) {
        super(ConfigMessage.DEFAULT_INSTANCE);
    }
}
