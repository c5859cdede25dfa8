/*
 * A memory cache that stores nothing: every lookup returns null, writes and trims do nothing, and
 * remove always reports false.
 */
package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

internal object EmptyMemoryCache : MemoryCacheStrategy {

    override fun get(key: MemoryCache.Key): getListAdapter.AudioAttributesCompatParcelizer? = null

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean, sizeBytes: Int) {
    }

    override fun remove(bitmap: Bitmap) = false

    override fun trimMemory(level: Int) {
    }
}
