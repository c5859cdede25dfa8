/*
 * Counts how many holders use each bitmap and records whether it may be freed. Each bitmap is
 * keyed by an integer looked up reflectively, and each lookup checks identity against a weak
 * reference. add, remove and mark all run under the instance lock. Each updates an Entry, then
 * calls purgeDeadEntries to drop entries whose bitmap was collected. When remove takes the last
 * count from an active entry, it forgets the entry, removes the bitmap from the memory cache and
 * posts work to the main thread.
 */
package o

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.google.common.collect.Multimaps
import java.lang.ref.WeakReference

class BitmapReferenceCounter(
    private val animation: MemoryCache,
    private val transition: BitmapPool,
    private val options: Config.Options?
) : BitmapReferenceTracker {

    companion object {
        const val MAGIC = 195

        private val mainHandler = Handler(Looper.getMainLooper())

        private val encodedStrings = byteArrayOf(
            22, 80, -55, 51, -7, -1, 7, 4, -13, 9, 3, -51, 23, 16, -13,
            -39, 42, -13, -1, -11, 19, -23, -53, 60, -13, 11, -9, -59, 35, 36, -8, -1, -17, 6
        )

        @JvmStatic
        fun release(hint: BitmapReferenceCounter, bitmap: Bitmap) {
            // Returns the bitmap to the given counter's pool.
            hint.transition.put(bitmap)
        }

        // Rebuilds an encoded name from the byte table.
        private fun decode(lengthSeed: Byte, valueSeed: Byte, offsetSeed: Short): String {
            var index = offsetSeed * 15 + 4
            val source = encodedStrings
            var value = valueSeed + 105
            // The output needs at least one byte, because position 0 is written before the end
            // check.
            val length = 16 - lengthSeed * 4
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            if (source == null) {
                index++
                value = last + value + 2
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = source[index]
                position++
                index++
                value = value + step + 2
            }
        }
    }

    private var writeCount = 0
    private val bitmapCache = IntMap<Entry>()

    override fun add(bitmap: Bitmap) {
        synchronized(this) {
            // An existing entry keeps its active flag. A new entry starts inactive with count 0,
            // and this increment brings it to 1.
            getOrCreate(keyOf(bitmap), bitmap).count++
            purgeDeadEntries()
        }
    }

    override fun remove(bitmap: Bitmap): Boolean {
        synchronized(this) {
            val key = keyOf(bitmap)
            val entry = getEntry(key, bitmap)
            if (entry != null) {
                entry.count--
                val removed = entry.count <= 0 && entry.active
                if (removed) {
                    bitmapCache.delete(key)
                    animation.remove(bitmap)
                    // The posted task runs later on the main looper, after this lock has been
                    // released.
                    mainHandler.post(Multimaps(this, bitmap))
                }
                purgeDeadEntries()
                return removed
            }
            return false
        }
    }

    override fun mark(bitmap: Bitmap, active: Boolean) {
        synchronized(this) {
            val key = keyOf(bitmap)
            if (active) {
                // An existing entry keeps its count and its current flag. Only a missing entry is
                // created, active and with count 0.
                if (getEntry(key, bitmap) == null) {
                    bitmapCache.put(key, Entry(WeakReference(bitmap), true))
                }
            } else {
                // The entry is created if needed, so a later remove cannot free this bitmap while
                // it is inactive.
                getOrCreate(key, bitmap).active = false
            }
            purgeDeadEntries()
        }
    }

    // Resolves the cache key of a bitmap through a reflectively looked-up static method.
    private fun keyOf(bitmap: Bitmap): Int {
        try {
            val lengthSeed = (encodedStrings[5] + 1).toByte()
            val valueSeed = (-encodedStrings[5]).toByte()
            val owner = Class.forName(decode(lengthSeed, valueSeed, valueSeed.toShort()))
            val nameSeed = (encodedStrings[5] + 1).toByte()
            val methodName = decode(nameSeed, nameSeed, nameSeed.toShort())
            return owner.getMethod(methodName, Any::class.java).invoke(null, bitmap) as Int
        } catch (e: Throwable) {
            // A reflective invoke wraps exceptions from the target method, so rethrowing the cause
            // surfaces the original exception.
            throw e.cause ?: e
        }
    }

    private fun purgeDeadEntries() {
        // The first 50 calls return without scanning. writeCount is never reset, so each later
        // call scans the whole map.
        if (writeCount++ < 50) {
            return
        }
        val deletedEntries = ArrayList<Int>()
        repeat(bitmapCache.size()) {
            if (bitmapCache.valueAt(it).reference.get() == null) {
                deletedEntries += it
            }
        }
        // Indices are collected in ascending order. Deleting from the back keeps the lower indices
        // valid: dead entries at 1 and 3 are removed as 3, then 1.
        deletedEntries.asReversed().forEach(bitmapCache::removeAt)
    }

    private fun getOrCreate(key: Int, bitmap: Bitmap): Entry {
        var entry = getEntry(key, bitmap)
        if (entry == null) {
            entry = Entry(WeakReference(bitmap), false)
            bitmapCache.put(key, entry)
        }
        return entry
    }

    private fun getEntry(key: Int, bitmap: Bitmap): Entry? {
        // The identity check treats a collected bitmap, or a different bitmap under the same key,
        // as no entry.
        return bitmapCache[key]?.takeIf { it.reference.get() === bitmap }
    }

    class Entry(val reference: WeakReference<Bitmap>, var active: Boolean) {
        var count: Int = 0
    }

    class FloatVector {
        lateinit var values: Array<Float>
        private var size = 0

        private constructor()

        constructor(length: Int) {
            size = length
            this.values = Array(length) { 0f }
        }

        /**
         * The loop runs over this vector's size, so other must hold at least that many values.
         */
        fun dot(other: FloatVector): Float {
            var result = 0f
            for (i in 0 until size) {
                result += this.values[i] * other.values[i]
            }
            return result
        }
    }
}
