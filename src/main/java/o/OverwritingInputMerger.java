/*
 * Singleton check used through INSTANCE; the private constructor keeps it the only instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

/**
 * Accepts the enum values 0 to 3.
 */
final class OverwritingInputMerger implements zzeg {
    static final zzeg INSTANCE = new OverwritingInputMerger();

    private OverwritingInputMerger() {
    }

    @Override
    public final boolean zza(int number) {
        // The ternary maps 0 and 1 to 1, 2 to 2, 3 to 4, and anything else to 0, so 5 gives false.
        return (number != 0 ? number != 1 ? number != 2 ? number != 3 ? 0 : 4 : 2 : 1 : 1) != 0;
    }
}
