package o

import coil.size.Size
import java.io.IOException

/**
 * Loads a [LoadResult] for data that it reports it can handle.
 */
interface BoundaryLoader {
    fun canHandle(holder: DataHolder): Boolean

    /**
     * Java callers must catch IOException, which Kotlin callers are not forced to.
     */
    @Throws(IOException::class)
    suspend fun load(extensions: LoaderExtensions, holder: DataHolder, size: Size, nestedGestureStartRunnable: LoadOptions): LoadResult
}
