/*
 * Constructing one calls zzlw.zzb with "common", and the object keeps no state.
 */
package o;

import com.google.android.gms.internal.mlkit_common.zzlw;

public final class CommonLibraryLoader {

    public CommonLibraryLoader() {
        zzlw.zzb("common");
    }
}
