/*
 * Shared predicate instance: zza accepts an int when
 * PlaybackStateCompat.AudioAttributesImplBaseParcelizer.read maps it to a nonzero value, and
 * rejects it otherwise.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class WorkerParameters implements zzeg {
    static final zzeg AudioAttributesCompatParcelizer = new WorkerParameters();

    private WorkerParameters() {
    }

    @Override
    public final boolean zza(int i) {
        return PlaybackStateCompat.AudioAttributesImplBaseParcelizer.read(i) != 0;
    }
}
