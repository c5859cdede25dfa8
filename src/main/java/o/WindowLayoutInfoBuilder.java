/*
 * Builder for a WindowInfoTrackerImpl$windowLayoutInfo$1 message that sets two int fields through
 * read and write. Each of these returns this, so calls can be chained. Before setting its field,
 * each one calls zzo() and clears zzb if zzb is set.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class WindowLayoutInfoBuilder extends zzdw implements zzfm {

    private WindowLayoutInfoBuilder() {
        super(WindowInfoTrackerImpl$windowLayoutInfo$1.DEFAULT_INSTANCE);
    }

    public final WindowLayoutInfoBuilder read(int i) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        WindowInfoTrackerImpl$windowLayoutInfo$1.access$5200((WindowInfoTrackerImpl$windowLayoutInfo$1) this.zza, i);
        return this;
    }

    public final WindowLayoutInfoBuilder write(int i) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        WindowInfoTrackerImpl$windowLayoutInfo$1.access$5300((WindowInfoTrackerImpl$windowLayoutInfo$1) this.zza, i);
        return this;
    }

    /**
     * The byte argument is ignored; it only delegates to the private no-argument constructor.
     */
    WindowLayoutInfoBuilder(byte b) {
        this();
    }
}
