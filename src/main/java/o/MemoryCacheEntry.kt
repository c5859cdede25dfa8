/*
 * Implements Coil's MemoryCache holding four injected stores, with a nested Value contract for
 * validity and Bitmap conversion.
 */
package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

class MemoryCacheEntry(
    val key: CacheKeyStore,
    val value: CacheValueStore,
    val size: CacheSizeTracker,
    val extras: CacheExtras
) : MemoryCache {
    interface Value {
        fun isValid(): Boolean

        fun toBitmap(): Bitmap
    }
}
