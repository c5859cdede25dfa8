/*
 * Shared predicate that accepts an int when PlaybackStateCompat$CustomAction.read maps it to a
 * nonzero value.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class Worker implements zzeg {
    static final zzeg read = new Worker();

    private Worker() {
    }

    @Override
    public final boolean zza(int i) {
        return PlaybackStateCompat$CustomAction.read(i) != 0;
    }
}
