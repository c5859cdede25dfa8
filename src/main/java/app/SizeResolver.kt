/*
 * Suspending source of a Coil Size; create wraps a fixed size in RealSizeResolver.
 */
package app

import coil.size.Size

interface SizeResolver {
    suspend fun size(): Size

    companion object {
        @JvmStatic
        fun create(size: Size): SizeResolver {
            return RealSizeResolver(size)
        }
    }
}
