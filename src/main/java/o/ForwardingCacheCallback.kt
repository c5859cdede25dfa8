/*
 * Forwards each cached bitmap, with its key, origin flag and size, to the CacheSink. Lookups
 * always miss and trim calls do nothing.
 */
package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** A [CacheCallback] adapter that forwards cache updates to [CacheSink]. */
private class ForwardingCacheCallback(private val sink: CacheSink) : CacheCallback {

    override fun onLookup(key: MemoryCache.Key): BitmapMemoryCache.CacheEntry? {
        return null
    }

    override fun onCached(key: MemoryCache.Key, bitmap: Bitmap, fromCache: Boolean) {
        sink.onCacheUpdate(key, bitmap, fromCache, bitmap.size)
    }

    override fun onTrim(level: Int) {}
}
