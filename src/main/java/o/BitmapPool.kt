package o

import android.graphics.Bitmap

/** A pool of [Bitmap]s for reusing memory and reducing allocations. */
interface BitmapPool {
    fun put(bitmap: Bitmap)
    
    fun reserve(width: Int, height: Int, config: Bitmap.Config): Bitmap
    
    /**
     * CircleCrop obtains its square output bitmap here.
     */
    fun acquire(width: Int, height: Int, config: Bitmap.Config): Bitmap
    
    fun trimMemory(level: Int)
    
    companion object
}
